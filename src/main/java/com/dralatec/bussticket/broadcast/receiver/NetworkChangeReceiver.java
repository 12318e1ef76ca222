/*
 * Checks connectivity whenever a broadcast arrives and shows a short toast when no active network
 * exists or it is not connected; nothing happens when connected.
 */
package com.dralatec.bussticket.broadcast.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dralatec.bussticket.utils.ToastUtils;

/**
 * Description: 网络状态变化
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Shows the toast when a broadcast finds no connected network.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so null is tested
        // before isConnected.
        if (networkInfo == null || !networkInfo.isConnected()) {
            ToastUtils.showShortToast("无法获取数据！请检测网络。");
        }
    }
}
