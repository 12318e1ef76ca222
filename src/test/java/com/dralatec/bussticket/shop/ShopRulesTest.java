/*
 * Checks edge cases of the same shop flows, using the helpers statically imported from
 * ShopJobsTest. They cover paging of the product list, late replies after a screen is gone, an
 * unreachable server, buying from one's own store, a delivery fee that depends on the address,
 * coupon thresholds, short stock, order deletion, store categories and voucher use. Each test
 * seeds the Store tables it needs and drives the screens, then checks the tables or the toast
 * shown.
 */
package com.dralatec.bussticket.shop;

import static com.dralatec.bussticket.shop.ShopJobsTest.answer;
import static com.dralatec.bussticket.shop.ShopJobsTest.cart;
import static com.dralatec.bussticket.shop.ShopJobsTest.checkout;
import static com.dralatec.bussticket.shop.ShopJobsTest.checkoutIntent;
import static com.dralatec.bussticket.shop.ShopJobsTest.confirmDialog;
import static com.dralatec.bussticket.shop.ShopJobsTest.newUser;
import static com.dralatec.bussticket.shop.ShopJobsTest.next;
import static com.dralatec.bussticket.shop.ShopJobsTest.order;
import static com.dralatec.bussticket.shop.ShopJobsTest.page;
import static com.dralatec.bussticket.shop.ShopJobsTest.payWithAlipay;
import static com.dralatec.bussticket.shop.ShopJobsTest.row;
import static com.dralatec.bussticket.shop.ShopJobsTest.rows;
import static com.dralatec.bussticket.shop.ShopJobsTest.shop;
import static com.dralatec.bussticket.shop.ShopJobsTest.start;
import static com.dralatec.bussticket.shop.ShopJobsTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dralatec.bussticket.AppTestBase;
import com.dralatec.bussticket.ProductDetailActivity;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.ChooseCouponActivity;
import com.dralatec.bussticket.activity.MyAddressActivity;
import com.dralatec.bussticket.activity.NewMainActivity;
import com.dralatec.bussticket.activity.OrderConfirmationActivity;
import com.dralatec.bussticket.activity.OrderManagementActivity;
import com.dralatec.bussticket.activity.ProductListActivity;
import com.dralatec.bussticket.activity.ShopListBySortIdActivity;
import com.dralatec.bussticket.activity.VoucherUseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Rules and error paths the shop jobs rest on. */
public class ShopRulesTest extends AppTestBase {

    @Test
    public void productFromSecondPageOpensItsDetail() {
        newUser();
        // Three more goods for seller 1 in sortId 1, so that row 4 of the list is only reached by
        // loading more.
        for (String name : new String[]{"香菜丸子", "午餐肉", "冻豆腐"}) {
            Store.add("goods", new JSONObject().fluentPut("userId", 1).fluentPut("name", name).fluentPut("pic", "p").fluentPut("pico", "p").fluentPut("pict", "p").fluentPut("price", 9)
                    .fluentPut("stocks", 9).fluentPut("salenum", 0).fluentPut("state", 1).fluentPut("sortId", 1));
        }
        // The last new goods loses its pict field; it is the one opened below, so its detail must
        // load without that field.
        Store.find("goods", "name", "冻豆腐").remove("pict");
        Activity list = start(ProductListActivity.class, shop(1));
        View hot = page(list, R.id.viewpagers_mypager, 0);
        // Waiting for row 3 makes sure the first page is in before load-more is triggered.
        row(hot, R.id.product_list, 3, R.id.product_img);
        ((SmartRefreshLayout) hot.findViewById(R.id.main_smartrefreshlayout)).autoLoadMore();
        // Row 4 only exists once the next page has arrived; it is the goods without pict.
        row(hot, R.id.product_list, 4, R.id.product_img).performClick();
        Activity detail = start(ProductDetailActivity.class, next(list));
        waitText(detail.getWindow().getDecorView(), R.id.detal_prodect_name, "冻豆腐");
    }

