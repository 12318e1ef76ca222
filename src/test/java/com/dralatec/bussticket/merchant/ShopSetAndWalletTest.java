/*
 * Robolectric tests of the shop settings and wallet screens, checked against the Store tables. The
 * first test renames the store, sets free delivery and closed, and picks a new photo. A save sent
 * to the wrong address fails and leaves the form open, and a second save stores everything. The
 * second test reads the wallet and checks the withdraw form's amount and account rules. It then
 * withdraws 120 out of 500 and opens the records list. Removing the token shows that failed wallet
 * and record loads ask the user to log in and leave load-more idle.
 */
package com.dralatec.bussticket.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.BusinessManagerActivity;
import com.dralatec.bussticket.activity.PayCashInfoActivity;
import com.dralatec.bussticket.activity.ShopSetActivity;
import com.dralatec.bussticket.activity.WalletActivity;
import com.dralatec.bussticket.activity.WithdrawActivity;
import com.dralatec.bussticket.layout.TitleLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import backend.Store;

public class ShopSetAndWalletTest extends MerchantTestBase {

    @Test
    public void setsTheStoreWithANewPhoto() throws Exception {
        loginAs(1);
        // Merchant 1's seeded store is named "老王火锅" and does not deliver for free.
        JSONObject store = row("sales", "userId", 1);
        String oldPhoto = store.getString("storePhoto");
        BusinessManagerActivity manager = Robolectric.buildActivity(BusinessManagerActivity.class).setup().get();
        manager.findViewById(R.id.order_peisong).performClick();
        ShopSetActivity set = next(manager, ShopSetActivity.class);
        EditText name = set.findViewById(R.id.et_shop_name);
        waitFor(() -> "老王火锅".equals(name.getText().toString()));
        assertTrue(((RadioButton) set.findViewById(R.id.rb_no_free_deliver)).isChecked());

        name.setText("老王火锅二店");
        ((RadioButton) set.findViewById(R.id.rb_free_deliver)).setChecked(true);
        ((RadioButton) set.findViewById(R.id.rb_close)).setChecked(true);
        set.findViewById(R.id.iv_shop_face).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_phone_picture).performClick();
        // The album choice returns a small PNG as the new photo.
        shadowOf(set).receiveResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), Activity.RESULT_OK, picture("face.jpg"));
        set.findViewById(R.id.iv_shop_face).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_camera).performClick();
        // A camera attempt that is cancelled with no data must keep the album photo, as the
        // changed storePhoto below shows.
        shadowOf(set).receiveResult(shadowOf(set).getNextStartedActivity(), Activity.RESULT_CANCELED, null);

        // The server's file area answers a path it does not hold with 404 and no body.
        System.setProperty("bussticket.server", server.url + "/files");
        try {
            ((TitleLayout) set.findViewById(R.id.title_layout)).getBtnAction().performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            // The failing save still closes its progress dialog, and the form stays open.
            waitFor(() -> !progress.isShowing());
        } finally {
            System.setProperty("bussticket.server", server.url);
        }
        assertFalse(set.isFinishing());
        ((TitleLayout) set.findViewById(R.id.title_layout)).getBtnAction().performClick();
        // The second save reaches the API and finishes the screen.
        waitFor(set::isFinishing);
        assertEquals("老王火锅二店", store.getString("storeName"));
        assertEquals(1, store.getIntValue("isFreeSend"));
        // rb_free_deliver stores isFreeSend 1 and rb_close stores storeState 0.
        assertEquals(0, store.getIntValue("storeState"));
        assertNotEquals(oldPhoto, store.getString("storePhoto"));
        // The photo path, cut after "/files/", must name a non-empty uploaded file.
        assertTrue(Store.files.get(store.getString("storePhoto").replaceAll(".*/files/", "")).length > 0);
    }

    @Test
    public void readsTheWalletAndWithdrawsWithinTheBalance() {
        // Ten payment logs for user 1 give the records list its ten rows later.
        for (int i = 0; i < 10; i++) Store.add("paymentLogs", new JSONObject().fluentPut("userId", 1).fluentPut("paymentAmount", 10).fluentPut("payState", 1));
        String token = loginAs(1);
        // With the token removed, the wallet load is refused, so cash-out opens no withdraw-way
        // dialog.
        Store.tokens.remove(token);
        WalletActivity expired = Robolectric.buildActivity(WalletActivity.class).setup().get();
        expired.findViewById(R.id.btn_cashOut).performClick();
        assertNull("no wallet, no withdrawal", expired.getSupportFragmentManager().findFragmentByTag("ChooseWithdrawWayDialog"));
        Store.tokens.put(token, 1);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // With the token back, the balance shows 500.0.
        waitFor(() -> "500.0".equals(((TextView) wallet.findViewById(R.id.tv_cash_money)).getText().toString()));
        wallet.findViewById(R.id.btn_cashOut).performClick();
        waitFor(() -> wallet.getSupportFragmentManager().findFragmentByTag("ChooseWithdrawWayDialog") != null);
        DialogFragment way = (DialogFragment) wallet.getSupportFragmentManager().findFragmentByTag("ChooseWithdrawWayDialog");
        ((RadioButton) way.getView().findViewById(R.id.rb_alipay_payment)).setChecked(true);
        // Checking Alipay in the dialog starts the withdraw screen.
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);

        Button ok = withdraw.findViewById(R.id.btn_ok);
        EditText account = withdraw.findViewById(R.id.et_account);
        EditText money = withdraw.findViewById(R.id.et_money);
        account.setText("13812345678");
        money.setText("600");
        // 600 is above the 500 balance, so OK stays disabled.
        assertFalse(ok.isEnabled());
        money.setText("1.2");
        // The amount keeps at most two decimals: appending "345" to "1.2" leaves "1.23", and a
        // further "6" is dropped.
        money.getText().append("345"); // pasted: only two decimals stay
        assertEquals("1.23", money.getText().toString());
        money.getText().append("6");
        assertEquals("1.23", money.getText().toString());
        money.setText("120");
        account.setText("1381234567");
        // A ten-digit account disables OK, while the eleven-digit one enables it.
        assertFalse(ok.isEnabled());
        account.setText("13812345678");
        assertTrue(ok.isEnabled());
        ok.performClick();
        waitFor(withdraw::isFinishing);
        JSONObject safe = row("wallets", "userId", 1);
        // 500 minus 120 leaves a balance of 380, and the 120 is held as frozenMoney.
        assertEquals(380, safe.getDoubleValue("balance"), 0);
        assertEquals(120, safe.getDoubleValue("frozenMoney"), 0);

        ((TitleLayout) withdraw.findViewById(R.id.title_layout)).getBtnAction().performClick();
        PayCashInfoActivity records = next(withdraw, PayCashInfoActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_pay_cash_info);
        waitFor(() -> count(list) == 10);
        // Row 0 shows "审核中" (under review).
        assertEquals("审核中", ((TextView) row(list, 0, R.id.order_state)).getText().toString());
        Store.tokens.remove(token);
        // Scrolling to the last of the ten rows asks for more after the token is gone, which is
        // refused with a login prompt.
        list.scrollToPosition(9);
        waitFor(() -> "请先登录".equals(latestToast()));
        // The adapter's mLoading flag must be cleared, so load-more is not left waiting.
        assertFalse("load-more no longer waits", (boolean) ReflectionHelpers.getField(list.getAdapter(), "mLoading"));
    }
}
