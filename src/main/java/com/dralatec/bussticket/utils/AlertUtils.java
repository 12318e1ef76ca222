package com.dralatec.bussticket.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dralatec.bussticket.R;

public class AlertUtils {
    /**
     * 弹框，提示
     */
    public static void alertDialog(Context context, String msg, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener){
        // The positive button runs positiveListener and the negative button negativeListener. A
        // null listener makes that button just close the dialog.
        AlertDialog.Builder build = new AlertDialog.Builder(context);
        build.setTitle("提示");
        build.setMessage(msg);
        build.setIcon(R.mipmap.newlogo);
        build.setPositiveButton("确定",positiveListener);
        build.setNegativeButton("取消",negativeListener);
        build.create().show();
    }
}
