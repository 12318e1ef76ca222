// The backend replacement: categories, banners, video lists, likes, follows, search, upload credentials.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public class VideoApi {

    public static void register(Server s) {
        s.on("/api/getCategroy", r -> Server.ok(new JSONObject().fluentPut("sorts", Store.table("categories"))));
        s.on("/api/getBannerList", r -> Server.ok(new JSONObject().fluentPut("banners", Store.table("banners"))));
        s.on("/api/vod/getRecommendVideoList", r -> list(r, v -> true));
        s.on("/api/vod/getVideoListByCateOneId", r -> list(r, v -> v.getIntValue("cateOneId") == r.i("cateOneId")));
        s.on("/api/vod/getVideoListByCateTwoId", r -> list(r, v -> v.getIntValue("cateTwoId") == r.i("cateTwoId")));
        s.on("/api/vod/getSaleVodeoList", r -> {
            JSONObject u = Store.find("users", "id", r.i("userId"));
            if (u == null) throw new Server.Fail(500, "用户不存在");
            JSONObject me = r.user(), reply = list(r, v -> v.getIntValue("userId") == u.getIntValue("id"));
            reply.getJSONObject("data").fluentPut("isGaze", me != null && following(me.getIntValue("id"), u.getIntValue("id")) ? 1 : 0)
                    .fluentPut("user", Store.user(u).fluentPut("phone", u.get("phone"))).fluentPut("sale", sale(u.getIntValue("id"), r));
            return reply;
        });
        s.on("/api/vod/getPersonalVideoList", r -> {
            int me = r.me().getIntValue("id");
            return page(r, v -> v.getIntValue("userId") == me);
        });
        s.on("/api/vod/deleteVideoById", r -> {
            JSONObject v = Store.find("videos", "videoId", r.p("videoId"));
            if (v == null || v.getIntValue("userId") != r.me().getIntValue("id")) throw new Server.Fail(500, "视频不存在");
            Store.table("videos").remove(v);
            return Server.ok(new JSONObject()).fluentPut("message", "删除成功");
        });
        s.on("/api/vod/addPlayNum", r -> {
            JSONObject v = Store.find("videos", "videoId", r.p("videoId"));
            if (v == null) throw new Server.Fail(500, "视频不存在");
            v.put("playNum", v.getIntValue("playNum") + 1);
            return Server.ok(new JSONObject().fluentPut("playNum", v.get("playNum")));
        });
        s.on("/api/postVideosLike", r -> {
            JSONObject me = r.me(), v = Store.find("videos", "id", r.i("vId"));
            if (v == null) throw new Server.Fail(500, "视频不存在");
            for (JSONObject l : Store.table("likes")) if (l.getIntValue("vId") == r.i("vId") && l.getIntValue("userId") == me.getIntValue("id")) throw new Server.Fail(500, "您已经赞过了");
            Store.add("likes", new JSONObject().fluentPut("vId", v.get("id")).fluentPut("userId", me.get("id")));
            MessageApi.add(v.getIntValue("userId"), me, "赞了你的视频", v);
            return Server.ok(new JSONObject()).fluentPut("message", "点赞成功");
        });
        s.on("/api/getVideosLikeCount", r -> {
            int n = 0;
            for (JSONObject l : Store.table("likes")) if (l.getIntValue("vId") == r.i("id")) n++;
            return Server.ok(new JSONObject().fluentPut("count", n));
        });
        s.on("/api/gazeIt", r -> {
            JSONObject me = r.me(), u = Store.find("users", "id", r.i("gazeId"));
            int id = me.getIntValue("id");
            if (u == null || u.getIntValue("id") == id) throw new Server.Fail(500, u == null ? "用户不存在" : "不能关注自己");
            boolean was = following(id, r.i("gazeId"));
            Store.table("follows").removeIf(f -> f.getIntValue("userId") == id && f.getIntValue("gazeId") == r.i("gazeId"));
            if (!"1".equals(r.p("state"))) return Server.ok(new JSONObject()).fluentPut("message", "已取消关注");
            Store.table("follows").add(new JSONObject().fluentPut("userId", id).fluentPut("gazeId", r.i("gazeId")));
            if (!was) MessageApi.add(r.i("gazeId"), me, "关注了你", null);
            return Server.ok(new JSONObject()).fluentPut("message", "关注成功");
        });
        s.on("/api/hasGaze", r -> {
            JSONObject me = r.user();
            return Server.ok(new JSONObject().fluentPut("isGaze", me != null && following(me.getIntValue("id"), r.i("tagId")) ? 1 : 0));
        });
        s.on("/api/getGazeList", r -> {
            List<JSONObject> rows = new ArrayList<>();
            int me = r.me().getIntValue("id");
            for (JSONObject f : Store.table("follows")) {
                if (f.getIntValue("userId") != me) continue;
                JSONObject u = Store.find("users", "id", f.get("gazeId")), sale = sale(f.getIntValue("gazeId"), r);
                if (u != null) rows.add(new JSONObject().fluentPut("gazeId", u.get("id")).fluentPut("gazeName", sale == null ? u.get("name") : sale.get("title"))
                        .fluentPut("remark", sale == null ? u.get("sign") : sale.get("address")).fluentPut("photo", sale == null ? u.get("photo") : sale.get("headPhoto")));
            }
            return Server.ok(new JSONObject().fluentPut("gazeList", r.page(rows)));
        });
        s.on("/api/search", r -> {
            String k = r.p("keyword") == null ? "" : r.p("keyword").trim();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject u : Store.table("users")) {
                JSONObject sale = Store.find("sales", "userId", u.get("id")), row = new JSONObject().fluentPut("user", Store.user(u));
                row.put("title", sale == null ? u.get("name") : sale.get("title"));
                row.put("address", sale == null ? "" : sale.get("address"));
                row.put("distance", sale == null ? 0 : km(sale, r));
                if ((row.getString("title") + row.get("address") + u.get("name") + u.get("sign")).contains(k)) rows.add(row);
            }
            return Server.ok(new JSONObject().fluentPut("sales", r.page(rows)));
        });
        s.on("/api/vod/getImageUploadAuth", r -> upload(r, "imageId", "." + (r.p("imageExt") == null ? "jpg" : r.p("imageExt"))));
        s.on("/api/vod/getVideoUploadAuth", r -> upload(r, "videoId", ".mp4"));
    }

    static JSONObject list(Req r, Predicate<JSONObject> test) {
        return page(r, v -> !"Checking".equals(v.getString("status")) && test.test(v));
    }

    static JSONObject page(Req r, Predicate<JSONObject> test) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject v : Store.table("videos")) if (test.test(v)) rows.add(v);
        rows.sort(Comparator.comparingInt((JSONObject v) -> v.getIntValue("id")).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : r.page(rows)) out.add(video(v, r));
        return Server.ok(new JSONObject().fluentPut("videoList", out));
    }

    /** A video as the app reads it: a video without coupon gets money 0 and the publisher's photo (shown in place of a store's). */
    static JSONObject video(JSONObject v, Req r) {
        JSONObject u = Store.find("users", "id", v.get("userId")), c = Store.find("coupons", "videoId", v.get("videoId"));
        return ((JSONObject) v.clone()).fluentPut("user", Store.user(u)).fluentPut("sale", sale(u.getIntValue("id"), r))
                .fluentPut("coupon", new JSONObject().fluentPut("money", c == null ? 0 : c.get("money")).fluentPut("img", c == null ? u.get("photo") : c.get("img")));
    }

    static JSONObject sale(int userId, Req r) {
        JSONObject s = Store.find("sales", "userId", userId);
        if (s == null || s.getIntValue("state") != 1) return null;
        JSONObject out = new JSONObject();
        for (String k : new String[]{"title", "headPhoto", "address", "latitude", "longitude"}) out.put(k, s.get(k));
        return out.fluentPut("distance", km(s, r));
    }

    static double km(JSONObject s, Req r) {
        double d = Math.PI / 180, la = r.d("lat") * d, lb = s.getDoubleValue("latitude") * d;
        double a = Math.pow(Math.sin((lb - la) / 2), 2) + Math.cos(la) * Math.cos(lb) * Math.pow(Math.sin((s.getDoubleValue("longitude") - r.d("lon")) * d / 2), 2);
        return Math.round(12742 * Math.asin(Math.sqrt(a)) * 100) / 100.0;
    }

    static boolean following(int userId, int gazeId) {
        for (JSONObject f : Store.table("follows")) if (f.getIntValue("userId") == userId && f.getIntValue("gazeId") == gazeId) return true;
        return false;
    }

    private static JSONObject upload(Req r, String idKey, String ext) {
        String id = UUID.randomUUID().toString().replace("-", ""), auth = UUID.randomUUID().toString();
        JSONObject row = Store.add("uploads", new JSONObject().fluentPut("userId", r.me().get("id")).fluentPut(idKey, id)
                .fluentPut("uploadAddress", Store.base + "/files/" + id + ext).fluentPut("uploadAuth", auth).fluentPut("title", r.p("title")));
        return Server.ok(new JSONObject().fluentPut(idKey, id).fluentPut("uploadAddress", row.get("uploadAddress")).fluentPut("uploadAuth", auth)
                .fluentPut("requestId", row.get("id")));
    }
}
