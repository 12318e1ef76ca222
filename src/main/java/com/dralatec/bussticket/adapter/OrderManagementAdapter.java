/*
 * Binds order rows with the shop name, the first goods item's picture and name, the goods count,
 * the add time and the actual amount. The status code maps to a label and, through btnState, to
 * the text, icon and click of a function button. A failure while reading the first goods item is
 * caught on its own, so the remaining fields still bind. A missing resource aborts the rest of the
 * field binding, but the shop name and whole-row click registrations always run.
 */
package com.dralatec.bussticket.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralatec.bussticket.MyApplication;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.OrderBean;
import com.dralatec.bussticket.utils.L;

import java.math.BigDecimal;
import java.util.List;

public class OrderManagementAdapter extends BaseQuickAdapter<OrderBean.DataBean.OrderListBean, BaseViewHolder> {
    /**
     * Order status codes compared against the item's status in both convert and btnState; each
     * case uses a different label and button.
     */
    public static final int ORDER_CLOSE = -1;
    public static final int ORDER_WAIT_FOR_PAYMENT = 1;
    public static final int ORDER_PAID = 2;
    public static final int ORDER_CONFIRM = 3;
    public static final int ORDER_DEAL_CLOSE = 4;


    public OrderManagementAdapter(int layoutResId,
                                   List<OrderBean.DataBean.OrderListBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.DataBean.OrderListBean item) {

        try{
            helper.setText(R.id.tv_shop_name,item.getShopName());

            try{
                // An empty or null goods list throws here; the inner catch absorbs it, so the
                // picture and name are simply left unset.
                OrderBean.DataBean.OrderListBean.Goods goods=item.getGoodsList().get(0);

                String goodsPic=goods.getGoodsPic();
                if(goodsPic!=null){
                    Glide.with(mContext).load(goodsPic).into((ImageView)helper.getView(R.id.tv_order_image));
                }

                String goodsName=goods.getGoodsName();
                if(goodsName!=null){
                    // E.g. a first item named "Tea" shows "Tea等商品".
                    helper.setText(R.id.tv_order_info,goodsName+"等商品");
                }
            }
            catch(Exception e){
                e.printStackTrace();
            }

            Integer goodsNums=item.getGoodsNums();
            if(goodsNums!=null){
                // E.g. 3 goods shows "共 3 件".
                helper.setText(R.id.tv_order_goods_count,"共 "+goodsNums+" 件");
            }

            String addTime=item.getAddTime();
            if(addTime!=null){
                helper.setText(R.id.tv_add_time,addTime);
            }

            BigDecimal actualAmount=item.getActualAmount();
            if(actualAmount!=null){
                // Printed through BigDecimal.toString, so the scale is kept, e.g. 12.50 stays
                // "12.50".
                helper.setText(R.id.tv_order_price,String.valueOf(actualAmount));
            }

            Integer status=item.getStatus();
            if(status!=null){
                // The Integer is unboxed for the switch; a code outside the five constants leaves
                // the state text and button as they were.
                switch(status){
                    case ORDER_CLOSE:
                        //订单关闭
                        helper.setText(R.id.tv_order_state, MyApplication.getAppContext().getResources().getString(R.string.order_close));
                        btnState(helper,ORDER_CLOSE);
                        break;
                    case ORDER_WAIT_FOR_PAYMENT:
                        //待付款
                        helper.setText(R.id.tv_order_state, MyApplication.getAppContext().getResources().getString(R.string.order_wait_for_payment));
                        btnState(helper,ORDER_WAIT_FOR_PAYMENT);
                        break;
                    case ORDER_PAID:
                        //已支付
                        helper.setText(R.id.tv_order_state,MyApplication.getAppContext().getResources().getString(R.string.order_paid));
                        btnState(helper,ORDER_PAID);
                        break;
                    case ORDER_CONFIRM:
                        //确认收货
                        helper.setText(R.id.tv_order_state,MyApplication.getAppContext().getResources().getString(R.string.order_wait_for_goods));
                        btnState(helper,ORDER_CONFIRM);
                        break;
                    case ORDER_DEAL_CLOSE:
                        //交易关闭
                        helper.setText(R.id.tv_order_state,MyApplication.getAppContext().getResources().getString(R.string.order_deal_close));
                        btnState(helper,ORDER_DEAL_CLOSE);
                        break;
                }
            }
        }
        catch (Resources.NotFoundException e){
            // Only Resources.NotFoundException is caught here; when it is thrown, the fields after
            // the failing lookup stay unset.
            L.e("数据信息不完整");
            e.printStackTrace();
        }


        // These run outside the try, so both click targets are registered even when binding above
        // failed.
        helper.addOnClickListener(R.id.tv_shop_name);
        helper.addOnClickListener(R.id.ll_order_list_item);
    }

    //通过订单状态选择显示哪个按钮(待支付显示“去付款”，待收货显示“确认收货”，取消交易显示“删除”)
    private void btnState(BaseViewHolder helper, int state) {
        // Sets the button text for the state. It registers the button for child clicks in every
        // state except paid, which only shows 待取货. The two closed states also draw a delete icon
        // to the left of the text.
        TextView btnFunction=helper.getView(R.id.btn_order_function);
        switch (state){
            case ORDER_WAIT_FOR_PAYMENT:
                btnFunction.setText("去付款");
                helper.addOnClickListener(R.id.btn_order_function);
                break;
            case ORDER_CONFIRM:
                btnFunction.setText("确认收货");
                helper.addOnClickListener(R.id.btn_order_function);
                break;
            case ORDER_CLOSE:
            case ORDER_DEAL_CLOSE:
                btnFunction.setText("删除");
                // setCompoundDrawables uses the drawable's own bounds, which is why they are set
                // from its minimum size first.
                Drawable imgDelete = MyApplication.getAppContext().getResources().getDrawable(R.mipmap.btn_delete_icon);
                //先调用setBounds设置图片显示的宽高，用左上角坐标点和右下角坐标点就能确定
                imgDelete.setBounds(0, 0, imgDelete.getMinimumWidth(), imgDelete.getMinimumHeight());
                //调用setCompoundDrawables设置到指定TextView位置
                btnFunction.setCompoundDrawables(imgDelete, null, null, null);
                helper.addOnClickListener(R.id.btn_order_function);
                break;
            case ORDER_PAID:
                // No click is registered in this case, so the button only labels the state.
                btnFunction.setText("待取货");
                break;
        }
    }

}
