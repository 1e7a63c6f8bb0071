/*
 * Checks MainActivity's tab switching. Starting the launcher shows Home_Frame2, and each of seven
 * tab taps replaces the fragment in main_content with a new instance of the matching screen class,
 * whose view becomes the container's only child. A second test shows each home tab, then switches
 * to the tab_wp tab, and waits until the threads counted by threads() fall back to their level
 * before the launcher started.
 */
package com.telriro;

import static com.telriro.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.telriro.main.GL_Frame_ListHw;
import com.telriro.main.Home_Frame;
import com.telriro.main.Home_Frame2;
import com.telriro.main.Home_Frame3;
import com.telriro.main.MainActivity;
import com.telriro.main.PF_Frame_List;
import com.telriro.main.WP_Frame_List;
import com.telriro.main.YK_Frame;
import com.telriro.qqdwhz.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The launcher shows Home_Frame2, and each tab puts a new instance of its screen in the container. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final TestSupport.PageServer server = new TestSupport.PageServer();

    @Test
    public void eachTabShowsANewInstanceOfItsScreen() {
        // Parallel arrays: tapping tabs[i] must show an instance of screens[i].
        int[] tabs = {R.id.tab_home2, R.id.tab_home, R.id.tab_home3, R.id.tab_video, R.id.tab_wp, R.id.tab_gl, R.id.tab_pf};
        Class<?>[] screens = {Home_Frame2.class, Home_Frame.class, Home_Frame3.class, YK_Frame.class,
                WP_Frame_List.class, GL_Frame_ListHw.class, PF_Frame_List.class};
        MainActivity main = startMain();
        Fragment last = shown(main);
        assertEquals(Home_Frame2.class, last.getClass());
        for (int i = 0; i < tabs.length; i++) {
            tab(main, tabs[i]);
            Fragment screen = shown(main);
            assertEquals(screens[i], screen.getClass());
            // Even tapping tab_home2 while Home_Frame2 is shown must create a fresh instance.
            assertNotSame(last, screen);
            ViewGroup content = main.findViewById(R.id.main_content);
            // One child only, so the previous screen's view has been removed.
            assertEquals(1, content.getChildCount());
            assertSame(screen.getView(), content.getChildAt(0));
            last = screen;
        }
    }

    @Test
    public void leavingAHomeTabEndsItsThreads() {
        // Taken before the launcher starts, so the first Home_Frame2's threads must end as well.
        long none = threads();
        MainActivity main = startMain();
        for (int home : new int[] {R.id.tab_home2, R.id.tab_home, R.id.tab_home3}) {
            tab(main, home);
            tab(main, R.id.tab_wp);
            // Each home tab's threads must end once tab_wp replaces it, within the 15 seconds that
            // waitFor allows.
            waitFor(() -> threads() <= none);
        }
    }

    /** Live request-queue and scheduler threads. */
    private static long threads() {
        // Adds the Volley threads to the threads whose stack holds a frame from a class ending in
        // "$DelayedWorkQueue", the queue on which idle ScheduledThreadPoolExecutor workers wait.
        return YKFrameTest.volleyThreads() + Thread.getAllStackTraces().values().stream()
                .filter(stack -> Arrays.stream(stack).anyMatch(f -> f.getClassName().endsWith("$DelayedWorkQueue"))).count();
    }

    /**
     * The fragment now held by the main_content container.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }
}
