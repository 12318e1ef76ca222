// The backend replacement: buyer orders, merchant orders and shipping (self delivery or a platform delivery task).
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class OrderApi {

    public static void register(Server s) {
        s.on("/api/orderList", r -> {
            int status = r.i("status");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : ShopApi.newestFirst(ShopApi.rows("orders", "userId", r.me().get("id")))) {
                if (o.getIntValue("status") == status || status == 4 && o.getIntValue("status") == -1) out.add(row(o));
            }
            return Server.ok(new JSONObject().fluentPut("orderVoList", r.page(out)));
        });
        s.on("/api/detOrder", r -> {
            JSONObject o = order(r), vo = row(o);
            for (String k : new String[]{"reduceAmount", "whLogistics", "payType", "sendMoney", "goodsAmount"}) vo.put(k, o.get(k));
            return Server.ok(new JSONObject().fluentPut("orderVo", vo));
        });
        s.on("/api/delOrder", r -> {
            JSONObject o = mine(r);
            if (o.getIntValue("status") != -1 && o.getIntValue("status") != 4) throw new Server.Fail(500, "该订单不能删除");
            Store.table("orders").remove(o);
            return Server.ok(new JSONObject());
        });
        s.on("/api/confirmReceipt", r -> {
            move(mine(r), 3, 4);
            return Server.ok(new JSONObject()).fluentPut("message", "已确认收货");
        });
        s.on("/api/orderStatusList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : ShopApi.newestFirst(ShopApi.rows("orders", "userSaleId", r.me().get("id")))) {
                if (o.getIntValue("status") == r.i("status")) out.add(row(o).fluentPut("actualAmount", o.getString("actualAmount")));
            }
            return Server.ok(new JSONObject().fluentPut("orderVoList", r.page(out)));
        });
        s.on("/api/deliverGoods", r -> {
            JSONObject o = sold(r), st = ShopApi.store(o.getIntValue("userSaleId"));
            if (o.getIntValue("status") != 2) throw new Server.Fail(500, "订单状态错误");
            if (st.getIntValue("sendMethod") != 1) return Server.ok(new JSONObject().fluentPut("type", 0)).fluentPut("message", "请填写配送员信息");
            JSONObject to = o.getJSONObject("whLogistics"), buyer = Store.find("users", "id", o.get("userId"));
            double d = to.get("latitude") == null ? 0 : ShopApi.km(to.getDoubleValue("latitude"), to.getDoubleValue("longitude"), st);
            Store.add("goodsTasks", new JSONObject().fluentPut("orderNo", "G" + o.getString("orderNumber")).fluentPut("type", 2).fluentPut("orderNumber", o.get("orderNumber"))
                    .fluentPut("saleUserId", o.get("userSaleId")).fluentPut("taskUserId", o.get("userId")).fluentPut("count", o.get("goodsNums"))
                    .fluentPut("origin", st.get("address")).fluentPut("destination", to.get("endAddress"))
                    .fluentPut("oDet", st.get("longitude")).fluentPut("oLon", st.get("latitude")).fluentPut("dDet", to.get("longitude")).fluentPut("dLon", to.get("latitude"))
                    .fluentPut("userName", to.get("name") != null ? to.get("name") : buyer.get("name")).fluentPut("userPhone", to.get("phone") != null ? to.get("phone") : buyer.get("phone"))
                    .fluentPut("money", String.valueOf(st.getDoubleValue(d <= st.getDoubleValue("rewardKm") ? "rewardInPrice" : "rewardOutPrice")))
                    .fluentPut("distance", ShopApi.r2(d)).fluentPut("state", 0).fluentPut("addTime", ShopApi.now()));
            to.put("expName", "平台配送");
            o.put("status", 3);
            return Server.ok(new JSONObject().fluentPut("type", 1)).fluentPut("message", "已发布配送任务，等待配送员接单");
        });
        s.on("/api/deliverFreedomGoods", r -> {
            JSONObject o = sold(r);
            move(o, 2, 3);
            o.getJSONObject("whLogistics").fluentPut("expNo", r.p("expNo")).fluentPut("expName", r.p("expName")).put("expPhone", r.p("expPhone"));
            return Server.ok(new JSONObject()).fluentPut("message", "发货成功");
        });
    }

    private static JSONObject row(JSONObject o) {
        return new JSONObject().fluentPut("orderNumber", o.get("orderNumber")).fluentPut("status", o.get("status")).fluentPut("shopName", o.get("shopName"))
                .fluentPut("goodsNums", o.get("goodsNums")).fluentPut("addTime", o.get("addTime")).fluentPut("actualAmount", o.get("actualAmount"))
                .fluentPut("whUserSaleId", o.get("userSaleId")).fluentPut("goodsList", o.get("goodsList"));
    }

    private static JSONObject order(Req r) {
        JSONObject o = Store.find("orders", "orderNumber", r.p("orderNumber")), u = r.me();
        if (o == null || o.getIntValue("userId") != u.getIntValue("id") && o.getIntValue("userSaleId") != u.getIntValue("id")) throw new Server.Fail(500, "订单不存在");
        return o;
    }

    private static JSONObject mine(Req r) {
        JSONObject o = order(r);
        if (o.getIntValue("userId") != r.me().getIntValue("id")) throw new Server.Fail(500, "订单不存在");
        return o;
    }

    private static JSONObject sold(Req r) {
        JSONObject o = order(r);
        if (o.getIntValue("userSaleId") != r.me().getIntValue("id")) throw new Server.Fail(500, "订单不存在");
        return o;
    }

    /** Moves the order from one status to the next, refusing any other. */
    static void move(JSONObject o, int from, int to) {
        if (o.getIntValue("status") != from) throw new Server.Fail(500, "订单状态错误");
        o.put("status", to);
    }
}
