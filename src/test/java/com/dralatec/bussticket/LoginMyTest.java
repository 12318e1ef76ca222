/*
 * Drives login, the main screen's 'my' tab and the screens it opens against the local server and
 * its Store. Each tap's started intent is checked with next and then used to build the following
 * screen, so its extras carry over. Most tests first call loginAs. Server replies come on other
 * threads, so results are awaited with waitFor.
 */
package com.dralatec.bussticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatec.bussticket.activity.ChangeUserInfoActivity;
import com.dralatec.bussticket.activity.FeedBackActivity;
import com.dralatec.bussticket.activity.LoginNewActivity;
import com.dralatec.bussticket.activity.MyAttentionActivity;
import com.dralatec.bussticket.activity.NewMainActivity;
import com.dralatec.bussticket.activity.SetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import backend.Store;

/** Login, the "my" tab and the screens behind it: change user info, attention, feedback, logout. */
public class LoginMyTest extends AppTestBase {

    /**
     * The preferences file that loginAs writes the saved login to.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    /**
     * Pops the next started activity and asserts its class; if nothing was started, the intent is
     * null and the call throws.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** The main screen with the "my" tab shown and filled from the server. */
    private static NewMainActivity myTab(String name) {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.rb_my).performClick();
        // The tab's views may not exist yet, so the null check comes before the text read; the
        // name appears once the user reply is shown.
        waitFor(() -> main.findViewById(R.id.tv_shop_name) != null && name.equals(text(main, R.id.tv_shop_name)));
        return main;
    }

    @Test
    public void aNewUserGetsACodeAndLogsIn() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.rb_my).performClick();
        // Tapping 'my' while logged out starts LoginNewActivity; building it from that intent
        // keeps any extras.
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class, next(main, LoginNewActivity.class)).setup().get();
        type(login, R.id.ed_phone, "13900000009");
        login.findViewById(R.id.btn_get_code).performClick();
        // The server keeps the code it sent in Store.smsCodes, keyed by phone, and the test types
        // it from there.
        waitFor(() -> Store.smsCodes.containsKey("13900000009"));
        assertFalse("counting down", login.findViewById(R.id.btn_get_code).isClickable());
        type(login, R.id.ed_code, Store.smsCodes.get("13900000009"));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        // The screen finishes only after the server accepts the code.
        waitFor(login::isFinishing);

        String token = prefs().getString("token", null);
        assertTrue(prefs().getBoolean("islogin", false));
        assertEquals(token, MyApplication.getToken());
        assertTrue(MyApplication.isIslogin());
        // The saved token maps in Store.tokens to the id of the user the server created for this
        // phone.
        assertEquals(Store.find("users", "phone", "13900000009").get("id"), Store.tokens.get(token));
        // The expected name ends in the phone's last four digits, 0009.
        assertEquals("用户0009", MyApplication.getCurrentUser().getName());
        // Login also starts the main screen.
        next(login, NewMainActivity.class);
    }

    @Test
    public void loginRefusesEmptyFieldsAnUntickedAgreementAndAWrongCode() {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        // With no phone, both buttons stop at the phone check with an immediate toast.
        login.findViewById(R.id.btn_get_code).performClick();
        assertEquals("请输入手机号！", latestToast());
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号！", latestToast());
        type(login, R.id.ed_phone, "13900000009");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入验证码！", latestToast());
        // A code without the ticked agreement stops at the agreement toast.
        type(login, R.id.ed_code, "000000");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", latestToast());
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        // No code was requested for this phone, so the server refuses it; smsCodes stays empty and
        // no login is saved.
        waitFor(() -> "验证码错误".equals(latestToast()));
        assertTrue(Store.smsCodes.isEmpty());
        assertFalse(prefs().getBoolean("islogin", false));
        assertFalse(login.isFinishing());

        // The two agreement links each start their own screen.
        login.findViewById(R.id.tv_user_rule).performClick();
        next(login, com.dralatec.bussticket.activity.UserRuleActivity.class);
        login.findViewById(R.id.tv_private).performClick();
        next(login, com.dralatec.bussticket.activity.PrivateActivity.class);
    }

    @Test
    public void myTabIsFilledFromTheServer() {
        // Store user 2 is expected to have the name, fan count, shop id and real name checked
        // below.
        loginAs(2);
        NewMainActivity main = myTab("小李");
        assertEquals("1粉丝", text(main, R.id.tv_shop_fans));
        assertEquals("爱拍生活", text(main, R.id.tv_shop_id));
        // The real name gets its own wait, as it may be shown after the header fields.
        waitFor(() -> "李明".equals(text(main, R.id.tv_user_name)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_whether_certification).getVisibility());
    }

    @Test
    public void myTabRowsOpenTheirScreens() throws Exception {
        loginAs(2);
        NewMainActivity main = myTab("小李");
        // Waiting for the real name lets the tab finish loading before the rows are tapped.
        waitFor(() -> "李明".equals(text(main, R.id.tv_user_name)));
        // Each row's view id, paired with the activity its tap must start.
        Object[][] rows = {{R.id.message, "MessageMainActivity"}, {R.id.rl_my_attention, "MyAttentionActivity"},
                {R.id.rl_order_management, "OrderManagementActivity"}, {R.id.rl_my_video, "MyVideoActivity"},
                {R.id.rl_identity_authentication, "WalletActivity"}, {R.id.my_address, "MyAddressActivity"},
                {R.id.rl_saoyisao, "ScanCompleteActivity"}, {R.id.rl_set, "SetActivity"},
                {R.id.rl_product_order, "BusinessManagerActivity"}, {R.id.rl_real_name, "IdentityAuthenticationActivity"}};
        for (Object[] row : rows) {
            Thread.sleep(510); // ClickUtil takes a tap within 500 ms for a double tap
            main.findViewById((Integer) row[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each row sees only its own
            // start.
            assertEquals("com.dralatec.bussticket.activity." + row[1], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Without a shop, my_shop shows a toast rather than a screen; waitFor allows the toast to
        // follow a reply.
        main.findViewById(R.id.my_shop).performClick();
        waitFor(() -> "您还没有开店，请实名认证后去商户管理上传产品~".equals(latestToast()));
    }

    @Test
    public void myTabBeforeTheUserHasComeAndAfterItsScreenHasGone() throws Exception {
        loginAs(2);
        MyApplication.setUser(null); // a restarted app has the saved login, not yet the user
        Object my;
        synchronized (Store.class) { // the server answers once the screen has gone
            ActivityController<NewMainActivity> screen = Robolectric.buildActivity(NewMainActivity.class).setup();
            NewMainActivity main = screen.get();
            main.findViewById(R.id.rb_my).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // With no user loaded, my_shop sends the user to login.
            main.findViewById(R.id.my_shop).performClick();
            next(main, LoginNewActivity.class);
            // Kept so it can be inspected after its activity is destroyed.
            my = ReflectionHelpers.getField(main, "myFragment");
            // Destroyed inside the lock, so the server's reply reaches a tab whose screen has
            // gone.
            screen.pause().stop().destroy();
        }
        // The late reply is still stored in the tab.
        waitFor(() -> ReflectionHelpers.getField(my, "userBean") != null);
        Thread.sleep(200); // the reply is handed to the tab's handler just after it is stored
        // No queued message 1 means the looper has run the tab's handling of the late reply, so an
        // exception there would fail this test.
        waitFor(() -> !((Handler) ReflectionHelpers.getField(my, "handler")).hasMessages(1));
    }

    @Test
    public void changingTheNameReachesTheServerAndTheMyTab() {
        loginAs(2);
        NewMainActivity main = myTab("小李");
        main.findViewById(R.id.btn_edit).performClick();
        // Building the edit screen from btn_edit's intent carries the user, which fills et_name
        // with the current name.
        ChangeUserInfoActivity edit = Robolectric.buildActivity(ChangeUserInfoActivity.class, next(main, ChangeUserInfoActivity.class)).setup().get();
        assertEquals("小李", text(edit, R.id.et_name));
        type(edit, R.id.et_name, "");
        edit.findViewById(R.id.btn_action).performClick();
        // An empty nickname is refused on the screen with a toast.
        assertEquals("请输入昵称！", latestToast());
        type(edit, R.id.et_name, "李小明");
        edit.findViewById(R.id.btn_action).performClick();
        waitFor(edit::isFinishing);
        assertEquals("李小明", Store.find("users", "id", 2).get("name"));
        // The my tab shows the new name without being rebuilt.
        waitFor(() -> "李小明".equals(text(main, R.id.tv_shop_name)));
    }

    @Test
    public void aCameraPictureBecomesTheAvatar() throws Exception {
        loginAs(2);
        // Starts the edit screen directly, with the current user under the 'userbean' extra.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChangeUserInfoActivity.class).putExtra("userbean", MyApplication.getCurrentUser());
        ChangeUserInfoActivity edit = Robolectric.buildActivity(ChangeUserInfoActivity.class, start).setup().get();
        String before = Store.find("users", "id", 2).getString("photo");
        edit.findViewById(R.id.iv_head).performClick();
        // iv_head opens a popup, and its camera item starts an activity for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_camera).performClick();
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        // Writes the picture the camera would leave: an 8x8 JPEG named head_image.jpg in the
        // external cache dir.
        try (FileOutputStream out = new FileOutputStream(new File(edit.getExternalCacheDir(), "head_image.jpg"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result is RESULT_OK with no data, so the screen has to take the picture from that
        // file.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> "头像修改成功".equals(latestToast()));
        assertNotEquals(before, Store.find("users", "id", 2).getString("photo"));
        // replaceAll keeps what follows the last slash, e.g. '.../files/a.jpg' gives 'a.jpg',
        // which must be a stored upload.
        assertTrue(Store.files.containsKey(Store.find("users", "id", 2).getString("photo").replaceAll(".*/", "")));
    }

    @Test
    public void myAttentionListsTheFollowedUsersAndShops() {
        // Store user 3 is expected to follow one shop and one user, listed with the shop first.
        loginAs(3);
        MyAttentionActivity att = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        RecyclerView rv = att.findViewById(R.id.rv_attention);
        // The adapter comes with the reply; two children means both rows are laid out.
        waitFor(() -> rv.getAdapter() != null && rv.getChildCount() == 2);
        assertEquals("老王火锅店", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("小李", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_shop_name)).getText().toString());
    }

    @Test
    public void feedbackIsStoredAndEmptyTextRefused() {
        loginAs(2);
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.rl_feed_back).performClick();
        FeedBackActivity fb = Robolectric.buildActivity(FeedBackActivity.class, next(set, FeedBackActivity.class)).setup().get();
        fb.findViewById(R.id.feed_back_btn).performClick();
        assertEquals("请输入内容！", latestToast());
        // The refused submit stores no suggestion.
        assertTrue(Store.table("suggestions").isEmpty());
        type(fb, R.id.edt_feedback_content, "希望增加夜班车");
        System.setProperty("bussticket.server", server.url + "/files"); // answers 404 with an empty body
        try {
            fb.findViewById(R.id.feed_back_btn).performClick();
            // With the wrong URL, the error toast shows and the screen stays open with the text
            // kept.
            waitFor(() -> "程序异常，请联系人工客服处理~".equals(latestToast()));
        } finally {
            // Restored in finally so a timeout still leaves later tests on the local server.
            System.setProperty("bussticket.server", server.url);
        }
        assertFalse(fb.isFinishing());
        // The same text, sent again to the right server, is stored and closes the screen.
        fb.findViewById(R.id.feed_back_btn).performClick();
        waitFor(fb::isFinishing);
        assertEquals("提交成功，感谢您的反馈与建议！", latestToast());
        assertEquals("希望增加夜班车", Store.table("suggestions").get(0).get("content"));
        // The row's userId comes from the token set by loginAs(2).
        assertEquals(2, Store.table("suggestions").get(0).get("userId"));
    }

    @Test
    public void aRefusedSearchDistanceClosesItsPromptAndSaysWhy() {
        loginAs(2);
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.search_banjing).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_search_banjing)).setText("0");
        // Confirming 0 as the distance is refused.
        popup.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "请输入正确的距离".equals(latestToast()));
        // The latest dialog is closed even though the value was refused.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logoutClearsTheSavedLoginAndOpensLogin() {
        loginAs(2);
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(set::isFinishing);
        assertFalse(prefs().getBoolean("islogin", true));
        // The token is overwritten with an empty string; a removed key would read back as the null
        // default.
        assertEquals("", prefs().getString("token", null));
        assertFalse(MyApplication.isIslogin());
        next(set, LoginNewActivity.class);
    }
}
