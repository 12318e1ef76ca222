// The app's backend replacement: a JDK HTTP server on 127.0.0.1 routing each path to its area's handler over one Store.
package backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Server {

    public interface Handler {
        JSONObject handle(Req r) throws Exception;
    }

    /** Thrown by a handler to answer {code, message, data:{}}. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    public final String url;

    private Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", this::serve);
        UserApi.register(this);
        VideoApi.register(this);
        MessageApi.register(this);
        WalletApi.register(this);
        AuthApi.register(this);
        MiscApi.register(this);
        ShopApi.register(this);
        CartApi.register(this);
        OrderApi.register(this);
        CouponApi.register(this);
        TaxiApi.register(this);
    }

    public static Server start(int port) throws IOException {
        Server s = new Server(port);
        Store.base = s.url;
        Store.reset();
        s.http.start();
        return s;
    }

    public static Server startLocal() throws IOException {
        Server s = start(0);
        System.setProperty("bussticket.server", s.url);
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String path, Handler h) {
        routes.put(path, h);
    }

    public static JSONObject ok(JSONObject data) {
        return new JSONObject().fluentPut("code", 200).fluentPut("message", "成功").fluentPut("data", data);
    }

    public static JSONObject error(int code, String message) {
        return new JSONObject().fluentPut("code", code).fluentPut("message", message).fluentPut("data", new JSONObject());
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        String type = "application/json;charset=utf-8";
        if (path.startsWith("/files/")) {
            String name = path.substring(7);
            body = Store.files.get(name);
            if (body == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            type = URLConnection.guessContentTypeFromName(name);
        } else {
            JSONObject reply;
            Handler h = routes.get(path);
            synchronized (Store.class) {
                try {
                    reply = h == null ? error(404, "没有这个接口: " + path) : h.handle(new Req(ex));
                } catch (Fail f) {
                    reply = error(f.code, f.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    reply = error(500, String.valueOf(e));
                }
            }
            body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Server at " + start(Integer.parseInt(args[0])).url);
    }
}
