/*
 * Binds a search result in one of two layouts chosen by the user's sale flag. With flag 0 it shows
 * the user's name and sign without photo or distance; otherwise it shows title, address and
 * distance.
 */
package com.dralatec.bussticket.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.SearchBean;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchBean.DataBean.SalesBean, BaseViewHolder> {


    public SearchAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SearchBean.DataBean.SalesBean item) {
        // getUser() must not be null. setGone(id, false) sets GONE and setVisible(id, true) sets
        // VISIBLE, so each branch resets the visibility a reused row may carry.
        if (item.getUser().getIsSale()==0){
           helper.setGone(R.id.iv_shop_photo,false);
            helper.setGone(R.id.tv_distance,false);
            helper.setText(R.id.tv_shop_name,item.getUser().getName());
            // A space is appended, so a null sign shows as "null ".
            helper.setText(R.id.tv_shop_info,item.getUser().getSign()+" ");
        } else{
            helper.setVisible(R.id.iv_shop_photo,true);
            helper.setVisible(R.id.tv_distance,true);
            helper.setText(R.id.tv_shop_name,item.getTitle());
            helper.setText(R.id.tv_shop_info,item.getAddress());
            // The distance is followed by "KM", so 1.2 shows as "1.2KM".
            helper.setText(R.id.tv_distance,item.getDistance()+"KM");
        }

    }


}
