/*
 * Robolectric tests of single rows on the merchant manager screen and of the picture slot on the
 * goods form. They cover applying for a promotion code, listing coupons that buyers used, and
 * opening certification before the user is known. They also check that granting camera permission
 * opens the camera. Each test logs a merchant in and checks the result in the Store or on screen,
 * awaiting asynchronous loads with waitFor.
 */
package com.dralatec.bussticket.merchant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.BusinessManagerActivity;
import com.dralatec.bussticket.activity.GoodsAddActivity;
import com.dralatec.bussticket.activity.RecordActivity;
import com.dralatec.bussticket.activity.ShopAptitudeActivity;
import com.dralatec.bussticket.activity.TuiguangmaActivity;
import com.dralatec.bussticket.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.net.URL;

import backend.Store;

public class MerchantRowsTest extends MerchantTestBase {

    /**
     * Logs in merchant 1 and opens the manager screen, where every test here starts.
     */
    private static BusinessManagerActivity manager() {
        loginAs(1);
        return Robolectric.buildActivity(BusinessManagerActivity.class).setup().get();
    }

    @Test
    public void appliesForAPromotionCode() {
        BusinessManagerActivity manager = manager();
        manager.findViewById(R.id.rl_tuiguangma).performClick();
        TuiguangmaActivity code = next(manager, TuiguangmaActivity.class);
        TextView title = code.findViewById(R.id.tv_title);
        // With no code yet, the screen asks the merchant to apply.
        waitFor(() -> "您没有获得推广码，请申请！".equals(title.getText().toString()));
        code.findViewById(R.id.btn_shenqing).performClick();
        waitFor(() -> "申请成功".equals(latestToast()));
        // The application is stored for user 1 with state 0.
        assertEquals(0, row("putCodes", "userId", 1).getIntValue("state"));
        TuiguangmaActivity again = Robolectric.buildActivity(TuiguangmaActivity.class).setup().get();
        // A freshly opened screen finds the stored application, hides the title and removes the
        // apply button.
        waitFor(() -> again.findViewById(R.id.tv_title).getVisibility() == View.INVISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.btn_shenqing).getVisibility());
    }

    @Test
    public void showsTheCouponsBuyersUsed() throws Exception {
        Store.tokens.put("buyer", 3);
        // Token "buyer" is mapped to user 3, and coupon 1 is used through the API directly, so
        // merchant 1 has one used-coupon record to list.
        new URL(server.url + "/api/userCoupon?token=buyer&couponCode=1").openStream().close();
        BusinessManagerActivity manager = manager();
        manager.findViewById(R.id.rl_record).performClick();
        RecordActivity record = next(manager, RecordActivity.class);
        RecyclerView list = record.findViewById(R.id.rv_record);
        waitFor(() -> count(list) == 1);
        assertEquals("小张", ((TextView) row(list, 0, R.id.tv_shop_name)).getText().toString());
        // The coupon text reads threshold 30.0 and discount 5.0.
        assertEquals("满30.0减5.0元", ((TextView) row(list, 0, R.id.tv_money)).getText().toString());
    }

    @Test
    public void certificationRowWorksBeforeTheUserIsKnownAndAMessageLoadsIt() {
        loginAs(1);
        // The token stays valid while the app's user is cleared, so the manager opens without a
        // known user.
        MyApplication.setUser(null);
        BusinessManagerActivity manager = Robolectric.buildActivity(BusinessManagerActivity.class).setup().get();
        manager.findViewById(R.id.rl_shop_aptitude).performClick();
        // Even without a user, the certification row still starts the certification form.
        assertEquals(ShopAptitudeActivity.class.getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
        // Posting a MessageEvent makes the manager load the user, after which the state reads
        // "认证成功".
        EventBus.getDefault().post(new MessageEvent());
        TextView state = manager.findViewById(R.id.tv_state);
        waitFor(() -> "认证成功".equals(state.getText().toString()));
        manager.findViewById(R.id.rl_shop_aptitude).performClick();
        // Once certified, a second tap refuses with a toast instead of opening the form.
        assertEquals("商家已认证，无需重复认证", latestToast());
    }

    @Test
    public void grantingTheCameraPermissionOpensTheCamera() {
        loginAs(1);
        GoodsAddActivity add = Robolectric.buildActivity(GoodsAddActivity.class).setup().get();
        add.findViewById(R.id.goods_image2).performClick();
        // The camera choice first asks for permissions, so the request is captured before it is
        // answered.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_camera).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(add).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Answering with the captured request code and both permissions granted makes the form
        // start the image-capture intent.
        add.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(add).getNextStartedActivity().getAction());
    }
}
