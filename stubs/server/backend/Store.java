// The backend replacement's in-memory data: tables of JSON rows (seeded from stubs/server/seed.json), tokens, SMS codes, files.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {

    /** The server's address, prefixed to the seed's "/files/…" URLs and to uploaded files' URLs. */
    public static String base = "";
    public static final Map<String, List<JSONObject>> tables = new HashMap<>();
    public static final Map<String, Integer> tokens = new HashMap<>();
    public static final Map<String, String> smsCodes = new HashMap<>();
    public static final Map<String, byte[]> files = new HashMap<>();

    /** Empties everything and loads the seed (system property bussticket.seed, else stubs/server/seed.json). */
    public static synchronized void reset() {
        tables.clear();
        tokens.clear();
        smsCodes.clear();
        files.clear();
        try {
            String text = new String(Files.readAllBytes(Paths.get(System.getProperty("bussticket.seed", "stubs/server/seed.json"))), StandardCharsets.UTF_8);
            JSONObject seed = JSON.parseObject(text.replace("\"/files/", "\"" + base + "/files/"));
            for (Map.Entry<String, Object> e : seed.getJSONObject("images").entrySet()) {
                BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
                int rgb = Color.decode((String) e.getValue()).getRGB();
                for (int i = 0; i < 256; i++) img.setRGB(i % 16, i / 16, rgb);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(img, "png", png);
                files.put(e.getKey(), png.toByteArray());
            }
            for (Map.Entry<String, Object> e : seed.entrySet()) {
                if (e.getValue() instanceof JSONArray) tables.put(e.getKey(), ((JSONArray) e.getValue()).toJavaList(JSONObject.class));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row of the table whose key equals value (compared as text, so 3 matches "3"). */
    public static JSONObject find(String table, String key, Object value) {
        for (JSONObject row : table(table)) if (String.valueOf(row.get(key)).equals(String.valueOf(value))) return row;
        return null;
    }

    /** Adds the row with the next free id. */
    public static JSONObject add(String table, JSONObject row) {
        int id = 0;
        for (JSONObject r : table(table)) id = Math.max(id, r.getIntValue("id"));
        row.put("id", id + 1);
        table(table).add(row);
        return row;
    }

    /** Keeps an uploaded file and returns its URL on this server. */
    public static String putFile(byte[] bytes, String filename) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        String name = (files.size() + 1) + (dot < 0 ? ".jpg" : filename.substring(dot));
        files.put(name, bytes);
        return base + "/files/" + name;
    }

    public static JSONObject byToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : find("users", "id", id);
    }

    /** A user as the app reads it: stored profile + fans, merchant status and usable coupon total. */
    public static JSONObject user(JSONObject u) {
        int id = u.getIntValue("id");
        return new JSONObject().fluentPut("id", id).fluentPut("name", u.get("name")).fluentPut("photo", u.get("photo"))
                .fluentPut("sign", u.get("sign")).fluentPut("fans", fans(id)).fluentPut("isSale", isSale(id))
                .fluentPut("couponMoney", couponMoney(id));
    }

    /** Followers: rows of "follows" {userId (follower), gazeId (followed)}. */
    public static int fans(int id) {
        int n = 0;
        for (JSONObject f : table("follows")) if (f.getIntValue("gazeId") == id) n++;
        return n;
    }

    /** Merchant status: "state" of the user's row in "sales" (2 pending, 1 approved, -1 rejected), 0 without one. */
    public static int isSale(int id) {
        JSONObject sale = find("sales", "userId", id);
        return sale == null ? 0 : sale.getIntValue("state");
    }

    /** Total money of the user's usable (status 0) rows in "userCoupons". */
    public static double couponMoney(int id) {
        double sum = 0;
        for (JSONObject c : table("userCoupons")) if (c.getIntValue("userId") == id && c.getIntValue("status") == 0) sum += c.getDoubleValue("money");
        return sum;
    }
}
