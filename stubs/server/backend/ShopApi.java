// The backend replacement: stores, goods, merchant goods and own categories, store settings.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ShopApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[][] PICS = {{"pic1", "pic"}, {"pic2", "pico"}, {"pic3", "pict"}};

    public static void register(Server s) {
        s.on("/api/getStoreMain", r -> stores(r, null, 0));
        s.on("/api/getStoreByOneSort", r -> stores(r, "storeSortId", r.i("sortId")));
        s.on("/api/getStoreByTwoSort", r -> stores(r, "storeSortTwoId", r.i("sortTwoId")));
        s.on("/api/getShopCenterByVideoId", r -> {
            int id = r.i("saleUserId");
            JSONObject st = store(id);
            if (st == null) return Server.error(500, "该用户还没有开店");
            JSONObject sale = new JSONObject().fluentPut("address", st.get("address")).fluentPut("fans", String.valueOf(Store.fans(id)))
                    .fluentPut("distance", r2(km(r.d("lat"), r.d("lon"), st)));
            return Server.ok(new JSONObject().fluentPut("storeName", st.get("storeName")).fluentPut("storePhoto", st.get("storePhoto"))
                    .fluentPut("sale", sale).fluentPut("sorts", sorts(id)));
        });
        s.on("/api/getGoodsBySortId", r -> {
            JSONObject u = r.user();
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : Store.table("goods")) {
                if (g.getIntValue("userId") == r.i("saleUserId") && g.getIntValue("sortId") == r.i("sortId") && g.getIntValue("state") == 1) {
                    JSONObject line = u == null ? null : CartApi.line(u.getIntValue("id"), g.getIntValue("id"));
                    out.add(goods(g, line == null ? 0 : line.getIntValue("count")));
                }
            }
            return Server.ok(new JSONObject().fluentPut("goods", r.page(out)));
        });
        s.on("/api/getGoodsByGoodsId", r -> {
            JSONObject g = (JSONObject) goods(r.p("id")).clone();
            return Server.ok(new JSONObject().fluentPut("goods", g.fluentPut("userSortId", g.get("sortId"))));
        });
        s.on("/api/getGoodsListbyId", r -> {
            int me = r.me().getIntValue("id");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : rows("goods", "userId", me)) out.add(0, goods(g, 0));
            return Server.ok(new JSONObject().fluentPut("goods", r.page(out)));
        });
        s.on("/api/addGoods", r -> {
            JSONObject g = new JSONObject().fluentPut("userId", r.me().get("id")).fluentPut("name", r.p("name")).fluentPut("price", r.d("price"))
                    .fluentPut("stocks", r.i("stocks")).fluentPut("salenum", 0).fluentPut("state", 1)
                    .fluentPut("sortId", r.p("sort") == null ? 1 : r.i("sort"));
            for (String k : new String[]{"reserve", "claimGoods", "afterSale"}) g.put(k, r.i(k));
            for (Req.Upload f : r.files) for (String[] p : PICS) if (p[0].equals(f.name)) g.put(p[1], Store.putFile(f.bytes, f.filename));
            if (g.get("pic") == null) throw new Server.Fail(500, "请上传商品图片");
            Store.add("goods", g);
            return Server.ok(new JSONObject());
        });
        s.on("/api/updateGoodsById", r -> {
            own(r).fluentPut("price", r.d("price")).fluentPut("stocks", r.i("num")).fluentPut("sortId", r.i("sortId"));
            return Server.ok(new JSONObject());
        });
        s.on("/api/postChangeGoodsbyId", r -> {
            JSONObject g = own(r);
            if (r.p("del") != null) {
                Store.table("goods").remove(g);
                Store.table("carts").removeIf(c -> c.getIntValue("goodsId") == g.getIntValue("id"));
            } else {
                g.put("state", r.i("state"));
            }
            return Server.ok(new JSONObject());
        });
        s.on("/api/getSort", r -> Server.ok(new JSONObject().fluentPut("sorts", sorts(r.me().getIntValue("id")))));
        s.on("/api/postNewSort", r -> {
            Store.add("sorts", new JSONObject().fluentPut("userId", r.me().get("id")).fluentPut("name", r.p("sortName")));
            return Server.ok(new JSONObject());
        });
        s.on("/api/getUserStore", r -> {
            JSONObject u = r.me(), st = Store.find("sales", "userId", u.get("id"));
            JSONObject o = st == null ? new JSONObject() : (JSONObject) st.clone();
            return Server.ok(new JSONObject().fluentPut("storeOption", o.fluentPut("userId", u.get("id")).fluentPut("searchDistance", (int) TaxiApi.radius(u))));
        });
        s.on("/api/postUserStore", r -> {
            JSONObject st = store(r.me().getIntValue("id"));
            if (st == null) throw new Server.Fail(500, "请先完成商家认证");
            if (r.p("storeName") != null) st.put("storeName", r.p("storeName"));
            for (String k : new String[]{"sendMethod", "isFreeSend", "storeState"}) if (r.p(k) != null) st.put(k, r.i(k));
            for (String k : new String[]{"startPrice", "sendKm", "sendInnerPrice", "sendOutPrice", "rewardKm", "rewardInPrice", "rewardOutPrice"}) {
                if (r.p(k) != null) st.put(k, r.d(k));
            }
            for (Req.Upload f : r.files) if (f.name.equals("storePic")) st.put("storePhoto", Store.putFile(f.bytes, f.filename));
            return Server.ok(new JSONObject());
        });
        s.on("/api/postStoreDistance", r -> {
            JSONObject u = r.me();
            if (r.d("storeDistance") <= 0) throw new Server.Fail(500, "请输入正确的距离");
            u.put("searchDistance", r.d("storeDistance"));
            return Server.ok(new JSONObject());
        });
    }

    private static JSONObject stores(Req r, String key, int value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject st : Store.table("sales")) {
            if (st.getIntValue("state") != 1 || st.getIntValue("storeState") != 1 || key != null && st.getIntValue(key) != value) continue;
            int id = st.getIntValue("userId");
            List<JSONObject> coupons = new ArrayList<>();
            for (JSONObject c : rows("coupons", "userId", id)) coupons.add(new JSONObject().fluentPut("fullMoney", c.get("fullMoney")).fluentPut("money", c.get("money")));
            out.add(new JSONObject().fluentPut("id", id).fluentPut("storeName", st.get("storeName")).fluentPut("storeSortName", st.get("storeSortName"))
                    .fluentPut("storeLog", st.get("storePhoto")).fluentPut("isFreeSend", st.getIntValue("isFreeSend"))
                    .fluentPut("sendMoney", st.getDoubleValue("sendInnerPrice")).fluentPut("startPrice", st.getDoubleValue("startPrice"))
                    .fluentPut("orderNumber", monthSales(id)).fluentPut("distance", r2(km(r.d("lat"), r.d("lon"), st))).fluentPut("coupons", coupons));
        }
        out.sort(Comparator.comparingDouble(o -> o.getDoubleValue("distance")));
        return Server.ok(new JSONObject().fluentPut("storeList", r.page(out)));
    }

    /** Pieces sold by the seller in paid orders of the last 30 days. */
    private static int monthSales(int seller) {
        String since = LocalDateTime.now().minusDays(30).format(TIME);
        int n = 0;
        for (JSONObject o : rows("orders", "userSaleId", seller)) if (o.getIntValue("status") >= 2 && o.getString("addTime").compareTo(since) >= 0) n += o.getIntValue("goodsNums");
        return n;
    }

    /** The seller's own goods categories, the shared id 1 "人气推荐" first. */
    private static List<JSONObject> sorts(int id) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : Store.table("sorts")) {
            if (c.getIntValue("userId") == 0 || c.getIntValue("userId") == id) out.add(new JSONObject().fluentPut("id", c.get("id")).fluentPut("name", c.get("name")));
        }
        return out;
    }

    private static JSONObject goods(JSONObject g, int count) {
        return new JSONObject().fluentPut("id", g.get("id")).fluentPut("userId", g.get("userId")).fluentPut("name", g.get("name")).fluentPut("pic", g.get("pic"))
                .fluentPut("price", g.get("price")).fluentPut("stocks", g.get("stocks")).fluentPut("salenum", g.get("salenum")).fluentPut("state", g.get("state"))
                .fluentPut("status", count > 0 ? 1 : 0).fluentPut("count", count);
    }

    static JSONObject goods(Object id) {
        JSONObject g = Store.find("goods", "id", id);
        if (g == null) throw new Server.Fail(500, "商品不存在");
        return g;
    }

    private static JSONObject own(Req r) {
        JSONObject g = goods(r.p("goodsId"));
        if (g.getIntValue("userId") != r.me().getIntValue("id")) throw new Server.Fail(500, "不是您的商品");
        return g;
    }

    /** The user's approved store (sales row with state 1), null without one. */
    static JSONObject store(int userId) {
        JSONObject st = Store.find("sales", "userId", userId);
        return st != null && st.getIntValue("state") == 1 ? st : null;
    }

    static List<JSONObject> rows(String table, String key, Object value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : Store.table(table)) if (String.valueOf(row.get(key)).equals(String.valueOf(value))) out.add(row);
        return out;
    }

    static List<JSONObject> newestFirst(List<JSONObject> rows) {
        Collections.reverse(rows);
        return rows;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** Haversine distance in km. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double km(double lat, double lon, JSONObject place) {
        return km(lat, lon, place.getDoubleValue("latitude"), place.getDoubleValue("longitude"));
    }

    static double r2(double d) {
        return Math.round(d * 100) / 100.0;
    }
}
