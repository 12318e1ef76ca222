/*
 * Checks the three logged-in actions on a pager page: like, follow and claim coupon. A fresh user
 * logs in and opens the feed's video at position 7. Each tap is checked twice, first by the label
 * the page updates and then by the row it must leave in Store.
 */
package com.dralatec.bussticket.home;

import static com.dralatec.bussticket.home.HomeFeedTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dralatec.bussticket.AppTestBase;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.DYVideoActivity;
import com.dralatec.bussticket.activity.NewMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Store;

public class VideoActionsTest extends AppTestBase {

    static String label(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedInUserLikesFollowsAndClaimsCoupon() {
        // The user is added without the sign field that CertificationTest stores.
        int me = Store.add("users", new JSONObject().fluentPut("phone", "13900000009").fluentPut("name", "新用户")).getIntValue("id");
        loginAs(me);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        RecyclerView videos = main.findViewById(R.id.rcy_video);
        waitFor(() -> videos.getAdapter().getItemCount() >= 10);
        assertEquals("红糖糍粑", text(videos, 7, R.id.tv_title));
        videos.findViewHolderForAdapterPosition(7).itemView.performClick();
        DYVideoActivity dy = Robolectric.buildActivity(DYVideoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView pager = dy.findViewById(R.id.rcy_video);
        // Like count and fan count are filled in after the page is bound, so both must be loaded
        // before the counts are compared.
        waitFor(() -> pager.getChildCount() == 1 && label(pager.getChildAt(0), R.id.like_num).equals("0")
                && label(pager.getChildAt(0), R.id.tv_voucher_num).startsWith("粉丝:"));
        View page = pager.getChildAt(0);
        assertEquals("3.0", label(page, R.id.tv_money));

        page.findViewById(R.id.video_like).performClick();
        waitFor(() -> label(page, R.id.like_num).equals("1"));
        // The like must be stored as a likes row with vId 5 for this user.
        assertNotNull(find("likes", "vId", 5, me));

        page.findViewById(R.id.iv_attention).performClick();
        // Following moves the author's fan label to 3.
        waitFor(() -> label(page, R.id.tv_voucher_num).equals("粉丝:3"));
        assertNotNull(find("follows", "gazeId", 1, me));

        page.findViewById(R.id.iv_voucher).performClick();
        waitFor(() -> "领取成功".equals(latestToast()));
        // A claimed coupon hides its row, and a userCoupons row with couponId 3 must exist for the
        // user.
        assertEquals(View.GONE, page.findViewById(R.id.rl_voucher).getVisibility());
        assertNotNull(find("userCoupons", "couponId", 3, me));
    }

    static JSONObject find(String table, String key, int value, int userId) {
        // Returns the first row where both key and userId match, or null if there is none; a
        // missing key reads as 0.
        for (JSONObject r : Store.table(table)) if (r.getIntValue(key) == value && r.getIntValue("userId") == userId) return r;
        return null;
    }
}
