// Stand-in for the Aliyun short-video recorder screen: a plain screen with one line of text, nothing is recorded.
package com.aliyun.demo.recorder.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.aliyun.demo.recorder.bean.AlivcRecordInputParam;

public class AlivcSvideoRecordActivity extends Activity {
    public static void startRecord(Context context, AlivcRecordInputParam param) {
        context.startActivity(new Intent(context, AlivcSvideoRecordActivity.class)
                .putExtra("maxDuration", param.getMaxDuration()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("视频录制（最长" + getIntent().getIntExtra("maxDuration", 0) / 1000 + "秒）：此环境无摄像头，不录制");
        setContentView(text);
    }
}
