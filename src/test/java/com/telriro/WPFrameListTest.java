/*
 * Tests the WP tab of MainActivity using rows seeded in the all_table and wenda tables before the
 * activity starts. Rows tagged hc appear in the hc grid, where category buttons filter them by
 * cata. The tj rows and the wenda rows share the second grid depending on the chosen tab, and
 * search narrows whichever list is showing. Taps on rows are checked through the intent they
 * start, and names reads what a grid lists.
 */
package com.telriro;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.telriro.adapter.Get_WebData;
import com.telriro.main.MainActivity;
import com.telriro.main.Web_Content;
import com.telriro.qqdwhz.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** WP_Frame_List items. */
@RunWith(RobolectricTestRunner.class)
public class WPFrameListTest {
    @Rule
    public final TestSupport.PageServer server = new TestSupport.PageServer();
    MainActivity main;
    GridView hcGrid, grid;

    @Before
    public void start() {
        String[][] hc = {{"Axe", "工具"}, {"Wheat", "作物"}, {"Stick", "杂物"}, {"Stone", "方块"}};
        for (String[] row : hc) {
            // The arguments alternate column and value; base is shown in the row's item_base view
            // and nameurl becomes the url extra of the row's intent.
            TestSupport.row("all_table", "name", row[0], "tag", "hc", "cata", row[1], "base", "b-" + row[0],
                    "nameurl", "http://h/" + row[0]);
        }
        TestSupport.row("all_table", "name", "TjAxe", "tag", "tj", "nameurl", "http://t/axe");
        TestSupport.row("all_table", "name", "TjBow", "tag", "tj", "nameurl", "http://t/bow");
        TestSupport.row("wenda", "name", "Q-Axe", "url", "http://w/axe");
        TestSupport.row("wenda", "name", "Q-Bow", "url", "http://w/bow");
        // Rows are written before MainActivity starts, and the tab switch comes after it; both
        // grids are looked up once and reused by every test.
        main = TestSupport.startMain();
        TestSupport.tab(main, R.id.tab_wp);
        hcGrid = main.findViewById(R.id.contentgridviewc);
        grid = main.findViewById(R.id.contentgridview);
    }

    /** The "name" of each row a grid shows (the list tests of this group share it). */
    static List<Object> names(GridView grid) {
        // Each item is a Map, and its "name" value is collected in adapter order, so assertions
        // check both the content and the order.
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            names.add(((Map<?, ?>) grid.getItemAtPosition(i)).get("name"));
        }
        return names;
    }

    void click(int id) {
        main.findViewById(id).performClick();
        // Idling runs the work queued on the main looper, so the grid is updated before the caller
        // asserts.
        TestSupport.idle();
    }

    /** Taps a row and answers the intent it started. */
    static Intent tap(GridView grid, int position) {
        // The child index equals the adapter position only while the grid is scrolled to its top,
        // as it is in these tests.
        grid.performItemClick(grid.getChildAt(position), position, position);
        return TestSupport.started();
    }

    @Test
    public void hcRowsShowAndOpenWebContentAndGetDataOpens() {
        assertEquals(View.VISIBLE, hcGrid.getVisibility());
        assertEquals(List.of("Axe", "Wheat", "Stick", "Stone"), names(hcGrid));
        assertEquals("b-Axe", ((TextView) hcGrid.getChildAt(0).findViewById(R.id.item_base)).getText().toString());
        // Tapping position 1 (Wheat) starts Web_Content with its nameurl as url and its name as
        // title.
        Intent web = tap(hcGrid, 1);
        assertEquals(Web_Content.class.getName(), web.getComponent().getClassName());
        assertEquals("http://h/Wheat", web.getStringExtra("url"));
        assertEquals("Wheat", web.getStringExtra("title"));
        click(R.id.getdata);
        assertEquals(Get_WebData.class.getName(), TestSupport.started().getComponent().getClassName());
    }

    @Test
    public void categoryButtonsFilterByCataAndHcallResets() {
        int[] buttons = {R.id.hcgj, R.id.hczw, R.id.hczw1, R.id.hcfk};
        String[] expected = {"Axe", "Wheat", "Stick", "Stone"};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            assertEquals(List.of(expected[i]), names(hcGrid));
        }
        // hcall restores all four rows in the order they were inserted.
        click(R.id.hcall);
        assertEquals(List.of(expected), names(hcGrid));
    }

    @Test
    public void tabsAndSearchStayInTheirSection() {
        EditText box = main.findViewById(R.id.myet);
        box.setText("Axe");
        click(R.id.search);
        assertEquals(List.of("Axe"), names(hcGrid));
        // A search clears the box once it has run.
        assertEquals("", box.getText().toString());

        click(R.id.tj);
        // The tj tab hides both the hc grid and the category menu and fills the shared grid.
        assertEquals(View.GONE, hcGrid.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.menu).getVisibility());
        assertEquals(List.of("TjAxe", "TjBow"), names(grid));
        box.setText("Axe");
        click(R.id.search);
        assertEquals(List.of("TjAxe"), names(grid));

        click(R.id.wenda);
        assertEquals(List.of("Q-Axe", "Q-Bow"), names(grid));
        box.setText("Bow");
        click(R.id.search);
        assertEquals(List.of("Q-Bow"), names(grid));
        // In the wenda section a row's url extra comes from the url column rather than nameurl.
        assertEquals("http://w/bow", tap(grid, 0).getStringExtra("url"));

        // The box is empty after the last search, so this search shows a toast and leaves the
        // filtered list unchanged.
        click(R.id.search);
        assertEquals("请输入要搜索的信息", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Q-Bow"), names(grid));
    }
}
