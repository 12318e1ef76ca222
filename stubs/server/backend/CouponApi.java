// The backend replacement: merchants' video coupons, claiming, the user's coupons, redeeming and the usage log.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class CouponApi {

    public static void register(Server s) {
        s.on("/api/getCouponByUser", r -> {
            JSONObject u = r.me(), c = Store.find("coupons", "videoId", r.p("videoId"));
            if (c == null) throw new Server.Fail(500, "该视频没有优惠券");
            for (JSONObject mine : ShopApi.rows("userCoupons", "userId", u.get("id"))) {
                if (mine.getIntValue("couponId") == c.getIntValue("id")) throw new Server.Fail(500, "您已经领取过该优惠券");
            }
            Store.add("userCoupons", new JSONObject().fluentPut("userId", u.get("id")).fluentPut("couponId", c.get("id")).fluentPut("money", c.get("money"))
                    .fluentPut("fullMoney", c.get("fullMoney")).fluentPut("status", 0).fluentPut("effTime", LocalDate.now().plusDays(30).toString()));
            return Server.ok(new JSONObject()).fluentPut("message", "领取成功");
        });
        s.on("/api/getUserCouponList", r -> {
            JSONObject u = r.me();
            expire();
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject mine : ShopApi.newestFirst(ShopApi.rows("userCoupons", "userId", u.get("id")))) {
                JSONObject st = Store.find("sales", "userId", seller(mine));
                out.add(new JSONObject().fluentPut("couponCode", mine.getString("id")).fluentPut("sendUserId", seller(mine))
                        .fluentPut("saleTitle", st == null ? null : st.get("storeName")).fluentPut("salePhoto", st == null ? null : st.get("storePhoto"))
                        .fluentPut("couponMoney", mine.get("money")).fluentPut("fullMoney", mine.get("fullMoney")).fluentPut("status", mine.get("status"))
                        .fluentPut("effTime", mine.get("effTime")).fluentPut("sale", st == null ? null : new JSONObject().fluentPut("latitude", st.get("latitude"))
                                .fluentPut("longitude", st.get("longitude")).fluentPut("address", st.get("address"))));
            }
            return Server.ok(new JSONObject().fluentPut("totalMoney", Store.couponMoney(u.getIntValue("id"))).fluentPut("coupons", out));
        });
        s.on("/api/getMySaleCouponList", r -> {
            JSONObject u = r.me();
            expire();
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject mine : ShopApi.rows("userCoupons", "userId", u.get("id"))) {
                if (mine.getIntValue("status") != 0 || seller(mine) != r.i("saleUserId")) continue;
                JSONObject c = Store.find("coupons", "id", mine.get("couponId"));
                out.add(new JSONObject().fluentPut("couponCode", mine.getString("id")).fluentPut("couponMoney", mine.getString("money"))
                        .fluentPut("fullMoney", mine.getString("fullMoney")).fluentPut("couponName", c == null ? null : c.get("name")).fluentPut("statuss", 0));
            }
            return Server.ok(new JSONObject().fluentPut("coupons", out));
        });
        s.on("/api/putCoupon", r -> {
            JSONObject u = r.me(), v = Store.find("videos", "videoId", r.p("videoId"));
            if (v == null || v.getIntValue("userId") != u.getIntValue("id")) throw new Server.Fail(500, "请选择您自己的视频");
            JSONObject c = Store.find("coupons", "videoId", r.p("videoId"));
            if (c == null) c = Store.add("coupons", new JSONObject().fluentPut("videoId", r.p("videoId")).fluentPut("userId", u.get("id")).fluentPut("img", Store.base + "/files/coupon.png"));
            String name = r.p("name") != null ? r.p("name") : r.d("fullMoney") > 0 ? "满" + r.p("fullMoney") + "减" + r.p("money") : "无门槛" + r.p("money") + "元";
            c.fluentPut("money", r.d("money")).fluentPut("fullMoney", r.d("fullMoney")).put("name", name);
            return Server.ok(new JSONObject().fluentPut("coupon", c));
        });
        s.on("/api/getCouponList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : ShopApi.rows("coupons", "userId", r.me().get("id"))) {
                out.add(((JSONObject) c.clone()).fluentPut("count", ShopApi.rows("userCoupons", "couponId", c.get("id")).size()));
            }
            return Server.ok(new JSONObject().fluentPut("coupons", out));
        });
        s.on("/api/userCoupon", r -> {
            JSONObject u = r.me(), mine = usable(u.getIntValue("id"), r.p("couponCode"));
            if (mine == null) throw new Server.Fail(500, "优惠券不可用");
            use(u, mine, null);
            return Server.ok(new JSONObject()).fluentPut("message", "使用成功");
        });
        s.on("/api/getCouponLogs", r -> Server.ok(new JSONObject().fluentPut("logs", ShopApi.newestFirst(ShopApi.rows("couponLogs", "saleUserId", r.me().get("id"))))));
    }

    /** The user's usable coupon of that code (a userCoupons id), null otherwise. */
    static JSONObject usable(int userId, String code) {
        expire();
        JSONObject mine = Store.find("userCoupons", "id", code);
        return mine == null || mine.getIntValue("userId") != userId || mine.getIntValue("status") != 0 ? null : mine;
    }

    static int seller(JSONObject mine) {
        JSONObject c = Store.find("coupons", "id", mine.get("couponId"));
        return c == null ? 0 : c.getIntValue("userId");
    }

    /** Marks the coupon used and logs it for its merchant. */
    static void use(JSONObject u, JSONObject mine, String orderNumber) {
        mine.put("status", 1);
        Store.add("couponLogs", new JSONObject().fluentPut("saleUserId", seller(mine)).fluentPut("userId", u.get("id")).fluentPut("name", u.get("name"))
                .fluentPut("addTime", ShopApi.now()).fluentPut("fullMoney", mine.get("fullMoney")).fluentPut("couponMoney", mine.get("money")).fluentPut("orderNumber", orderNumber));
    }

    /** Usable coupons past their effTime become expired (-1). */
    private static void expire() {
        String today = LocalDate.now().toString();
        for (JSONObject mine : Store.table("userCoupons")) {
            if (mine.getIntValue("status") == 0 && mine.getString("effTime") != null && mine.getString("effTime").compareTo(today) < 0) mine.put("status", -1);
        }
    }
}
