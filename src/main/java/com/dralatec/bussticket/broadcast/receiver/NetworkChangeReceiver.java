package com.dralatec.bussticket.broadcast.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dralatec.bussticket.utils.ToastUtils;

/**
 * Description: 网络状态变化
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Every broadcast this receiver gets shows the toast; the intent is never inspected, so
     * connectivity is not checked.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ToastUtils.showShortToast("无法获取数据！请检测网络。");
    }
}
