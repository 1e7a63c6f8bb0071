package com.telriro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.telriro.main.MainActivity;
import com.telriro.qqdwhz.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, its host here: `mvn test -Dtest=AppStart`. It opens each tab
 * in turn and saves a picture of each screen under target/app-start/. Web requests go to a local
 * server that has no pages, so the network slides stay blank.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {
    @Rule
    public final TestSupport.PageServer server = new TestSupport.PageServer();

    private static final int[] TABS = {R.id.tab_home2, R.id.tab_home, R.id.tab_home3, R.id.tab_video,
            R.id.tab_wp, R.id.tab_gl, R.id.tab_pf};

    @Test
    public void start() throws Exception {
        MainActivity main = TestSupport.startMain();
        File dir = new File("target/app-start");
        dir.mkdirs();
        for (int i = 0; i < TABS.length; i++) {
            TestSupport.tab(main, TABS[i]);
            Thread.sleep(300);
            TestSupport.idle();
            View root = main.getWindow().getDecorView();
            int width = root.getWidth(), height = root.getHeight();
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
            Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            File file = new File(dir, "tab" + (i + 1) + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("tab " + (i + 1) + " saved: " + file.getAbsolutePath());
        }
    }
}
