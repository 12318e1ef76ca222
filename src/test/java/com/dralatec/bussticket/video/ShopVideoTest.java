package com.dralatec.bussticket.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralatec.bussticket.AppTestBase;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.ProductListActivity;
import com.dralatec.bussticket.activity.ShopActivity;
import com.dralatec.bussticket.activitynew.ShopVideoActivity;
import com.dralatec.bussticket.adapter.VideoAdapter;
import com.dralatec.bussticket.bean.VideoBean;
import com.dralatec.bussticket.playvideo.Tiktok2Adapter;
import com.dueeeke.videoplayer.player.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Store;

public class ShopVideoTest extends AppTestBase {

    @Test
    public void shopVideoPagerPlaysTheChosenVideoAndLikesFollowsClaimsAndOpensTheShop() {
        int me = VideoTestRows.newUser();
        loginAs(me);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("userid", 1)).setup().get();
        RecyclerView list = shop.findViewById(R.id.rcy_voucher);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        VideoBean.DataBean videos = new VideoBean.DataBean();
        videos.setVideoList(((VideoAdapter) list.getAdapter()).getData());
        ShopVideoActivity.start(shop, 3, videos);
        ShopVideoActivity screen = Robolectric.buildActivity(ShopVideoActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        ViewGroup pager = screen.findViewById(R.id.vvp);
        waitFor(() -> page(pager) != null && ((ViewGroup) page(pager).findViewById(R.id.container)).getChildAt(0) instanceof VideoView);
        View page = page(pager);
        assertTrue(((VideoView) ((ViewGroup) page.findViewById(R.id.container)).getChildAt(0)).isPlaying());
        waitFor(() -> "粉丝:2".equals(text(page, R.id.tv_voucher_num)) && "0".equals(text(page, R.id.like_num)));

        page.findViewById(R.id.video_like).performClick();
        waitFor(() -> "1".equals(text(page, R.id.like_num)));
        page.findViewById(R.id.iv_attention).performClick();
        waitFor(() -> "粉丝:3".equals(text(page, R.id.tv_voucher_num)));
        assertNotNull(Store.find("follows", "userId", me));
        page.findViewById(R.id.iv_voucher).performClick();
        waitFor(() -> "领取成功".equals(latestToast()));
        assertEquals(10, Store.find("userCoupons", "userId", me).getIntValue("money"));

        page.findViewById(R.id.shop).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(ProductListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static View page(ViewGroup pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (((Tiktok2Adapter.ViewHolder) pager.getChildAt(i).getTag()).mPosition == 3) return pager.getChildAt(i);
        }
        return null;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
