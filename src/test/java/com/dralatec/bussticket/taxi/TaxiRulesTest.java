/*
 * Robolectric tests that drive the taxi screens against the in-memory Store backend. Each test
 * seeds car orders and users, logs in, builds an activity, clicks its views, then checks toasts,
 * dialogs, started activities and Store rows. Helpers imported from TaxiJobsTest seed orders and
 * answer dialogs, and reach the dispatch tab, its task center and their child fragments. nextPage
 * and rowAt here load a list's next page and reach a row, for the paging tests. Loading is
 * asynchronous, so most checks poll with waitFor instead of asserting at once.
 */
package com.dralatec.bussticket.taxi;

import static com.dralatec.bussticket.taxi.TaxiJobsTest.answer;
import static com.dralatec.bussticket.taxi.TaxiJobsTest.carOrder;
import static com.dralatec.bussticket.taxi.TaxiJobsTest.child;
import static com.dralatec.bussticket.taxi.TaxiJobsTest.dispatchTab;
import static com.dralatec.bussticket.taxi.TaxiJobsTest.fragment;
import static com.dralatec.bussticket.taxi.TaxiJobsTest.row;
import static com.dralatec.bussticket.taxi.TaxiJobsTest.taskCenter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralatec.bussticket.AppTestBase;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.DispatchStatusActivity;
import com.dralatec.bussticket.activity.IdentityAuthenticationActivity;
import com.dralatec.bussticket.activity.NewMainActivity;
import com.dralatec.bussticket.activity.OrderTaxiActivity;
import com.dralatec.bussticket.activity.OrderTaxiDetailActivity;
import com.dralatec.bussticket.bean.TaskCenterBean;
import com.dralatec.bussticket.fragment.CarOderFragment;
import com.dralatec.bussticket.fragment.FastRideFragment;
import com.dralatec.bussticket.fragment.HaveOrderFragment;
import com.dralatec.bussticket.fragment.TakeOutFragment;
import com.dralatec.bussticket.fragment.UnderwayOrderFrament;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

import backend.Store;

public class TaxiRulesTest extends AppTestBase {

    @Test
    public void uncertifiedUserIsSentToCertification() {
        // User 3 is the rider account; this test depends on that user not being certified, so the
        // dispatch tab shows its cover.
        loginAs(3);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Fragment takeOut = dispatchTab(main, 0);
        View cover = takeOut.getView().findViewById(R.id.weirenzheng);
        // The cover is polled rather than asserted, so the clicks below run only after it is
        // shown.
        waitFor(() -> cover.getVisibility() == View.VISIBLE);
        // Tapping the task center opens a prompt; declining it must leave only the cancelled
        // toast.
        takeOut.getView().findViewById(R.id.task_center).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("已取消", latestToast());
        // Tapping the cover and accepting the prompt must start identity authentication.
        cover.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(IdentityAuthenticationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void farOrdersAreNotOfferedAndAnOrderTakenFirstIsRefused() {
        // The default destination of carOrder is the one that row() looks for below, so C1 is the
        // order the user is offered.
        JSONObject near = carOrder("C1", "2026-12-18 10:00:00");
        // C9 gets another destination and a different oDet; the loop at 82 checks that it never
        // reaches the adapter's data.
        carOrder("C9", "2026-12-18 10:00:00", "天津站").fluentPut("oDet", 116.75);
        // Both flags are set on user 1 so the task center lists and accepts orders for that user.
        Store.find("users", "id", 1).fluentPut("idState", 1).fluentPut("carSenderStart", 1);
        loginAs(1);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        CarOderFragment cars = child(taskCenter(dispatchTab(main, 0)), CarOderFragment.class);
        RecyclerView list = cars.getView().findViewById(R.id.rv_task_center);
        View row = row(list, R.id.car_get_off, "北京大学");
        for (Object bean : ((BaseQuickAdapter) list.getAdapter()).getData()) assertTrue(!"C9".equals(((TaskCenterBean) bean).getCarsorderNo()));

        waitFor(() -> (int) ReflectionHelpers.getField(cars, "carState") == 1); // taking is refused until the user's state has come
        // The order is marked as taken by user 2 in Store before the tap, so the accept request
        // must be refused and acceptUserId must stay 2.
        near.fluentPut("state", 1).fluentPut("acceptUserId", 2);
        row.findViewById(R.id.jiedan_car).performClick();
        waitFor(() -> "该订单已被接单".equals(latestToast()));
        assertEquals(2, near.getIntValue("acceptUserId"));
    }

    @Test
    public void riderRaisesThePriceThenCancelsTheOrder() {
        JSONObject order = carOrder("C1", "2026-12-18 10:00:00");
        loginAs(3);
        Activity orders = Robolectric.buildActivity(OrderTaxiActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.rv_order_list);
        // Opening a row starts the detail screen for a result; the captured intent is used both to
        // build that screen and to hand its result back at the end.
        row(list, R.id.tv_order_end_address, "北京大学").findViewById(R.id.cl_order_item).performClick();
        ShadowActivity.IntentForResult open = shadowOf(orders).getNextStartedActivityForResult();
        Activity detail = Robolectric.buildActivity(OrderTaxiDetailActivity.class, open.intent).setup().get();
        // One raise and a publish must store the new price as 31.0.
        detail.findViewById(R.id.tv_order_add_money).performClick();
        detail.findViewById(R.id.btn_issue_new_order).performClick();
        waitFor(() -> "发布成功".equals(latestToast()));
        assertEquals("31.0", order.getString("money"));
        // Raising again shows the publish button, and lowering back to the stored price hides it,
        // so the button tracks only changes against the published price.
        detail.findViewById(R.id.tv_order_add_money).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_issue_new_order).getVisibility());
        detail.findViewById(R.id.tv_order_del_money).performClick();
        assertEquals("back at the published price", View.GONE, detail.findViewById(R.id.btn_issue_new_order).getVisibility());

        // Cancelling and confirming must finish the detail screen and set the order's state to 3.
        detail.findViewById(R.id.tv_cancel_order).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(detail::isFinishing);
        assertEquals(3, order.getIntValue("state"));
        // The detail screen's result is delivered to the list so that it refreshes and the row
        // shows the closed label.
        shadowOf(orders).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        waitFor(() -> true);
        assertEquals("已关闭", ((TextView) list.getChildAt(0).findViewById(R.id.textView19)).getText().toString());
    }

