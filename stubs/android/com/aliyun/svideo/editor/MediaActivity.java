// Stand-in for the Aliyun short-video import/editor screen: a plain screen with one line of text, nothing is edited.
package com.aliyun.svideo.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.aliyun.svideo.editor.bean.AlivcEditInputParam;

public class MediaActivity extends Activity {
    public static void startImport(Context context, AlivcEditInputParam param) {
        context.startActivity(new Intent(context, MediaActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("视频导入与编辑：此环境无视频编辑器，不导入");
        setContentView(text);
    }
}
