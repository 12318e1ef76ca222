package com.dralatec.bussticket.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.dralatec.bussticket.AppTestBase;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.NewMainActivity;
import com.dralatec.bussticket.fragment.MyFragment;
import com.dralatec.bussticket.utils.ClickUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import backend.Store;

public class CertificationTest extends AppTestBase {

    private static final byte[] PNG = android.util.Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0);

    private ActivityController<NewMainActivity> main;

    /** FileProvider keeps the roots of the first test's files dir; each Robolectric test has its own. */
    @Before
    public void forgetFileRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }
    private JSONObject user;

    /** A new user (with the given stored fields) logged in on the "my" tab, once MyFragment has read getRealState. */
    private MyFragment myTab(Object... fields) {
        user = Store.add("users", new JSONObject().fluentPut("phone", "13900000009").fluentPut("name", "新用户").fluentPut("sign", ""));
        for (int i = 0; i < fields.length; i += 2) user.put((String) fields[i], fields[i + 1]);
        loginAs(user.getIntValue("id"));
        main = Robolectric.buildActivity(NewMainActivity.class).setup();
        ((RadioButton) main.get().findViewById(R.id.rb_my)).setChecked(true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MyFragment my = (MyFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.fl_content);
        waitFor(() -> ReflectionHelpers.getField(my, "realName") != null);
        return my;
    }

    /** Back on the "my" tab, which reads getRealState again when resumed. */
    private void backToMyTab(MyFragment my) {
        Object before = ReflectionHelpers.getField(my, "realName");
        main.pause().resume();
        waitFor(() -> ReflectionHelpers.getField(my, "realName") != before);
    }

    /** Opens the "real name" row of the "my" tab; returns the screen it starts. */
    private Activity openRealName(MyFragment my) {
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        my.getView().findViewById(R.id.rl_real_name).performClick();
        return next(main.get());
    }

    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Activity click(Activity a, int id) {
        a.findViewById(id).performClick();
        return a;
    }

    /** Taps the photo slot, picks a PNG from the album and lets the crop app write it to the crop output. */
    private static void pickPhoto(Activity a, int slot) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, slot);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_phone_picture).performClick();
        ShadowActivity s = shadowOf(a);
        Intent album = s.getNextStartedActivityForResult().intent;
        File png = new File(a.getCacheDir(), "album" + slot + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(PNG);
        }
        s.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent crop = s.getNextStartedActivityForResult().intent;
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(a.getExternalCacheDir(), output.getLastPathSegment()))) {
            out.write(PNG);
        }
        s.receiveResult(crop, Activity.RESULT_OK, null);
    }

    @Test
    public void newUserSubmitsRealNameWithPhotos() throws Exception {
        MyFragment my = myTab();
        Activity identity = openRealName(my);
        ((EditText) identity.findViewById(R.id.et_real_name)).setText("张三");
        ((EditText) identity.findViewById(R.id.et_id_number)).setText("11010119900307451X");
        assertTrue(identity.findViewById(R.id.btn_next).isEnabled());
        Activity select = next(click(identity, R.id.btn_next));
        Activity prompt = next(click(select, R.id.rl_identity_authentication));
        Activity addImg = next(click(prompt, R.id.btn_start_take_photo));
        pickPhoto(addImg, R.id.rl_document_front_container);
        pickPhoto(addImg, R.id.rl_document_back_container);
        click(addImg, R.id.btn_submit);
        waitFor(() -> user.containsKey("idState"));
        assertEquals(0, user.getIntValue("idState"));
        assertEquals("张三", user.getString("realName"));
        assertEquals("11010119900307451X", user.getString("realIDCode"));
        assertTrue(Store.files.size() > 0);
        waitFor(addImg::isFinishing);
        assertFalse(main.get().isFinishing());
        backToMyTab(my);
        assertEquals("张三", ((TextView) my.getView().findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(View.VISIBLE, my.getView().findViewById(R.id.ll_whether_certification).getVisibility());
        assertEquals(1, user.getIntValue("idState"));
    }

    /** From the "my" tab of a user whose real name is approved: its row, Next, then the given row of the choice screen. */
    private Activity chooseFromMyTab(MyFragment my, int row) {
        Activity identity = openRealName(my);
        assertFalse(identity.findViewById(R.id.et_real_name).isEnabled());
        Activity select = next(click(identity, R.id.btn_next));
        assertEquals("已认证", text(select, R.id.tv_identity_certification_prompt));
        return next(click(next(click(select, row)), R.id.btn_start_upload));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void approvedUserSubmitsDriverThenCourierData() throws Exception {
        MyFragment my = myTab("idState", 1, "realName", "张三", "realIDCode", "11010119900307451X");
        Activity car = chooseFromMyTab(my, R.id.rl_vehicles_authentication);
        for (int slot : new int[]{R.id.tv_identity_card_front, R.id.tv_identity_card_back, R.id.tv_non_motor_appearance,
                R.id.tv_driving_permit_front, R.id.tv_driving_permit_back, R.id.tv_vehicles_appearance}) pickPhoto(car, slot);
        click(car, R.id.btn_start_upload);
        waitFor(car::isFinishing);
        assertEquals(0, user.getIntValue("carSenderStart"));
        for (String part : new String[]{"idFront", "idBack", "driverLic", "drivingFront", "drivingBack", "carPhoto"}) assertTrue(part, user.containsKey(part));
        assertEquals("提交成功，请等待审核", latestToast());
        backToMyTab(my);

        Activity ride = chooseFromMyTab(my, R.id.rl_non_motor_authentication);
        for (int slot : new int[]{R.id.tv_identity_card_front, R.id.tv_identity_card_back, R.id.tv_non_motor_appearance}) pickPhoto(ride, slot);
        click(ride, R.id.btn_start_upload);
        waitFor(ride::isFinishing);
        assertEquals(0, user.getIntValue("rideSenderState"));
        assertTrue(user.containsKey("ridePic"));
        backToMyTab(my);

        Activity identity = openRealName(my);
        assertEquals("司机认证已通过 配送员认证已通过", text(identity, R.id.tv_send_info));
        Activity select = next(click(identity, R.id.btn_next));
        assertEquals("已认证", text(select, R.id.tv_vehicles_certification_prompt));
        assertEquals("已认证", text(select, R.id.tv_non_motor_certification_prompt));
        assertEquals(View.VISIBLE, select.findViewById(R.id.ll_non_motor_whether_certification).getVisibility());
    }
}