    @Test
    public void aFailedPageOfTaxiOrdersSaysWhyAndEndsItsLoading() {
        // Eleven orders fill one page of ten plus one; %02d keeps their times distinct, e.g. i = 3
        // gives 10:00:03.
        for (int i = 0; i < 11; i++) carOrder("C" + i, String.format("2026-12-18 10:00:%02d", i), "D" + i);
        String token = loginAs(3);
        RecyclerView list = Robolectric.buildActivity(OrderTaxiActivity.class).setup().get().findViewById(R.id.rv_order_list);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 10);
        // Dropping the token makes the next page's request fail with the login prompt.
        Store.tokens.remove(token);
        list.scrollToPosition(9);
        waitFor(() -> "请先登录".equals(latestToast()));
        // mLoading is the adapter's load-more flag; it must be cleared after the failure, so a
        // later scroll can load again.
        assertFalse("load-more no longer waits", (boolean) ReflectionHelpers.getField(adapter, "mLoading"));
    }

    /** Loads the list's next page as the layout does when the list reaches its end (its animations do not run here). */
    public static RecyclerView nextPage(Fragment f, int listId, int rows) throws ReflectiveOperationException {
        // setStateDirectLoading is private in SmartRefreshLayout, so it is called by reflection
        // with true on the fragment's refresh layout.
        Method load = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredMethod("setStateDirectLoading", boolean.class);
        load.setAccessible(true);
        load.invoke(f.getView().findViewById(R.id.smart_refresh_layout), true);
        RecyclerView list = f.getView().findViewById(listId);
        // rows is the total expected after the load, e.g. 20 once a second page of ten has
        // arrived.
        waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == rows);
        return list;
    }

    static View rowAt(RecyclerView list, int position) {
        // A holder exists only for a laid-out position, so the list is scrolled there and polled
        // until it is bound.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tapsAfterTheSecondPageUseTheTappedRow() throws ReflectiveOperationException {
        // 101 orders already taken by user 1; i / 60 and i % 60 keep their times distinct, e.g. i
        // = 75 gives 10:01:15.
        for (int i = 0; i < 101; i++) carOrder("C" + i, String.format("2026-12-18 10:%02d:%02d", i / 60, i % 60), "D" + i).fluentPut("state", 1).fluentPut("acceptUserId", 1);
        Store.find("users", "id", 1).fluentPut("idState", 1).fluentPut("carSenderStart", 1);
        loginAs(1);
        DispatchStatusActivity status = Robolectric.buildActivity(DispatchStatusActivity.class).setup().get();
        // Both child fragments are created after setup, so the test waits for them before using
        // either.
        waitFor(() -> fragment(status, HaveOrderFragment.class) != null && fragment(status, UnderwayOrderFrament.class) != null);

        HaveOrderFragment have = fragment(status, HaveOrderFragment.class);
        RecyclerView taken = have.getView().findViewById(R.id.rv_have_order);
        waitFor(() -> ((BaseQuickAdapter) taken.getAdapter()).getData().size() == 10);
        // The tap on row 15 comes after the second page has loaded; picking the map option from
        // the popup ends in the missing-map toast.
        rowAt(nextPage(have, R.id.rv_have_order, 20), 15).findViewById(R.id.status).performClick();
        ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_baidu)).performClick();
        assertEquals("尚未安装百度地图", latestToast());

        UnderwayOrderFrament underway = fragment(status, UnderwayOrderFrament.class);
        RecyclerView going = underway.getView().findViewById(R.id.rv_underway_order);
        // The first page here holds 100 rows, so the next page brings the total to 101.
        waitFor(() -> ((BaseQuickAdapter) going.getAdapter()).getData().size() == 100);
        // The destination read from row 0 finds its order in Store, and exactly one order must
        // reach state 2, so the confirm acted only on the tapped row.
        View first = rowAt(nextPage(underway, R.id.rv_underway_order, 101), 0);
        String destination = ((TextView) first.findViewById(R.id.get_off)).getText().toString();
        first.findViewById(R.id.status).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> Store.find("carOrders", "destination", destination).getIntValue("state") == 2);
        assertEquals(1, Store.table("carOrders").stream().filter(o -> o.getIntValue("state") == 2).count());
    }

    @Test
    public void aDriverTakesTwoOrdersAfterComingBackToTheDispatchTab() {
        carOrder("C1", "2026-12-18 10:00:00");
        carOrder("C2", "2026-12-18 10:01:00", "北京西站");
        Store.find("users", "id", 1).fluentPut("idState", 1).fluentPut("carSenderStart", 1);
        loginAs(1);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Fragment first = dispatchTab(main, 0);
        main.findViewById(R.id.rb_index).performClick();
        waitFor(() -> true);
        Fragment takeOut = dispatchTab(main, 0); // its view made again
        // Coming back to the dispatch tab must reuse the single TakeOutFragment, and the first
        // instance's handler must hold no pending task.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TakeOutFragment).count());
        assertFalse(((Handler) ReflectionHelpers.getField(first, "handler")).hasCallbacks(ReflectionHelpers.getField(first, "task")));

        CarOderFragment cars = child(taskCenter(takeOut), CarOderFragment.class);
        RecyclerView list = cars.getView().findViewById(R.id.rv_task_center);
        // Three rows are expected: the two seeded here and one already in the seed data.
        waitFor(() -> (int) ReflectionHelpers.getField(cars, "carState") == 1 && list.getAdapter().getItemCount() == 3); // and the seed's order
        for (int i = 0; i < 2; i++) {
            rowAt(list, i).findViewById(R.id.jiedan_car).performClick();
            // A fresh variable is needed because the lambda below can only capture an effectively
            // final value.
            int taken = i + 1;
            waitFor(() -> Store.table("carOrders").stream().filter(o -> o.getIntValue("state") == 1).count() == taken);
        }
        // Each accepted order opens a success prompt; both must be showing before they are
        // answered.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && d.isShowing()).count() == 2);
        // the two success prompts are answered in the order the orders were taken
        for (Object d : ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && d.isShowing()).toArray()) {
            ((AlertDialog) d).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            waitFor(() -> true);
        }
        // Declining the prompts leaves one row in the list, and that order is still at state 0 in
        // Store.
        assertEquals(1, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        String left = ((TaskCenterBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(0)).getCarsorderNo();
        assertEquals(0, Store.find("carOrders", "orderNo", left).getIntValue("state"));
    }

    /** The address picker's answer for a point. */
    private static Intent picked(String address, double lat, double lng) {
        // Latitude and longitude are put as strings, the form the ride screen reads from the
        // picker's result.
        return new Intent().putExtra("currentAddress", address).putExtra("latitude", String.valueOf(lat)).putExtra("longitude", String.valueOf(lng));
    }

    @Test
    public void aRideIsPublishedOnlyWithTheQuoteOfItsAddresses() {
        loginAs(3);
        // Orders at state 0 are counted first, so the final check counts only the newly published
        // one.
        long published = Store.table("carOrders").stream().filter(o -> o.getIntValue("state") == 0).count();
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        FastRideFragment ride = new FastRideFragment();
        // commitNow adds the fragment at once, so its view can be used on the next line.
        main.getSupportFragmentManager().beginTransaction().add(ride, "ride").commitNow();
        TextView end = ride.getView().findViewById(R.id.et_now_end_address), money = ride.getView().findViewById(R.id.tv_money);
        // An address picked before the first location fix must be ignored, leaving the placeholder
        // text.
        ride.onActivityResult(2, 1, picked("北京大学", 39.99, 116.31)); // before the first location fix
        assertEquals("你要去哪儿", end.getText().toString());
        waitFor(() -> "北京市天安门附近".equals(((TextView) ride.getView().findViewById(R.id.et_now_start_address)).getText().toString()));

        // Publishing before the quote for these addresses has loaded must fail.
        ride.onActivityResult(2, 1, picked("北京大学", 39.99, 116.31));
        ride.getView().findViewById(R.id.btn_issue).performClick();
        assertEquals("发布失败", latestToast());
        waitFor(() -> money.getText().length() > 0);
        // After the destination changes, the earlier quote must not be used: the toast is reset so
        // the failure seen comes from this click.
        ride.onActivityResult(2, 1, picked("北京西站", 39.894, 116.321));
        ShadowToast.reset();
        ride.getView().findViewById(R.id.btn_issue).performClick();
        assertEquals("发布失败", latestToast());
        waitFor(() -> money.getText().length() > 0);
        // Only after the new quote arrives does publishing add one state-0 order, with the new
        // destination.
        ride.getView().findViewById(R.id.btn_issue).performClick();
        waitFor(() -> "发布成功".equals(latestToast()));
        assertEquals(published + 1, Store.table("carOrders").stream().filter(o -> o.getIntValue("state") == 0).count());
        assertEquals(0, Store.find("carOrders", "destination", "北京西站").getIntValue("state"));
    }
}