    @Test
    public void storeTakesTapsBeforeItsDetailAndDropsRepliesAfterItCloses() {
        newUser();
        ActivityController<ProductListActivity> store = Robolectric.buildActivity(ProductListActivity.class, shop(1));
        // The server answers only once the taps are done and the screen is gone.
        synchronized (Store.class) {
            // The follow and phone taps are made while the lock is held.
            store.setup().get().findViewById(R.id.iv_attention).performClick();
            store.get().findViewById(R.id.iv_phone).performClick();
            // Neither tap starts another screen.
            assertNull(shadowOf(store.get()).getNextStartedActivity());
            // The screen is destroyed while the lock is still held, so the replies can only be
            // handled after it is gone.
            store.pause().stop().destroy();
        }
        // Both replies arrive at the closed screen.
        long end = System.currentTimeMillis() + 1500;
        // Nothing is asserted after this; the 1500 ms wait only gives the two replies time to
        // reach the closed screen.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void addressListThatCannotLoadClosesItsProgress() {
        cart(newUser(), 1, 1);
        // The checkout intent is built while the working server is still set, because the cart bar
        // has to load first.
        Intent ask = checkoutIntent();
        // Points the app at port 1 on the loopback address, so the confirmation screen's address
        // list cannot be loaded.
        System.setProperty("bussticket.server", "http://127.0.0.1:1");
        try {
            start(OrderConfirmationActivity.class, ask);
            // The progress dialog shown for the load is taken from the dialogs shown so far; get
            // throws if none was shown.
            Dialog progress = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).findFirst().get();
            // The "网络异常" toast and the closed progress dialog are awaited together.
            waitFor(() -> ShadowToast.showedToast("网络异常") && !progress.isShowing());
        } finally {
            // Restored in finally, so a failing test does not leave later tests pointed at the
            // unreachable address.
            System.setProperty("bussticket.server", server.url);
        }
    }

    @Test
    public void ownGoodsAreRefused() {
        // User 1 owns store 1, the store that shop(1) opens.
        loginAs(1);
        Activity list = start(ProductListActivity.class, shop(1));
        row(page(list, R.id.viewpagers_mypager, 0), R.id.product_list, 0, R.id.car_add).performClick();
        waitFor(() -> "不可以购买自己店铺的商品".equals(latestToast()));
        // The refused tap writes no cart row.
        assertEquals(0, rows("carts", 1).size());
    }

    /**
     * def 1 marks the default address; only the latitude varies, to move an address further away
     * with the longitude fixed.
     */
    private static void site(int user, String details, double lat, int def) {
        Store.add("sites", new JSONObject().fluentPut("userId", user).fluentPut("name", "新用户").fluentPut("phone", "13900000009")
                .fluentPut("site", "北京市").fluentPut("details", details).fluentPut("def", def).fluentPut("latitude", lat).fluentPut("longitude", 116.404));
    }

    /**
     * The same coupon as in the checkout test: 5 off from 30, unused.
     */
    private static void coupon(int user) {
        Store.add("userCoupons", new JSONObject().fluentPut("userId", user).fluentPut("couponId", 1).fluentPut("money", 5)
                .fluentPut("fullMoney", 30).fluentPut("status", 0).fluentPut("effTime", "2099-01-01"));
    }

    @Test
    public void chosenAddressSetsFeeAndDelivery() {
        int me = newUser();
        // A default address at latitude 39.915 and a second address at 40.2 that is not the
        // default.
        site(me, "建国路1号", 39.915, 1);
        site(me, "顺义区远郊", 40.2, 0);
        cart(me, 1, 1);
        OrderConfirmationActivity confirm = checkout();
        View c = confirm.getWindow().getDecorView();
        // With the default address, one unit of goods 1 comes to ¥43.0.
        waitText(c, R.id.pay_money, "¥43.0");
        confirm.findViewById(R.id.to_edit_address).performClick();
        Intent ask = next(confirm);
        Activity mine = start(MyAddressActivity.class, ask);
        // Ticking row 1 picks the second, farther address.
        row(mine.getWindow().getDecorView(), R.id.rv_address, 1, R.id.address_cbox).performClick();
        answer(mine, confirm, ask);
        // The farther address raises the total by 3.0, from ¥43.0 to ¥46.0.
        waitText(c, R.id.pay_money, "¥46.0");
        confirm.findViewById(R.id.pay_now).performClick();
        payWithAlipay();
        JSONObject o = rows("orders", me).get(0);
        assertEquals(46.0, o.getDoubleValue("actualAmount"), 0);
        // The logistics end address joins the site and the details: "北京市" + "顺义区远郊".
        assertEquals("北京市顺义区远郊", o.getJSONObject("whLogistics").getString("endAddress"));
    }

    @Test
    public void couponBelowItsThresholdIsRefused() {
        coupon(newUser());
        // Both extras are strings here, and payMoney 28.0 is below the coupon's fullMoney of 30.
        Intent ask = new Intent().putExtra("userid", "1").putExtra("payMoney", "28.0");
        Activity choose = start(ChooseCouponActivity.class, ask);
        View v = choose.getWindow().getDecorView();
        row(v, R.id.coupon_list, 1, R.id.cx_coupon).performClick();
        choose.findViewById(R.id.iv_confirm).performClick();
        // Confirming the coupon at 28.0 is refused with this toast, and the screen stays open.
        assertEquals("不满足优惠条件哦~", latestToast());
        assertFalse(choose.isFinishing());
        row(v, R.id.coupon_list, 0, R.id.cx_coupon).performClick();
        choose.findViewById(R.id.iv_confirm).performClick();
        // Row 0, no coupon, returns couponMoney "0" and an empty couponCode.
        assertEquals("0", shadowOf(choose).getResultIntent().getStringExtra("couponMoney"));
        assertEquals("", shadowOf(choose).getResultIntent().getStringExtra("couponCode"));
    }

    @Test
    public void shortStockIsLeftInCart() {
        int me = newUser();
        site(me, "建国路1号", 39.915, 1);
        // Three units of goods 4, then one of goods 1.
        cart(me, 4, 3);
        cart(me, 1, 1);
        OrderConfirmationActivity confirm = checkout();
        View c = confirm.getWindow().getDecorView();
        waitText(c, R.id.et_shop_name, "老王火锅");
        waitFor(() -> c.findViewById(R.id.realSendMoney).getVisibility() == View.VISIBLE);
        confirm.findViewById(R.id.pay_now).performClick();
        // The pay tap raises an alert before payment; accepting it goes on to the pay sheet.
        confirmDialog();
        payWithAlipay();
        // The order holds only goods 1, and goods 4 is left as the user's only cart row.
        assertEquals(1, rows("orders", me).get(0).getIntValue("goodsNums"));
        assertEquals(4, rows("carts", me).get(0).getIntValue("goodsId"));
    }

    @Test
    public void unpaidOrderStaysUnpaidAndCompletedOneIsDeleted() {
        int me = newUser();
        // One unpaid order (status 1) and one completed order (status 4), with order numbers that
        // differ by the status digit.
        order(me, 1);
        order(me, 4);
        Activity orders = start(OrderManagementActivity.class, new Intent());
        row(page(orders, R.id.vp_order_content, 0), R.id.rv_order_list, 0, R.id.btn_order_function).performClick();
        // Paying the unpaid order from page 0 fails, so it must stay at status 1.
        payWithAlipay();
        // Page 3 lists the completed order; its row button deletes it after the confirm.
        row(page(orders, R.id.vp_order_content, 3), R.id.rv_order_list, 0, R.id.btn_order_function).performClick();
        confirmDialog();
        waitFor(() -> "删除订单成功".equals(latestToast()));
        // Only the unpaid order is left.
        assertEquals(1, rows("orders", me).size());
        assertEquals(1, rows("orders", me).get(0).getIntValue("status"));
    }

    @Test
    public void categoryListsItsStoresBySecondLevel() {
        newUser();
        Activity main = start(NewMainActivity.class, new Intent());
        main.findViewById(R.id.rb_shop).performClick();
        // tv_type_name sits inside the row, so the loop climbs to the view that is a direct child
        // of the list, the one that takes the click.
        View cat = row(main.getWindow().getDecorView(), R.id.shop_sort, 0, R.id.tv_type_name);
        while (!(cat.getParent() instanceof RecyclerView)) cat = (View) cat.getParent();
        cat.performClick();
        Activity sort = start(ShopListBySortIdActivity.class, next(main));
        View all = page(sort, R.id.viewpagers_mypager, 0);
        // Page 0 lists the category's stores and must hold at least two rows.
        row(all, R.id.shop_list, 1, R.id.shop);
        View snacks = page(sort, R.id.viewpagers_mypager, 2);
        // Page 2 holds a single store.
        assertEquals("老街小吃", ((TextView) row(snacks, R.id.shop_list, 0, R.id.et_shop_name)).getText().toString());
        assertEquals(1, ((RecyclerView) snacks.findViewById(R.id.shop_list)).getAdapter().getItemCount());
    }

    @Test
    public void couponsTabRedeemsACoupon() {
        int me = newUser();
        coupon(me);
        Activity main = start(NewMainActivity.class, new Intent());
        // The voucher list sits on the rb_bussticket tab.
        main.findViewById(R.id.rb_bussticket).performClick();
        row(main.getWindow().getDecorView(), R.id.rcy_voucher, 0, R.id.btn_use).performClick();
        Activity use = start(VoucherUseActivity.class, next(main));
        use.findViewById(R.id.btn_use).performClick();
        // The use screen finishes after redeeming, and the coupon's status goes from 0 to 1.
        waitFor(use::isFinishing);
        assertEquals(1, rows("userCoupons", me).get(0).getIntValue("status"));
    }
}
