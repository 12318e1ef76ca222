package com.dralatec.bussticket.area7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralatec.bussticket.AppTestBase;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.ShopActivity;
import com.dralatec.bussticket.activity.ShopDYVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Store;

public class ShopTest extends AppTestBase {

    @Test
    public void newUserOpensShopFollowsItAndOpensItsFeed() {
        int me = Area7.newUser();
        loginAs(me);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("userid", 1)).setup().get();
        TextView name = shop.findViewById(R.id.tv_shop_name), fans = shop.findViewById(R.id.tv_fans_num);
        RecyclerView list = shop.findViewById(R.id.rcy_voucher);
        waitFor(() -> list.getChildCount() > 0 && "老王火锅店".equals(name.getText().toString()));
        assertEquals("粉丝:2", fans.getText().toString());

        shop.findViewById(R.id.iv_attention).performClick();
        waitFor(() -> "粉丝:3".equals(fans.getText().toString()));
        assertEquals("关注成功", latestToast());
        assertEquals(1, Store.table("follows").stream().filter(f -> f.getIntValue("userId") == me && f.getIntValue("gazeId") == 1).count());

        list.getChildAt(1).performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(ShopDYVideoActivity.class.getName(), next.getComponent().getClassName());
        ShopDYVideoActivity feed = Robolectric.buildActivity(ShopDYVideoActivity.class, next).setup().get();
        RecyclerView pages = feed.findViewById(R.id.rcy_video);
        waitFor(() -> pages.getChildCount() > 0 && "粉丝:3".equals(text(pages.getChildAt(0), R.id.tv_voucher_num)));
        View page = pages.getChildAt(0);
        waitFor(() -> "0".equals(text(page, R.id.like_num)));
        page.findViewById(R.id.video_like).performClick();
        waitFor(() -> "1".equals(text(page, R.id.like_num)));
        assertNotNull(Store.find("likes", "userId", me));

        page.findViewById(R.id.iv_attention).performClick();
        waitFor(() -> "粉丝:2".equals(text(page, R.id.tv_voucher_num)));
        assertNull(Store.find("follows", "userId", me));
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
