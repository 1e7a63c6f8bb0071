/*
 * Checks the first home tab: an auto-advancing slide pager with its dot row, three built-in guide
 * grids, and grids filled from database tables. It also checks how the launcher and the tabs copy
 * "appid,bannerid" online config values into the static ad id fields of Constants. Tests seed rows
 * and config through TestSupport, start MainActivity, tap tab_home, and inspect views or started
 * intents. Constants is static state that outlives a single test, so the ad tests set all eight
 * fields to a marker with setIds before acting and read them back in a fixed order with ids().
 */
package com.telriro;

import static com.telriro.HomeFrame2Test.*;
import static com.telriro.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.telriro.adapter.Constants;
import com.telriro.adapter.MyImgScroll;
import com.telriro.main.MainActivity;
import com.telriro.main.SearchList;
import com.telriro.main.Web_Content;
import com.telriro.main.video_Content;
import com.telriro.qqdwhz.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
/** Home_Frame (tab_home): slides, guide grids, database grids; online ad ids. */
@RunWith(RobolectricTestRunner.class)
public class HomeFrameTest {
    /**
     * Nine keys in three groups of three. The expected strings show the launcher uses keys 0–2,
     * tab_home uses 3–5 and tab_home3 uses 6–8, and the third key of each group fills the last two
     * id pairs.
     */
    private static final String[] AD_KEYS = {"wgq_app_banner_id", "wgq", "wgq_app_banner_id_oppo",
            "tcsdzz_app_banner_id", "tcsdzz_app_banner_id_bd", "tcsdzz_app_banner_id_oppo",
            "mnsj_app_banner_id", "mnsj", "mnsj_app_banner_id_oppo"};
    @Rule
    public final TestSupport.PageServer server = new TestSupport.PageServer();

    private static MainActivity home() {
        MainActivity main = startMain();
        tab(main, R.id.tab_home);
        return main;
    }

