// The backend replacement: real-name, driver, courier and merchant certification, kept on the user's row and its "sales" row.
package backend;

import com.alibaba.fastjson.JSONObject;

public class AuthApi {

    // Rule: a submission is stored with its photos as pending (idState / carSenderStart / rideSenderState 0, sales state 2) and approved (→ 1) at the next getRealState or getUser read, as a review office would have done.

    public static void register(Server s) {
        s.on("/api/getRealState", r -> {
            JSONObject u = review(r.me());
            int id = state(u, "idState"), car = state(u, "carSenderStart"), ride = state(u, "rideSenderState");
            return Server.ok(new JSONObject().fluentPut("idState", id).fluentPut("realName", u.getString("realName")).fluentPut("realIDCode", u.getString("realIDCode"))
                    .fluentPut("reason", say("实名认证", id)).fluentPut("carSenderStart", car).fluentPut("rideSenderState", ride)
                    .fluentPut("senderMsg", (say("司机认证", car) + " " + say("配送员认证", ride)).trim()));
        });
        s.on("/api/saveRealname", r -> {
            JSONObject u = submit(r, "idState");
            u.put("realName", r.p("realname"));
            u.put("realIDCode", r.p("idCode"));
            return Server.ok(new JSONObject()).fluentPut("message", "提交成功，请等待审核");
        });
        s.on("/api/putCarMessage", r -> {
            submit(r, "carSenderStart");
            return Server.ok(new JSONObject()).fluentPut("message", "提交成功，请等待审核");
        });
        s.on("/api/putRideMessage", r -> {
            submit(r, "rideSenderState");
            return Server.ok(new JSONObject()).fluentPut("message", "提交成功，请等待审核");
        });
        Server.Handler sale = r -> {
            int id = r.me().getIntValue("id");
            JSONObject row = Store.find("sales", "userId", id);
            if (row == null) row = Store.add("sales", new JSONObject().fluentPut("userId", id));
            else if (row.getIntValue("state") == 1 && r.path.startsWith("/api/authenSale")) throw new Server.Fail(500, "您已经是认证商家");
            for (String k : r.params.keySet()) if (!k.equals("token")) row.put(k, r.p(k));
            for (Req.Upload f : r.files) row.put(f.name, Store.putFile(f.bytes, f.filename));
            sort(row);
            String photo = r.files.isEmpty() ? r.me().getString("photo") : row.getString(r.files.get(0).name);
            Object name = row.containsKey("storeName") ? row.get("storeName") : row.containsKey("title") ? row.get("title") : r.me().get("name");
            JSONObject defaults = new JSONObject().fluentPut("title", name).fluentPut("storeName", name).fluentPut("headPhoto", photo).fluentPut("storePhoto", photo)
                    .fluentPut("address", "").fluentPut("latitude", 0).fluentPut("longitude", 0).fluentPut("storeSortId", 1).fluentPut("storeSortName", "美食")
                    .fluentPut("startPrice", 0).fluentPut("isFreeSend", 1).fluentPut("sendMoney", 0).fluentPut("sendMethod", 0).fluentPut("storeState", 1);
            for (String k : defaults.keySet()) row.putIfAbsent(k, defaults.get(k));
            row.put("state", 2);
            return Server.ok(new JSONObject()).fluentPut("message", "提交成功，请等待审核");
        };
        s.on("/api/authenSale", sale);
        s.on("/api/authenSaleNew", sale);
        s.on("/api/updateSaleApply", sale);
        s.on("/api/getSaleInfo", r -> Server.ok(new JSONObject().fluentPut("sale", sort(Store.find("sales", "userId", r.me().get("id"))))));
    }

    /** Fills a sale's first-level category (id, name) and its second level's name from its storeSortTwoId. */
    private static JSONObject sort(JSONObject sale) {
        if (sale == null) return null;
        for (JSONObject one : Store.table("categories")) {
            for (JSONObject two : one.getJSONArray("twoCategroy").toJavaList(JSONObject.class)) {
                if (two.getString("id").equals(sale.getString("storeSortTwoId")))
                    sale.fluentPut("storeSortId", one.get("id")).fluentPut("storeSortName", one.get("name")).fluentPut("storeSortTwoName", two.get("name"));
            }
        }
        return sale;
    }

    static JSONObject review(JSONObject u) {
        for (String k : new String[]{"idState", "carSenderStart", "rideSenderState"}) if (state(u, k) == 0) u.put(k, 1);
        JSONObject sale = Store.find("sales", "userId", u.get("id"));
        if (sale != null && sale.getIntValue("state") == 2) sale.put("state", 1);
        return u;
    }

    private static JSONObject submit(Req r, String key) {
        JSONObject u = r.me();
        for (Req.Upload f : r.files) u.put(f.name, Store.putFile(f.bytes, f.filename));
        u.put(key, 0);
        return u;
    }

    private static int state(JSONObject u, String key) {
        return u.containsKey(key) ? u.getIntValue(key) : -1;
    }

    private static String say(String what, int state) {
        return state == -1 ? "" : what + (state == 0 ? "审核中" : state == 1 ? "已通过" : "未通过");
    }
}
