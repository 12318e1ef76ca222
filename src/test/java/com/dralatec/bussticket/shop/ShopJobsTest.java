package com.dralatec.bussticket.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dralatec.bussticket.AppTestBase;
import com.dralatec.bussticket.ProductDetailActivity;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.AddAddressActivity;
import com.dralatec.bussticket.activity.ChooseCouponActivity;
import com.dralatec.bussticket.activity.NewMainActivity;
import com.dralatec.bussticket.activity.OrderConfirmationActivity;
import com.dralatec.bussticket.activity.OrderManagementActivity;
import com.dralatec.bussticket.activity.ProductListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import backend.Store;

/** The jobs: shop tab to a product, cart, checkout with address and coupon, buyer orders. */
public class ShopJobsTest extends AppTestBase {

    /** A new user, logged in, with no cart, address or order yet. */
    static int newUser() {
        int id = Store.add("users", new JSONObject().fluentPut("phone", "13900000009").fluentPut("name", "新用户")).getIntValue("id");
        loginAs(id);
        return id;
    }

    static void cart(int user, int goods, int count) {
        Store.add("carts", new JSONObject().fluentPut("userId", user).fluentPut("goodsId", goods).fluentPut("userSaleId", 1).fluentPut("count", count));
    }

    static List<JSONObject> rows(String table, int user) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : Store.table(table)) if (r.getIntValue("userId") == user) out.add(r);
        return out;
    }

    /** The view of page pos of a ViewPager of fragments (FragmentPagerAdapter tags them by position). */
    static View page(Activity a, int pager, int pos) {
        ((ViewPager) a.findViewById(pager)).setCurrentItem(pos);
        View[] v = new View[1];
        waitFor(() -> {
            androidx.fragment.app.Fragment f = ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + pos);
            return f != null && (v[0] = f.getView()) != null;
        });
        return v[0];
    }

    static View row(View root, int list, int pos, int child) {
        RecyclerView[] rv = new RecyclerView[1];
        waitFor(() -> {
            if ((rv[0] = root.findViewById(list)) == null || rv[0].getAdapter() == null || rv[0].getAdapter().getItemCount() <= pos) return false;
            rv[0].scrollToPosition(pos);
            RecyclerView.ViewHolder h = rv[0].findViewHolderForAdapterPosition(pos);
            return h != null && h.itemView.findViewById(child) != null;
        });
        return rv[0].findViewHolderForAdapterPosition(pos).itemView.findViewById(child);
    }

    static Intent next(Activity a) {
        Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        return i[0];
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static Intent shop(int userid) {
        return new Intent().putExtra("userid", userid);
    }

    static void waitText(View v, int id, String text) {
        waitFor(() -> text.contentEquals(((TextView) v.findViewById(id)).getText()));
    }

    /** Hands the finished screen's result back to the screen that asked for it. */
    static void answer(Activity from, Activity to, Intent request) {
        waitFor(from::isFinishing);
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The store's cart bar "去结算" with the user's cart of seller 1: the confirmation screen's intent. */
    static Intent checkoutIntent() {
        Activity list = start(ProductListActivity.class, shop(1));
        View tab = page(list, R.id.viewpagers_mypager, 1);
        waitFor(() -> tab.findViewById(R.id.car_total).getVisibility() == View.VISIBLE);
        tab.findViewById(R.id.go_buy).performClick();
        return next(list);
    }

    static OrderConfirmationActivity checkout() {
        return start(OrderConfirmationActivity.class, checkoutIntent());
    }

    /** Picks coupon row pos (row 0: no coupon) on the coupon page and hands it back. */
    static void chooseCoupon(OrderConfirmationActivity confirm, int pos) {
        confirm.findViewById(R.id.disconts_chose).performClick();
        Intent ask = next(confirm);
        ChooseCouponActivity choose = start(ChooseCouponActivity.class, ask);
        row(choose.getWindow().getDecorView(), R.id.coupon_list, pos, R.id.cx_coupon).performClick();
        choose.findViewById(R.id.iv_confirm).performClick();
        answer(choose, confirm, ask);
    }

    static void payWithAlipay() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.img_ali_pay).performClick();
        sheet.findViewById(R.id.pay_now).performClick();
        waitFor(() -> "支付失败".equals(latestToast()));
    }

    static void order(int user, int status) {
        Store.add("orders", new JSONObject().fluentPut("orderNumber", "20261218000" + status).fluentPut("userId", user).fluentPut("userSaleId", 1)
                .fluentPut("shopName", "老王火锅").fluentPut("status", status).fluentPut("goodsNums", 1).fluentPut("actualAmount", 43)
                .fluentPut("goodsList", new JSONArray().fluentAdd(new JSONObject().fluentPut("goodsName", "麻辣牛油锅底").fluentPut("goodsCount", 1).fluentPut("price", 38))));
    }

    static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void shopTabOpensStoreAndProduct() {
        newUser();
        JSONObject soldOut = (JSONObject) Store.find("goods", "id", 2).clone();
        soldOut.remove("id");
        Store.add("goods", soldOut.fluentPut("name", "已售完锅底").fluentPut("stocks", 0));
        Store.add("coupons", new JSONObject().fluentPut("videoId", "vod0011").fluentPut("userId", 4).fluentPut("money", 2).fluentPut("fullMoney", 20));
        Activity main = start(NewMainActivity.class, new Intent());
        main.findViewById(R.id.rb_shop).performClick();
        View store = row(main.getWindow().getDecorView(), R.id.shop_list, 0, R.id.shop);
        assertEquals("老王火锅", ((TextView) store.findViewById(R.id.et_shop_name)).getText().toString());
        RecyclerView stores = main.findViewById(R.id.shop_list);
        RecyclerView.ViewHolder storeRow = stores.findContainingViewHolder(store);
        assertEquals(View.VISIBLE, storeRow.itemView.findViewById(R.id.coupon2).getVisibility());
        stores.getAdapter().bindViewHolder(storeRow, 1); // reused for the store with one coupon
        assertEquals(" 满 20 减 2  ", ((TextView) storeRow.itemView.findViewById(R.id.coupon)).getText().toString());
        assertEquals(View.GONE, storeRow.itemView.findViewById(R.id.coupon2).getVisibility());
        stores.getAdapter().bindViewHolder(storeRow, 0);
        store.performClick();
        Activity list = start(ProductListActivity.class, next(main));
        waitText(list.getWindow().getDecorView(), R.id.tv_shop_name, "老王火锅");
        View sorted = page(list, R.id.viewpagers_mypager, 1);
        row(sorted, R.id.product_list, 0, R.id.product_img).performClick();
        Activity detail = start(ProductDetailActivity.class, next(list));
        waitText(detail.getWindow().getDecorView(), R.id.detal_prodect_name, "鸳鸯锅底");

        View sold = row(sorted, R.id.product_list, 1, R.id.shou_qing);
        assertEquals(View.VISIBLE, sold.getVisibility());
        RecyclerView products = sorted.findViewById(R.id.product_list);
        products.getAdapter().bindViewHolder(products.findContainingViewHolder(sold), 0); // the row is reused for the product in stock
        assertEquals(View.GONE, sold.getVisibility());
    }

    @Test
    public void addsTwoGoodsToCart() {
        int me = newUser();
        Activity list = start(ProductListActivity.class, shop(1));
        View hot = page(list, R.id.viewpagers_mypager, 0);
        row(hot, R.id.product_list, 0, R.id.car_add).performClick();
        waitFor(() -> rows("carts", me).size() == 1);
        row(hot, R.id.product_list, 1, R.id.product_img).performClick();
        Activity detail = start(ProductDetailActivity.class, next(list));
        View d = detail.getWindow().getDecorView();
        waitText(d, R.id.detal_prodect_name, "鲜切毛肚");
        d.findViewById(R.id.shop_jia).performClick();
        waitText(d, R.id.cartotal, "2");
        assertEquals("[1, 3]", rows("carts", me).stream().map(c -> c.getIntValue("goodsId")).sorted().collect(Collectors.toList()).toString());
        assertEquals("66.0", ((TextView) d.findViewById(R.id.car_total_money)).getText().toString());
    }

    @Test
    public void checkoutWithNewAddressAndCouponLeavesOrderUnpaid() {
        int me = newUser();
        cart(me, 1, 1);
        cart(me, 3, 1);
        Store.add("userCoupons", new JSONObject().fluentPut("userId", me).fluentPut("couponId", 1).fluentPut("money", 5)
                .fluentPut("fullMoney", 30).fluentPut("status", 0).fluentPut("effTime", "2099-01-01"));
        OrderConfirmationActivity confirm = checkout();
        waitFor(() -> confirm.findViewById(R.id.address_no).getVisibility() == View.VISIBLE);

        confirm.findViewById(R.id.address_no).performClick();
        shadowOf(confirm).receiveResult(next(confirm), Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.address_no).getVisibility());
        confirm.findViewById(R.id.address_no).performClick();
        Intent ask = next(confirm);
        AddAddressActivity add = start(AddAddressActivity.class, ask);
        ((EditText) add.findViewById(R.id.et_name)).setText("新用户");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000009");
        ((EditText) add.findViewById(R.id.et_city)).setText("北京市朝阳区");
        ((EditText) add.findViewById(R.id.et_details)).setText("建国路1号");
        add.findViewById(R.id.btn_save).performClick();
        answer(add, confirm, ask);
        waitText(confirm.getWindow().getDecorView(), R.id.pay_money, "¥71.0");
        assertEquals("建国路1号", rows("sites", me).get(0).getString("details"));

        chooseCoupon(confirm, 1);
        waitText(confirm.getWindow().getDecorView(), R.id.pay_money, "¥66.0");
        chooseCoupon(confirm, 0);
        waitText(confirm.getWindow().getDecorView(), R.id.pay_money, "¥71.0");
        chooseCoupon(confirm, 1);
        waitText(confirm.getWindow().getDecorView(), R.id.pay_money, "¥66.0");

        confirm.findViewById(R.id.pay_now).performClick();
        payWithAlipay();
        JSONObject order = rows("orders", me).get(0);
        assertEquals(1, order.getIntValue("status"));
        assertEquals(66.0, order.getDoubleValue("actualAmount"), 0);
        assertEquals(1, rows("userCoupons", me).get(0).getIntValue("status"));
        assertEquals(0, rows("carts", me).size());

        Activity orders = start(OrderManagementActivity.class, new Intent());
        View unpaid = row(page(orders, R.id.vp_order_content, 0), R.id.rv_order_list, 0, R.id.tv_order_state);
        assertEquals("待付款", ((TextView) unpaid).getText().toString());
    }

    @Test
    public void confirmsReceiptOfShippedOrder() {
        int me = newUser();
        order(me, 3);
        // the screen is recreated (as on rotation): each tab keeps its order state
        Activity orders = Robolectric.buildActivity(OrderManagementActivity.class, new Intent()).setup().recreate().get();
        row(page(orders, R.id.vp_order_content, 2), R.id.rv_order_list, 0, R.id.btn_order_function).performClick();
        confirmDialog();
        waitFor(() -> "操作成功".equals(latestToast()));
        assertEquals(4, rows("orders", me).get(0).getIntValue("status"));
    }
}
