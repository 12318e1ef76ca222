package com.dralatec.bussticket.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupWindowUtils {
    /**
     * Full-width focusable popup holding the inflated layout; callers show it at the bottom.
     */
    public static PopupWindow initPhotoPopView(int layoutRes, Context context) {
        return new PopupWindow(LayoutInflater.from(context).inflate(layoutRes, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }
}
