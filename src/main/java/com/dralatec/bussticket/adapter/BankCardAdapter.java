package com.dralatec.bussticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.BankCardDetailActivity;
import com.dralatec.bussticket.bean.BankCard;

import java.util.List;

/**
 * Shows bank cards in a RecyclerView; each row's icon and background colour come from its
 * position, and a tap opens BankCardDetailActivity with the card's name, type and number.
 */
public class BankCardAdapter  extends RecyclerView.Adapter<BankCardAdapter.ViewHolder>{
    private static final String TAG = BankCardAdapter.class.getSimpleName();
    /**
     * Taken from the first parent that creates a row and reused for Glide and for starting the
     * detail screen.
     */
    private Context mContext;
    /**
     * The caller's list is kept by reference, so changes to it show only after the adapter is
     * notified.
     */
    private List<BankCard> bankCardList;
    class ViewHolder extends RecyclerView.ViewHolder{
        View view;
        LinearLayout bankCardColor;
        ImageView bankCardIcon;
        TextView bankCardName;
        TextView bankCardType;
        TextView bankCardNumber;
        public ViewHolder(@NonNull View view) {
            super(view);
            this.view=view;
            bankCardColor = view.findViewById(R.id.bank_card_color);
            bankCardIcon = view.findViewById(R.id.bank_card_icon);
            bankCardName = view.findViewById(R.id.bank_card_name);
            bankCardType = view.findViewById(R.id.bank_card_type);
            bankCardNumber = view.findViewById(R.id.bank_card_number);
        }
    }
    public BankCardAdapter(List<BankCard> bankCardList){
        this.bankCardList=bankCardList;
    }

    @NonNull
    @Override
    public BankCardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext==null){
            mContext=parent.getContext();
        }
        View view= LayoutInflater.from(mContext).inflate(R.layout.bank_card_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BankCardAdapter.ViewHolder holder, int position) {
        BankCard bankCard = bankCardList.get(position);
        // Alternates by row position, not by card data: for example, position 3 is odd, so it gets
        // the icbc icon and the red background.
        if(position%2==0){
            Glide.with(mContext).load(R.mipmap.abc).into(holder.bankCardIcon);
            holder.bankCardColor.setBackgroundColor(0xff00736c);
        }else{
            Glide.with(mContext).load(R.mipmap.icbc).into(holder.bankCardIcon);
            holder.bankCardColor.setBackgroundColor(0xffd62629);
        }
        holder.bankCardName.setText(bankCard.getName());
        holder.bankCardType.setText(bankCard.getType());
        holder.bankCardNumber.setText(bankCard.getNumber());
        // The detail screen receives only these three text extras, captured from the card bound to
        // this row.
        holder.view.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, BankCardDetailActivity.class)
                .putExtra("name", bankCard.getName()).putExtra("type", bankCard.getType()).putExtra("number", bankCard.getNumber())));
    }

    @Override
    public int getItemCount() {
        return bankCardList.size();
    }
}
