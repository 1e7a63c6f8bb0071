/*
 * Robolectric tests drive the video reader activity against HTML pages served by the test's
 * PageServer rule. Each test builds a page, opens the reader with the url and title extras, and
 * then polls with TestSupport.waitFor, because loading and the comment calls finish
 * asynchronously. Some tests wait for the WebView shadow's last loaded URL and others for the
 * comment count shown in the hint view. Buttons are found by their label anywhere under the decor
 * view, and send chains typing, clicking and waiting for the hint's count.
 */
package com.telriro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.cyan.android.sdk.api.CallBack;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.telriro.main.video_Content;
import com.telriro.qqdwhz.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The video reader video_Content and its comments. */
@RunWith(RobolectricTestRunner.class)
public class VideoContentTest {
    /**
     * JUnit builds a new test instance for each method, so each test gets its own server and its
     * own set of pages.
     */
    @Rule
    public final TestSupport.PageServer server = new TestSupport.PageServer();

    /** Opens the reader as a slide tap does, with the page's address and the title. */
    private video_Content open(String html, String title) {
        Intent intent = new Intent(TestSupport.app(), video_Content.class);
        intent.putExtra("url", server.page("/v" + title.hashCode() + ".html", html));
        intent.putExtra("title", title);
        return TestSupport.open(video_Content.class, intent);
    }

    /**
     * Returns the URL the reader handed to its WebView, which comes from the page's iframe or
     * embed and is not the page's own address; it blocks until a load has been requested.
     */
    private static String loaded(video_Content reader) {
        WebView web = reader.findViewById(R.id.video_webview);
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Searches depth first, checking v before its children, and returns the first Button whose
     * text matches exactly; a label that is not found yields null, and the caller's performClick
     * then throws.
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

    private static String hint(video_Content reader) {
        return ((TextView) reader.findViewById(R.id.hint)).getText().toString();
    }

    private static void send(video_Content reader, String text, int expected) {
        ((TextView) reader.findViewById(R.id.edit)).setText(text);
        button(reader.getWindow().getDecorView(), "发送").performClick();
        TestSupport.waitFor(() -> hint(reader).equals("用户留言(" + expected + ")条"));
    }

    @Test
    public void playsThePagesIframeOverHttp() {
        video_Content reader = open("<div class='txt-con'><p>视频</p><p><iframe src='https://v.qq.com/iframe/player.html?vid=a1'>"
                + "</iframe></p></div>", "视频一");
        assertEquals("视频一", ((TextView) reader.findViewById(R.id.webtitle)).getText().toString());
        assertEquals("http://v.qq.com/iframe/player.html?vid=a1", loaded(reader));
    }

    @Test
    public void anEmbedsVidBecomesThePlayerAddressAndNoVideoShowsTheToast() {
        video_Content reader = open("<div class='txt-con'><p><embed src='http://static.video.qq.com/TPout.swf?vid=x0023&auto=0'>"
                + "</p></div>", "视频嵌入");
        // The embed's vid value x0023 is carried over, and tiny=0 and auto=0 are appended to the
        // player address.
        assertEquals("http://v.qq.com/iframe/player.html?vid=x0023&tiny=0&auto=0", loaded(reader));

        open("<div class='txt-con'><p>没有视频</p></div>", "视频缺失");
        // The count must be exactly 1, so the successful embed load above must have shown no
        // toast.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("网络被堵啦，或页面已经不存在了.....", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentsLoadPostAndAnswerAsTheDevicesUser() throws CyanException {
        // The comment service keeps its account for the whole run: start as a phone that has none.
        CyanSdk.getInstance(TestSupport.app()).setAccountInfo(null, new CallBack() {
            public void success() {
            }

            public void error(CyanException e) {
            }
        });
        video_Content reader = open("<div class='txt-con'><p><iframe src='http://v/1'></iframe></p></div>", "评论视频");
        loaded(reader);
        // A downward drag of 300 on the pull list starts the comment load, and this title's topic
        // begins with 0 comments.
        TestSupport.drag(reader.findViewById(R.id.htmllistshow), 300);
        TestSupport.waitFor(() -> hint(reader).equals("用户留言(0)条"));

        ((TextView) reader.findViewById(R.id.edit)).setText(" ");
        button(reader.getWindow().getDecorView(), "发送").performClick();
        // Input made only of a space is refused with a toast, and the count stays 0; the send on
        // the next line, which waits for 1, confirms that nothing was posted.
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());

        send(reader, "第一条评论", 1);
        ListView list = reader.findViewById(android.R.id.list);
        Comment first = (Comment) list.getItemAtPosition(0);
        assertEquals("第一条评论", first.content);
        // Tapping a row fills the edit field with @ followed by an author name, here the name of
        // the account used in this run.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        TextView edit = reader.findViewById(R.id.edit);
        assertEquals("@用户-67530", edit.getText().toString());

        button(reader.getWindow().getDecorView(), "清空").performClick();
        assertEquals("", edit.getText().toString());
        button(reader.getWindow().getDecorView(), "返回").performClick();
        assertTrue(reader.isFinishing());
    }

    @Test
    @Config(qualifiers = "h640dp") // a phone's height: the list shows whole rows
    public void pullingUpLoadsTheNextPageOfThirty() {
        video_Content reader = open("<div class='txt-con'><p><iframe src='http://v/2'></iframe></p></div>", "翻页视频");
        loaded(reader);
        TestSupport.drag(reader.findViewById(R.id.htmllistshow), 300);
        TestSupport.waitFor(() -> hint(reader).equals("用户留言(0)条"));
        for (int i = 1; i <= 31; i++) {
            send(reader, "评论" + i, i);
        }
        ListView list = reader.findViewById(android.R.id.list);
        // Although 31 comments are posted, the list holds only the first page of 30.
        assertEquals(30, list.getCount());
        // Row 29 is the last loaded row; after idling lets the list settle at its end, an upward
        // drag of 300 asks for the next page.
        list.setSelection(29);
        TestSupport.idle();
        TestSupport.drag(reader.findViewById(R.id.htmllistshow), -300);
        TestSupport.waitFor(() -> list.getCount() == 31);
        // The appended row is the oldest comment, so pages run newest first and page two starts
        // with the first comment posted.
        assertEquals("评论1", ((Comment) list.getItemAtPosition(30)).content);
    }
}
