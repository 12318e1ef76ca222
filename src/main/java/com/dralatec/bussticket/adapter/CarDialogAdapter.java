/*
 * Binds cart items for a dialog list: name, price and count as text, the photo through Glide, and
 * child clicks on car_jian, car_jia and car_delall, which reach the item-child click listener set
 * on this adapter.
 */
package com.dralatec.bussticket.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.CarListBean;

import java.util.List;

public class CarDialogAdapter extends BaseQuickAdapter<CarListBean.DataBean.CarBean, BaseViewHolder> {
    /**
     * Replaced on every bind, so it holds only the image view of the row bound last.
     */
    private ImageView carGoodsImg;

    public CarDialogAdapter(int layoutResId, List<CarListBean.DataBean.CarBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarListBean.DataBean.CarBean carBean) {
        helper.setText(R.id.car_goods_name,carBean.getGoodsName());
        helper.setText(R.id.car_goods_price,String.valueOf(carBean.getPrice()));
        helper.setText(R.id.car_goods_num,String.valueOf(carBean.getCount()));
        carGoodsImg = helper.getView(R.id.car_goods_img);
        carGoodsImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(carBean.getGoodPhoto()).into(carGoodsImg);
        helper.addOnClickListener(R.id.car_jian);
        helper.addOnClickListener(R.id.car_jia);
        helper.addOnClickListener(R.id.car_delall);
    }
}
