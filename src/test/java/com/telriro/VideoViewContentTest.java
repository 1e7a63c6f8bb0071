/*
 * Robolectric tests cover the video player activity, which plays a page's video in a VideoView and
 * lists its comments. open serves the test's HTML and starts the player with the url and title
 * extras. Tests then wait for the hint's comment count, which here ends in a colon, or for toasts.
 * The video path is read from the VideoView's shadow, and the footer state is read from the pull
 * list.
 */
package com.telriro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.telriro.funtion.videoView_Content;
import com.telriro.qqdwhz.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The video player videoView_Content and its comments. */
@RunWith(RobolectricTestRunner.class)
public class VideoViewContentTest {
    /**
     * A new server is made for each test method, so pages registered in one test don't carry over
     * to the next.
     */
    @Rule
    public final TestSupport.PageServer server = new TestSupport.PageServer();

    /** Opens the player as a mode list's row does, with the page's address and the title. */
    private videoView_Content open(String html, String title) {
        Intent intent = new Intent(TestSupport.app(), videoView_Content.class);
        // A /w path keyed by the title's hash gives each title its own page.
        intent.putExtra("url", server.page("/w" + title.hashCode() + ".html", html));
        intent.putExtra("title", title);
        return TestSupport.open(videoView_Content.class, intent);
    }

    private static String hint(videoView_Content player) {
        return ((TextView) player.findViewById(R.id.hint)).getText().toString();
    }

    /**
     * Returns the first Button with exactly this label in a depth-first walk, or null when no
     * Button has it.
     */
    private static Button button(View v, String text) {
        if (v instanceof Button && ((Button) v).getText().toString().equals(text)) {
            return (Button) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Button found = button(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void playsTheVideoThenLoadsItsComments() {
        // The page puts an embed inside div.video, and its src becomes the VideoView's path
        // unchanged.
        videoView_Content player = open("<div class='video'><embed src='http://v.example/clip.mp4'></div>", "模式视频");
        // The hint only reaches a count of 0 once the comment load has answered, so this wait also
        // waits for that load.
        TestSupport.waitFor(() -> hint(player).equals("用户留言(0)："));
        assertEquals("模式视频", ((TextView) player.findViewById(R.id.webtitle)).getText().toString());
        assertEquals("http://v.example/clip.mp4", shadowOf((VideoView) player.findViewById(R.id.video)).getVideoPath());
    }

    @Test
    public void sendPostsAndTheReloadListsIt() {
        videoView_Content player = open("<div class='video'><embed src='http://v.example/b.mp4'></div>", "发送视频");
        TestSupport.waitFor(() -> hint(player).equals("用户留言(0)："));
        ((TextView) player.findViewById(R.id.edit)).setText("好看");
        button(player.getWindow().getDecorView(), "发送").performClick();
        // After the post, the count in the hint goes from 0 to 1 and the posted text appears as
        // the list's first Comment.
        TestSupport.waitFor(() -> hint(player).equals("用户留言(1)："));
        ListView list = player.findViewById(android.R.id.list);
        assertEquals("好看", ((Comment) list.getItemAtPosition(0)).content);
    }

    @Test
    public void aDeviceWithoutAnIdStillOpensIt() {
        Intent intent = new Intent(TestSupport.app(), videoView_Content.class);
        intent.putExtra("url", server.page("/tablet.html", "<div class='video'><embed src='http://v.t/t.mp4'></div>"));
        intent.putExtra("title", "平板");
        // Starts the activity with Robolectric's own builder instead of TestSupport.open, and only
        // checks that the comment count still appears.
        videoView_Content player = Robolectric.buildActivity(videoView_Content.class, intent).setup().get();
        TestSupport.waitFor(() -> hint(player).equals("用户留言(0)："));
    }

    @Test
    public void aFailedLoadMoreClosesTheFooter() {
        // The page has no video block, so opening it shows the first toast; after that an upward
        // drag shows the load-more footer.
        videoView_Content player = open("<div class='txt-con'></div>", "无话题");
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 1);
        PullToRefreshListView list = player.findViewById(R.id.htmllistshow);
        TestSupport.drag(list, -300);
        assertTrue(list.isShownFooter());
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 2);
        // The error text from the failed comment load is shown as the second toast, and then the
        // footer is hidden again.
        assertEquals("no topic with id 0", ShadowToast.getTextOfLatestToast());
        assertFalse(list.isShownFooter());
    }

    @Test
    public void aPageWithoutVideoShowsTheToast() {
        // The embed sits inside div.txt-con rather than div.video, so it is not taken as the
        // video; the toast appears and no path is set.
        videoView_Content player = open("<div class='txt-con'><embed src='http://v.example/c.mp4'></div>", "无视频");
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("网络被堵啦，或者页面已经不存在了。。。", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((VideoView) player.findViewById(R.id.video)).getVideoPath());
    }
}
