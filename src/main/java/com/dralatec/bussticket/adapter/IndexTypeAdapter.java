/*
 * Fills one row per category sort with its name, and loads its photo through Glide into the type
 * image view.
 */
package com.dralatec.bussticket.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.CategroyBean;

import java.util.List;

public class IndexTypeAdapter extends BaseQuickAdapter<CategroyBean.DataBean.SortsBean, BaseViewHolder> {

    public IndexTypeAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategroyBean.DataBean.SortsBean item) {
        helper.setText(R.id.tv_type_name, item.getName());
        // Glide loads the image asynchronously, so the image view may briefly show earlier content
        // until the load completes.
        Glide.with(mContext).load(item.getPhoto()).into((ImageView) helper.getView(R.id.iv_type_img));
    }
}
