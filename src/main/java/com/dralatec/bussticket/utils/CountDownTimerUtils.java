/*
 * Counts down on a TextView. Each tick disables clicking, shows the remaining whole seconds and
 * colours the start of the text white. Finishing shows 重新获取 and makes the view clickable again,
 * and both paths set the same background.
 */
package com.dralatec.bussticket.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dralatec.bussticket.R;

public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;

    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division truncates, so 59800 ms remaining shows "59s".
        mTextView.setText(millisUntilFinished / 1000 + "s");

        mTextView.setBackgroundResource(R.drawable.ed_login_bg);
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.WHITE);
        // Whitens the first two characters, for example "59" of "59s" or all of "9s". The text is
        // never shorter than "0s", so the span end of 2 stays in range.
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);


    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(true);

        mTextView.setBackgroundResource(R.drawable.ed_login_bg);
    }
}
