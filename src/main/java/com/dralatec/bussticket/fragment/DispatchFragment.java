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
 * keeps its state. Tab 0 maps to takeOutFragment and tab 1 to fastRideFragment.
 */
public class DispatchFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {


    @BindView(R.id.tab_titles)
    TabLayout mTab;
    private TakeOutFragment takeOutFragment;
    private FastRideFragment fastRideFragment;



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


        takeOutFragment = new TakeOutFragment();
        fastRideFragment = new FastRideFragment();
        // Pages left in the manager by an earlier view of this fragment, or restored with the
        // activity, are removed, so only the new pair sits in R.id.frame.
        for (String tag : new String[]{"takeout", "fastride"}) {
            Fragment old = fm.findFragmentByTag(tag);
            if (old != null) {
                ft.remove(old);
            }
        }

        ft.add(R.id.frame, takeOutFragment,"takeout").show(takeOutFragment);

        ft.add(R.id.frame, fastRideFragment,"fastride").hide(fastRideFragment);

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
                ft.show(takeOutFragment).hide(fastRideFragment);//显示takeOutFragment,隐藏其他
                ft.commit();
                break;
            case 1:
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.show(fastRideFragment).hide(takeOutFragment);//显示fastRideFragment,隐藏其他
                transaction.commit();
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
