/*
 * Builds a tabbed pager of store lists for the first-level category passed as "cateOneId".
 * initialized() finds the views and requests the whole category tree. The success callback fills a
 * fragment list and a title list in step, so page i always has title i. The first page is a list
 * with sort id 0, followed by one page per second-level category of the matching entry, whose name
 * also becomes the screen title.
 */
package com.dralatec.bussticket.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.adapter.ViewPagerFragAdapter;
import com.dralatec.bussticket.bean.CategroyBean;
import com.dralatec.bussticket.fragment.ShopListBySoridFragment;
import com.dralatec.bussticket.layout.TitleLayout;
import com.dralatec.bussticket.net.PublicNet;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;
import com.dralatec.bussticket.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores of one first-level category ("cateOneId"): a "全部" tab, then one tab per second-level category.
 */
public class ShopListBySortIdActivity extends BaseActivity {
    private TitleLayout titleLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_list_by_sort_id;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initialized() {
        titleLayout = findViewById(R.id.title_layout);
        tabLayout = findViewById(R.id.tab_titles);
        viewPager = findViewById(R.id.viewpagers_mypager);
        // Defaults to 0 when the extra is absent.
        int cateOneId = getIntent().getIntExtra("cateOneId", 0);
        PublicNet.get(urlBuilder.getDomain() + "/api/getCategroy", new RequestParams(), new DisposeDataListener<CategroyBean>() {
            @Override
            public void onSuccess(CategroyBean response) {
                List<Fragment> fragments = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                ShopListBySoridFragment all = new ShopListBySoridFragment();
                all.setSortId(0);
                fragments.add(all);
                titles.add("全部");
                for (CategroyBean.DataBean.SortsBean sort : response.getData().getSorts()) {
                    // Only the entry whose id equals cateOneId adds pages; if none matches, the
                    // title stays unchanged and only the "全部" page is shown.
                    if (sort.getId() != cateOneId) continue;
                    titleLayout.getTvTitle().setText(sort.getName());
                    for (CategroyBean.DataBean.SortsBean.TwoCategroyBean two : sort.getTwoCategroy()) {
                        ShopListBySoridFragment f = new ShopListBySoridFragment();
                        f.setSortId(two.getId());
                        fragments.add(f);
                        titles.add(two.getName());
                    }
                }
                // The titles are set before setupWithViewPager, which reads each tab's text from
                // getPageTitle().
                ViewPagerFragAdapter adapter = new ViewPagerFragAdapter(getSupportFragmentManager(), fragments);
                adapter.setTitleList(titles);
                viewPager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewPager);
            }

            @Override
            public void onFailure(Object reasonObj) {
                // The reason is cast to OkHttpException for its getEmsg() text.
                ToastUtils.showShortToast(((OkHttpException) reasonObj).getEmsg().toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
}
