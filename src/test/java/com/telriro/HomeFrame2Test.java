/*
 * Robolectric tests for the home screen shown at startup, plus static helpers shared by the home
 * tests. The helpers find views, count and tap grid items, find the visible pager page and read
 * which drawable a dot uses. The tests check the built-in slides, the rule that configured slides
 * replace them only when the config has exactly twelve fields, the sizes of the guide grids and
 * the intents their taps build, and search. Most checks read the last intent the screen started
 * through started() rather than opening the target screen.
 */
package com.telriro;

import static com.telriro.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telriro.adapter.Get_WebData;
import com.telriro.main.MainActivity;
import com.telriro.main.SearchList;
import com.telriro.main.Web_Content;
import com.telriro.main.video_Content;
import com.telriro.qqdwhz.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Home_Frame2, shown first: slides, guide grids, search; helpers for the home tests. */
@RunWith(RobolectricTestRunner.class)
public class HomeFrame2Test {
    @Rule
    public final TestSupport.PageServer server = new TestSupport.PageServer();

    @Test
    public void slidesShowTitleAndDotsAdvanceAndOpenTheShownVideo() {
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.view_pager);
        ViewGroup dots = main.findViewById(R.id.dotgroup);
        // There are four built-in slides, each with one dot in the strip.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        assertEquals("24K-糊涂说 原地灭熊", title(main));
        // The check passes only after the timer has moved the pager; the title then follows the
        // shown page.
        waitFor(() -> pager.getCurrentItem() == 1); // advances on its own after 5 s
        assertEquals("我们懂个球-生来倔强", title(main));
        // dot2 marks the shown slide and dot1 marks the others; here slide 1 is focused and slide
        // 0 is not.
        assertEquals(R.drawable.dot2, dot(dots, 1));
        assertEquals(R.drawable.dot1, dot(dots, 0));
        // Clicking the page that is on screen opens the video screen with that slide's title and
        // address.
        shown(pager).performClick();
        assertOpened(video_Content.class, "我们懂个球-生来倔强", "http://v.4399pk.com/qiu/video_325747.htm");
    }

    /** Rule: 12 fields of wgq_home_images replace the slides; any other count keeps the built-in ones. */
    @Test
    public void configSlidesNeedExactlyTwelveFields() {
        // The twelve fields make four slides of image address, link and title. For the first
        // slide, field 0 is the image, field 1 the link and field 2 the title, as the checks below
        // confirm.
        String twelve = "http://i.t/1.jpg,http://v.t/1,甲,http://i.t/2.jpg,http://v.t/2,乙,"
                + "http://i.t/3.jpg,http://v.t/3,丙,http://i.t/4.jpg,http://v.t/4,丁";
        config("wgq_home_images", twelve);
        MainActivity main = startMain();
        assertEquals("甲", title(main));
        shown(main.findViewById(R.id.view_pager)).performClick();
        assertOpened(video_Content.class, "甲", "http://v.t/1");
        // The first slide's image address is requested through the local server.
        waitFor(() -> server.requests.contains("http://i.t/1.jpg"));

        // Replacing 乙 with 乙,戊 adds one field, 13 in all, so the built-in slides come back.
        config("wgq_home_images", twelve.replace("乙", "乙,戊")); // a comma in a title: 13 fields
        // Opening the tab again builds a new home screen, which reads the config again.
        tab(main, R.id.tab_home2);
        assertEquals("24K-糊涂说 原地灭熊", title(main));
        shown(main.findViewById(R.id.view_pager)).performClick();
        assertOpened(video_Content.class, "24K-糊涂说 原地灭熊", "http://v.4399pk.com/qiu/video_325748.htm");
    }

    @Test
    public void guideTilesOpenTheirReaders() {
        MainActivity main = startMain();
        // Each guide grid holds a fixed number of built-in tiles: 5, 5 and 6.
        assertEquals(5, listed(main, R.id.xsgridview));
        assertEquals(5, listed(main, R.id.gsgridview));
        assertEquals(6, listed(main, R.id.jqgridview));
        // Taps go through performItemClick, so each grid's own item listener builds the intent.
        // The first grid opens Get_WebData while the other two open Web_Content.
        tap(main, R.id.xsgridview, 1);
        assertOpened(Get_WebData.class, "操作指南", "http://news.4399.com/qiu/xinde/680491.html");
        tap(main, R.id.gsgridview, 4);
        assertOpened(Web_Content.class, "生死淘金模式", "http://news.4399.com/qiu/xinde/723125.html");
        tap(main, R.id.jqgridview, 5);
        assertOpened(Web_Content.class, "小球远程杀敌", "http://my.4399.com/forums/thread-55881374");
    }

    /** The intent Home_Frame2 builds (keyword, no sql) makes SearchList list the matching rows. */
    @Test
    public void searchListsTheMatchingGuidesAndVideos() {
        // The rows are seeded before startMain so the search screen's query can see them.
        searchRows();
        MainActivity main = startMain();
        search(main, "合作");
        // started() returns the intent the screen started, or null when there is none, as
        // emptySearchOnlyToasts relies on.
        Intent search = started();
        assertEquals(SearchList.class.getName(), search.getComponent().getClassName());
        assertEquals("合作", search.getStringExtra("searchcontent"));
        // open runs SearchList on that intent, and 3 of the 5 seeded rows match.
        assertEquals(3, listed(open(SearchList.class, search), R.id.mygridview));
        assertEquals("搜索到3条", ShadowToast.getTextOfLatestToast());
    }

    /** Rule: an empty search box only shows the toast. */
    @Test
    public void emptySearchOnlyToasts() {
        search(startMain(), "");
        assertEquals("没发现你要查找什么哦。。", ShadowToast.getTextOfLatestToast());
        // No intent was started, so an empty box never opens the search screen.
        assertNull(started());
    }

    /** A search of 合作 should find three of these: one 'wf', two 'sp', not the 'pf' one. */
    static void searchRows() {
        String[][] rows = {{"合作吐球技巧", "wf"}, {"合作视频", "sp"}, {"双人合作视频", "sp"}, {"合作皮肤", "pf"}, {"黑洞", "wf"}};
        for (String[] r : rows) {
            // Each name doubles as the url suffix, so every row has its own url; imgname is the
            // same for all rows.
            row("all_table", "name", r[0], "imgname", "one", "url", "http://a.t/" + r[0], "tag", r[1]);
        }
    }

    static void search(Activity main, String keyword) {
        ((EditText) main.findViewById(R.id.myet)).setText(keyword);
        main.findViewById(R.id.search).performClick();
    }

    static String title(Activity main) {
        // Reads the slide title view, whose text follows the shown page.
        return ((TextView) main.findViewById(R.id.NewsTitle)).getText().toString();
    }

    static int listed(Activity screen, int grid) {
        // Counts from the adapter, so tiles not yet laid out on screen are included.
        return ((AdapterView<?>) screen.findViewById(grid)).getAdapter().getCount();
    }

    static Map<?, ?> item(Activity screen, int grid, int position) {
        // The item at a position is the row map that the screen's adapter holds.
        return (Map<?, ?>) ((AdapterView<?>) screen.findViewById(grid)).getItemAtPosition(position);
    }

    /**
     * A null view, with the position used as the id, is enough for listeners that look items up by
     * position.
     */
    static void tap(Activity screen, int grid, int position) {
        ((AdapterView<?>) screen.findViewById(grid)).performItemClick(null, position, position);
    }

    static View shown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A page's left edge sits at its index times the pager width, so the visible page is
            // the child at currentItem * width. With a width of 360 and item 1, that is the child
            // whose left edge is 360.
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        // Fails when no child sits at that offset, for example before the pager has been laid out.
        throw new AssertionError("no slide shown");
    }

    /** The picture of a dot: the strip's child, or the ImageView inside it. */
    static int dot(ViewGroup dots, int index) {
        View dot = dots.getChildAt(index);
        // Descends through first children until it reaches a non-group view, which must be the
        // ImageView.
        while (dot instanceof ViewGroup) {
            dot = ((ViewGroup) dot).getChildAt(0);
        }
        // Robolectric's shadow reports the resource id the drawable was created from, which the
        // tests compare with R.drawable values.
        return shadowOf(((ImageView) dot).getDrawable()).getCreatedFromResId();
    }

    static void assertOpened(Class<?> screen, String title, String url) {
        Intent intent = started();
        // Only the class name is compared. If nothing was started, intent is null and this line
        // throws.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(url, intent.getStringExtra("url"));
    }
}
