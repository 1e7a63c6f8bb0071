/*
 * Checks SearchList. It runs the query in its "sql" extra, lists the rows' names in its grid with
 * a count toast, and opens Web_Content for a tapped row. Its search button re-queries by keyword,
 * and it has clear and back buttons. openHecheng builds the launching intent, and names reads the
 * grid through WPFrameListTest's helper. The last test runs the query and a search inside
 * TestSupport.leftOpen and expects no leaked cursors or databases.
 */
package com.telriro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.telriro.main.SearchList;
import com.telriro.main.Web_Content;
import com.telriro.qqdwhz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** SearchList. */
@RunWith(RobolectricTestRunner.class)
public class SearchListTest {

    /** The intent of Home_Frame's "更多" tile in its hecheng grid. */
    static SearchList openHecheng() {
        Intent intent = new Intent(TestSupport.app(), SearchList.class);
        // The two spaces match the extra that HomeFrameTest asserts for the hecheng "更多" tile.
        intent.putExtra("sql", "select * from  hecheng");
        intent.putExtra("type", "hecheng");
        return TestSupport.open(SearchList.class, intent);
    }

    static List<Object> names(SearchList list) {
        return WPFrameListTest.names(list.findViewById(R.id.mygridview));
    }

    @Test
    public void runsTheHandedQueryAndARowOpensWebContent() {
        TestSupport.row("hecheng", "name", "Torch", "url", "http://s/torch", "tag", "hc");
        TestSupport.row("hecheng", "name", "Bed", "url", "http://s/bed", "tag", "hc");
        SearchList list = openHecheng();
        // Rows come back in insertion order.
        assertEquals(List.of("Torch", "Bed"), names(list));
        assertEquals("搜索到2条", ShadowToast.getTextOfLatestToast());
        Intent web = WPFrameListTest.tap(list.findViewById(R.id.mygridview), 1);
        assertEquals(Web_Content.class.getName(), web.getComponent().getClassName());
        assertEquals("http://s/bed", web.getStringExtra("url"));
        assertEquals("Bed", web.getStringExtra("title"));
        // url, title and tag all come from the tapped row, here the second one.
        assertEquals("hc", web.getStringExtra("tag"));
    }

    @Test
    public void searchButtonRequeriesByKeywordAndRefreshClearsAndBackCloses() {
        // Four rows contain "Torch": one in hecheng and three in all_table tagged wf, sp and pf.
        // "Lamp" matches nothing.
        TestSupport.row("hecheng", "name", "Torch", "url", "http://s/torch");
        TestSupport.row("all_table", "name", "Torch run", "tag", "wf", "url", "http://s/run");
        TestSupport.row("all_table", "name", "Torch clip", "tag", "sp", "url", "http://s/clip");
        TestSupport.row("all_table", "name", "Torch skin", "tag", "pf", "url", "http://s/skin");
        TestSupport.row("all_table", "name", "Lamp", "tag", "wf", "url", "http://s/lamp");
        SearchList list = openHecheng();
        EditText box = list.findViewById(R.id.etcontent);
        Button search = list.findViewById(R.id.google);

        search.performClick();
        assertEquals("没发现你要查找什么哦。。", ShadowToast.getTextOfLatestToast());
        // An empty keyword only toasts. The grid keeps the result of the handed query.
        assertEquals(List.of("Torch"), names(list));

        box.setText("Torch");
        search.performClick();
        // Only the wf and sp rows are listed, 2 of the 4 that contain "Torch", so the keyword
        // search skips both the pf row and the hecheng row.
        assertEquals(List.of("Torch run", "Torch clip"), names(list));
        assertEquals("搜索到2条", ShadowToast.getTextOfLatestToast());

        // The clear and back buttons have no id: they sit in the search bar around the box.
        ViewGroup bar = (ViewGroup) box.getParent();
        // Picked by position in the bar. The text checks that follow fail if a layout change moves
        // them.
        Button clear = (Button) bar.getChildAt(3), back = (Button) bar.getChildAt(0);
        assertEquals("清空", clear.getText().toString());
        assertEquals("返回", back.getText().toString());
        // Unlike the skin list, this search leaves the keyword in the box.
        assertEquals("Torch", box.getText().toString());
        clear.performClick();
        assertEquals("", box.getText().toString());
        back.performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void theQueryAndTheSearchCloseTheirCursors() {
        TestSupport.row("hecheng", "name", "Torch", "url", "http://s/torch");
        // An empty list means StrictMode reported nothing left open by the initial query or the
        // keyword search.
        assertEquals(List.of(), TestSupport.leftOpen(() -> {
            SearchList list = openHecheng();
            ((EditText) list.findViewById(R.id.etcontent)).setText("Torch");
            list.findViewById(R.id.google).performClick();
        }));
    }
}
