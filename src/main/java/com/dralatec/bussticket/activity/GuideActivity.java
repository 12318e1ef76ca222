/*
 * Shows a start screen that counts down on screen and opens NewMainActivity after four seconds, or
 * at once when the start area is tapped. A Timer ticks every second to update the count, and a
 * Handler posts the delayed start. A tap removes the pending start, and onDestroy cancels both, so
 * the delayed start cannot fire after the screen is left.
 */
package com.dralatec.bussticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralatec.bussticket.R;

import java.util.Timer;
import java.util.TimerTask;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.ll_start)
    RelativeLayout llStart;
    @BindView(R.id.tv_seconde)
    TextView tvSeconde;
    /**
     * Seconds shown on screen. Each tick lowers the value before showing it, so 4 displays 3S at 1
     * s and 0S at 4 s. A fifth tick takes it to -1, which cancels the timer and hides the label.
     */
    private int recLen = 4;
    Timer timer = new Timer();
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recLen--;
                    tvSeconde.setText(recLen+"S");
                    if(recLen < 0){
                        timer.cancel();
                        tvSeconde.setVisibility(View.GONE);
                    }
                }
            });
        }
    };
    private Handler handler;
    private Runnable runnable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {
        llStart.setOnClickListener(this);
    }

    @Override
    protected void initialized() {
        // First tick after one second, then every second after that. A Timer and its TimerTask can
        // be scheduled only once, so this must run once per instance.
        timer.schedule(task,1000,1000);
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(GuideActivity.this,NewMainActivity.class);
                startActivity(intent);
                finish();
            }
        };
        // Four seconds matches the countdown that starts from recLen 4.
        handler.postDelayed(runnable,4000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_start:
                startActivity(new Intent(this,NewMainActivity.class));
                finish();
                // Removes the pending start so NewMainActivity is not opened a second time.
                if (runnable != null){
                    handler.removeCallbacks(runnable);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash screen early ends the countdown and drops the delayed start.
        timer.cancel();
        handler.removeCallbacks(runnable);
    }

}
