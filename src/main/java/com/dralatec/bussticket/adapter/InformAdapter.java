/*
 * Renders system-message rows with a title, the content, a picture loaded through Glide, and the
 * add time shortened to a slash-separated date. The date string is parsed and re-formatted with
 * the same day-only pattern.
 */
package com.dralatec.bussticket.adapter;

import android.icu.text.SimpleDateFormat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.bean.InformBean;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class InformAdapter extends BaseQuickAdapter<InformBean.DataBean.UserSysMsgBean, BaseViewHolder> {
    private ImageView informImage;
    public InformAdapter(int layoutResId, List<InformBean.DataBean.UserSysMsgBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformBean.DataBean.UserSysMsgBean item) {
        // Parsing with a day-only pattern and formatting back keeps just the date part, e.g.
        // "2018-01-03 12:12:12" becomes "2018-01-03" and then "2018/01/03".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        //将字符串转换成日期
        String time = item.getAddTime();
        Date date = null;
        try {
            // On a parse failure date stays null and the add time is shown as given.
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //截取日期拼成字符串
        String timeStr = date == null ? time : simpleDateFormat.format(date);
        // Runs for both the parsed and the raw string, so an unparsed time still has its dashes
        // replaced.
        timeStr = timeStr.replace("-", "/");

        // The field is overwritten on every bind and only refers to the view of the row bound
        // last.
        informImage = helper.getView(R.id.inform_img);
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.content, item.getContent());
        helper.setText(R.id.addTime, timeStr);
        Glide.with(mContext).load(item.getPic()).into(informImage);

    }
}
