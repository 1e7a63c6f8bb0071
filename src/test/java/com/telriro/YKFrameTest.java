package com.telriro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.android.volley.NetworkDispatcher;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.telriro.main.MainActivity;
import com.telriro.main.PictureDisplayActivity;
import com.telriro.main.YK_Frame;
import com.telriro.qqdwhz.R;
import com.telriro.youku.PlayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.Map;

/** YK_Frame's video search and YK_Frame.escape. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class YKFrameTest {
    static final String MID = "http://www.soku.com/search_video/q_%E7%90%83%E7%90%83%E5%A4%A7%E4%BD%9C%E6%88%98%E7%90%83"
            + "_orderby_1_limitdate_0?spm=a2h0k.8191407.0.0&site=14&page=";
    @Rule
    public final TestSupport.PageServer server = new TestSupport.PageServer();
    MainActivity main;
    PullToRefreshGridView wrapper;
    GridView grid;

    /** A result card; without the "pub" span it lacks one of the seven fields. */
    static String card(String vid, String title, String img, boolean complete) {
        return ("<div class='v'><div class='v-thumb'><img src='" + img + "'><div class='v-thumb-tagrb'><span class='v-time'>1"
                + "</span></div></div><div class='v-link'><a _log_vid='" + vid + "'></a></div><div class='v-meta va'>"
                + "<div class='v-meta-title'><a title='" + title + "'></a></div><div class='v-meta-entry'><div class="
                + "'v-meta-data'><span class='username'>u</span><span class='r'>1</span>"
                + (complete ? "<span class='pub'>9</span>" : "") + "</div></div></div></div>");
    }

    void serve(String address, String... cards) throws Exception {
        server.pages.put(new URI(address).getPath(), "<div class='sk-vlist clearfix'>" + String.join("", cards) + "</div>");
    }

    void startVideoTab() {
        main = TestSupport.startMain();
        TestSupport.tab(main, R.id.tab_video);
        wrapper = main.findViewById(R.id.mygridview);
        grid = wrapper.getRefreshableView();
        TestSupport.waitFor(() -> grid.getAdapter() != null);
    }

    String title(int position) {
        return (String) ((Map<?, ?>) grid.getItemAtPosition(position)).get("content");
    }

    /** Pulls up and waits for the footer to close, cutting the task's one-second pause short. */
    void pullUp() {
        TestSupport.drag(wrapper, -300);
        assertTrue(wrapper.isShownFooter());
        TestSupport.waitFor(() -> {
            for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
                for (StackTraceElement e : t.getValue()) {
                    if (e.getClassName().endsWith("YK_Frame$GetDataTask") && e.getMethodName().equals("doInBackground")
                            && t.getKey().getState() == Thread.State.TIMED_WAITING) {
                        t.getKey().interrupt();
                    }
                }
            }
            return !wrapper.isShownFooter();
        });
    }

    static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void cardsLoadSkipBrokenOnesAndOpenPlayerAndPicture() throws Exception {
        serve(MID + "1", card("V1", "One", server.url("/1.jpg"), true),
                card("V2", "Broken", server.url("/2.jpg"), false), card("V3", "Three", server.url("/3.jpg"), true));
        startVideoTab();
        assertTrue(server.requests.contains(MID + "1"));
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("数据获取2条", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> server.requests.contains("/1.jpg"));

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent player = TestSupport.started();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("V3", player.getStringExtra("url"));
        assertEquals("Three", player.getStringExtra("title"));

        grid.getChildAt(0).findViewById(R.id.yk_img).performClick();
        Intent picture = TestSupport.started();
        assertEquals(PictureDisplayActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(server.url("/1.jpg"), picture.getStringExtra("imgurl"));
    }

    @Test
    public void sortButtonsAndSearchReloadTheGrid() throws Exception {
        serve(MID + "1", card("V0", "Start", "", true));
        String sorted = "http://www.soku.com/search_video/q_%E8%BF%B7%E4%BD%A0%E4%B8%96%E7%95%8C_limitdate_0"
                + "?spm=a2h0k.8191407.0.0&site=14&_lg=10&orderby=";
        serve(sorted, card("S1", "Sorted", "", true));
        startVideoTab();
        long volleyThreads = volleyThreads();
        int[] buttons = {R.id.zxfb, R.id.zdbf, R.id.zhpx};
        for (int i = 0; i < 3; i++) {
            String expected = sorted + "231".charAt(i);
            main.findViewById(buttons[i]).performClick();
            TestSupport.waitFor(() -> server.requests.contains(expected) && grid.getAdapter().getCount() == 1
                    && "Sorted".equals(title(0)));
        }
        // The fixed keyword goes in front once, typed or not: only q_球球大作战xyz has the page.
        serve("http://www.soku.com/search_video/q_球球大作战xyz", card("K1", "Keyword", "", true));
        for (String typed : new String[] {"xyz", "球球大作战xyz"}) {
            int before = server.requests.size();
            ((EditText) main.findViewById(R.id.searchcontent)).setText(typed);
            main.findViewById(R.id.google).performClick();
            TestSupport.waitFor(() -> server.requests.size() > before && grid.getAdapter().getCount() == 1
                    && "Keyword".equals(title(0)));
        }
        // A pull-up after a search asks for the search's page 2.
        serve("http://www.soku.com/v/");
        pullUp();
        assertTrue(server.requests.get(server.requests.size() - 1).endsWith("&page=2"));
        // Every reload builds a new adapter; they share one request queue.
        assertEquals(volleyThreads, volleyThreads());
    }

    @Test
    public void pullDownClosesAndPullUpPagesToTheLastPage() throws Exception {
        serve(MID + "1");
        startVideoTab();
        assertEquals(0, grid.getAdapter().getCount());
        serve(MID + "2", card("P2", "Page two", "", true));
        TestSupport.drag(wrapper, -300);
        // After the task's one-second pause the fetch starts; the main thread then runs nothing
        // until the fetch has posted its page, and the grid's rows stay as they were till then.
        Thread.sleep(1500);
        TestSupport.idle();
        for (int i = 0; i < 750 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        assertEquals(0, grid.getAdapter().getCount());
        TestSupport.waitFor(() -> !wrapper.isShownFooter());
        assertEquals(MID + "2", server.requests.get(server.requests.size() - 1));
        assertEquals("Page two", title(0));
        assertEquals("再挖取1条", ShadowToast.getTextOfLatestToast());
        int requests = server.requests.size();
        TestSupport.drag(wrapper, 300);
        assertTrue(wrapper.isShownHeader());
        TestSupport.waitFor(() -> !wrapper.isShownHeader());
        assertEquals(requests, server.requests.size());
        assertEquals(1, grid.getAdapter().getCount());

        serve(MID);
        for (int page = 3; page <= 30; page++) {
            pullUp();
            assertEquals(MID + page, server.requests.get(server.requests.size() - 1));
        }
        requests = server.requests.size();
        pullUp();
        assertEquals("木有啦~~到底啦~~", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, server.requests.size());
    }

    @Test
    public void escapeKeepsLettersAndDigitsAndWritesOthersInOctal() {
        assertEquals("aZ9é%40%54%01%47000", YK_Frame.escape("aZ9é ,\u0001\u4e00"));
    }
}

