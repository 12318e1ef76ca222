/*
 * Dialog fragment holding two pages, CarOderFragment and then DispatchOrderFragment, in a
 * ViewPager linked to a TabLayout. onCreateView builds the pager and tabs. onStart then widens the
 * dialog window to full width.
 */
package com.dralatec.bussticket.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.adapter.ViewPagerFragAdapter;
import com.dralatec.bussticket.fragment.CarOderFragment;
import com.dralatec.bussticket.fragment.DispatchOrderFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 任务中心：附近的打车单和派单，各一页
 */
public class DialogFragmentByTaskCenter extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_by_task_center, container, false);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CarOderFragment());
        fragments.add(new DispatchOrderFragment());
        // Uses the child fragment manager because the pages are nested inside this fragment and
        // must follow its lifecycle.
        ViewPagerFragAdapter adapter = new ViewPagerFragAdapter(getChildFragmentManager(), fragments);
        // Titles must follow the order of the fragments list: first the car-order page, then the
        // dispatch page.
        adapter.setTitleList(Arrays.asList(getString(R.string.task_center_car), getString(R.string.task_center_dispatch)));
        ViewPager viewPager = view.findViewById(R.id.vp_task_center);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = view.findViewById(R.id.tab_titles);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab and page
        // selection in sync.
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart; full width with wrapped height replaces the default
        // dialog size.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
