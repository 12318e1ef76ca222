package com.dralatec.bussticket.layout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralatec.bussticket.R;

/**
 * 标题栏: back (finishes the screen unless the screen sets its own listener), title, and an action
 * button that is hidden until a screen shows it.
 */
public class TitleLayout extends RelativeLayout {
    private final ImageView ivBack;
    private final TextView tvTitle;
    private final TextView btnAction;

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        btnAction = findViewById(R.id.btn_action);
        ivBack.setOnClickListener(v -> ((Activity) getContext()).finish());
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public ImageView getTitleBack() {
        return ivBack;
    }

    public TextView getBtnAction() {
        return btnAction;
    }
}
