/*
 * Gives subclasses a shared setup: onCreateView inflates the layout from getLayoutId, binds views
 * with ButterKnife, creates a UrlBuilder, stores the host activity as the context and runs
 * preliminary, which calls initialized and then initListener. A flag tracks whether the view was
 * destroyed, resume and pause are logged, and show and dismiss handle one progress dialog.
 */
package com.dralatec.bussticket.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.dralatec.bussticket.utils.L;
import com.dralatec.bussticket.utils.UrlBuilder;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected Context mContext;
    protected View view;
    private ProgressDialog progressDialog;
    protected UrlBuilder urlBuilder;
    /**
     * 是否调用过onDestroyView()
     */
    protected boolean isDestroyView = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the root's layout params from XML are not applied and
        // the view is not attached here; the fragment manager attaches the returned view.
        view = inflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        urlBuilder = new UrlBuilder();
        isDestroyView = false;

        // Set before preliminary so that getContext, which returns this field, is non-null inside
        // the subclass hooks.
        mContext = getActivity();



        preliminary();//预备，处理之前

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        L.e(this.getClass().getSimpleName() + ": onResume");
    }

    public void show(String title, String message) {
        // Each call replaces the stored dialog, so dismiss only closes the most recent one.
        progressDialog = ProgressDialog.show(getContext(), title, message);
    }

    public void dismiss() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        isDestroyView = true;
    }

    @Override
    public void onPause() {
        super.onPause();


        L.e(this.getClass().getSimpleName() + ": onPause");
    }

    /**
     * 初始化之前的预备工作
     */
    protected void preliminary() {
        initialized();
        initListener();
    }



    /**
     * 获取context
     *
     * @return 父Activity的context
     */
    @Override
    public Context getContext() {
        return mContext;
    }



    /**
     * 布局
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 初始化布局
     */
    protected abstract void initialized();

    /**
     * 初始化监听器
     */
    protected abstract void initListener();
}
