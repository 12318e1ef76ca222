package com.dralatec.bussticket.shop;

import static com.dralatec.bussticket.shop.ShopJobsTest.newUser;
import static com.dralatec.bussticket.shop.ShopJobsTest.next;
import static com.dralatec.bussticket.shop.ShopJobsTest.page;
import static com.dralatec.bussticket.shop.ShopJobsTest.row;
import static com.dralatec.bussticket.shop.ShopJobsTest.rows;
import static com.dralatec.bussticket.shop.ShopJobsTest.shop;
import static com.dralatec.bussticket.shop.ShopJobsTest.start;
import static com.dralatec.bussticket.shop.ShopJobsTest.waitText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dralatec.bussticket.AppTestBase;
import com.dralatec.bussticket.ProductDetailActivity;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.ProductListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import backend.Store;

/** Rules and error paths the shop jobs rest on. */
public class ShopRulesTest extends AppTestBase {

    @Test
    public void productFromSecondPageOpensItsDetail() {
        newUser();
        for (String name : new String[]{"香菜丸子", "午餐肉", "冻豆腐"}) {
            Store.add("goods", new JSONObject().fluentPut("userId", 1).fluentPut("name", name).fluentPut("pic", "p").fluentPut("pico", "p").fluentPut("pict", "p").fluentPut("price", 9)
                    .fluentPut("stocks", 9).fluentPut("salenum", 0).fluentPut("state", 1).fluentPut("sortId", 1));
        }
        Activity list = start(ProductListActivity.class, shop(1));
        View hot = page(list, R.id.viewpagers_mypager, 0);
        row(hot, R.id.product_list, 3, R.id.product_img);
        ((SmartRefreshLayout) hot.findViewById(R.id.main_smartrefreshlayout)).autoLoadMore();
        row(hot, R.id.product_list, 4, R.id.product_img).performClick();
        Activity detail = start(ProductDetailActivity.class, next(list));
        waitText(detail.getWindow().getDecorView(), R.id.detal_prodect_name, "冻豆腐");
    }

    @Test
    public void ownGoodsAreRefused() {
        loginAs(1);
        Activity list = start(ProductListActivity.class, shop(1));
        row(page(list, R.id.viewpagers_mypager, 0), R.id.product_list, 0, R.id.car_add).performClick();
        waitFor(() -> "不可以购买自己店铺的商品".equals(latestToast()));
        assertEquals(0, rows("carts", 1).size());
    }
}
