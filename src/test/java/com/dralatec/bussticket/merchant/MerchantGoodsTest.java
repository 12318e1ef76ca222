/*
 * Robolectric tests of a merchant's goods screens, checked against the backend's Store tables. The
 * first test goes from the manager screen to goods management, adding a goods item, and the
 * category picker. It adds a category and a goods item with three album pictures, then takes the
 * item off sale and back on. Another test makes a further list page fail once and expects it to be
 * requested again. The last test edits price and stock and checks that a too-high price is refused
 * without touching the stored item. Screens are chained through next and back, and asynchronous
 * results are awaited with waitFor.
 */
package com.dralatec.bussticket.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.BusinessManagerActivity;
import com.dralatec.bussticket.activity.GoodsAddActivity;
import com.dralatec.bussticket.activity.GoodsCategoryActivity;
import com.dralatec.bussticket.activity.GoodsManagementActivity;
import com.dralatec.bussticket.layout.TitleLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

public class MerchantGoodsTest extends MerchantTestBase {

    /**
     * Taps the title bar's action button, which these screens use to add or save.
     */
    private static void action(Activity a) {
        ((TitleLayout) a.findViewById(R.id.title_layout)).getBtnAction().performClick();
    }

    /**
     * The popup most recently shown by the app, used here for the category-add and picture-source
     * popups.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void addsCategoryAndGoodsWithPicturesAndPutsThemOnSale() throws Exception {
        loginAs(1);
        // Granted before any picture slot is tapped, so the album choice below runs without a
        // permission request in this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BusinessManagerActivity manager = Robolectric.buildActivity(BusinessManagerActivity.class).setup().get();
        manager.findViewById(R.id.rl_goods_management).performClick();
        GoodsManagementActivity management = next(manager, GoodsManagementActivity.class);
        RecyclerView goods = management.findViewById(R.id.goods_list);
        // Merchant 1 starts with four goods.
        waitFor(() -> count(goods) == 4);

        action(management);
        GoodsAddActivity add = next(management, GoodsAddActivity.class);
        add.findViewById(R.id.goods_category).performClick();
        GoodsCategoryActivity category = next(add, GoodsCategoryActivity.class);
        RecyclerView sorts = category.findViewById(R.id.goods_category_list);
        // Merchant 1 starts with three goods categories; adding one should make four.
        waitFor(() -> count(sorts) == 3);
        action(category);
        ((EditText) popup().getContentView().findViewById(R.id.et_goods_category_details)).setText("饮料");
        popup().getContentView().findViewById(R.id.btn_goods_category_add).performClick();
        waitFor(() -> count(sorts) == 4);
        // The new category is found by name, and its userId must be the logged-in merchant's.
        JSONObject sort = row("sorts", "name", "饮料");
        assertEquals(1, sort.getIntValue("userId"));
        // Row 3 is the category just added (the fourth); tapping it picks it, and back hands the
        // picker's result to the add screen.
        row(sorts, 3, R.id.goods_category).performClick();
        back(category, add);

        int[] slots = {R.id.goods_image1, R.id.goods_image2, R.id.goods_image3};
        for (int i = 0; i < 3; i++) {
            // Each slot opens the source popup; the album choice must start a pick on the external
            // image store.
            add.findViewById(slots[i]).performClick();
            popup().getContentView().findViewById(R.id.tv_phone_picture).performClick();
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(add).getNextStartedActivity().getData());
            // The pick's answer is a small PNG named pic0.jpg, pic1.jpg or pic2.jpg, fed back as
            // if the album had returned it.
            shadowOf(add).receiveResult(new android.content.Intent(android.content.Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    Activity.RESULT_OK, picture("pic" + i + ".jpg"));
        }
        ((EditText) add.findViewById(R.id.goods_name)).setText("酸梅汤");
        ((EditText) add.findViewById(R.id.goods_price)).setText("6.5");
        ((EditText) add.findViewById(R.id.goods_count)).setText("40");
        // Saving uploads the pictures and the goods, and the add screen finishes only after that
        // completes.
        action(add);
        waitFor(add::isFinishing);
        JSONObject added = row("goods", "name", "酸梅汤");
        assertEquals(sort.getIntValue("id"), added.getIntValue("sortId"));
        assertEquals(6.5, added.getDoubleValue("price"), 0);
        assertEquals(40, added.getIntValue("stocks"));
        // The three picture slots are stored as pic, pico and pict; each path, cut after "/files/"
        // (e.g. ".../files/a.png" gives "a.png"), must be a key in Store.files, showing the upload
        // arrived.
        for (String pic : new String[]{"pic", "pico", "pict"}) {
            assertNotNull(Store.files.get(added.getString(pic).replaceAll(".*/files/", "")));
        }
        back(add, management);
        // Handing the add screen's result back makes management reload, so the list grows from
        // four to five.
        waitFor(() -> count(goods) == 5);

        // Row 0 is the item just added, as the state changes on added below prove.
        row(goods, 0, R.id.goods_off_shelves).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // added is read again on each poll, so it sees the server's change to the stored row:
        // state 0 means off sale, 1 means on sale.
        waitFor(() -> added.getIntValue("state") == 0);
        row(goods, 0, R.id.goods_on_shelves).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> added.getIntValue("state") == 1);
        assertTrue(latestToast() != null);
    }

    @Test
    public void aFurtherPageThatCannotBeReadIsAskedForAgain() {
        loginAs(1);
        for (int i = 0; i < 4; i++) {
            // Four more goods give merchant 1 eight in all, more than the six of the first page.
            Store.add("goods", new JSONObject().fluentPut("userId", 1).fluentPut("name", "酸梅汤" + i).fluentPut("pic", "/files/cover1.png").fluentPut("price", 6)
                    .fluentPut("stocks", 9).fluentPut("salenum", 0).fluentPut("state", 1).fluentPut("sortId", 1));
        }
        RecyclerView goods;
        // Hidden before the first page arrives, the list binds no row and asks for no further page
        // until it is shown.
        synchronized (Store.class) {
            goods = Robolectric.buildActivity(GoodsManagementActivity.class).setup().get().findViewById(R.id.goods_list);
            goods.setVisibility(View.GONE);
        }
        // The first page holds six of the eight goods.
        waitFor(() -> count(goods) == 6);
        // The server's file area answers a path it does not hold with 404 and no body.
        System.setProperty("bussticket.server", server.url + "/files");
        try {
            // Showing the list binds rows again; binding row 5, the last one loaded, asks for the
            // further page while the address points at the file area, so that request fails.
            goods.setVisibility(View.VISIBLE);
            row(goods, 5, R.id.goods_name);
            idleFor(0);
        } finally {
            // Restored in finally so later requests, including the retry below, reach the API
            // again.
            System.setProperty("bussticket.server", server.url);
        }
        // Each poll rebinds row 5 so the further page is asked for again, until the list holds all
        // eight rows (six plus two).
        waitFor(() -> {
            goods.getAdapter().notifyDataSetChanged();
            row(goods, 5, R.id.goods_name);
            return count(goods) == 8;
        });
    }

    @Test
    public void editsPriceAndStockAndRefusesATooHighPrice() {
        loginAs(1);
        GoodsManagementActivity management = Robolectric.buildActivity(GoodsManagementActivity.class).setup().get();
        RecyclerView goods = management.findViewById(R.id.goods_list);
        waitFor(() -> count(goods) == 4);
        // Goods 4 is the one shown in row 0, priced 32.
        JSONObject item = row("goods", "id", 4);
        row(goods, 0, R.id.iv_goods_image).performClick();
        GoodsAddActivity edit = next(management, GoodsAddActivity.class);
        EditText price = edit.findViewById(R.id.goods_price);
        // The edit screen fills its fields after loading the item, so the price is awaited as
        // "32.0".
        waitFor(() -> "32.0".equals(price.getText().toString()));
        price.setText("1000000000");
        action(edit);
        assertEquals("请输入正确的价格", latestToast());
        // Half a second is allowed for any save to land before the stored price is checked as
        // still 32.
        idleFor(500);
        assertEquals(32, item.getDoubleValue("price"), 0);
        price.setText("35");
        ((EditText) edit.findViewById(R.id.goods_count)).setText("9");
        action(edit);
        waitFor(edit::isFinishing);
        assertEquals(35, item.getDoubleValue("price"), 0);
        assertEquals(9, item.getIntValue("stocks"));
        back(edit, management);
        // After the edit screen returns, the list reloads and row 0 shows the new stock as "9件可售".
        waitFor(() -> "9件可售".equals(((TextView) row(goods, 0, R.id.goods_count)).getText().toString()));
    }
}
