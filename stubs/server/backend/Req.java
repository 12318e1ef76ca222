// One request to the backend replacement: params from query string, urlencoded form and multipart alike, and uploaded files.
package backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Req {

    public static class Upload {
        public String name, filename;
        public byte[] bytes;
    }

    public final String path;
    /** The query string as sent, still encoded. */
    public final String query;
    public final Map<String, String> params = new HashMap<>();
    public final List<Upload> files = new ArrayList<>();

    Req(HttpExchange ex) throws IOException {
        path = ex.getRequestURI().getPath();
        query = ex.getRequestURI().getRawQuery();
        form(query);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) b.write(buf, 0, n);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(b.toByteArray(), type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
        } else {
            form(new String(b.toByteArray(), ISO_8859_1));
        }
    }

    public String p(String name) {
        return params.get(name);
    }

    /** A number param, 0 when missing or not a number ("21.0" reads as 21). */
    public double d(String name) {
        try {
            return Double.parseDouble(p(name).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public int i(String name) {
        return (int) d(name);
    }

    /** The page pageIndex (1-based) of pageSize rows. */
    public <T> List<T> page(List<T> rows) {
        int size = i("pageSize"), from = Math.min(rows.size(), Math.max(0, i("pageIndex") - 1) * size);
        return size <= 0 ? rows : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** The token's user, null when logged out or unknown. */
    public JSONObject user() {
        return Store.byToken(p("token"));
    }

    public JSONObject me() {
        JSONObject u = user();
        if (u == null) throw new Server.Fail(400, "请先登录");
        return u;
    }

    private void form(String s) {
        if (s == null) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) params.put(dec(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : dec(pair.substring(eq + 1)));
        }
    }

    /** Lenient: %XX and '+' decoded, anything else (raw bytes of UTF-8 text) kept. */
    private static String dec(String s) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
                b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                b.write(c == '+' ? ' ' : c);
            }
        }
        return new String(b.toByteArray(), UTF_8);
    }

    private void multipart(byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(ISO_8859_1);
        for (int at = find(body, sep, 0), next; at >= 0; at = next) {
            int start = at + sep.length + 2, head = find(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
            next = find(body, sep, start);
            if (next < 0 || head < 0) return;
            String h = new String(body, start, head - start, UTF_8), name = attr(h, "name"), filename = attr(h, "filename");
            byte[] data = Arrays.copyOfRange(body, head + 4, next - 2);
            if (filename == null) {
                params.put(name, new String(data, UTF_8));
            } else {
                Upload u = new Upload();
                u.name = name;
                u.filename = filename;
                u.bytes = data;
                files.add(u);
            }
        }
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int find(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
