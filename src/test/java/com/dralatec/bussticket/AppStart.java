/*
 * Walks the app from its splash screen to the main screen under Robolectric and saves a picture of
 * each. start builds GuideActivity and advances the main looper past its countdown. It then builds
 * the next screen from the intent that GuideActivity started and gives that screen looper time
 * before its shot. shot renders an activity's decor view at the display's size into a bitmap and
 * writes it as a PNG.
 */
package com.dralatec.bussticket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

import com.dralatec.bussticket.activity.GuideActivity;
import com.dralatec.bussticket.activity.NewMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command (not a test: `mvn test` does not run it): starts the server replacement, the app
 * from its manifest and the launcher, follows it to the main screen and writes a PNG of each screen it shows
 * under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws IOException {
        System.out.println("server replacement at " + server.url);
        Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        shot(guide, "1-guide");
        // 4500 ms is past the splash countdown, which StartTest shows ends between 3900 and 4100
        // ms.
        idleFor(4500);
        Intent next = shadowOf(guide).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(NewMainActivity.class, next).setup().get();
        for (int i = 0; i < 50; i++) idleFor(100);
        shot(main, "2-main");
    }

    private static void shot(Activity activity, String name) throws IOException {
        DisplayMetrics m = activity.getResources().getDisplayMetrics();
        View decor = activity.getWindow().getDecorView();
        // Measuring and laying out at the display's exact width and height gives the decor view
        // the bitmap's size before it draws.
        decor.measure(View.MeasureSpec.makeMeasureSpec(m.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(m.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, m.widthPixels, m.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(m.widthPixels, m.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on the first shot; the result is not checked because the
        // directory may already exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen reached: " + activity.getClass().getSimpleName() + " -> " + file);
    }
}
