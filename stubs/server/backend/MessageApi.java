// The backend replacement: interaction messages (from likes and follows) and system notices.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageApi {

    public static void register(Server s) {
        s.on("/api/getNewMessage", r -> {
            int n = 0;
            for (JSONObject m : mine(r)) if (!m.getBooleanValue("read")) n++;
            return Server.ok(new JSONObject().fluentPut("newCount", n));
        });
        s.on("/api/getUserMessageByZan", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject m : mine(r)) {
                JSONObject who = Store.find("users", "id", m.get("whoId"));
                rows.add(0, new JSONObject().fluentPut("addTime", m.get("addTime")).fluentPut("whoName", who.get("name")).fluentPut("whoPhoto", who.get("photo"))
                        .fluentPut("doing", m.get("doing")).fluentPut("videosId", m.get("videosId")).fluentPut("coverUrl", m.get("coverUrl")));
                m.put("read", true);
            }
            return Server.ok(new JSONObject().fluentPut("msgList", r.page(rows)));
        });
        s.on("/api/getSysMessage", r -> {
            List<JSONObject> rows = new ArrayList<>(Store.table("sysMessages"));
            rows.sort((a, b) -> b.getString("addTime").compareTo(a.getString("addTime")));
            return Server.ok(new JSONObject().fluentPut("userSysMsg", r.page(rows)));
        });
    }

    static void add(int to, JSONObject who, String doing, JSONObject video) {
        if (to == who.getIntValue("id")) return;
        Store.add("messages", new JSONObject().fluentPut("userId", to).fluentPut("whoId", who.get("id")).fluentPut("doing", doing).fluentPut("addTime", now())
                .fluentPut("videosId", video == null ? null : video.get("id")).fluentPut("coverUrl", video == null ? null : video.get("coverUrl")).fluentPut("read", false));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static List<JSONObject> mine(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        int me = r.me().getIntValue("id");
        for (JSONObject m : Store.table("messages")) if (m.getIntValue("userId") == me) rows.add(m);
        return rows;
    }
}
