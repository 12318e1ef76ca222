// The backend replacement: car orders, dispatching of car orders and delivery tasks, the taker's tasks.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class TaxiApi {

    /** Start fare and per-km price of a car order quote. */
    private static final double BASE = 8, PER_KM = 2.5;

    public static void register(Server s) {
        s.on("/api/postPlayCarOrder", r -> {
            JSONObject u = r.me();
            Store.table("carOrders").removeIf(c -> c.getIntValue("taskUserId") == u.getIntValue("id") && c.getIntValue("state") == -1);
            double d = ShopApi.km(r.d("oLon"), r.d("oDet"), r.d("dLon"), r.d("dDet"));
            String money = String.valueOf(Math.round((BASE + PER_KM * d) * 10) / 10.0);
            JSONObject car = Store.add("carOrders", new JSONObject().fluentPut("orderNo", "C" + ShopApi.now().replaceAll("\\D", "") + String.format("%04d", Store.table("carOrders").size() + 1))
                    .fluentPut("isPlan", r.i("isPlan")).fluentPut("taskUserId", u.get("id")).fluentPut("taskUserName", u.get("name")).fluentPut("taskPhone", u.get("phone"))
                    .fluentPut("origin", r.p("origin")).fluentPut("destination", r.p("destination")).fluentPut("planTime", r.p("planTime"))
                    .fluentPut("oDet", r.d("oDet")).fluentPut("oLon", r.d("oLon")).fluentPut("dDet", r.d("dDet")).fluentPut("dLon", r.d("dLon"))
                    .fluentPut("money", money).fluentPut("distance", ShopApi.r2(d)).fluentPut("state", -1).fluentPut("addTime", ShopApi.now()));
            return Server.ok(new JSONObject().fluentPut("money", money).fluentPut("takingCarModel", car));
        });
        s.on("/api/postCarOrder", r -> {
            JSONObject car = car(r);
            if (car.getIntValue("state") > 0) throw new Server.Fail(500, "订单已发布");
            car.fluentPut("money", money(r)).fluentPut("state", 0).put("addTime", ShopApi.now());
            return Server.ok(new JSONObject());
        });
        s.on("/api/CarOrderList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject car : ShopApi.newestFirst(ShopApi.rows("carOrders", "taskUserId", r.me().get("id")))) if (car.getIntValue("state") >= 0) out.add(car);
            return Server.ok(new JSONObject().fluentPut("takingCarModelList", r.page(out)));
        });
        s.on("/api/updateCarOrder", r -> {
            JSONObject car = car(r);
            if (car.getIntValue("state") != 0) throw new Server.Fail(500, "订单已被接单或已结束");
            car.put("money", money(r));
            return Server.ok(new JSONObject());
        });
        s.on("/api/cancelCarOrder", r -> {
            JSONObject car = car(r);
            if (car.getIntValue("state") != 0 && car.getIntValue("state") != 1) throw new Server.Fail(500, "订单已结束");
            car.put("state", 3);
            return Server.ok(new JSONObject());
        });
        s.on("/api/getDispatching", r -> {
            JSONObject u = r.user();
            double radius = radius(u), lat = r.d("oLon"), lon = r.d("oDet");
            List<JSONObject> cars = new ArrayList<>(), goods = new ArrayList<>();
            for (JSONObject car : Store.table("carOrders")) {
                double d = ShopApi.km(lat, lon, car.getDoubleValue("oLon"), car.getDoubleValue("oDet"));
                if (car.getIntValue("state") == 0 && d <= radius) cars.add(task(car, d));
            }
            for (JSONObject g : Store.table("goodsTasks")) {
                double d = ShopApi.km(lat, lon, g.getDoubleValue("oLon"), g.getDoubleValue("oDet"));
                if (g.getIntValue("state") == 0 && d <= radius) goods.add(task(g, d));
            }
            JSONObject data = new JSONObject().fluentPut("distance", radius).fluentPut("takingCarList", cars).fluentPut("takingGoodsList", goods);
            return u == null ? Server.error(400, "请先登录").fluentPut("data", data) : Server.ok(data);
        });
        s.on("/api/postDispatching", r -> {
            JSONObject u = r.me(), t = open(r);
            boolean car = r.i("type") == 1;
            if (u.getIntValue(car ? "carSenderStart" : "rideSenderState") != 1) throw new Server.Fail(500, car ? "请先完成司机认证" : "请先完成配送员认证");
            if (t.getIntValue("state") != 0) throw new Server.Fail(500, "该订单已被接单");
            t.fluentPut("state", 1).fluentPut("acceptUserId", u.get("id")).fluentPut("acceptName", u.get("name")).fluentPut("acceptSex", u.get("sex"))
                    .fluentPut("acceptPhone", u.get("phone")).put("acceptTime", ShopApi.now());
            return Server.ok(new JSONObject()).fluentPut("message", "接单成功");
        });
        s.on("/api/takingList", r -> {
            int me = r.me().getIntValue("id"), state = r.i("state") == 2 ? 2 : 1;
            List<JSONObject> cars = new ArrayList<>(), goods = new ArrayList<>();
            for (JSONObject car : ShopApi.newestFirst(ShopApi.rows("carOrders", "acceptUserId", me))) if (car.getIntValue("state") == state) cars.add(task(car, car.getDoubleValue("distance")));
            for (JSONObject g : ShopApi.newestFirst(ShopApi.rows("goodsTasks", "acceptUserId", me))) if (g.getIntValue("state") == state) goods.add(task(g, g.getDoubleValue("distance")));
            return Server.ok(new JSONObject().fluentPut("takingCarModelList", r.page(cars)).fluentPut("takingGoodsModelList", r.page(goods)));
        });
        s.on("/api/postOrderFinish", r -> {
            JSONObject u = r.me(), t = open(r);
            if (t.getIntValue("acceptUserId") != u.getIntValue("id") || t.getIntValue("state") != 1) throw new Server.Fail(500, "订单状态错误");
            t.fluentPut("state", 2).put("finishTime", ShopApi.now());
            JSONObject o = r.i("type") == 2 ? Store.find("orders", "orderNumber", t.get("orderNumber")) : null;
            if (o != null && o.getIntValue("status") == 3) o.put("status", 4);
            return Server.ok(new JSONObject()).fluentPut("message", "订单已完成");
        });
    }

    /** The user's dispatch radius in km (postStoreDistance), 5 by default. */
    static double radius(JSONObject u) {
        return u == null || u.get("searchDistance") == null ? 5 : u.getDoubleValue("searchDistance");
    }

    /** A dispatch/taking row: car order or delivery task with its distance2 and state as text. */
    private static JSONObject task(JSONObject t, double distance2) {
        JSONObject row = new JSONObject().fluentPut("orderNo", t.get("orderNo")).fluentPut("type", t.getIntValue("type") == 2 ? 2 : 1)
                .fluentPut("origin", t.get("origin")).fluentPut("destination", t.get("destination")).fluentPut("money", t.get("money"))
                .fluentPut("distance2", ShopApi.r2(distance2)).fluentPut("oDet", t.get("oDet")).fluentPut("oLon", t.get("oLon"))
                .fluentPut("dDet", t.get("dDet")).fluentPut("dLon", t.get("dLon")).fluentPut("addTime", t.get("addTime")).fluentPut("state", t.getString("state"));
        if (t.getIntValue("type") != 2) return row.fluentPut("taskUserName", t.get("taskUserName")).fluentPut("taskPhone", t.get("taskPhone"));
        JSONObject st = Store.find("sales", "userId", t.get("saleUserId")), seller = Store.find("users", "id", t.get("saleUserId"));
        return row.fluentPut("count", t.get("count")).fluentPut("saleUserName", st.get("storeName")).fluentPut("salePhone", seller.get("phone"))
                .fluentPut("userName", t.get("userName")).fluentPut("userPhone", t.get("userPhone"));
    }

    private static JSONObject car(Req r) {
        JSONObject car = Store.find("carOrders", "orderNo", r.p("orderNo"));
        if (car == null || car.getIntValue("taskUserId") != r.me().getIntValue("id")) throw new Server.Fail(500, "订单不存在");
        return car;
    }

    private static JSONObject open(Req r) {
        JSONObject t = Store.find(r.i("type") == 2 ? "goodsTasks" : "carOrders", "orderNo", r.p("orderNo"));
        if (t == null || t.getIntValue("state") < 0) throw new Server.Fail(500, "订单不存在");
        return t;
    }

    private static String money(Req r) {
        if (r.d("money") <= 0) throw new Server.Fail(500, "请输入正确的金额");
        return String.valueOf(r.d("money"));
    }
}
