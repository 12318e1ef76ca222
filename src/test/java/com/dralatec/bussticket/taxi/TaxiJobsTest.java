package com.dralatec.bussticket.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.dralatec.bussticket.AppTestBase;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.ChoseAdressActivity;
import com.dralatec.bussticket.activity.NewMainActivity;
import com.dralatec.bussticket.activity.OrderTaxiActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import backend.Store;

public class TaxiJobsTest extends AppTestBase {

    /** The main screen on the dispatch tab, its "接单" (0) or "打车" (1) page shown; returns that page's fragment. */
    static Fragment dispatchTab(NewMainActivity main, int page) {
        main.findViewById(R.id.rb_dispatch).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("fastride") != null);
        ((TabLayout) main.findViewById(R.id.tab_titles)).getTabAt(page).select();
        waitFor(() -> true);
        return main.getSupportFragmentManager().findFragmentByTag(page == 0 ? "takeout" : "fastride");
    }

    /** Taps the address field, picks on the map (moved to the point when given), types the address and confirms. */
    static void pick(NewMainActivity main, View field, LatLng point, String address) {
        field.performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ChoseAdressActivity picker = Robolectric.buildActivity(ChoseAdressActivity.class, request.intent).setup().get();
        waitFor(() -> true);
        if (point != null) ((MapView) picker.findViewById(R.id.bmapView)).getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(point));
        if (address != null) ((EditText) picker.findViewById(R.id.et_address)).setText(address);
        picker.findViewById(R.id.btn_confirm).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void riderOrdersTaxiBetweenTwoChosenPointsAndSeesItInTaxiOrders() {
        loginAs(3);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        View ride = dispatchTab(main, 1).getView();
        TextView start = ride.findViewById(R.id.et_now_start_address);
        waitFor(() -> "北京市天安门附近".equals(start.getText().toString()));

        pick(main, start, null, null);
        pick(main, ride.findViewById(R.id.et_now_end_address), new LatLng(39.99, 116.31), "北京大学");
        TextView money = ride.findViewById(R.id.tv_money);
        waitFor(() -> money.getText().length() > 0);
        JSONObject order = Store.find("carOrders", "destination", "北京大学");
        assertEquals(money.getText().toString(), order.getString("money"));
        assertEquals("北京市天安门附近", order.getString("origin"));
        assertEquals(39.915, order.getDoubleValue("oLon"), 1e-6);
        assertEquals(116.31, order.getDoubleValue("dDet"), 1e-6);

        ((EditText) ride.findViewById(R.id.et_my_money)).setText("30");
        ride.findViewById(R.id.btn_issue).performClick();
        waitFor(() -> order.getIntValue("state") == 0);
        assertEquals("发布成功", latestToast());
        assertEquals("30.0", order.getString("money"));

        ride.findViewById(R.id.iv_taxi_icon).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity orders = Robolectric.buildActivity(OrderTaxiActivity.class, next).setup().get();
        RecyclerView list = orders.findViewById(R.id.rv_order_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("北京大学", ((TextView) list.getChildAt(0).findViewById(R.id.tv_order_end_address)).getText().toString());
        assertEquals("已发布", ((TextView) list.getChildAt(0).findViewById(R.id.textView19)).getText().toString());
    }
}
