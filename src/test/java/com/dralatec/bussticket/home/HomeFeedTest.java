package com.dralatec.bussticket.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dralatec.bussticket.AppTestBase;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.DYVideoActivity;
import com.dralatec.bussticket.activity.NewMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeFeedTest extends AppTestBase {

    static String text(RecyclerView rv, int pos, int id) {
        rv.scrollToPosition(pos);
        waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsServerBannersCategoriesAndPagedVideos() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ViewPager vp = main.findViewById(R.id.vp_home);
        RecyclerView types = main.findViewById(R.id.rcy_type), videos = main.findViewById(R.id.rcy_video);
        waitFor(() -> vp.getAdapter() != null && types.getAdapter().getItemCount() == 3 && videos.getAdapter().getItemCount() >= 10);
        assertEquals(3, vp.getAdapter().getCount());
        assertEquals("美食", text(types, 0, R.id.tv_type_name));
        assertEquals("社区便民服务", text(videos, 0, R.id.tv_title));
        text(videos, 9, R.id.tv_title);
        waitFor(() -> videos.getAdapter().getItemCount() == 12);
        assertEquals("麻辣锅底现炒", text(videos, 11, R.id.tv_title));
        videos.findViewHolderForAdapterPosition(11).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DYVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11, next.getIntExtra("index", -1));
    }
}
