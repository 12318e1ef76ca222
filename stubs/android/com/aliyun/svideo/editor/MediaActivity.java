// Stand-in for the Aliyun short-video import/editor screen: nothing is edited; "下一步" hands a cover on to the app's publish screen.
package com.aliyun.svideo.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.svideo.editor.bean.AlivcEditInputParam;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MediaActivity extends Activity {
    /**
     * The param is ignored here, while the Aliyun demo's screen passes its edit settings on.
     */
    public static void startImport(Context context, AlivcEditInputParam param) {
        context.startActivity(new Intent(context, MediaActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText("视频导入与编辑：此环境无视频编辑器，不导入");
        root.addView(text);
        Button next = new Button(this);
        next.setText("下一步");
        next.setOnClickListener(v -> startActivity(new Intent().setClassName(this, getPackageName() + ".activity.PublishActivity")
                .putExtra("svideo_thumbnail", cover()).putExtra("videoParam", new AliyunVideoParam())));
        root.addView(next);
        setContentView(root);
    }

    /** The cover the editor would take from the video: a grey frame written to the cache. */
    private String cover() {
        File file = new File(getCacheDir(), "cover.jpg");
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.RGB_565);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return file.getPath();
    }
}
