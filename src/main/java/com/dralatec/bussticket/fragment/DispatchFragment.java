package com.dralatec.bussticket.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.dralatec.bussticket.R;

/**
 * Hosts two child fragments in R.id.frame and switches between them by hiding and showing, so each
 * keeps its state. Tab 0 maps to fragment1 and tab 1 to fragment2.
 */
public class DispatchFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {


    @BindView(R.id.tab_titles)
    TabLayout mTab;
    private TakeOutFragment fragment1;
    private FastRideFragment fragment2;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dispatch;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initialized() {
        // Tabs are added before the listener is attached, so adding them does not trigger a
        // fragment switch.
        initTab();
        initFragmentReplace();
        mTab.addOnTabSelectedListener(this);

    }

    /**
     * Both fragments are added once per view, with the first shown and the second hidden, to match
     * tab 0 being selected at start.
     */
    private void initFragmentReplace() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();


        fragment1 = new TakeOutFragment();
        fragment2 = new FastRideFragment();
        // Pages left in the manager by an earlier view of this fragment, or restored with the
        // activity, are removed, so only the new pair sits in R.id.frame.
        for (String tag : new String[]{"takeout", "fastride"}) {
            Fragment old = fm.findFragmentByTag(tag);
            if (old != null) {
                ft.remove(old);
            }
        }

        ft.add(R.id.frame, fragment1,"takeout").show(fragment1);

        ft.add(R.id.frame, fragment2,"fastride").hide(fragment2);

        ft.commit();
    }

    private void initTab() {
        mTab.addTab(mTab.newTab().setText("接单"));
        mTab.addTab(mTab.newTab().setText("打车"));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions follow the order in initTab; any other position does nothing.
        switch (tab.getPosition()) {
            case 0:
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.show(fragment1).hide(fragment2);//显示fragment1,隐藏其他
                ft.commit();
                break;
            case 1:
                FragmentManager fu = getFragmentManager();
                FragmentTransaction utUtcom = fu.beginTransaction();
                utUtcom.show(fragment2).hide(fragment1);//显示fragment2,隐藏其他
                utUtcom.commit();
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View v) {

    }
}
