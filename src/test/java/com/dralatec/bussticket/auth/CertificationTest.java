/*
 * Drives the real-name, driver and courier certification screens under Robolectric against the
 * backend Store. Each test logs a user in and reaches a screen through the "my" tab or builds it
 * directly. It then fills fields or feeds photo results, submits, and checks both the widgets and
 * the keys the submission added to the user's Store record. The fields main and user are set by
 * myTab and read by the helpers and assertions that follow it. pickPhoto plays every step of the
 * camera or album round trip, then the crop round trip, that a photo slot starts.
 */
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


import com.alibaba.fastjson.JSONObject;
import com.dralatec.bussticket.AppTestBase;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.IdentityAuthenticationActivity;
import com.dralatec.bussticket.activity.IdentityAuthenticationAddImgActivity;
import com.dralatec.bussticket.activity.NewMainActivity;
import com.dralatec.bussticket.activity.NonMotorAuthenticationActivity;
import com.dralatec.bussticket.activity.VehiclesAuthenticationActivity;
import com.dralatec.bussticket.bean.RealStateBean;
import com.dralatec.bussticket.fragment.MyFragment;
import com.dralatec.bussticket.utils.ClickUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import backend.Store;

public class CertificationTest extends AppTestBase {

    /**
     * Bytes decoded with flag 0 from the literal; write() puts exactly these bytes into every file
     * the fake camera, album and crop produce, and the last recreation test compares a stored
     * upload's length against PNG.length.
     */
    private static final byte[] PNG = android.util.Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0);

    /**
     * Controller of the main screen opened by myTab; backToMyTab pauses and resumes it, and it
     * stays null in tests that build a screen directly without calling myTab.
     */
    private ActivityController<NewMainActivity> main;
    /**
     * Record returned by Store.add for the user myTab creates; the assertions read it after a
     * submission and expect keys such as idState, carSenderStart or photoFront to have appeared on
     * it.
     */
    private JSONObject user;

    /** A new user (with the given stored fields) logged in on the "my" tab, once MyFragment has read getRealState. */
    private MyFragment myTab(Object... fields) {
        user = Store.add("users", new JSONObject().fluentPut("phone", "13900000009").fluentPut("name", "新用户").fluentPut("sign", ""));
        // Arguments alternate key and value, so myTab("idState", 1, "realName", ...) puts
        // idState=1 and then realName; they are put on the returned record before login and before
        // the main screen loads, and an odd count throws on the last key.
        for (int i = 0; i < fields.length; i += 2) user.put((String) fields[i], fields[i + 1]);
        loginAs(user.getIntValue("id"));
        main = Robolectric.buildActivity(NewMainActivity.class).setup();
        ((RadioButton) main.get().findViewById(R.id.rb_my)).setChecked(true);
        // Runs the pending main-looper work from checking rb_my, so that fl_content holds the "my"
        // fragment before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MyFragment my = (MyFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // realName is a private MyFragment field read by reflection; the helper returns only once
        // it is non-null, which the test takes as the sign that getRealState has been read.
        waitFor(() -> ReflectionHelpers.getField(my, "realName") != null);
        return my;
    }

    /** Back on the "my" tab, which reads getRealState again when resumed. */
    private void backToMyTab(MyFragment my) {
        // Captures the current object so the wait below compares by reference: any new object
        // assigned after resume counts, even one with the same value.
        Object before = ReflectionHelpers.getField(my, "realName");
        main.pause().resume();
        waitFor(() -> ReflectionHelpers.getField(my, "realName") != before);
    }

    /** Opens the "real name" row of the "my" tab; returns the screen it starts. */
    private Activity openRealName(MyFragment my) {
        // Resets the static lastClickTime by reflection before every tap of the row, so the tap
        // does not depend on when an earlier click happened.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        my.getView().findViewById(R.id.rl_real_name).performClick();
        return next(main.get());
    }

    private static Activity next(Activity from) {
        // Takes the latest startActivity intent from the given activity and builds that class with
        // the same intent, so its extras reach the new screen; an intent without a component would
        // throw here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into a test failure so callers can chain next(...)
            // without a throws clause.
            throw new AssertionError(e);
        }
    }

    private static Activity click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Returning the activity lets calls chain, as in next(click(select, row)).
        return a;
    }

    /** Taps the photo slot, takes a PNG by camera or album, and lets the crop app write it to the crop output. */
    private static void pickPhoto(Activity a, int slot, int source, int result) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, slot);
        // The tap on the slot opens a popup; source is tv_camera or tv_phone_picture inside that
        // popup's content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(source).performClick();
        ShadowActivity s = shadowOf(a);
        Intent take = s.getNextStartedActivityForResult().intent;
        Intent answer = null;
        // Camera: the app names an EXTRA_OUTPUT Uri, and only on RESULT_OK is the PNG written
        // under that Uri's last path segment in external cache; on cancel no file exists and the
        // answer Intent stays null.
        if (source == R.id.tv_camera) {
            if (result == Activity.RESULT_OK) write(new File(a.getExternalCacheDir(), take.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getLastPathSegment()));
        } else {
            // Album: the file name includes the slot's resource id, so each slot gets its own
            // file, and the Uri is returned as the result's data.
            File png = new File(a.getCacheDir(), "album" + slot + ".png");
            write(png);
            answer = new Intent().setData(Uri.fromFile(png));
        }
        s.receiveResult(take, result, answer);
        // A cancelled pick stops here, because no crop request is expected after it.
        if (result != Activity.RESULT_OK) return;
        Intent crop = s.getNextStartedActivityForResult().intent;
        // The crop result carries no data Intent, so the picture can only be read from the crop's
        // EXTRA_OUTPUT file, which is filled here before the result is delivered.
        write(new File(a.getExternalCacheDir(), crop.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getLastPathSegment()));
        s.receiveResult(crop, Activity.RESULT_OK, null);
    }

    private static void pickPhoto(Activity a, int slot) throws Exception {
        // Shorthand for the album source with RESULT_OK, the path most tests use.
        pickPhoto(a, slot, R.id.tv_phone_picture, Activity.RESULT_OK);
    }

    private static void write(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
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
        // idState appears on the record only once the submission has been stored, and 0 is
        // asserted for the fresh submission.
        waitFor(() -> user.containsKey("idState"));
        assertEquals(0, user.getIntValue("idState"));
        assertEquals("张三", user.getString("realName"));
        assertEquals("11010119900307451X", user.getString("realIDCode"));
        assertTrue(user.containsKey("photoFront") && user.containsKey("photoBack"));
        waitFor(addImg::isFinishing);
        // Only the add-image screen closes; the main screen it was reached from must stay open.
        assertFalse(main.get().isFinishing());
        backToMyTab(my);
        assertEquals("张三", ((TextView) my.getView().findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(View.VISIBLE, my.getView().findViewById(R.id.ll_whether_certification).getVisibility());
        // By the time the tab has read getRealState again, the stored idState is asserted to be 1.
        assertEquals(1, user.getIntValue("idState"));
    }

    /** From the "my" tab of a user whose real name is approved: its row, Next, then the given row of the choice screen. */
    private Activity chooseFromMyTab(MyFragment my, int row) {
        Activity identity = openRealName(my);
        // For an approved user the name field is locked on the first screen.
        assertFalse(identity.findViewById(R.id.et_real_name).isEnabled());
        Activity select = next(click(identity, R.id.btn_next));
        assertEquals("已认证", text(select, R.id.tv_identity_certification_prompt));
        // The chosen row opens an intro screen whose btn_start_upload starts the upload screen,
        // and that upload screen is returned.
        return next(click(next(click(select, row)), R.id.btn_start_upload));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void approvedUserSubmitsDriverThenCourierData() throws Exception {
        // idState 1 with a name and an ID number gives a user whose real name is already approved.
        MyFragment my = myTab("idState", 1, "realName", "张三", "realIDCode", "11010119900307451X");
        Activity car = chooseFromMyTab(my, R.id.rl_vehicles_authentication);
        // All six driver slots are filled through the camera, each followed by its crop.
        for (int slot : new int[]{R.id.tv_identity_card_front, R.id.tv_identity_card_back, R.id.tv_non_motor_appearance,
                R.id.tv_driving_permit_front, R.id.tv_driving_permit_back, R.id.tv_vehicles_appearance}) pickPhoto(car, slot, R.id.tv_camera, Activity.RESULT_OK);
        click(car, R.id.btn_start_upload);
        waitFor(car::isFinishing);
        assertEquals(0, user.getIntValue("carSenderStart"));
        // The key name is the assertion message, so a failure shows which photo was not stored.
        for (String part : new String[]{"idFront", "idBack", "driverLic", "drivingFront", "drivingBack", "carPhoto"}) assertTrue(part, user.containsKey(part));
        assertEquals("提交成功，请等待审核", latestToast());
        backToMyTab(my);

        Activity ride = chooseFromMyTab(my, R.id.rl_non_motor_authentication);
        // The courier screen needs only three photos, taken from the album.
        for (int slot : new int[]{R.id.tv_identity_card_front, R.id.tv_identity_card_back, R.id.tv_non_motor_appearance}) pickPhoto(ride, slot);
        click(ride, R.id.btn_start_upload);
        waitFor(ride::isFinishing);
        assertEquals(0, user.getIntValue("rideSenderState"));
        assertTrue(user.containsKey("ridePic"));
        backToMyTab(my);

        Activity identity = openRealName(my);
        // After both submissions, the first screen reports both driver and courier states in
        // tv_send_info.
        assertEquals("司机认证已通过 配送员认证已通过", text(identity, R.id.tv_send_info));
        Activity select = next(click(identity, R.id.btn_next));
        assertEquals("已认证", text(select, R.id.tv_vehicles_certification_prompt));
        assertEquals("已认证", text(select, R.id.tv_non_motor_certification_prompt));
        assertEquals(View.VISIBLE, select.findViewById(R.id.ll_non_motor_whether_certification).getVisibility());
    }

    private static Activity identity(RealStateBean.RealName realName) {
        // A null realName means no earlier submission; the reviewStateLocksOrReopensTheForm test
        // reuses one object for several states.
        return Robolectric.buildActivity(IdentityAuthenticationActivity.class, new Intent().putExtra("realName", realName)).setup().get();
    }

    @Test
    public void nameAndIdNumberChecksGateNext() {
        Activity identity = identity(null);
        assertEquals(View.GONE, identity.findViewById(R.id.ll_authentication_state).getVisibility());
        // Rows are name, ID number and the expected Next state: a 15-digit number passes; a Latin
        // name, a one-character name, month 13, day 32 and a lowercase x each fail.
        String[][] cases = {{"张三", "110101900307451", "true"}, {"Zhang", "11010119900307451X", "false"}, {"张", "11010119900307451X", "false"},
                {"张三", "110101199013074518", "false"}, {"张三", "11010119900332451X", "false"}, {"张三", "11010119900307451x", "false"}};
        for (String[] c : cases) {
            ((EditText) identity.findViewById(R.id.et_real_name)).setText(c[0]);
            ((EditText) identity.findViewById(R.id.et_id_number)).setText(c[1]);
            // The message names the case, so a failing row can be identified.
            assertEquals(c[0] + " " + c[1], Boolean.valueOf(c[2]), identity.findViewById(R.id.btn_next).isEnabled());
        }
    }

    @Test
    public void reviewStateLocksOrReopensTheForm() {
        RealStateBean.RealName realName = new RealStateBean.RealName();
        realName.setIdState(2);
        realName.setRealName("张三");
        realName.setRealIDCode("11010119900307451X");
        realName.setReason("证件照片不清晰");
        // -1 for both courier states keeps ll_send_prompt hidden, as asserted below.
        realName.setCarSenderStart(-1);
        realName.setRideSenderState(-1);
        Activity rejected = identity(realName);
        assertTrue(rejected.findViewById(R.id.et_real_name).isEnabled());
        // When rejected, the form is editable but Next stays disabled, and the reason string is
        // shown in tv_identity_info.
        assertFalse(rejected.findViewById(R.id.btn_next).isEnabled());
        assertEquals("证件照片不清晰", text(rejected, R.id.tv_identity_info));
        assertEquals(View.GONE, rejected.findViewById(R.id.ll_send_prompt).getVisibility());
        // With the same object set to pending (0), the fields lock and Next is enabled.
        realName.setIdState(0);
        Activity pending = identity(realName);
        assertFalse(pending.findViewById(R.id.et_id_number).isEnabled());
        assertTrue(pending.findViewById(R.id.btn_next).isEnabled());
    }

    @Test
    public void uploadWaitsForEveryPhoto() throws Exception {
        myTab();
        Activity ride = Robolectric.buildActivity(NonMotorAuthenticationActivity.class).setup().get();
        pickPhoto(ride, R.id.tv_identity_card_front);
        pickPhoto(ride, R.id.tv_identity_card_back);
        // The third photo's album pick is cancelled, so one slot stays empty.
        pickPhoto(ride, R.id.tv_non_motor_appearance, R.id.tv_phone_picture, Activity.RESULT_CANCELED);
        click(ride, R.id.btn_start_upload);
        // This checks that nothing happens, so no condition can end the wait; a fixed 500 ms idle
        // comes before the check that nothing was stored and the screen is still open.
        idleFor(500);
        assertFalse(user.containsKey("rideSenderState"));
        assertFalse(ride.isFinishing());
    }

    @Test
    public void aCancelledCameraLeavesNoPictureAndARecreatedScreenKeepsItsPictures() throws Exception {
        myTab();
        Intent intent = new Intent().putExtra("real_name", "张三").putExtra("id_number", "11010119900307451X");
        Activity addImg = Robolectric.buildActivity(IdentityAuthenticationAddImgActivity.class, intent).setup().get();
        pickPhoto(addImg, R.id.rl_document_front_container);
        // A cancelled camera must leave the back slot empty, so this submit must store nothing.
        pickPhoto(addImg, R.id.rl_document_back_container, R.id.tv_camera, Activity.RESULT_CANCELED);
        click(addImg, R.id.btn_submit);

        ActivityController<VehiclesAuthenticationActivity> screen = Robolectric.buildActivity(VehiclesAuthenticationActivity.class).setup();
        Activity car = screen.get();
        pickPhoto(car, R.id.tv_identity_card_front, R.id.tv_camera, Activity.RESULT_CANCELED);
        for (int slot : new int[]{R.id.tv_identity_card_back, R.id.tv_non_motor_appearance, R.id.tv_driving_permit_front,
                R.id.tv_driving_permit_back, R.id.tv_vehicles_appearance}) pickPhoto(car, slot);
        click(car, R.id.btn_start_upload);
        idleFor(500);
        assertFalse(user.containsKey("idState"));
        assertFalse(user.containsKey("carSenderStart"));

        // The capture is started on the old instance, but its result is delivered only after
        // recreate, so the new instance must still know the camera's output file to start the
        // crop.
        click(car, R.id.tv_identity_card_front); // the camera is in front while the screen is recreated
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_camera).performClick();
        Intent take = shadowOf(car).getNextStartedActivityForResult().intent;
        write(new File(car.getExternalCacheDir(), take.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getLastPathSegment()));
        car = screen.recreate().get();
        shadowOf(car).receiveResult(take, Activity.RESULT_OK, null);
        Intent crop = shadowOf(car).getNextStartedActivityForResult().intent;
        write(new File(car.getExternalCacheDir(), crop.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getLastPathSegment()));
        shadowOf(car).receiveResult(crop, Activity.RESULT_OK, null);
        click(car, R.id.btn_start_upload);
        waitFor(() -> user.containsKey("carSenderStart"));
        // replaceAll drops everything up to the last '/', so a stored path like ".../files/a.png"
        // becomes the key "a.png" into Store.files; an equal length shows the recreated screen
        // uploaded the PNG bytes.
        assertEquals(PNG.length, Store.files.get(user.getString("idFront").replaceAll(".*/", "")).length);
    }

    @Test
    public void expiredSessionKeepsTheScreenAndSaysWhy() throws Exception {
        myTab();
        // Empties Store.tokens after the user has logged in; the submission below must then end in
        // the "please log in" toast and leave the screen open with no idState stored.
        Store.tokens.clear();
        Intent intent = new Intent().putExtra("real_name", "张三").putExtra("id_number", "11010119900307451X");
        Activity addImg = Robolectric.buildActivity(IdentityAuthenticationAddImgActivity.class, intent).setup().get();
        pickPhoto(addImg, R.id.rl_document_front_container);
        pickPhoto(addImg, R.id.rl_document_back_container, R.id.tv_camera, Activity.RESULT_OK);
        click(addImg, R.id.btn_submit);
        waitFor(() -> "请先登录".equals(latestToast()));
        assertFalse(addImg.isFinishing());
        assertFalse(user.containsKey("idState"));
    }
}
