/*
 * Drives the third home tab of MainActivity under Robolectric. Each test seeds online config
 * values and database rows through TestSupport, then starts the launcher and taps tab_home3, then
 * reads what the screen started from the application's record of started intents. The tests cover
 * the update prompt, the mode tiles built from video rows, the slide pager with search,
 * config-supplied slides, and the empty search. started() takes the next recorded intent off that
 * record, so assertions must follow the order in which the screen issued its starts, and a null
 * result shows that nothing further was started.
 */
package com.telriro;

import static com.telriro.HomeFrame2Test.*;
import static com.telriro.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.telriro.funtion.sp_Activity_List;
import com.telriro.funtion.update_app;
import com.telriro.funtion.videoView_Content;
import com.telriro.main.MainActivity;
import com.telriro.main.SearchList;
import com.telriro.main.Web_Content;
import com.telriro.qqdwhz.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Home_Frame3 (tab_home3): update check, modes, search and slides. */
@RunWith(RobolectricTestRunner.class)
public class HomeFrame3Test {
    /**
     * Serves pages on loopback and acts as the test's http proxy, so the image requests the slides
     * make are recorded in server.requests.
     */
    @Rule
    public final TestSupport.PageServer server = new TestSupport.PageServer();

    /**
     * Config and rows written before this call are what the screen reads when it comes up. A later
     * change is only seen after another tab tap creates a new screen, as the second half of
     * sameOrNoUpdateVersionOpensNothing does.
     */
    private static MainActivity home3() {
        MainActivity main = startMain();
        tab(main, R.id.tab_home3);
        return main;
    }

    /** Config "update" above versionCode 1 opens update_app once; its button views mnsj_download. */
    @Test
    public void newerVersionOpensUpdateWhoseButtonDownloads() {
        config("update", "2");
        config("mnsj_download", "http://dl.t/mnsj-2.apk");
        home3();
        Intent update = started();
        assertEquals(update_app.class.getName(), update.getComponent().getClassName());
        // A second null start shows the update screen was requested exactly once.
        assertNull(started());
        // Builds update_app from the very intent the home screen issued, so it sees the extras it
        // was launched with.
        update_app screen = open(update_app.class, update);
        screen.findViewById(R.id.update_download).performClick();
        Intent download = started();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Uri.parse("http://dl.t/mnsj-2.apk"), download.getData());
    }

    /** Rule: an "update" equal to versionCode 1, or none, opens nothing. */
    @Test
    public void sameOrNoUpdateVersionOpensNothing() {
        config("update", "1");
        MainActivity main = home3();
        assertNull(started());
        config("update", "");
        // Tapping the same tab again brings up a new Home_Frame3, which reads the emptied "update"
        // value.
        tab(main, R.id.tab_home3);
        assertNull(started());
    }

    /** Tiles from six 'sp' rows open sp_Activity_List; it lists the mode's videos, or all; a video plays. */
    @Test
    public void modeTilesListTheirVideos() {
        // The mode "团战模式" appears twice, at indexes 1 and 5, yet each row still gets its own tile,
        // so there are six tiles.
        String[] modes = {"生存模式", "团战模式", "BPL", "个人竞技", "大逃杀模式", "团战模式"};
        String[] images = {"one", "two", "three", "four", "more", "moren1"};
        for (int i = 0; i < 6; i++) {
            row("all_table", "_id", String.valueOf(148 + i), "name", "视频" + i, "imgname", images[i],
                    "url", "http://v.t/" + i + ".htm", "tag", "sp", "cata", modes[i]);
        }
        // This row has the same mode but tag "wf". It must add no tile and must not be listed,
        // which keeps the counts at 6 and 2.
        row("all_table", "name", "团战攻略", "url", "http://g.t/1", "tag", "wf", "cata", "团战模式");
        MainActivity main = home3();
        assertEquals(6, listed(main, R.id.maingridview));
        Map<?, ?> tile = item(main, R.id.maingridview, 1);
        assertEquals("团战模式", tile.get("name"));
        assertEquals("two", tile.get("img"));

        tap(main, R.id.maingridview, 1);
        Intent mode = started();
        assertEquals(sp_Activity_List.class.getName(), mode.getComponent().getClassName());
        assertEquals("团战模式", mode.getStringExtra("name"));
        sp_Activity_List list = open(sp_Activity_List.class, mode);
        // Only rows 1 and 5 have tag "sp" and cata "团战模式", so the list holds 2 entries.
        assertEquals(2, listed(list, R.id.sp_gridview));
        tap(list, R.id.sp_gridview, 1);
        assertOpened(videoView_Content.class, "视频5", "http://v.t/5.htm");

        // Tile 5's row has the same cata as tile 1, yet its list holds all six "sp" rows, not 2.
        tap(main, R.id.maingridview, 5);
        assertEquals(6, listed(open(sp_Activity_List.class, started()), R.id.sp_gridview));
    }

    @Test
    public void searchListsGuidesAndVideosAndSlidesOpenArticles() {
        // searchRows seeds the rows the search below finds. With no home_images config, the pager
        // keeps its four built-in slides, each with one dot.
        searchRows();
        MainActivity main = home3();
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.dotgroup)).getChildCount());
        pager.setCurrentItem(1);
        // Lets the main-looper work queued by the page change run before the title is read.
        idle();
        assertEquals("CEST校园总决赛WM战队惊喜夺冠", title(main));
        shown(pager).performClick();
        assertOpened(Web_Content.class, "CEST校园总决赛WM战队惊喜夺冠", "http://www.gmz88.com/xinwen/21153.html");

        search(main, "合作");
        Intent search = started();
        assertEquals(SearchList.class.getName(), search.getComponent().getClassName());
        // SearchList lists the three matching seeded rows and toasts their count.
        assertEquals(3, listed(open(SearchList.class, search), R.id.mygridview));
        assertEquals("搜索到3条", ShadowToast.getTextOfLatestToast());
    }

    /** Rule: 12 fields of home_images replace the slides; any other count keeps the built-in ones. */
    @Test
    public void configSlidesNeedExactlyTwelveFields() {
        String twelve = "http://i.t/1.jpg,http://w.t/1,春,http://i.t/2.jpg,http://w.t/2,夏,"
                + "http://i.t/3.jpg,http://w.t/3,秋,http://i.t/4.jpg,http://w.t/4,冬";
        config("home_images", twelve);
        MainActivity main = home3();
        assertEquals("春", title(main));
        shown(main.findViewById(R.id.view_pager)).performClick();
        assertOpened(Web_Content.class, "春", "http://w.t/1");
        // The image is fetched off the main thread through the proxy. No page is registered for
        // it, so it gets a 404, and the test only waits for the request to arrive.
        waitFor(() -> server.requests.contains("http://i.t/1.jpg"));

        // Replacing 夏 with 夏,秋 adds one field, making 13. The new screen therefore falls back to
        // its built-in slides, and the first of them is what opens.
        config("home_images", twelve.replace("夏", "夏,秋")); // 13 fields
        tab(main, R.id.tab_home3);
        shown(main.findViewById(R.id.view_pager)).performClick();
        assertOpened(Web_Content.class, "校园总决赛19日精彩赛事全程回顾", "http://www.gmz88.com/xinwen/21156.html");
    }

    /** Rule: an empty search box only shows the toast. */
    @Test
    public void emptySearchOnlyToasts() {
        MainActivity main = home3();
        search(main, "");
        assertEquals("没发现你要查找什么哦。。", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }
}
