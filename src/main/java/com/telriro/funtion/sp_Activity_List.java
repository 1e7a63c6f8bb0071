/*
 * Reads the "name" extra and queries all_table for rows tagged 'sp'. When name is 全部视频 it takes
 * all of them; otherwise it takes only the rows whose cata equals name. Each row's name, imgname
 * and url are copied into maps that are shown as picture tiles. The query runs on the main thread
 * in onCreate, and the database is closed before the grid is built, so the list stays fixed for
 * the life of the screen.
 */
package com.telriro.funtion;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.telriro.adapter.DBManager;
import com.telriro.adapter.gridviewPicAdapterL;
import com.telriro.qqdwhz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the videos ('sp' rows) of the mode named in the "name" extra; 全部视频 lists them all. A
 * video opens videoView_Content.
 */
public class sp_Activity_List extends Activity {
    List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp_activity_list);
        // The extra is required: without it, name is null and the equals call below throws.
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.sp_title)).setText(name);

        DBManager dbHelper = new DBManager(this);
        dbHelper.openDatabase();
        // The cata value is passed as a bound argument, so any text in name is matched literally.
        Cursor cursor = name.equals("全部视频")
                ? dbHelper.getDatabase().rawQuery("select * from all_table where tag='sp'", null)
                : dbHelper.getDatabase().rawQuery("select * from all_table where tag='sp' and cata=?",
                        new String[]{name});
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", cursor.getString(cursor.getColumnIndex("name")));
            // The imgname column is stored under "img", the key that gridviewPicAdapter turns into
            // a drawable.
            map.put("img", cursor.getString(cursor.getColumnIndex("imgname")));
            map.put("url", cursor.getString(cursor.getColumnIndex("url")));
            data.add(map);
        }
        // Every value was already copied out of the cursor into plain strings, so the grid needs
        // no open database.
        dbHelper.closeDatabase();

        GridView gridview = (GridView) findViewById(R.id.sp_gridview);
        gridview.setAdapter(new gridviewPicAdapterL(this, data));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index data directly because the adapter shows this same list in the
                // same order.
                Map<String, Object> map = data.get(position);
                Intent intent = new Intent();
                // The tapped row's url and name go out as the "url" and "title" extras.
                intent.putExtra("url", (String) map.get("url"));
                intent.putExtra("title", (String) map.get("name"));
                intent.setClass(sp_Activity_List.this, videoView_Content.class);
                startActivity(intent);
            }
        });
    }
}
