/*
 * Binds activity-message rows with the actor's name, the action text, an avatar, and an add time
 * rewritten as "MM月dd日 HH:mm". A video cover is shown only when the message carries a video id.
 * Parsing failures leave the time text null.
 */
package com.dralatec.bussticket.adapter;

import android.icu.text.SimpleDateFormat;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.MessageBean;
import com.dralatec.bussticket.view.RoundImageView;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageBean.DataBean.MessageList, BaseViewHolder> {
    private ImageView videoImage;
    public MessageListAdapter(int layoutResId, List<MessageBean.DataBean.MessageList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.DataBean.MessageList item) {
        //将时间格式化，2018-01-03 12:12:12  替换成   01月03日 12：12
        String time = item.getAddTime();
        // The separator between date and time in this pattern is a no-break space (U+00A0), not an
        // ordinary space.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd\u00A0HH:mm:ss");//设置日期格式
        // Stays null when parsing fails, and that null is what add_time receives below.
        String newTime=null;
        try {
            Date addTime = df.parse(time);
            Calendar c = Calendar.getInstance();
            c.setTime(addTime);
            int year = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, hence the +1 (January reads 0).
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            // Each field below 10 gets a leading zero, e.g. 2018-01-03 09:05 gives "01月03日 09:05";
            // the year is not part of the output.
            newTime = (month>=10? month+"":("0"+month))+
                    "月"+
                    (day>=10? day+"":("0"+day))+
                    "日"+
                    " "+
                    (hour>=10? hour+"":("0"+hour))+
                    ":"+
                    (minute>=10? minute+"":("0"+minute));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        helper.setText(R.id.who_name, item.getWhoName());
        helper.setText(R.id.doing, item.getDoing());
        helper.setText(R.id.add_time, newTime);
        Glide.with(mContext).load(item.getWhoPhoto()).into((RoundImageView) helper.getView(R.id.iv_head));

        // Only items with a video id show the cover; for the others it is hidden.
        if (item.getVideosId() !=null){
            // The cover view is made visible here because the other branch hides it, and rows are
            // reused between items.
            videoImage = helper.getView(R.id.video_img);
            videoImage.setVisibility(View.VISIBLE);
            videoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(item.getCoverUrl()).into(videoImage);
        }else {
            helper.getView(R.id.video_img).setVisibility(View.GONE);
        }

    }
}
