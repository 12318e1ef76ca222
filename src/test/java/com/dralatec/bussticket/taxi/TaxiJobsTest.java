/*
 * Runs the dispatch flows on the main screen's dispatch tab: a rider orders a taxi between two map
 * points, a certified driver takes and finishes a car order, and a courier takes and finishes a
 * goods delivery. Car orders are seeded straight into the carOrders table, and users become
 * drivers or couriers through flags set on their Store rows. The fragments are then found by tag
 * or by type. Private state fields of some fragments are read by reflection so the tests wait
 * until the app has loaded the user's state before tapping. Assertions on a JSONObject held from
 * Store see the state changes made while the screens run.
 */
package com.dralatec.bussticket.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.dralatec.bussticket.AppTestBase;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.ChoseAdressActivity;
import com.dralatec.bussticket.activity.DispatchStatusActivity;
import com.dralatec.bussticket.activity.NewMainActivity;
import com.dralatec.bussticket.activity.OrderTaxiActivity;
import com.dralatec.bussticket.fragment.CarOderFragment;
import com.dralatec.bussticket.fragment.DispatchOrderFragment;
import com.dralatec.bussticket.fragment.UnderwayOrderFrament;
import com.dralatec.bussticket.view.DialogFragmentByTaskCenter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.List;

import backend.Store;

public class TaxiJobsTest extends AppTestBase {