    @Test
    public void slidesScrollWithDotsAndOpenTheShownVideo() {
        MainActivity main = home();
        MyImgScroll slides = main.findViewById(R.id.myvp);
        ViewGroup dots = main.findViewById(R.id.vb);
        assertEquals(4, slides.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        // Advances the main looper's clock by four seconds without real waiting. In that time the
        // scroller moves from slide 0 to slide 1 and moves the focused dot with it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, slides.getCurIndex());
        assertEquals(R.drawable.dot_focused, dot(dots, 1));
        assertEquals(R.drawable.dot_normal, dot(dots, 0));
        // Opens the video of built-in slide 1, the one now shown.
        shown(slides).performClick();
        assertOpened(video_Content.class, "830W分！腻害了我的蛇", "http://v.4399pk.com/tcsdzz/video_308157.htm");
    }

    /** Rule: 12 fields of tcsdzz_home_images replace the slides; any other count keeps the built-in ones. */
    @Test
    public void configSlidesNeedExactlyTwelveFields() {
        // Same layout of image, link and title for each of the four slides, but these links open
        // video_Content.
        String twelve = "http://i.t/1.jpg,http://v.t/1,子,http://i.t/2.jpg,http://v.t/2,丑,"
                + "http://i.t/3.jpg,http://v.t/3,寅,http://i.t/4.jpg,http://v.t/4,卯";
        config("tcsdzz_home_images", twelve);
        MainActivity main = home();
        shown(main.findViewById(R.id.myvp)).performClick();
        assertOpened(video_Content.class, "子", "http://v.t/1");
        waitFor(() -> server.requests.contains("http://i.t/1.jpg"));

        // Thirteen fields restore the built-in slides. Since nothing idles the clock here, the
        // click hits the first built-in slide, not the one shown after four seconds in the test
        // above.
        config("tcsdzz_home_images", twelve.replace("丑", "丑,辰")); // 13 fields
        tab(main, R.id.tab_home);
        shown(main.findViewById(R.id.myvp)).performClick();
        assertOpened(video_Content.class, "新纪录2.5W的大蛇视频", "http://v.4399pk.com/tcsdzz/video_309329.htm");
    }

    @Test
    public void guideTilesOpenArticles() {
        MainActivity main = home();
        // The guide grids are built in, with 8, 9 and 9 tiles. Each tap below hits a listed tile,
        // and two of them hit the last tile of their grid.
        assertEquals(8, listed(main, R.id.xsgridview));
        assertEquals(9, listed(main, R.id.gsgridview));
        assertEquals(9, listed(main, R.id.jqgridview));
        tap(main, R.id.xsgridview, 7);
        assertOpened(Web_Content.class, "修改名字", "http://news.4399.com/tcsdzz/wenda/m/672989.html");
        tap(main, R.id.gsgridview, 4);
        assertOpened(Web_Content.class, "成长法则", "http://news.4399.com/tcsdzz/xinde/m/672457.html");
        tap(main, R.id.jqgridview, 8);
        assertOpened(Web_Content.class, "无尽高分", "http://news.4399.com/tcsdzz/wenda/m/689283.html");
    }

    @Test
    public void databaseGridsShowEightRowsAndMore() {
        // Ten hecheng rows exceed the grid's eight. The grid shows eight rows plus a "更多" tile at
        // index 8, nine in all.
        for (int i = 0; i < 10; i++) {
            row("hecheng", "name", "合成" + i, "imgname", "one", "url", "http://hc.t/" + i, "tag", "hc");
        }
        // A single row in each of tujian and wenda gives those grids one row plus "更多", two
        // entries each.
        row("tujian", "name", "图鉴甲", "imgname", "two", "url", "http://tj.t/1", "tag", "tj");
        row("wenda", "name", "问答甲", "imgname", "three", "url", "http://wd.t/1", "tag", "wd");
        MainActivity main = home();
        assertEquals(9, listed(main, R.id.hcgridview));
        assertEquals("更多", item(main, R.id.hcgridview, 8).get("name"));
        assertEquals(2, listed(main, R.id.tjgridview));
        // The hidden grid still holds its two entries, and the taps below still start activities
        // from it.
        assertEquals(View.GONE, main.findViewById(R.id.tjgridview).getVisibility());
        assertEquals("问答甲", item(main, R.id.wdgridview, 0).get("name"));
        assertEquals("更多", item(main, R.id.wdgridview, 1).get("name"));

        tap(main, R.id.tjgridview, 0);
        assertOpened(Web_Content.class, "图鉴甲", "http://tj.t/1");
        tap(main, R.id.tjgridview, 1);
        // The "更多" tile hands SearchList a query over the whole table. The two spaces are part of
        // the string, and SearchListTest.openHecheng sends the same form.
        assertEquals("select * from  tujian", started().getStringExtra("sql"));
        tap(main, R.id.hcgridview, 8);
        Intent more = started();
        assertEquals(SearchList.class.getName(), more.getComponent().getClassName());
        // SearchList lists all ten hecheng rows, not the eight that the grid shows.
        assertEquals(10, listed(open(SearchList.class, more), R.id.mygridview));
    }

    /** Each screen reading "appid,bannerid" values stores them in Constants. */
    @Test
    public void screensStoreTheOnlineAdIds() {
        for (int i = 0; i < AD_KEYS.length; i++) {
            config(AD_KEYS[i], "a" + i + ",b" + i);
        }
        // The key read by the tab_wp and tab_pf screens for the first id pair.
        config("shooter_online_ad", "a9,b9");
        // Sets a marker so that every field a screen leaves untouched reads as "old".
        setIds("old");
        MainActivity main = startMain();
        // Key 0 goes to APPID and BannerPosID, key 1 to the SDK pair, and key 2 to both the TEST
        // pair and the RELEASE pair.
        assertEquals("a0,b0,a1,b1,a2,b2,a2,b2", ids());
        tab(main, R.id.tab_home);
        assertEquals("a3,b3,a4,b4,a5,b5,a5,b5", ids());
        tab(main, R.id.tab_home3);
        assertEquals("a6,b6,a7,b7,a8,b8,a8,b8", ids());
        tab(main, R.id.tab_wp);
        // tab_wp rewrites only the first pair from shooter_online_ad. The other six keep the
        // tab_home3 values.
        assertEquals("a9,b9,a7,b7,a8,b8,a8,b8", ids());
        setIds("old");
        tab(main, R.id.tab_pf);
        // After the reset, tab_pf also writes only the first pair and leaves the other six at
        // "old".
        assertEquals("a9,b9,old,old,old,old,old,old", ids());
    }

    /** Rule: on the home screens a one-field value or an empty id keeps the old ids. */
    @Test
    public void oneFieldOrEmptyIdKeepsTheOldIds() {
        for (int i = 0; i < AD_KEYS.length; i++) {
            // Values cycle by i % 3. Keys 0, 3 and 6 get "solo", keys 1, 4 and 7 get ",d9", and
            // keys 2, 5 and 8 get "e9,".
            config(AD_KEYS[i], new String[]{"solo", ",d9", "e9,"}[i % 3]);
        }
        setIds("old");
        MainActivity main = startMain();
        // Only SDK_BANNER_AD_ID changes: ",d9" from key 1 leaves SDK_APP_KEY at "old" but stores
        // d9. "solo" and "e9," change nothing.
        assertEquals("old,old,old,d9,old,old,old,old", ids());
        for (int tab : new int[]{R.id.tab_home, R.id.tab_home3}) {
            setIds("old");
            tab(main, tab);
            // Each home tab gives the same outcome, with keys 4 and 7 supplying the d9.
            assertEquals("old,old,old,d9,old,old,old,old", ids());
        }
    }

    /**
     * Order matches the expected strings: APPID pair, SDK pair, TEST pair, RELEASE pair.
     */
    private static String ids() {
        return String.join(",", Constants.APPID, Constants.BannerPosID, Constants.SDK_APP_KEY,
                Constants.SDK_BANNER_AD_ID, Constants.APP_ID_TEST, Constants.BANNER_POS_ID_TEST,
                Constants.APP_ID_RELEASE, Constants.BANNER_POS_ID_RELEASE);
    }

    private static void setIds(String id) {
        Constants.APPID = Constants.BannerPosID = Constants.SDK_APP_KEY = Constants.SDK_BANNER_AD_ID = id;
        Constants.APP_ID_TEST = Constants.BANNER_POS_ID_TEST = Constants.APP_ID_RELEASE = Constants.BANNER_POS_ID_RELEASE = id;
    }
}
