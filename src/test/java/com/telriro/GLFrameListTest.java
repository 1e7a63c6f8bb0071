/*
 * Robolectric tests for the guide tab. Before each test, four all_table rows are seeded: three
 * tagged 'wf' across two cata values, and one tagged 'pf'. The main screen is then started, the
 * guide tab is opened, and the test waits until the pull-to-refresh grid has an adapter. The tests
 * check which rows are listed, the count toast, the intent a tap builds, the mode popup's filter
 * and reset, and reloading by pull-down and the end-of-list message on pull-up. Each load happens
 * off the main thread, so each one is awaited by watching for a new adapter object.
 */
package com.telriro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupMenu;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.telriro.main.MainActivity;
import com.telriro.main.Web_Content;
import com.telriro.qqdwhz.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** GL_Frame_ListHw guides. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GLFrameListTest {
    /**
     * A local page server takes the screens' web requests during each test.
     */
    @Rule
    public final TestSupport.PageServer server = new TestSupport.PageServer();
    MainActivity main;
    PullToRefreshGridView wrapper;
    GridView grid;

    @Before
    public void start() {
        // The rows are seeded before startMain so the very first load already sees them. Skin is
        // tagged 'pf' and must never appear in this tab.
        TestSupport.row("all_table", "name", "Run", "tag", "wf", "cata", "跑酷", "url", "http://g/run");
        TestSupport.row("all_table", "name", "Jump", "tag", "wf", "cata", "跑酷", "url", "http://g/jump");
        TestSupport.row("all_table", "name", "Fight", "tag", "wf", "cata", "对战", "url", "http://g/fight");
        TestSupport.row("all_table", "name", "Skin", "tag", "pf", "cata", "皮肤", "url", "http://g/skin");
        main = TestSupport.startMain();
        TestSupport.tab(main, R.id.tab_gl);
        wrapper = main.findViewById(R.id.mygridview);
        // The items live in the inner GridView, not in the pull-to-refresh wrapper.
        grid = wrapper.getRefreshableView();
        // The first load is asynchronous, so the adapter appears only after it finishes.
        TestSupport.waitFor(() -> grid.getAdapter() != null);
    }

    /** Runs an action that reloads the grid on a worker thread and waits for the new adapter. */
    void reload(Runnable action) {
        // The old adapter is captured before the action runs, so a different adapter object, not a
        // change in count, marks the reload as done. This needs the screen to set a new adapter on
        // every load.
        Object before = grid.getAdapter();
        action.run();
        TestSupport.waitFor(() -> grid.getAdapter() != before);
    }

    @Test
    public void wfRowsShowAndOpenWebContent() {
        // Only the 'wf' rows are listed, in the order they were inserted; the 'pf' row is left
        // out.
        assertEquals(List.of("Run", "Jump", "Fight"), WPFrameListTest.names(grid));
        // The toast carries the count of rows loaded, here 3.
        assertEquals("数据获取3条", ShadowToast.getTextOfLatestToast());
        // Position 2 is Fight, the third 'wf' row, so its url and name go out as the extras.
        Intent web = WPFrameListTest.tap(grid, 2);
        assertEquals(Web_Content.class.getName(), web.getComponent().getClassName());
        assertEquals("http://g/fight", web.getStringExtra("url"));
        assertEquals("Fight", web.getStringExtra("title"));
    }

    @Test
    public void modeMenuListsEachCataAndFiltersAndAllResets() {
        Button mode = main.findViewById(R.id.selectmode);
        mode.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        // The menu has two items because the three 'wf' rows carry only two distinct cata values,
        // and the 'pf' row's cata adds none.
        assertEquals(2, menu.size());
        assertEquals("对战", menu.getItem(1).getTitle().toString());
        reload(() -> {
            // The menu item click starts the filtered reload, and the check just below runs before
            // that reload completes.
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(1));
            // Until the new rows come, the grid keeps showing the old ones, whole.
            assertEquals(List.of("Run", "Jump", "Fight"), WPFrameListTest.names(grid));
        });
        assertEquals(List.of("Fight"), WPFrameListTest.names(grid));
        // After the filter is applied, the mode button's label shows the chosen cata.
        assertEquals("当前模式：:对战", mode.getText().toString());

        // The all button clears the filter and puts the mode button's default label back.
        reload(() -> main.findViewById(R.id.all).performClick());
        assertEquals(List.of("Run", "Jump", "Fight"), WPFrameListTest.names(grid));
        assertEquals("选择模式", mode.getText().toString());
    }

    @Test
    public void pullDownReloadsAndPullUpSaysThereIsNoMore() {
        // This row is added after the first load, so only a reload can show it. Its cata does not
        // matter because no filter is set.
        TestSupport.row("all_table", "name", "Swim", "tag", "wf", "cata", "对战", "url", "http://g/swim");
        // A drag of +300 acts as the pull-down that reloads the grid; the -300 drag below acts as
        // the pull-up.
        reload(() -> TestSupport.drag(wrapper, 300));
        assertEquals(List.of("Run", "Jump", "Fight", "Swim"), WPFrameListTest.names(grid));

        TestSupport.drag(wrapper, -300);
        // The footer appears at once and hides when the end-of-list toast arrives. The count stays
        // at 4, so the pull-up adds no rows.
        assertTrue(wrapper.isShownFooter());
        TestSupport.waitFor(() -> "木有啦~~到底啦~~".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrapper.isShownFooter());
        assertEquals(4, grid.getAdapter().getCount());
    }
}