    /** The main screen on the dispatch tab, its "接单" (0) or "打车" (1) page shown; returns that page's fragment. */
    static Fragment dispatchTab(NewMainActivity main, int page) {
        // The dispatch radio button adds the tab's fragments; "fastride" is waited for before the
        // tab page is switched.
        main.findViewById(R.id.rb_dispatch).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("fastride") != null);
        ((TabLayout) main.findViewById(R.id.tab_titles)).getTabAt(page).select();
        waitFor(() -> true);
        // Page 0 is tagged "takeout" and page 1 "fastride".
        return main.getSupportFragmentManager().findFragmentByTag(page == 0 ? "takeout" : "fastride");
    }

    /** Taps the address field, picks on the map (moved to the point when given), types the address and confirms. */
    static void pick(NewMainActivity main, View field, LatLng point, String address) {
        field.performClick();
        // The field's tap starts the picker for a result; this record carries the intent needed to
        // deliver the answer back.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ChoseAdressActivity picker = Robolectric.buildActivity(ChoseAdressActivity.class, request.intent).setup().get();
        waitFor(() -> true);
        // With a point the map is moved there; without one the picker keeps its starting position.
        if (point != null) ((MapView) picker.findViewById(R.id.bmapView)).getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(point));
        if (address != null) ((EditText) picker.findViewById(R.id.et_address)).setText(address);
        picker.findViewById(R.id.btn_confirm).performClick();
        // The picker must finish on confirm; its result code and data are then handed to the main
        // screen with the original request.
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void riderOrdersTaxiBetweenTwoChosenPointsAndSeesItInTaxiOrders() {
        loginAs(3);
        // User 3 is the rider here, the same user that carOrder records as the task user.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        View ride = dispatchTab(main, 1).getView();
        TextView start = ride.findViewById(R.id.et_now_start_address);
        // The start field fills from the current location, "北京市天安门附近", before anything is picked.
        waitFor(() -> "北京市天安门附近".equals(start.getText().toString()));

        // Picking the start with no point and no text keeps that address.
        pick(main, start, null, null);
        // The end is moved to latitude 39.99, longitude 116.31 and named "北京大学".
        pick(main, ride.findViewById(R.id.et_now_end_address), new LatLng(39.99, 116.31), "北京大学");
        TextView money = ride.findViewById(R.id.tv_money);
        waitFor(() -> money.getText().length() > 0);
        List<Overlay> route = ((MapView) ride.findViewById(R.id.map_view)).getMap().getOverlays();
        // The route is drawn once there are three overlays, the first being the route line.
        waitFor(() -> route.size() == 3);
        List<LatLng> line = ((PolylineOptions) route.get(0).getOptions()).getPoints();
        // The line ends at the picked end's longitude of 116.31.
        assertEquals(116.31, line.get(line.size() - 1).longitude, 1e-6);
        JSONObject order = Store.find("carOrders", "destination", "北京大学");
        // The order saved for this destination carries the price that is shown.
        assertEquals(money.getText().toString(), order.getString("money"));
        assertEquals("北京市天安门附近", order.getString("origin"));
        // oLon holds the start's latitude 39.915, and dDet holds the end's longitude 116.31.
        assertEquals(39.915, order.getDoubleValue("oLon"), 1e-6);
        assertEquals(116.31, order.getDoubleValue("dDet"), 1e-6);

        ((EditText) ride.findViewById(R.id.et_my_money)).setText("30");
        // Publishing with an own price of 30 stores it as "30.0" and keeps state 0.
        ride.findViewById(R.id.btn_issue).performClick();
        waitFor(() -> "发布成功".equals(latestToast()));
        assertEquals(0, order.getIntValue("state"));
        assertEquals("30.0", order.getString("money"));

        ride.findViewById(R.id.iv_taxi_icon).performClick();
        // The taxi icon's intent is read from the application's shadow, not from the activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity orders = Robolectric.buildActivity(OrderTaxiActivity.class, next).setup().get();
        RecyclerView list = orders.findViewById(R.id.rv_order_list);
        // the empty view is a row too until the orders arrive
        waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_order_end_address) != null);
        assertEquals("北京大学", ((TextView) list.getChildAt(0).findViewById(R.id.tv_order_end_address)).getText().toString());
        // The row shows the destination and the "已发布" state.
        assertEquals("已发布", ((TextView) list.getChildAt(0).findViewById(R.id.textView19)).getText().toString());
    }

    /** A published car order of user 3 starting near the location stand-in's position (Tiananmen). */
    static JSONObject carOrder(String orderNo, String addTime) {
        // Defaults the destination to "北京大学", the text the task-center rows are found by.
        return carOrder(orderNo, addTime, "北京大学");
    }

    static JSONObject carOrder(String orderNo, String addTime, String destination) {
        // User 3's order from latitude 39.916, longitude 116.405 to 39.99, 116.31, with latitude
        // in oLon/dLon and longitude in oDet/dDet, priced "30.0" at state 0; the Store object is
        // returned so tests can watch its state.
        return Store.add("carOrders", new JSONObject().fluentPut("orderNo", orderNo).fluentPut("taskUserId", 3).fluentPut("taskUserName", "小张")
                .fluentPut("taskPhone", "13800000003").fluentPut("origin", "天安门").fluentPut("destination", destination)
                .fluentPut("oDet", 116.405).fluentPut("oLon", 39.916).fluentPut("dDet", 116.31).fluentPut("dLon", 39.99)
                .fluentPut("money", "30.0").fluentPut("state", 0).fluentPut("addTime", addTime));
    }

    static <T> T child(Fragment parent, Class<T> type) {
        // The first attached child fragment of the type, or null when none is attached yet, which
        // is why callers wait on it.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    static <T> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        // The same search over the activity's own fragments, again giving null when none of the
        // type is attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The row of the list showing the text in the view, once the list holds it. */
    static View row(RecyclerView list, int id, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            // Only attached children are scanned, so the row must be on screen; when several rows
            // match, the last one wins.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(id);
                if (t != null && text.equals(t.getText().toString())) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the button of the alert that is showing, once it shows. */
    static void answer(int button) {
        // Passes only for an AlertDialog that is showing, so the alert opened by the preceding tap
        // has time to appear.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        waitFor(() -> true);
    }

    @Test
    public void certifiedDriverSeesNearbyOrderTakesItAndFinishesIt() {
        // Car order C1, with user 1 made a certified driver through idState 1 and carSenderStart
        // 1.
        JSONObject order = carOrder("C1", "2026-12-18 10:00:00");
        Store.find("users", "id", 1).fluentPut("idState", 1).fluentPut("carSenderStart", 1);
        loginAs(1);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Fragment takeOut = dispatchTab(main, 0);
        List<Overlay> overlays = ((MapView) takeOut.getView().findViewById(R.id.bmapView)).getMap().getOverlays();
        // The order appears as a map marker whose extra info carries orderNo "C1".
        waitFor(() -> overlays.stream().anyMatch(o -> o instanceof Marker && "C1".equals(((Marker) o).getExtraInfo().getString("orderNo"))));
        // Being certified, the user does not see the weirenzheng view.
        assertEquals(View.GONE, takeOut.getView().findViewById(R.id.weirenzheng).getVisibility());

        takeOut.getView().findViewById(R.id.task_center).performClick();
        waitFor(() -> child(takeOut, DialogFragmentByTaskCenter.class) != null);
        // The car order list inside the task center's dialog fragment.
        CarOderFragment cars = child(child(takeOut, DialogFragmentByTaskCenter.class), CarOderFragment.class);
        waitFor(() -> (int) ReflectionHelpers.getField(cars, "carState") == 1); // taking is refused until the user's state has come
        // The row is found by its destination; taking it moves the order from state 0 to 1 with
        // user 1 as the acceptor.
        row(cars.getView().findViewById(R.id.rv_task_center), R.id.car_get_off, "北京大学").findViewById(R.id.jiedan_car).performClick();
        waitFor(() -> order.getIntValue("state") == 1);
        assertEquals(1, order.getIntValue("acceptUserId"));
        // Declining the follow-up alert leaves the order taken and shows this toast.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("您还可以去单子里查看订单详情~", latestToast());

        takeOut.getView().findViewById(R.id.danzi).performClick();
        // The danzi button starts the status screen from the main screen.
        DispatchStatusActivity status = Robolectric.buildActivity(DispatchStatusActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> fragment(status, UnderwayOrderFrament.class) != null);
        UnderwayOrderFrament underway = fragment(status, UnderwayOrderFrament.class);
        row(underway.getView().findViewById(R.id.rv_underway_order), R.id.get_off, "北京大学").findViewById(R.id.status).performClick();
        // Confirming the finish alert moves the order from state 1 to 2.
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "订单已完成，可以在已完成订单查看！".equals(latestToast()));
        assertEquals(2, order.getIntValue("state"));
    }

    /** The task center of the dispatch tab's map page, opened by its button. */
    static DialogFragmentByTaskCenter taskCenter(Fragment takeOut) {
        // the page asks for certification until the user's driver/courier state has come
        waitFor(() -> (int) ReflectionHelpers.getField(takeOut, "carState") == 1 || (int) ReflectionHelpers.getField(takeOut, "rideState") == 1);
        // Opened only after one of the two states has reached 1.
        takeOut.getView().findViewById(R.id.task_center).performClick();
        waitFor(() -> child(takeOut, DialogFragmentByTaskCenter.class) != null);
        return child(takeOut, DialogFragmentByTaskCenter.class);
    }

    @Test
    public void courierTakesDeliveryTaskAndFinishesIt() throws IOException {
        // Registers the token "seller4" for user 4, so the direct HTTP call acts as that seller.
        Store.tokens.put("seller4", 4);
        // Ships the order through the server, which is what creates its goods task; the response
        // is closed at once because only the Store change is used.
        new OkHttpClient().newCall(new Request.Builder().url(server.url + "/api/deliverGoods?token=seller4&orderNumber=202612171845000002").build()).execute().close();
        // Both objects are looked up after the call, so they are the ones the later steps change.
        JSONObject task = Store.find("goodsTasks", "orderNumber", "202612171845000002"), sold = Store.find("orders", "orderNumber", "202612171845000002");
        JSONObject car = carOrder("C1", "2026-12-18 10:00:00");
        // User 1 is made a certified courier (rideSenderState 1) rather than a car driver.
        Store.find("users", "id", 1).fluentPut("idState", 1).fluentPut("rideSenderState", 1);
        loginAs(1);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        DialogFragmentByTaskCenter center = taskCenter(dispatchTab(main, 0));

        // Taking car order C1 is tried first; declining the alert shows "已取消" and the order stays
        // at state 0.
        row(child(center, CarOderFragment.class).getView().findViewById(R.id.rv_task_center), R.id.car_get_off, "北京大学").findViewById(R.id.jiedan_car).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("已取消", latestToast());
        assertEquals(0, car.getIntValue("state"));

        View goods = row(child(center, DispatchOrderFragment.class).getView().findViewById(R.id.rv_task_center), R.id.shop_name, "老街小吃");
        // The distance text is checked only after the fragment has the courier state.
        waitFor(() -> (int) ReflectionHelpers.getField(child(center, DispatchOrderFragment.class), "rideState") == 1);
        assertEquals("距离该商家4.1公里", ((TextView) goods.findViewById(R.id.get_distance)).getText().toString());
        goods.findViewById(R.id.jiedan).performClick();
        // Taking the task moves it to state 1.
        waitFor(() -> task.getIntValue("state") == 1);
        answer(DialogInterface.BUTTON_NEGATIVE);

        // The map page is fetched again by its "takeout" tag, because center is a dialog inside
        // it.
        main.getSupportFragmentManager().findFragmentByTag("takeout").getView().findViewById(R.id.danzi).performClick();
        DispatchStatusActivity status = Robolectric.buildActivity(DispatchStatusActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> fragment(status, UnderwayOrderFrament.class) != null);
        row(fragment(status, UnderwayOrderFrament.class).getView().findViewById(R.id.rv_underway_order), R.id.shop_name, "老街小吃").findViewById(R.id.status).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Finishing moves the task to state 2 and the shop's order to status 4.
        waitFor(() -> task.getIntValue("state") == 2);
        assertEquals(4, sold.getIntValue("status"));
    }
}
