/*
 * Robolectric tests of merchant certification. In the first test, a new user goes from the My tab
 * to the manager screen and fills the certification form. Each missing field is refused in turn,
 * then a second-level category and a photo are picked. The test then checks the stored sale row
 * and that the manager screen, still open, shows the approval. In the second test, a rejected
 * merchant opens the change form, which is prefilled from the stored application. Changing only
 * the address keeps the rest, and the application is approved again.
 */
package com.dralatec.bussticket.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.BusinessManagerActivity;
import com.dralatec.bussticket.activity.ChoseCategroyActivity;
import com.dralatec.bussticket.activity.NewMainActivity;
import com.dralatec.bussticket.activity.ShopAptitudeActivity;
import com.dralatec.bussticket.activity.ShopAptitudeChangeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

public class ShopAptitudeTest extends MerchantTestBase {

    @Test
    public void certifiesAMerchantAndTheManagerScreenHearsIt() throws Exception {
        // A fourth top-level category with no second-level entries, used below to show that
        // picking it cannot finish the picker.
        Store.add("categories", new JSONObject().fluentPut("name", "其他").fluentPut("photo", "/files/cat3.png").fluentPut("twoCategroy", new JSONArray()));
        // User 3 is not yet a merchant, so the manager's state starts empty.
        loginAs(3);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_my)).setChecked(true);
        // The My tab builds its rows after loading, so the merchant entry is awaited before it is
        // tapped.
        waitFor(() -> main.findViewById(R.id.rl_product_order) != null);
        main.findViewById(R.id.rl_product_order).performClick();
        BusinessManagerActivity manager = next(main, BusinessManagerActivity.class);
        TextView state = manager.findViewById(R.id.tv_state);
        assertEquals("", state.getText().toString());
        manager.findViewById(R.id.rl_shop_aptitude).performClick();
        ShopAptitudeActivity form = next(manager, ShopAptitudeActivity.class);
        // The form checks fields in order: shop name, then category, then photo; each submit
        // reports the first one missing.
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写店铺名称", latestToast());
        ((EditText) form.findViewById(R.id.et_shop_name)).setText("小张面馆");
        ((EditText) form.findViewById(R.id.et_address)).setText("北京市朝阳区光华路9号");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择店铺分类", latestToast());
        form.findViewById(R.id.tv_shop_sort).performClick();
        ChoseCategroyActivity chose = next(form, ChoseCategroyActivity.class);
        RecyclerView sorts = chose.findViewById(R.id.rcy_type);
        // Three seeded categories plus the added one give four rows.
        waitFor(() -> count(sorts) == 4);
        row(sorts, 3, R.id.tv_type_name);
        sorts.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        // Confirming row 3, which has no second level, leaves the picker open.
        assertFalse(chose.isFinishing());
        sorts.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        // Row 1 confirms "KTV", and back hands that choice to the form.
        back(chose, form);
        assertEquals("KTV", ((TextView) form.findViewById(R.id.tv_shop_sort)).getText().toString());
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("请上传店铺照片", latestToast());
        form.findViewById(R.id.iv_shop_photo).performClick();
        shadowOf(form).receiveResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), Activity.RESULT_OK, picture("shop.jpg"));
        form.findViewById(R.id.btn_submit).performClick();
        waitFor(form::isFinishing);
        assertEquals("提交成功，请等待审核", latestToast());
        JSONObject sale = row("sales", "userId", 3);
        assertEquals("小张面馆", sale.getString("storeName"));
        // The picked entry is stored as top-level id 2 with second-level id 21, under the
        // top-level name.
        assertEquals(2, sale.getIntValue("storeSortId"));
        assertEquals(21, sale.getIntValue("storeSortTwoId"));
        assertEquals("休闲娱乐", sale.getString("storeSortName"));
        // The manager screen opened earlier updates to "认证成功" once the sale is approved.
        waitFor(() -> "认证成功".equals(state.getText().toString()));
        assertEquals(1, sale.getIntValue("state"));
        // Approval also marks the app's current user as a merchant.
        assertEquals(1, MyApplication.getCurrentUser().getIsSale());
    }

    @Test
    public void aRejectedMerchantResubmitsTheStoredApplicationAndKeepsItsCategory() {
        JSONObject sale = row("sales", "userId", 4);
        // State -1 marks the stored application as rejected.
        sale.put("state", -1);
        loginAs(4);
        BusinessManagerActivity manager = Robolectric.buildActivity(BusinessManagerActivity.class).setup().get();
        // A rejected merchant is asked to resubmit, and the certification row opens the change
        // form.
        assertEquals("请重新提交认证", ((TextView) manager.findViewById(R.id.tv_state)).getText().toString());
        manager.findViewById(R.id.rl_shop_aptitude).performClick();
        ShopAptitudeChangeActivity form = next(manager, ShopAptitudeChangeActivity.class);
        EditText address = form.findViewById(R.id.et_address);
        TextView sort = form.findViewById(R.id.tv_shop_sort);
        // The form fills from the stored application, so the address is awaited before editing.
        waitFor(() -> address.length() > 0);
        // The stored second-level category name is shown.
        assertEquals("小吃", sort.getText().toString());
        address.setText("北京市朝阳区建国路99号");
        form.findViewById(R.id.btn_submit).performClick();
        waitFor(form::isFinishing);
        assertEquals("北京市朝阳区建国路99号", sale.getString("address"));
        // Only the address changed; name and category keep their stored values.
        assertEquals("老街小吃", sale.getString("storeName"));
        assertEquals(12, sale.getIntValue("storeSortTwoId"));
        assertEquals("美食", sale.getString("storeSortName"));
        // The resubmitted application is approved again.
        waitFor(() -> sale.getIntValue("state") == 1);
    }
}
