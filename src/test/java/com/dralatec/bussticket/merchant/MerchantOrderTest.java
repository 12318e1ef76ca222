/*
 * Robolectric tests of the merchant's shipment screen, which shows a to-ship tab and a shipped tab
 * in a ViewPager. Each test first sets an order's status in the Store. Status 2 lists the order
 * under the to-ship tab; shipping it sets status 3, which lists it under the shipped tab. The
 * tests cover shipping through the courier dialog and opening a shipped order's details. They also
 * check that a refreshed row opens its own order, that the next page after a row leaves shows no
 * order twice, and that a refused page stops the footer's loading.
 */
package com.dralatec.bussticket.merchant;

import static com.dralatec.bussticket.taxi.TaxiRulesTest.nextPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.BusinessManagerActivity;
import com.dralatec.bussticket.activity.OrderDetailsActivity;
import com.dralatec.bussticket.activity.OrderForShipmentActivity;
import com.dralatec.bussticket.fragment.DaiOrderForShipmentFragment;
import com.dralatec.bussticket.fragment.ShippedOrderFragment;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

public class MerchantOrderTest extends MerchantTestBase {

    /**
     * Both tabs use the list id rv_dai_order; the tab's fragment is picked by class, and only one
     * whose view exists counts.
     */
    private static RecyclerView list(OrderForShipmentActivity screen, Class<? extends Fragment> tab) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.rv_dai_order);
        }
        // Thrown when the ViewPager has not yet created a view for that tab.
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }

    /**
     * Logs in merchant 1 and enters through the manager screen, so the shipment screen is built
     * from the intent the manager started.
     */
    private static OrderForShipmentActivity open() {
        loginAs(1);
        BusinessManagerActivity manager = Robolectric.buildActivity(BusinessManagerActivity.class).setup().get();
        manager.findViewById(R.id.orders_for_shipment).performClick();
        return next(manager, OrderForShipmentActivity.class);
    }

    @Test
    public void shipsAPaidOrderByItsOwnCourier() {
        JSONObject order = row("orders", "userSaleId", 1);
        // Set to 2 before the screen opens, so the first load lists this order as waiting to ship.
        order.put("status", 2);
        OrderForShipmentActivity screen = open();
        RecyclerView toShip = list(screen, DaiOrderForShipmentFragment.class);
        waitFor(() -> count(toShip) == 1);
        // The status button opens the courier dialog, which is awaited because it appears
        // asynchronously.
        row(toShip, 0, R.id.status).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText("王师傅");
        ((EditText) dialog.findViewById(R.id.phone)).setText("13900000000");
        ((EditText) dialog.findViewById(R.id.number)).setText("SF1001");
        dialog.findViewById(R.id.ok).performClick();
        // Confirming the dialog ships the order: status becomes 3, and the typed number is stored
        // as whLogistics.expNo.
        waitFor(() -> order.getIntValue("status") == 3);
        assertEquals("SF1001", order.getJSONObject("whLogistics").getString("expNo"));
        waitFor(() -> !dialog.isShowing());

        ((ViewPager) screen.findViewById(R.id.viewpagers_mypager)).setCurrentItem(1);
        RecyclerView shipped = list(screen, ShippedOrderFragment.class);
        waitFor(() -> count(shipped) == 1);
        row(shipped, 0, R.id.goods_detail).performClick();
        android.content.Intent detail = shadowOf(screen).getNextStartedActivity();
        // The row's detail tap passes the order by its orderNumber extra.
        assertEquals(order.getString("orderNumber"), detail.getStringExtra("orderNumber"));

        // A goods line that carries no count shows its name and leaves its total empty.
        order.getJSONArray("goodsList").getJSONObject(1).remove("goodsCount");
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, detail).setup().get();
        LinearLayout lines = details.findViewById(R.id.rv_goods_list);
        waitFor(() -> lines.getChildCount() == 2);
        // The first goods line keeps its count, so its total still shows 38.
        assertEquals("38", ((TextView) lines.getChildAt(0).findViewById(R.id.tv_total_price)).getText().toString());
        assertEquals("鲜切毛肚", ((TextView) lines.getChildAt(1).findViewById(R.id.tv_goods_name)).getText().toString());
    }

    @Test
    public void aShippedRowOpensItsOwnOrderAfterARefresh() {
        JSONObject first = row("orders", "userSaleId", 1);
        // Status 3 puts this order in the shipped tab from the first load.
        first.put("status", 3);
        OrderForShipmentActivity screen = open();
        RecyclerView shipped = list(screen, ShippedOrderFragment.class);
        waitFor(() -> count(shipped) == 1);
        JSONObject second = (JSONObject) first.clone();
        second.put("orderNumber", "202612181200000009");
        second.put("goodsList", new JSONArray()); // an order without goods rows
        // Added under the same Store lock that row() takes, so the table does not change while it
        // is being read.
        synchronized (Store.class) {
            Store.add("orders", second);
        }
        ((ViewPager) screen.findViewById(R.id.viewpagers_mypager)).setCurrentItem(1);
        // Selecting the shipped tab reloads it, and the list then holds both orders.
        waitFor(() -> count(shipped) == 2);
        // Row 0 is the new order, and with an empty goodsList its goods name stays empty.
        assertEquals("", ((TextView) row(shipped, 0, R.id.goods_name)).getText().toString());
        row(shipped, 0, R.id.goods_detail).performClick();
        android.content.Intent detail = shadowOf(screen).getNextStartedActivity();
        // The tap must open the details screen for the order now bound to row 0, not the one the
        // row showed before the refresh.
        assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("202612181200000009", detail.getStringExtra("orderNumber"));
    }

    @Test
    public void theNextPageAfterAShippedRowShowsEachOrderOnce() throws ReflectiveOperationException {
        JSONObject paid = row("orders", "userSaleId", 1);
        paid.put("status", 2);
        synchronized (Store.class) {
            // With sendMethod 1, a tap on the status button ships at once without the courier
            // dialog, as the drop from 10 to 9 rows below shows.
            Store.find("sales", "userId", 1).put("sendMethod", 1);
            // Twenty copies numbered ...10 to ...29, plus the original, give 21 paid orders.
            for (int i = 10; i < 30; i++) {
                Store.add("orders", ((JSONObject) paid.clone()).fluentPut("orderNumber", "2026121812000000" + i));
            }
        }
        OrderForShipmentActivity screen = open();
        RecyclerView toShip = list(screen, DaiOrderForShipmentFragment.class);
        // The first page shows ten of them.
        waitFor(() -> count(toShip) == 10);
        row(toShip, 0, R.id.status).performClick();
        waitFor(() -> count(toShip) == 9);
        Fragment tab = screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DaiOrderForShipmentFragment).findFirst().get();
        // Nineteen is 9 rows kept plus a second page of 10 taken from the 20 still to ship, with
        // none shown twice.
        nextPage(tab, R.id.rv_dai_order, 19);

        // the session ends: the next page is refused and the footer stops loading
        Store.tokens.clear();
        idleFor(1000);
        // With the session gone, the list must stay at 19 rows.
        nextPage(tab, R.id.rv_dai_order, 19);
        SmartRefreshLayout layout = tab.getView().findViewById(R.id.smart_refresh_layout);
        waitFor(() -> latestToast() != null && latestToast().contains("请先登录"));
        // The footer must not be left in the Loading state after the refusal.
        assertNotEquals(RefreshState.Loading, layout.getState());
    }
}
