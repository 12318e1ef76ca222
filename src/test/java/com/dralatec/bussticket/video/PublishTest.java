/*
 * Robolectric test of adding a video from the own-videos screen. pick opens the add popup, taps
 * one of its rows and returns the started intent. The camera row starts recording, while the
 * import row first asks for storage permissions and, once they are granted, opens the media
 * picker. From there the test reaches the publish screen, checks the description limit, then
 * publishes. It expects two upload records, the second holding the user, a videoId and the title.
 */
package com.dralatec.bussticket.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.svideo.editor.MediaActivity;
import com.dralatec.bussticket.AppTestBase;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.MyVideoActivity;
import com.dralatec.bussticket.activity.PublishActivity;
import com.dralatec.bussticket.publish.AlivcVideoPublishView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

public class PublishTest extends AppTestBase {

    @Test
    public void recordOrImportThenPublishFetchesBothUploadCredentials() {
        int me = VideoTestRows.newUser();
        loginAs(me);
        MyVideoActivity screen = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        assertEquals(AlivcSvideoRecordActivity.class.getName(), pick(screen, R.id.tv_camera).getComponent().getClassName());
        // Without storage permissions the import row starts a permission request instead of the
        // picker.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", pick(screen, R.id.tv_phone_picture).getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent editor = pick(screen, R.id.tv_phone_picture);
        assertEquals(MediaActivity.class.getName(), editor.getComponent().getClassName());

        Activity media = Robolectric.buildActivity(MediaActivity.class, editor).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) media.findViewById(android.R.id.content)).getChildAt(0);
        // Clicking the second child of the media screen's root layout starts the publish screen.
        root.getChildAt(1).performClick();
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, shadowOf(media).getNextStartedActivity()).setup().get();
        ImageView cover = publish.findViewById(R.id.iv_cover);
        waitFor(() -> cover.getDrawable() != null);

        EditText describe = publish.findViewById(R.id.et_video_describe);
        // This description has 21 characters, one over the limit, so publishing is refused and no
        // upload record is written.
        describe.setText("一二三四五六七八九十一二三四五六七八九十一");
        publish.findViewById(R.id.tv_publish).performClick();
        assertEquals("描述不能超过20个字", latestToast());
        assertTrue(Store.table("uploads").isEmpty());
        describe.setText("麻辣锅底");
        publish.findViewById(R.id.tv_publish).performClick();
        // Publishing adds the upload view as the fourth child of ll_c.
        assertTrue(((ViewGroup) publish.findViewById(R.id.ll_c)).getChildAt(3) instanceof AlivcVideoPublishView);
        // Two upload rows are written; the checks read the second one.
        waitFor(() -> Store.table("uploads").size() == 2);
        assertEquals(me, Store.table("uploads").get(1).getIntValue("userId"));
        assertTrue(Store.table("uploads").get(1).containsKey("videoId"));
        assertEquals("麻辣锅底", Store.table("uploads").get(1).getString("title"));
    }

    /** Opens the add sheet, taps one of its rows and returns the screen it starts (null if none). */
    private static Intent pick(MyVideoActivity screen, int row) {
        // The popup opened by the add button is the application's latest one, so its row can be
        // found in its content view.
        screen.findViewById(R.id.btn_add_video).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }
}
