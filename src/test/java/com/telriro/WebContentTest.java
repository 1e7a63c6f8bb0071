/*
 * Tests cover two article reader activities, Web_Content and Get_WebData, which fetch a served
 * page and show its div.txt-con body in a WebView. read serves the HTML and starts either class
 * with the same url and title extras. shown then waits until the reader calls loadDataWithBaseURL
 * and returns the HTML it built. Further tests check how the body is cleaned, the toast shown when
 * a page has no body or fails to download, comments posted from the toolbar, and the orientation
 * button.
 */
package com.telriro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.telriro.adapter.Get_WebData;
import com.telriro.main.Web_Content;
import com.telriro.qqdwhz.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** The article reader Web_Content and its other name Get_WebData. */
@RunWith(RobolectricTestRunner.class)
public class WebContentTest {
    /**
     * JUnit gives each test method its own server, so page paths and the pages behind them do not
     * leak between tests.
     */
    @Rule
    public final TestSupport.PageServer server = new TestSupport.PageServer();

    /** Opens a reader as its callers do, with the page's address and the title. */
    private <T extends Activity> T read(Class<T> type, String html, String title) {
        Intent intent = new Intent(TestSupport.app(), type);
        intent.putExtra("url", server.page("/a" + title.hashCode() + ".html", html));
        intent.putExtra("title", title);
        return TestSupport.open(type, intent);
    }

    /**
     * Returns the HTML passed to loadDataWithBaseURL, meaning the cleaned body rather than an
     * address; it blocks until that call has been made.
     */
    private static String shown(Activity reader) {
        WebView web = reader.findViewById(R.id.video_webview);
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static <T extends View> T find(View v, Class<T> type, String text) {
        // A null text matches the first view of the type; otherwise the view is cast to TextView,
        // so a label can only be checked for TextView subclasses such as Button and EditText.
        if (type.isInstance(v) && (text == null || ((TextView) v).getText().toString().equals(text))) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsTheArticle() {
        Web_Content reader = read(Web_Content.class,
                "<html><body><div class='txt-con'><p>合成攻略正文</p></div></body></html>", "攻略一");
        assertEquals("攻略一", ((TextView) reader.findViewById(R.id.webtitle)).getText().toString());
        assertTrue(shown(reader).contains("合成攻略正文"));
    }

    @Test
    public void getWebDataShowsTheArticle() {
        Get_WebData reader = read(Get_WebData.class,
                "<div class='txt-con'><p>新手入门正文</p></div>", "新手一");
        assertTrue(shown(reader).contains("新手入门正文"));
    }

    @Test
    public void cleaningKeepsTheBodyDropsAdsAndWidens() {
        String[] ads = {"球球大作战猿份礼盒活动来袭", "球球大作战礼物收藏家活动开启", "球球大作战广结良缘活动正式启动",
                "球球大作战团战活动来袭", "球球大作战幸存者活动开启", "球球大作战相关活动推荐"};
        // Only what lies inside div.txt-con should survive, so the nav div outside it is there to
        // show that it gets dropped.
        StringBuilder page = new StringBuilder("<div class='nav'>页头导航</div><div class='txt-con'>"
                + "<p>正文留下</p><p><embed src='http://x/flash.swf'></p>"
                + "<p><img src='pic.png' width='50' height='80'></p>"
                + "<p><iframe src='http://v.example/play?id=7' width='300' height='200'></iframe></p>"
                + "<table width='50'><tr><td>格子</td></tr></table>");
        for (String ad : ads) {
            // Each ad phrase is followed by more text, so the paragraph must be dropped when it
            // contains the phrase, not only when it equals it.
            page.append("<p>").append(ad).append("，快来参加</p>");
        }
        String body = shown(read(Web_Content.class, page.append("</div>").toString(), "清洗"));
        assertTrue(body.contains("正文留下") && body.contains("格子"));
        assertFalse(body.contains("页头导航"));
        for (String ad : ads) {
            assertFalse(ad, body.contains(ad));
        }
        assertFalse(body.contains("embed") || body.contains("flash.swf"));
        // The relative pic.png is resolved against the page's own server address, and the width
        // and height are rewritten to 100% and auto; double quotes are expected in the output.
        assertTrue(body, body.contains("<img src=\"" + server.url("/pic.png") + "\" width=\"100%\" height=\"auto\">"));
        assertTrue(body, body.contains("<iframe src=\"http://v.example/play?id=7\" width=\"100%\" height=\"auto\">"));
        assertTrue(body, body.contains("<table width=\"100%\" height=\"auto\">"));
    }

    @Test
    public void aPageWithoutBodyOrAFailedDownloadShowsTheToast() {
        // This page has no div.txt-con, so the reader shows the toast instead of a body.
        read(Web_Content.class, "<html><body><p>没有正文</p></body></html>", "无正文");
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("网络被堵啦，或页面已经不存在", ShadowToast.getTextOfLatestToast());

        Intent missing = new Intent(TestSupport.app(), Web_Content.class);
        // No page is registered for this path, so the download fails.
        missing.putExtra("url", server.url("/gone.html"));
        missing.putExtra("title", "不存在");
        Web_Content reader = TestSupport.open(Web_Content.class, missing);
        // The toast count adds up across both opens in this test, so 2 means the failed download
        // showed its own toast.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("网络被堵啦，或页面已经不存在", ShadowToast.getTextOfLatestToast());
        // No body was ever handed to the WebView after the failure.
        assertNull(shadowOf((WebView) reader.findViewById(R.id.video_webview)).getLastLoadDataWithBaseURL());
    }

    @Test
    public void toolbarPostsToTheTitlesTopicAndTheButtonTurnsToLandscape() throws CyanException {
        Web_Content reader = read(Web_Content.class, "<div class='txt-con'><p>正文</p></div>", "工具栏文章");
        shown(reader);
        View content = reader.findViewById(android.R.id.content);
        find(content, EditText.class, null).setText("写得好");
        find(content, Button.class, "发送").performClick();

        // Holds the result set by the listener so the lambda passed to waitFor can read it.
        AtomicReference<TopicLoadResp> topic = new AtomicReference<>();
        // The topic key is qqhz followed by the article title, and the arguments ask for 30
        // comments on page 1, so the comment posted above should be the only one found.
        CyanSdk.getInstance(reader).loadTopic("qqhz工具栏文章", " ", "title", null, 30, 1, null, 0, 0,
                new CyanRequestListener<TopicLoadResp>() {
                    public void onRequestSucceeded(TopicLoadResp data) {
                        topic.set(data);
                    }

                    public void onRequestFailed(CyanException e) {
                    }
                });
        TestSupport.waitFor(() -> topic.get() != null);
        assertEquals(1, topic.get().cmt_sum);
        assertEquals("写得好", topic.get().comments.get(0).content);

        // The toolbar's landport button asks the activity for landscape orientation.
        reader.findViewById(R.id.video_landport).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.getRequestedOrientation());
    }
}
