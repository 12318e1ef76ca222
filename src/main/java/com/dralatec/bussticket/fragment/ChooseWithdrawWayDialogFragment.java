/*
 * Dialog that lets the user pick a withdrawal method, carrying the balance passed to newInstance
 * in its arguments. Choosing Alipay opens WithdrawActivity with way 1 and that balance, then
 * closes the dialog; WeChat only shows a not-available toast. onResume fixes the window to a
 * rounded background 300dp wide.
 */
package com.dralatec.bussticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.WithdrawActivity;
import com.dralatec.bussticket.utils.ToastUtils;
import com.dralatec.bussticket.utils.UiUtils;

/**
 * 提现时选择提现方式对话框
 */

public class ChooseWithdrawWayDialogFragment extends DialogFragment {

    public static final String BALANCE = "balance";
    public static final String WITHDRAW_WAY = "withdraw_way";

    /**
     * The balance travels in the argument Bundle, so it survives fragment recreation. Unboxing
     * throws if balance is null.
     */
    public static ChooseWithdrawWayDialogFragment newInstance(Double balance) {
        ChooseWithdrawWayDialogFragment fragment = new ChooseWithdrawWayDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putDouble(BALANCE, balance);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the size comes from the window settings in onResume.
        View view = inflater.inflate(R.layout.dialog_withdraw_way, null);
        RadioGroup rgWithdrawWay = view.findViewById(R.id.rg_withdraw_way);
        rgWithdrawWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_alipay_payment:
                        Intent intent = new Intent(getActivity(), WithdrawActivity.class);
                        intent.putExtra(WITHDRAW_WAY, 1);
                        // getArguments is non-null only when the fragment was created through
                        // newInstance.
                        intent.putExtra(BALANCE,getArguments().getDouble(BALANCE));
                        startActivity(intent);
                        dismiss();
                        break;
                    case R.id.rb_we_chat_payment:
                        // The WeChat button stays checked, so tapping it again fires no change;
                        // another toast needs a different selection first.
                        ToastUtils.showShortToastCenter("暂未开通\n微信提现功能");
                        break;
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.corners_15dp_bg);
        WindowManager.LayoutParams params = window.getAttributes();
        // Only the width is set, to 300dp converted to pixels; the height stays as the dialog
        // window had it.
        params.width = UiUtils.dp2px(getContext(), 300);
        window.setAttributes(params);
    }
}
