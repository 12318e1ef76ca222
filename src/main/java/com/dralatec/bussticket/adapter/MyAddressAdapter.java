/*
 * Binds address rows with the consignee, phone and full address (site plus details), and registers
 * the edit, delete, default and select views for child clicks. It sets the two radio buttons from
 * the item's default and selected flags. When status is 1, it hides the default-address area and
 * shows the selection box.
 */
package com.dralatec.bussticket.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.MyAddressActivity;
import com.dralatec.bussticket.bean.AddressBean;

import java.util.List;

public class MyAddressAdapter extends BaseQuickAdapter<AddressBean.DataBean.AddressListBean,BaseViewHolder> {

    private MyAddressActivity myAddressActivity;
    private List<AddressBean.DataBean.AddressListBean> list;
    private RelativeLayout defIs;
    private RadioButton defaultCb;
    private RadioButton checkBox;
    private int status;
    private int mSelectedPos = 0;

    public MyAddressAdapter(int layoutResId,
                            List<AddressBean.DataBean.AddressListBean> data,
                            int status) {

        super(layoutResId,data);

        // Keeps the list handed to the constructor; convert indexes it by adapter position, so it
        // must stay in step with the rows the adapter shows.
        this.list = data;
        this.status=status;
    }

    @Override
    protected void convert(final BaseViewHolder helper, AddressBean.DataBean.AddressListBean item) {

        helper.setText(R.id.consignee_name,item.getName()+" ，");
        helper.setText(R.id.phone,item.getPhone());
        helper.setText(R.id.address,item.getSite()+item.getDetails());
        helper.addOnClickListener(R.id.edit_address);
        helper.addOnClickListener(R.id.delete_address);
        helper.addOnClickListener(R.id.default_address_cb);
        helper.addOnClickListener(R.id.address_cbox);

        // Used as an index into list, so the adapter position has to match the item's index there.
        final int position = helper.getAdapterPosition();

        checkBox = helper.getView(R.id.address_cbox);
        checkBox.setChecked(list.get(position).getIsSelect());
        defaultCb = helper.getView(R.id.default_address_cb);
        defaultCb.setChecked(list.get(position).isDefault());

        defIs = helper.getView(R.id.def_is);
        // Only status 1 changes visibility; for any other status, both views keep whatever
        // visibility they already have.
        if (status==1){
            defIs.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
        }
        // These checks read the bound item itself, so they decide the final state over the
        // list-based values set just above.
        if (item.isDefault()) {
            defaultCb.setChecked(true);
        } else {
            defaultCb.setChecked(false);
        }

        if (item.getIsSelect()) {

            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

    }
}
