// The backend replacement: cart, addresses, checkout and payment requests (which never mark an order paid).
package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CartApi {

    public static void register(Server s) {
        s.on("/api/getShopping", r -> {
            JSONObject u = r.user();
            List<JSONObject> lines = new ArrayList<>();
            double amount = 0;
            int count = 0;
            for (JSONObject c : u == null ? new ArrayList<JSONObject>() : ShopApi.rows("carts", "userId", u.get("id"))) {
                if (c.getIntValue("userSaleId") != r.i("userSaleId")) continue;
                JSONObject g = ShopApi.goods(c.get("goodsId"));
                lines.add(new JSONObject().fluentPut("id", c.get("id")).fluentPut("goodsId", g.get("id")).fluentPut("goodsName", g.get("name"))
                        .fluentPut("goodPhoto", g.get("pic")).fluentPut("price", g.getDoubleValue("price")).fluentPut("count", c.getIntValue("count"))
                        .fluentPut("userSaleId", c.get("userSaleId")));
                amount += g.getDoubleValue("price") * c.getIntValue("count");
                count += c.getIntValue("count");
            }
            JSONObject data = new JSONObject().fluentPut("shopping", r.page(lines)).fluentPut("amount", ShopApi.r2(amount)).fluentPut("count", count);
            return u == null ? Server.error(400, "请先登录").fluentPut("data", data) : Server.ok(data);
        });
        s.on("/api/addShopping", r -> {
            int me = r.me().getIntValue("id");
            JSONObject g = ShopApi.goods(r.p("goodsId")), c = line(me, g.getIntValue("id"));
            if (g.getIntValue("userId") == me) throw new Server.Fail(500, "不可以购买自己店铺的商品");
            if (c == null) {
                Store.add("carts", new JSONObject().fluentPut("userId", me).fluentPut("goodsId", g.get("id")).fluentPut("userSaleId", g.get("userId")).fluentPut("count", 1));
            } else {
                c.put("count", c.getIntValue("count") + 1);
            }
            return Server.ok(new JSONObject());
        });
        s.on("/api/subShopping", r -> {
            JSONObject c = line(r.me().getIntValue("id"), r.i("goodsId"));
            if (c == null) throw new Server.Fail(500, "操作失败");
            c.put("count", c.getIntValue("count") - 1);
            if (c.getIntValue("count") <= 0) Store.table("carts").remove(c);
            return Server.ok(new JSONObject());
        });
        s.on("/api/delShopping", r -> {
            int me = r.me().getIntValue("id");
            Store.table("carts").removeIf(c -> c.getIntValue("userId") == me && c.getIntValue("userSaleId") == r.i("userSaleId"));
            return Server.ok(new JSONObject());
        });
        s.on("/api/getSiteList", r -> Server.ok(new JSONObject().fluentPut("siteList", ShopApi.rows("sites", "userId", r.me().get("id")))));
        s.on("/api/addSite", r -> {
            JSONObject u = r.me();
            JSONObject site = Store.add("sites", new JSONObject().fluentPut("userId", u.get("id")).fluentPut("def", 0));
            edit(r, site);
            if (site.getIntValue("def") == 1 || ShopApi.rows("sites", "userId", u.get("id")).size() == 1) makeDefault(site);
            return Server.ok(new JSONObject().fluentPut("site", site));
        });
        s.on("/api/upDateSite", r -> {
            JSONObject site = site(r);
            edit(r, site);
            if (site.getIntValue("def") == 1) makeDefault(site);
            return Server.ok(new JSONObject().fluentPut("site", site));
        });
        s.on("/api/delSite", r -> {
            JSONObject site = site(r);
            Store.table("sites").remove(site);
            List<JSONObject> rest = ShopApi.rows("sites", "userId", site.get("userId"));
            if (site.getIntValue("def") == 1 && !rest.isEmpty()) makeDefault(rest.get(0));
            return Server.ok(new JSONObject());
        });
        s.on("/api/getSiteDefault", r -> {
            JSONObject u = r.me();
            if (r.p("siteId") != null) makeDefault(site(r));
            JSONObject def = null;
            for (JSONObject site : ShopApi.rows("sites", "userId", u.get("id"))) if (def == null || site.getIntValue("def") == 1) def = site;
            return Server.ok(new JSONObject().fluentPut("site", def));
        });
        s.on("/api/getPreOrderByGoods", r -> {
            List<JSONObject> lines = lines(r.me(), r.p("shoppingList")), ok = new ArrayList<>();
            for (JSONObject c : lines) if (available(c)) ok.add(new JSONObject().fluentPut("id", c.get("id")));
            JSONObject st = lines.isEmpty() ? null : ShopApi.store(lines.get(0).getIntValue("userSaleId"));
            return Server.ok(new JSONObject().fluentPut("storeName", st == null ? "" : st.get("storeName")).fluentPut("originGoodsCount", lines.size())
                    .fluentPut("finalGoodsCount", ok.size()).fluentPut("goodsList", ok));
        });
        s.on("/api/getSendMoney", r -> {
            JSONObject st = ShopApi.store(r.i("userSaleId"));
            if (st == null) throw new Server.Fail(500, "店铺不存在");
            double fee = fee(st, site(r));
            boolean free = st.getIntValue("isFreeSend") == 1;
            return Server.ok(new JSONObject().fluentPut("realSendMoney", String.valueOf(free ? 0.0 : fee)).fluentPut("originSendMoney", free && fee > 0 ? String.valueOf(fee) : null));
        });
        s.on("/api/postAOrder", CartApi::order);
        s.on("/api/weixin/weixinPay", r -> {
            JSONObject o = unpaid(r);
            if (o == null) return refuse("订单不存在或已支付");
            o.put("payType", 2);
            // The prepay id is made up here, whereas WeChat Pay issues it when the order is placed
            // with it. Nothing in this file ever moves an order out of status 1.
            String nonce = UUID.randomUUID().toString().replace("-", ""), prepay = "wx" + nonce.substring(0, 20), time = String.valueOf(System.currentTimeMillis() / 1000);
            System.out.println("WeChat prepay " + prepay + " for order " + o.get("orderNumber") + ": " + o.get("actualAmount"));
            return Server.ok(new JSONObject().fluentPut("wxPublicPay", new JSONObject().fluentPut("appid", "YOUR_WECHAT_APP_ID").fluentPut("noncestr", nonce)
                    .fluentPut("timestamp", time).fluentPut("prepayid", prepay).fluentPut("sign", md5(nonce + prepay + time))));
        });
        s.on("/api/toAlipay", r -> {
            JSONObject o = unpaid(r);
            if (o == null) return refuse("订单不存在或已支付");
            o.put("payType", 1);
            String biz = new JSONObject().fluentPut("out_trade_no", o.get("orderNumber")).fluentPut("total_amount", o.get("actualAmount"))
                    .fluentPut("subject", o.get("shopName")).fluentPut("product_code", "QUICK_MSECURITY_PAY").toJSONString();
            String order = "app_id=YOUR_ALIPAY_APP_ID&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8.name())
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + URLEncoder.encode(ShopApi.now(), StandardCharsets.UTF_8.name()) + "&version=1.0";
            System.out.println("Alipay order for " + o.get("orderNumber") + ": " + order);
            return Server.ok(new JSONObject().fluentPut("orderSgin", order + "&sign=" + md5(order)));
        });
    }

    private static JSONObject order(Req r) {
        JSONObject u = r.user();
        if (u == null) return refuse("请先登录");
        int me = u.getIntValue("id"), seller = r.i("userSaleId");
        List<JSONObject> lines = lines(u, r.p("shoppingList"));
        JSONObject st = ShopApi.store(seller), site = Store.find("sites", "id", r.p("siteId"));
        if (lines.isEmpty()) return refuse("请选择商品");
        if (st == null) return refuse("店铺不存在");
        if (site == null || site.getIntValue("userId") != me) return refuse("请选择收货地址");
        List<JSONObject> goodsList = new ArrayList<>();
        double amount = 0, reduce = 0;
        int nums = 0;
        for (JSONObject c : lines) {
            if (c.getIntValue("userSaleId") != seller || !available(c)) return refuse("有商品库存不足");
            JSONObject g = ShopApi.goods(c.get("goodsId"));
            goodsList.add(new JSONObject().fluentPut("goodsId", g.get("id")).fluentPut("goodsPic", g.get("pic")).fluentPut("goodsName", g.get("name"))
                    .fluentPut("goodsCount", c.getIntValue("count")).fluentPut("price", g.getDoubleValue("price")).fluentPut("whUserSaleId", seller));
            amount += g.getDoubleValue("price") * c.getIntValue("count");
            nums += c.getIntValue("count");
        }
        JSONObject coupon = null;
        if (r.p("couponCode") != null && !r.p("couponCode").isEmpty()) {
            coupon = CouponApi.usable(me, r.p("couponCode"));
            if (coupon == null || CouponApi.seller(coupon) != seller || amount < coupon.getDoubleValue("fullMoney")) return refuse("优惠券不可用");
            reduce = coupon.getDoubleValue("money");
        }
        for (JSONObject c : lines) {
            JSONObject g = ShopApi.goods(c.get("goodsId"));
            g.fluentPut("stocks", g.getIntValue("stocks") - c.getIntValue("count")).put("salenum", g.getIntValue("salenum") + c.getIntValue("count"));
            Store.table("carts").remove(c);
        }
        double fee = st.getIntValue("isFreeSend") == 1 ? 0 : fee(st, site);
        String number = ShopApi.now().replaceAll("\\D", "") + String.format("%04d", Store.table("orders").size() + 1);
        JSONObject logistics = new JSONObject().fluentPut("endAddress", site.getString("site") + site.getString("details"))
                .fluentPut("name", site.get("name")).fluentPut("phone", site.get("phone")).fluentPut("latitude", site.get("latitude")).fluentPut("longitude", site.get("longitude"));
        Store.add("orders", new JSONObject().fluentPut("orderNumber", number).fluentPut("userId", me).fluentPut("userSaleId", seller)
                .fluentPut("shopName", st.get("storeName")).fluentPut("status", 1).fluentPut("payType", r.i("payType")).fluentPut("addTime", ShopApi.now())
                .fluentPut("goodsList", goodsList).fluentPut("goodsNums", nums).fluentPut("goodsAmount", ShopApi.r2(amount)).fluentPut("sendMoney", fee)
                .fluentPut("reduceAmount", reduce).fluentPut("actualAmount", ShopApi.r2(Math.max(0, amount - reduce) + fee)).fluentPut("whLogistics", logistics));
        if (coupon != null) CouponApi.use(u, coupon, number);
        return Server.ok(new JSONObject().fluentPut("orderNumber", number));
    }

    /** postAOrder and the pay paths open the pay sheet on any non-null data, so refusals carry none. */
    private static JSONObject refuse(String message) {
        JSONObject reply = Server.error(500, message);
        reply.remove("data");
        return reply;
    }

    private static JSONObject unpaid(Req r) {
        JSONObject u = r.user(), o = Store.find("orders", "orderNumber", r.p("orderNo"));
        return u == null || o == null || o.getIntValue("userId") != u.getIntValue("id") || o.getIntValue("status") != 1 ? null : o;
    }

    static JSONObject line(int userId, int goodsId) {
        for (JSONObject c : Store.table("carts")) if (c.getIntValue("userId") == userId && c.getIntValue("goodsId") == goodsId) return c;
        return null;
    }

    /** The user's cart lines named in a "5,7," list. */
    private static List<JSONObject> lines(JSONObject u, String ids) {
        List<JSONObject> out = new ArrayList<>();
        for (String id : String.valueOf(ids).split(",")) {
            JSONObject c = Store.find("carts", "id", id.trim());
            if (c != null && c.getIntValue("userId") == u.getIntValue("id") && !out.contains(c)) out.add(c);
        }
        return out;
    }

    private static boolean available(JSONObject line) {
        JSONObject g = Store.find("goods", "id", line.get("goodsId"));
        return g != null && g.getIntValue("state") == 1 && g.getIntValue("stocks") >= line.getIntValue("count");
    }

    /** Delivery fee: inner price within sendKm of the store, outer price beyond (an address without coordinates counts as within). */
    private static double fee(JSONObject st, JSONObject site) {
        double d = site.get("latitude") == null ? 0 : ShopApi.km(site.getDoubleValue("latitude"), site.getDoubleValue("longitude"), st);
        return st.getDoubleValue(d <= st.getDoubleValue("sendKm") ? "sendInnerPrice" : "sendOutPrice");
    }

    private static JSONObject site(Req r) {
        JSONObject site = Store.find("sites", "id", r.p("siteId"));
        if (site == null || site.getIntValue("userId") != r.me().getIntValue("id")) throw new Server.Fail(500, "地址不存在");
        return site;
    }

    private static void edit(Req r, JSONObject site) {
        for (String k : new String[]{"name", "phone", "site", "details"}) if (r.p(k) != null) site.put(k, r.p(k));
        for (String k : new String[]{"latitude", "longitude"}) if (r.p(k) != null) site.put(k, r.d(k));
        if (r.p("def") != null) site.put("def", r.i("def"));
    }

    private static void makeDefault(JSONObject site) {
        for (JSONObject other : ShopApi.rows("sites", "userId", site.get("userId"))) other.put("def", other == site ? 1 : 0);
    }

    static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
    }
}
