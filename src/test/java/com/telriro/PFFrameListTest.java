/*
 * Checks the skin list tab. Rows of all_table tagged "pf" fill a grid, a tap opens Web_Content
 * with the row's url and name, and a button starts Get_WebData. A search box and a popup menu of
 * the rows' cata values filter the grid until the all button restores it. start() seeds four rows,
 * including one tagged "wf" that must never appear, then opens MainActivity on tab_pf. Both tests
 * use the grid field it sets.
 */
package com.telriro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupMenu;

import com.telriro.adapter.Get_WebData;
import com.telriro.main.MainActivity;
import com.telriro.main.Web_Content;
import com.telriro.qqdwhz.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** PF_Frame_List skins. */
@RunWith(RobolectricTestRunner.class)
public class PFFrameListTest {
    @Rule
    public final TestSupport.PageServer server = new TestSupport.PageServer();
    /**
     * Set by start() before each test.
     */
    MainActivity main;
    GridView grid;

    @Before
    public void start() {
        // Two rows under Acme and one under Bolt. The "wf" row also contains "Red", so the keyword
        // search must skip it by its tag.
        TestSupport.row("all_table", "name", "Red cape", "tag", "pf", "cata", "Acme", "url", "http://p/red");
        TestSupport.row("all_table", "name", "Blue cape", "tag", "pf", "cata", "Bolt", "url", "http://p/blue");
        TestSupport.row("all_table", "name", "Red hat", "tag", "pf", "cata", "Acme", "url", "http://p/hat");
        TestSupport.row("all_table", "name", "Red guide", "tag", "wf", "cata", "Other", "url", "http://p/guide");
        main = TestSupport.startMain();
        TestSupport.tab(main, R.id.tab_pf);
        grid = main.findViewById(R.id.contentgridview);
    }

    @Test
    public void pfRowsShowAndOpenWebContentAndGetDataOpens() {
        // Three of the four rows, in insertion order, with a toast of the count.
        assertEquals(List.of("Red cape", "Blue cape", "Red hat"), WPFrameListTest.names(grid));
        assertEquals("找到3条", ShadowToast.getTextOfLatestToast());
        // Item 1 is "Blue cape". The helper returns the intent that the tap started.
        Intent web = WPFrameListTest.tap(grid, 1);
        assertEquals(Web_Content.class.getName(), web.getComponent().getClassName());
        assertEquals("http://p/blue", web.getStringExtra("url"));
        assertEquals("Blue cape", web.getStringExtra("title"));
        main.findViewById(R.id.getdata).performClick();
        assertEquals(Get_WebData.class.getName(), TestSupport.started().getComponent().getClassName());
    }

    @Test
    public void searchAndMakerMenuFilterAndAllResets() {
        EditText box = main.findViewById(R.id.myet);
        Button search = main.findViewById(R.id.search);
        search.performClick();
        assertEquals("请输入要搜索的材料名称", ShadowToast.getTextOfLatestToast());
        // An empty box only toasts and leaves all three rows listed.
        assertEquals(3, grid.getAdapter().getCount());
        box.setText("Red");
        search.performClick();
        assertEquals(List.of("Red cape", "Red hat"), WPFrameListTest.names(grid));
        // The box is emptied after a search.
        assertEquals("", box.getText().toString());

        Button maker = main.findViewById(R.id.selectmode);
        maker.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        // One entry per distinct cata among the "pf" rows, in order of first appearance: Acme,
        // then Bolt.
        assertEquals(2, menu.size());
        assertEquals("Bolt", menu.getItem(1).getTitle().toString());
        // Calls the listener the popup was given, as a real click on the Bolt item would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(1));
        assertEquals(List.of("Blue cape"), WPFrameListTest.names(grid));
        // The button text becomes the label followed by the chosen cata, exactly as asserted.
        assertEquals("当前模式：:Bolt", maker.getText().toString());

        main.findViewById(R.id.all).performClick();
        assertEquals(List.of("Red cape", "Blue cape", "Red hat"), WPFrameListTest.names(grid));
        assertEquals("选择皮肤", maker.getText().toString());
        assertEquals("找到3条", ShadowToast.getTextOfLatestToast());
    }
}
