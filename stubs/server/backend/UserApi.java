// The backend replacement: SMS login codes, login, the user's profile and avatar.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.UUID;

public class UserApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(Server s) {
        s.on("/api/SmsSend", r -> {
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            Store.smsCodes.put(r.p("phone"), code);
            System.out.println("SMS to " + r.p("phone") + ": " + code);
            return Server.ok(new JSONObject());
        });
        s.on("/api/login", r -> {
            String phone = r.p("phone"), code = r.p("code");
            if (code == null || !code.equals(Store.smsCodes.get(phone))) throw new Server.Fail(500, "验证码错误");
            Store.smsCodes.remove(phone);
            JSONObject u = Store.find("users", "phone", phone);
            if (u == null) {
                u = Store.add("users", new JSONObject().fluentPut("phone", phone).fluentPut("sign", "")
                        .fluentPut("name", "用户" + phone.substring(Math.max(0, phone.length() - 4)))
                        .fluentPut("photo", Store.base + "/files/avatar.png"));
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            Store.tokens.put(token, u.getIntValue("id"));
            return Server.ok(new JSONObject().fluentPut("token", token).fluentPut("user", Store.user(u)));
        });
        s.on("/api/getUser", r -> Server.ok(new JSONObject().fluentPut("user", Store.user(AuthApi.review(r.me())))));
        s.on("/api/updateUser", r -> {
            JSONObject u = r.me();
            for (String key : new String[]{"name", "sign"}) if (r.p(key) != null) u.put(key, r.p(key));
            return Server.ok(new JSONObject().fluentPut("user", Store.user(u)));
        });
        s.on("/api/uploadHeadPicture", r -> {
            JSONObject u = r.me();
            if (r.files.isEmpty()) throw new Server.Fail(500, "请选择图片");
            u.put("photo", Store.putFile(r.files.get(0).bytes, r.files.get(0).filename));
            return Server.ok(new JSONObject().fluentPut("photo", u.get("photo")));
        });
    }
}
