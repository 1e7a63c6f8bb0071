/*
 * Opens PictureDisplayActivity with an "imgurl" extra pointing at the page server. It checks that
 * the NetworkImageView gets that address and that lifting a finger finishes the activity while
 * pressing it does not. It also checks that the Volley request threads the activity starts end
 * after it is destroyed. No page is registered for /thumb.jpg, so only the address is checked, not
 * the image.
 */
package com.telriro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.android.volley.toolbox.NetworkImageView;
import com.telriro.main.PictureDisplayActivity;
import com.telriro.qqdwhz.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** PictureDisplayActivity shows the picture at "imgurl" and closes on a finger lift. */
@RunWith(RobolectricTestRunner.class)
public class PictureDisplayActivityTest {
    @Rule
    public final TestSupport.PageServer server = new TestSupport.PageServer();

    @Test
    public void showsThePictureAndALiftClosesIt() {
        // As a YK_Frame card's thumbnail builds it.
        Intent intent = new Intent(TestSupport.app(), PictureDisplayActivity.class);
        intent.putExtra("imgurl", server.url("/thumb.jpg"));
        PictureDisplayActivity picture = TestSupport.open(PictureDisplayActivity.class, intent);
        NetworkImageView image = picture.findViewById(R.id.picture_display_image);
        assertEquals(server.url("/thumb.jpg"), image.getImageURL());

        // Both events share the down time t, and the lift comes 50 ms later at the same point.
        long t = SystemClock.uptimeMillis();
        picture.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        assertFalse(picture.isFinishing());
        picture.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        assertTrue(picture.isFinishing());
    }

    @Test
    public void closingItEndsItsRequestThreads() {
        // Baseline count taken before the activity exists.
        long before = YKFrameTest.volleyThreads();
        Intent intent = new Intent(TestSupport.app(), PictureDisplayActivity.class);
        intent.putExtra("imgurl", server.url("/thumb.jpg"));
        // Runs the whole lifecycle through to destroy, so the activity is closed as the system
        // would close it.
        Robolectric.buildActivity(PictureDisplayActivity.class, intent).setup().pause().stop().destroy();
        // Polls for up to 15 seconds, idling the main looper each round, until the thread count is
        // back at the baseline.
        TestSupport.waitFor(() -> YKFrameTest.volleyThreads() <= before);
    }
}
