// The backend replacement: balances in "wallets", withdrawals as "paymentLogs".
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class WalletApi {

    public static void register(Server s) {
        s.on("/api/getUserSafe", r -> {
            JSONObject w = wallet(r.me().getIntValue("id"));
            return Server.ok(new JSONObject().fluentPut("userSafe", new JSONObject().fluentPut("balance", w.getDoubleValue("balance"))
                    .fluentPut("frozenMoney", w.getDoubleValue("frozenMoney")).fluentPut("totalMoney", w.getDoubleValue("balance") + w.getDoubleValue("frozenMoney"))));
        });
        s.on("/api/transferToPerson", r -> {
            JSONObject me = r.me(), w = wallet(me.getIntValue("id"));
            double money = r.d("money");
            if (money <= 0) throw new Server.Fail(500, "请输入正确的金额");
            if (money > w.getDoubleValue("balance")) throw new Server.Fail(500, "余额不足");
            w.put("balance", w.getDoubleValue("balance") - money);
            w.put("frozenMoney", w.getDoubleValue("frozenMoney") + money);
            JSONObject log = Store.add("paymentLogs", new JSONObject().fluentPut("userId", me.get("id")).fluentPut("paymentAmount", money)
                    .fluentPut("aliPayAccount", r.p("aliPayAccount")).fluentPut("createTime", MessageApi.now()).fluentPut("payState", 0));
            log.put("paymentNo", String.format("TX%s%04d", MessageApi.now().replaceAll("\\D", ""), log.getIntValue("id")));
            return Server.ok(new JSONObject().fluentPut("paymentLog", log)).fluentPut("message", "提现申请已提交，请等待审核");
        });
        s.on("/api/getPayCashInfo", r -> {
            List<JSONObject> rows = new ArrayList<>();
            int me = r.me().getIntValue("id");
            for (JSONObject l : Store.table("paymentLogs")) if (l.getIntValue("userId") == me) rows.add(0, l);
            return Server.ok(new JSONObject().fluentPut("paymentLogs", r.page(rows)));
        });
    }

    /** The user's row of "wallets" {userId, balance, frozenMoney}, made empty when missing. */
    static JSONObject wallet(int userId) {
        JSONObject w = Store.find("wallets", "userId", userId);
        return w != null ? w : Store.add("wallets", new JSONObject().fluentPut("userId", userId).fluentPut("balance", 0).fluentPut("frozenMoney", 0));
    }
}
