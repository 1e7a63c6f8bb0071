/*
 * Builds a tabbed start screen. Each of the seven tab views gets a click listener that creates a
 * new fragment for its index and swaps it into main_content, and index 0 is shown at startup. No
 * fragment is kept between taps, so going back to a tab rebuilds its screen and loses that
 * screen's state.
 */
package com.telriro.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.telriro.qqdwhz.R;

/**
 * The start: a row of tabs over one container. A tab puts a new instance of its screen in the
 * container.
 */
public class MainActivity extends FragmentActivity {
    /**
     * The order of this array sets the index that showTab switches on. Position 0 (tab_home2) goes
     * to the default case, position 1 to Home_Frame, and so on up to position 6, which gives
     * PF_Frame_List.
     */
    private static final int[] TABS = {R.id.tab_home2, R.id.tab_home, R.id.tab_home3, R.id.tab_video,
            R.id.tab_wp, R.id.tab_gl, R.id.tab_pf};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < TABS.length; i++) {
            // A final copy of i lets the anonymous listener capture this tab's own index.
            final int index = i;
            findViewById(TABS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        showTab(0);
    }

    private void showTab(int index) {
        Fragment fragment;
        switch (index) {
            case 1:
                fragment = new Home_Frame();
                break;
            case 2:
                fragment = new Home_Frame3();
                break;
            case 3:
                fragment = new YK_Frame();
                break;
            case 4:
                fragment = new WP_Frame_List();
                break;
            case 5:
                fragment = new GL_Frame_ListHw();
                break;
            case 6:
                fragment = new PF_Frame_List();
                break;
            // Index 0, and any index without its own case, gives Home_Frame2.
            default:
                fragment = new Home_Frame2();
                break;
        }
        // replace drops the current fragment. No back-stack entry is added, so Back leaves the
        // activity instead of returning to the previous tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commit();
    }
}
