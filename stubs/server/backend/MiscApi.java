// The backend replacement: version, feedback, merchants' promotion codes, and the map's cloud search.
package backend;

import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.UUID;

public class MiscApi {

    public static void register(Server s) {
        s.on("/api/getVersion", r -> {
            List<JSONObject> vs = Store.table("versions");
            return Server.ok(new JSONObject().fluentPut("vs", vs.isEmpty() ? new JSONObject().fluentPut("vNum", 0).fluentPut("url", "") : vs.get(vs.size() - 1)));
        });
        s.on("/api/getSuggest", r -> {
            JSONObject u = r.user();
            if (r.p("content") == null || r.p("content").trim().isEmpty()) throw new Server.Fail(500, "请输入反馈内容");
            Store.add("suggestions", new JSONObject().fluentPut("userId", u == null ? null : u.get("id")).fluentPut("content", r.p("content")).fluentPut("addTime", MessageApi.now()));
            return Server.ok(new JSONObject()).fluentPut("message", "提交成功");
        });
        s.on("/api/getOnePutCode", r -> {
            JSONObject c = Store.find("putCodes", "userId", r.me().get("id"));
            return Server.ok(new JSONObject().fluentPut("putCode", c != null ? c : new JSONObject().fluentPut("state", 1).fluentPut("spreadCode", "")));
        });
        s.on("/api/applyOnePutCode", r -> {
            JSONObject me = r.me();
            if (Store.isSale(me.getIntValue("id")) != 1) throw new Server.Fail(500, "认证商家才能申请推广码");
            if (Store.find("putCodes", "userId", me.get("id")) != null) throw new Server.Fail(500, "您已经有推广码了");
            String code = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
            Store.add("putCodes", new JSONObject().fluentPut("userId", me.get("id")).fluentPut("code", code).fluentPut("state", 0).fluentPut("spreadCode", Store.putFile(png(code), "qr.png")));
            return Server.ok(new JSONObject()).fluentPut("message", "申请成功");
        });
        // Stands for the map maker's cloud search, which can't be had: status 0 for a request with its query q and the
        // sign that the cloud manager appends (MD5 of the query before it), 2 (a parameter error) otherwise.
        s.on("/cloud/search", r -> {
            String q = r.query == null ? "" : r.query;
            int at = q.lastIndexOf("&sign=");
            boolean ok = r.p("q") != null && !r.p("q").isEmpty() && at > 0 && q.substring(at + 6).equals(CartApi.md5(q.substring(0, at)));
            // Sends only status and message; Baidu's cloud search also returns total, size and its
            // matches in contents.
            return new JSONObject().fluentPut("status", ok ? 0 : 2).fluentPut("message", ok ? "成功" : "参数错误");
        });
    }

    private static byte[] png(String code) throws Exception {
        BufferedImage img = new BufferedImage(84, 84, BufferedImage.TYPE_INT_RGB);
        long bits = code.hashCode() * 0x9E3779B97F4A7C15L;
        for (int i = 0; i < 84 * 84; i++) {
            int cell = (i % 84 / 4) * 21 + i / 84 / 4;
            img.setRGB(i % 84, i / 84, (Long.rotateLeft(bits, cell) & 1) == 0 ? 0xFFFFFF : 0);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
