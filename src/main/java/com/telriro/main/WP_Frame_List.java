/*
 * Shows a catalogue of items from a local SQLite database in two grid views and opens a tapped
 * item's URL in Web_Content. onCreateView caches the inflated layout and captures the host
 * activity. onActivityCreated then looks up the views on that activity, applies online ad settings
 * to Constants, wires every button, and loads the initial 'hc' rows through initListview. Every
 * load clears and refills the shared contentresult list and gives it to a fresh adapter. judge
 * records the active tab, so the search button queries the same source the user is viewing. 'hc'
 * rows use contentgridviewc; 'tj' and wenda rows use contentgridview, and only one of the two is
 * visible at a time.
 */
package com.telriro.main;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telriro.adapter.Constants;
import com.telriro.adapter.DBManager;
import com.telriro.adapter.Get_WebData;
import com.telriro.adapter.MyImgScroll;
import com.telriro.adapter.gridviewPicAdapter;
import com.telriro.adapter.gridviewPicAdapterC;
import com.telriro.adapter.gridviewPicAdapterL;
import com.telriro.qqdwhz.R;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment for the main list page; it depends on mActivity being set in onCreateView before
 * onActivityCreated looks up views on it.
 */
public class WP_Frame_List extends Fragment {
	Handler handler;
	GridView contentgridview;
    GridView contentgridviewc;
	private List<View> listViews = null;
	private Activity mActivity = null;
	private EditText et;
	List<Map<String, Object>> spdata = new ArrayList<Map<String, Object>>();
	/**
	 * Shared row list that every query clears and refills; each map uses the keys "name", "img",
	 * "url" and, for 'hc' rows, "base". The adapters and the item click handlers read these same
	 * keys.
	 */
	List<Map<String, Object>> contentresult = new ArrayList<Map<String, Object>>();
	LinearLayout memu;
	private Button search,hcall,hcgj,hczw,hczw1,hcfk,tj,wenda;
	private DBManager dbHelper;
	private gridviewPicAdapter contentadapter;
	private gridviewPicAdapterC contentadapterc;
	private gridviewPicAdapterL contentadapterl;
	private Button getdata;
	/**
	 * Inflated once and reused, so a recreated fragment view keeps the same widgets.
	 */
	private View view;
	/**
	 * Both stay empty unless the online config value supplies them; see onActivityCreated.
	 */
	String bannerid = "";
	String appid = "";
	/**
	 * Active tab: 0 for the 'hc' rows and their category buttons, 1 for 'tj', 2 for the wenda
	 * table. It is set by the tab buttons and read only by the search handler.
	 */
	int judge=0;
	private Button more,about,dt;
	private LinearLayout ovalLayout;
	private MyImgScroll myPager;
	ViewGroup bannerContainer;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// These lookups go through the activity rather than the fragment view, so the fragment
		// layout must already be attached when this runs.
		contentgridview = (GridView) mActivity.findViewById(R.id.contentgridview);
		contentgridviewc = (GridView) mActivity.findViewById(R.id.contentgridviewc);
		et = (EditText) mActivity.findViewById(R.id.myet);
		memu=(LinearLayout) mActivity.findViewById(R.id.menu);
		search=(Button) mActivity.findViewById(R.id.search);
		hcall=(Button) mActivity.findViewById(R.id.hcall);
		hcgj=(Button) mActivity.findViewById(R.id.hcgj);
		hczw=(Button) mActivity.findViewById(R.id.hczw);
		hczw1=(Button) mActivity.findViewById(R.id.hczw1);
		hcfk=(Button) mActivity.findViewById(R.id.hcfk);
		tj=(Button) mActivity.findViewById(R.id.tj);
		wenda=(Button) mActivity.findViewById(R.id.wenda);

		// Marks hcall as selected in both button groups: setBackground1 colours the top tabs and
		// setBackground resets the category row.
		setBackground1(hcall);
		setBackground(hcall);
		memu.setVisibility(View.VISIBLE);
		contentgridview.setVisibility(view.GONE);
		contentgridviewc.setVisibility(view.VISIBLE);
		contentresult.clear();
		search.setHint("输入待搜索的名称~");
		
		// Refreshes online params before reading "shooter_online_ad". For example, the value "A,B"
		// gives appid "A" and bannerid "B", so the value must contain at least one comma.
		OnlineConfigAgent.getInstance().updateOnlineConfig(mActivity);
		String value = OnlineConfigAgent.getInstance().getConfigParams(mActivity, "shooter_online_ad");

		
		OnlineConfigAgent.getInstance().setDebugMode(true);
		if (!value.equals("") && !value.equals(null)) {
			String[] midstr = value.split(",");
			bannerid = midstr[1];
			appid = midstr[0];
		}
		// Constants keep their existing values when the config supplies an empty part.
		if (!bannerid.equals("") && !bannerid.equals(null)) {
			Constants.BannerPosID = bannerid;
		}
		if (!appid.equals("") && !appid.equals(null)) {
			Constants.APPID = appid;
		}
		Log.i("banner_id in mainactivity", "" + Constants.BannerPosID);
		Log.i("app_id in mainactivity", "" + Constants.APPID);
	
		// Reads "url" and "name" from the tapped row map and passes them to Web_Content as the
		// extras "url" and "title". This listener serves the 'tj' and wenda grid; initListview
		// wires the other grid.
		contentgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                GridView gridview=(GridView) arg0;
                Map<String, Object> map= (Map<String, Object>) gridview.getItemAtPosition(arg2);
                String url=(String) map.get("url");
                String title=(String) map.get("name");
                Log.i("url--page", "===" + url);
				Log.i("title", "===" + title);

                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.putExtra("title",title);
                intent.setClass(mActivity,Web_Content.class);
                mActivity.startActivity(intent);
				}
			});
		// Runs a name search against whichever source judge selects. It rebuilds contentresult and
		// sets a new adapter, as the tab buttons do.
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					String etstr=et.getText().toString();
					if (!etstr.equals("")&&!etstr.equals(null)){
                        
						Cursor cursor;
						// the search text is passed as a bound argument, not concatenated into the SQL
						String[] likeArgs = new String[]{"%" + etstr + "%"};
 						// Tab 0 searches only tag 'hc' by name, even after a category button has
 						// narrowed the list by cata. Results keep "base" and go to
 						// contentgridviewc.
 						if (judge==0){
							setBackground1(hcall);
							contentgridview.setVisibility(view.GONE);
                            contentgridviewc.setVisibility(view.VISIBLE);
							contentresult.clear();
							String sql="select * from all_table  where name like ? and tag = 'hc'";
							dbHelper=new DBManager(mActivity);
							dbHelper.openDatabase();
							cursor=dbHelper.getDatabase().rawQuery(sql,likeArgs);
							while (cursor.moveToNext()){
								Map<String, Object> map = new HashMap<String, Object>();
								map.put("name",cursor.getString(cursor.getColumnIndex("name")));
								map.put("img",cursor.getString(cursor.getColumnIndex("img")));
                                map.put("base",cursor.getString(cursor.getColumnIndex("base")));
                                map.put("url",cursor.getString(cursor.getColumnIndex("nameurl")));
								Log.i("base",""+cursor.getString(cursor.getColumnIndex("base")));
								contentresult.add(map);

							}
							cursor.close();
							dbHelper.closeDatabase();
							contentadapterc = new gridviewPicAdapterC(mActivity, contentresult);
                            contentgridviewc.setAdapter(contentadapterc);
						}
						// Tab 1 hides the category menu, because those buttons only filter 'hc'
						// rows. Results have no "base" key.
						if (judge==1){
							setBackground1(tj);
							memu.setVisibility(view.GONE);
							contentgridviewc.setVisibility(view.GONE);
							contentgridview.setVisibility(view.VISIBLE);
							contentresult.clear();
							String sql="select * from all_table  where name like ? and tag = 'tj'";
							dbHelper=new DBManager(mActivity);
							dbHelper.openDatabase();
							cursor=dbHelper.getDatabase().rawQuery(sql,likeArgs);
							while (cursor.moveToNext()){
								Map<String, Object> map = new HashMap<String, Object>();
								map.put("name",cursor.getString(cursor.getColumnIndex("name")));
								map.put("img",cursor.getString(cursor.getColumnIndex("img")));
								map.put("url",cursor.getString(cursor.getColumnIndex("nameurl")));
								contentresult.add(map);

							}
							cursor.close();
							dbHelper.closeDatabase();
							contentadapter = new gridviewPicAdapter(mActivity, contentresult);
							contentgridview.setAdapter(contentadapter);
						}
						// The wenda table has different column names: "imgname" and "url" are
						// stored under "img" and "url", so the shared adapters and click handler
						// still find them. Search results here use gridviewPicAdapter, while the
						// wenda button uses gridviewPicAdapterL.
						if (judge==2){
							setBackground1(wenda);
							memu.setVisibility(view.GONE);
							contentgridviewc.setVisibility(view.GONE);
							contentgridview.setVisibility(view.VISIBLE);
							contentresult.clear();
							String sql="select * from wenda  where name like ?";
							dbHelper=new DBManager(mActivity);
							dbHelper.openDatabase();
							cursor=dbHelper.getDatabase().rawQuery(sql,likeArgs);
							while (cursor.moveToNext()){
								Map<String, Object> map = new HashMap<String, Object>();
								map.put("name",cursor.getString(cursor.getColumnIndex("name")));
								map.put("img",cursor.getString(cursor.getColumnIndex("imgname")));
								map.put("url",cursor.getString(cursor.getColumnIndex("url")));
								contentresult.add(map);

							}
							cursor.close();
							dbHelper.closeDatabase();
							contentadapter = new gridviewPicAdapter(mActivity, contentresult);
							contentgridview.setAdapter(contentadapter);
						}
						
					}else {
						// Empty input only shows a toast; no query runs and the grid keeps its
						// current rows.
						Toast.makeText(mActivity,"请输入要搜索的信息",Toast.LENGTH_SHORT).show();
					}
					// The input is cleared after every attempt, including empty ones and those
					// where a query ran.
					et.setText("");
				}catch (Exception e){
					e.printStackTrace();
					dbHelper.closeDatabase();
				}

			}
		});

		// Returns to tab 0 and reloads every 'hc' row, the same query initListview runs. It also
		// shows the category menu again that 'tj' and wenda hide.
		hcall.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			judge=0;
			setBackground1(hcall);
			setBackground(hcall);
			contentgridview.setVisibility(view.GONE);
            contentgridviewc.setVisibility(view.VISIBLE);
			memu.setVisibility(view.VISIBLE);
			try {
				contentresult.clear();
				String sql="select * from all_table  where tag = 'hc'";
				dbHelper=new DBManager(mActivity);
				dbHelper.openDatabase();
				// No bind arguments, because this query has no placeholders.
				Cursor cursor=dbHelper.getDatabase().rawQuery(sql,null);
				while (cursor.moveToNext()){
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("name",cursor.getString(cursor.getColumnIndex("name")));
					map.put("img",cursor.getString(cursor.getColumnIndex("img")));
					map.put("base",cursor.getString(cursor.getColumnIndex("base")));
                    map.put("url",cursor.getString(cursor.getColumnIndex("nameurl")));
					contentresult.add(map);

				}
				cursor.close();
				dbHelper.closeDatabase();
			}catch (Exception e){
				e.printStackTrace();

			}
			// The second close also covers the path where the try block threw before its own
			// close.
			dbHelper.closeDatabase();
			// The adapter is rebuilt even after a failure, so the grid shows whatever rows were
			// read before it.
			contentadapterc = new gridviewPicAdapterC(mActivity, contentresult);
            contentgridviewc.setAdapter(contentadapterc);
		}
	});
		
		// Category filter on the cata column rather than tag. judge stays 0, so a later search
		// goes back to the name match over all 'hc' rows.
		hcgj.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			judge=0;
			// Only setBackground is called, so the top tab highlight stays on hcall.
			setBackground(hcgj);
			contentgridview.setVisibility(view.GONE);
            contentgridviewc.setVisibility(view.VISIBLE);
			try {
				contentresult.clear();
				String sql="select * from all_table  where cata = '工具'";
				dbHelper=new DBManager(mActivity);
				dbHelper.openDatabase();
				Cursor cursor=dbHelper.getDatabase().rawQuery(sql,null);
				while (cursor.moveToNext()){
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("name",cursor.getString(cursor.getColumnIndex("name")));
					map.put("img",cursor.getString(cursor.getColumnIndex("img")));
					map.put("base",cursor.getString(cursor.getColumnIndex("base")));
					map.put("url",cursor.getString(cursor.getColumnIndex("nameurl")));
					contentresult.add(map);

				}
				cursor.close();
				dbHelper.closeDatabase();
			}catch (Exception e){
				e.printStackTrace();

			}
			dbHelper.closeDatabase();
			contentadapterc = new gridviewPicAdapterC(mActivity, contentresult);
            contentgridviewc.setAdapter(contentadapterc);
		}
	});
		// Same flow as hcgj with a different cata value. It keeps the 'hc' grid visible and leaves
		// the top tab highlight unchanged.
		hczw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				judge=0;
				setBackground(hczw);
				contentgridview.setVisibility(view.GONE);
                contentgridviewc.setVisibility(view.VISIBLE);
				try {
					contentresult.clear();
					String sql="select * from all_table  where cata = '作物'";
					dbHelper=new DBManager(mActivity);
					dbHelper.openDatabase();
					Cursor cursor=dbHelper.getDatabase().rawQuery(sql,null);
					while (cursor.moveToNext()){
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("name",cursor.getString(cursor.getColumnIndex("name")));
						map.put("img",cursor.getString(cursor.getColumnIndex("img")));
						map.put("base",cursor.getString(cursor.getColumnIndex("base")));
						map.put("url",cursor.getString(cursor.getColumnIndex("nameurl")));
						contentresult.add(map);

					}
					cursor.close();
					dbHelper.closeDatabase();
				}catch (Exception e){
					e.printStackTrace();

				}
				dbHelper.closeDatabase();
				contentadapterc = new gridviewPicAdapterC(mActivity, contentresult);
				contentgridviewc.setAdapter(contentadapterc);
			}
		});
		
		// Same flow as hcgj for another cata value.
		hczw1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				judge=0;
				setBackground(hczw1);
				contentgridview.setVisibility(view.GONE);
				contentgridviewc.setVisibility(view.VISIBLE);
				try {
					contentresult.clear();
					String sql="select * from all_table  where cata = '杂物'";
					dbHelper=new DBManager(mActivity);
					dbHelper.openDatabase();
					Cursor cursor=dbHelper.getDatabase().rawQuery(sql,null);
					while (cursor.moveToNext()){
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("name",cursor.getString(cursor.getColumnIndex("name")));
						map.put("img",cursor.getString(cursor.getColumnIndex("img")));
						map.put("base",cursor.getString(cursor.getColumnIndex("base")));
						map.put("url",cursor.getString(cursor.getColumnIndex("nameurl")));
						contentresult.add(map);

					}
					cursor.close();
					dbHelper.closeDatabase();
				}catch (Exception e){
					e.printStackTrace();

				}
				dbHelper.closeDatabase();
				contentadapterc = new gridviewPicAdapterC(mActivity, contentresult);
				contentgridviewc.setAdapter(contentadapterc);
			}
		});

		// Same flow as hcgj for another cata value.
		hcfk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				judge=0;
				setBackground(hcfk);
				contentgridview.setVisibility(view.GONE);
				contentgridviewc.setVisibility(view.VISIBLE);
				try {
					contentresult.clear();
					String sql="select * from all_table  where cata = '方块'";
					dbHelper=new DBManager(mActivity);
					dbHelper.openDatabase();
					Cursor cursor=dbHelper.getDatabase().rawQuery(sql,null);
					while (cursor.moveToNext()){
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("name",cursor.getString(cursor.getColumnIndex("name")));
						map.put("img",cursor.getString(cursor.getColumnIndex("img")));
						map.put("base",cursor.getString(cursor.getColumnIndex("base")));
						map.put("url",cursor.getString(cursor.getColumnIndex("nameurl")));
						contentresult.add(map);

					}
					cursor.close();
					dbHelper.closeDatabase();
				}catch (Exception e){
					e.printStackTrace();

				}
				dbHelper.closeDatabase();
				contentadapterc = new gridviewPicAdapterC(mActivity, contentresult);
				contentgridviewc.setAdapter(contentadapterc);
			}
		});

		// Switches to tab 1. It hides the menu and the 'hc' grid and loads every 'tj' row into
		// contentgridview without a "base" key.
		tj.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				judge=1;
				setBackground1(tj);
				memu.setVisibility(view.GONE);
				contentgridviewc.setVisibility(view.GONE);
				contentgridview.setVisibility(view.VISIBLE);
				try {
					contentresult.clear();
					String sql="select * from all_table  where tag = 'tj'";
					dbHelper=new DBManager(mActivity);
					dbHelper.openDatabase();
					Cursor cursor=dbHelper.getDatabase().rawQuery(sql,null);
					while (cursor.moveToNext()){
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("name",cursor.getString(cursor.getColumnIndex("name")));
						map.put("img",cursor.getString(cursor.getColumnIndex("img")));
						map.put("url",cursor.getString(cursor.getColumnIndex("nameurl")));
						contentresult.add(map);

					}
					cursor.close();
					dbHelper.closeDatabase();
				}catch (Exception e){
					e.printStackTrace();

				}
				dbHelper.closeDatabase();
				contentadapter = new gridviewPicAdapter(mActivity, contentresult);
				contentgridview.setAdapter(contentadapter);
			}
		});

		// Switches to tab 2 and loads the whole wenda table. Columns are mapped to the shared keys
		// as in the search branch, and gridviewPicAdapterL is used.
		wenda.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				judge=2;
				setBackground1(wenda);
				memu.setVisibility(view.GONE);
				contentgridviewc.setVisibility(view.GONE);
				contentgridview.setVisibility(view.VISIBLE);
				try {
					contentresult.clear();
					String sql="select * from wenda" ;
					dbHelper=new DBManager(mActivity);
					dbHelper.openDatabase();
					Cursor cursor=dbHelper.getDatabase().rawQuery(sql,null);
					while (cursor.moveToNext()){
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("name",cursor.getString(cursor.getColumnIndex("name")));
						map.put("img",cursor.getString(cursor.getColumnIndex("imgname")));
						map.put("url",cursor.getString(cursor.getColumnIndex("url")));
						contentresult.add(map);

					}
					cursor.close();
					dbHelper.closeDatabase();
				}catch (Exception e){
					e.printStackTrace();

				}
				dbHelper.closeDatabase();
				contentadapterl = new gridviewPicAdapterL(mActivity, contentresult);
				contentgridview.setAdapter(contentadapterl);
			}
		});
		// Looked up here rather than with the other buttons. It opens the Get_WebData activity and
		// does not touch the list.
		getdata = (Button) mActivity.findViewById(R.id.getdata);
		getdata.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent();
				intent.setClass(mActivity,Get_WebData.class);
				mActivity.startActivity(intent);

			}
		});

		// initListview appends without clearing, so clearing first keeps a repeated
		// onActivityCreated from duplicating rows.
		contentresult.clear();
		initListview();


	}



    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Stored for every later view lookup, database open and activity start in this fragment.
		mActivity = getActivity();
		// Inflates only on the first call; later calls return the cached view once it is detached
		// from any old parent.
		if (view == null) {
			view = inflater.inflate(R.layout.wp_frame_layout, null);
		}
		// 缓存的view需要判断是否已经被加过parent，
		// 如果有parent需要从parent删除，要不然会发生这个view已经有parent的错误。
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}

		return view;
	}

	/**
	 * Appends all 'hc' rows to contentresult, which the caller must clear first, then shows them
	 * in contentgridviewc. It is also the only place that sets the item click listener for that
	 * grid, so the listener stays in place when tab buttons later replace its adapter.
	 */
	private void initListview(){

		try {
			String sql="select * from all_table  where tag = 'hc'";
			dbHelper=new DBManager(mActivity);
			dbHelper.openDatabase();
			Cursor cursor=dbHelper.getDatabase().rawQuery(sql,null);
			while (cursor.moveToNext()){
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name",cursor.getString(cursor.getColumnIndex("name")));
				map.put("img",cursor.getString(cursor.getColumnIndex("img")));
				map.put("base",cursor.getString(cursor.getColumnIndex("base")));
				map.put("url",cursor.getString(cursor.getColumnIndex("nameurl")));
				contentresult.add(map);

			}
			cursor.close();
			dbHelper.closeDatabase();
		}catch (Exception e){
			e.printStackTrace();

		}
		// Runs even if the query threw, so the grid shows the rows read up to that point, which
		// may be none.
		contentadapterc = new gridviewPicAdapterC(mActivity, contentresult);
		contentgridviewc.setAdapter(contentadapterc);
		// Same row-to-Web_Content handling as the listener on contentgridview, using the "url" and
		// "name" keys.
		contentgridviewc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				GridView gridview=(GridView) arg0;
				Map<String, Object> map= (Map<String, Object>) gridview.getItemAtPosition(arg2);
				String url=(String) map.get("url");
				String title=(String) map.get("name");
				Log.i("url--page", "===" + url);
				Log.i("title", "===" + title);

				Intent intent = new Intent();
				intent.putExtra("url", url);
				intent.putExtra("title",title);
				intent.setClass(mActivity,Web_Content.class);
				mActivity.startActivity(intent);
			}
		});
	}

	/**
	 * Highlights the chosen category button. First the four category buttons get the #2F4F4F
	 * background and white text, and hcall text gets #FF6A6A. Then btn gets the #FFF8DC background
	 * and #FF6A6A text, unless btn is hcall, which leaves only hcall's text highlighted. The
	 * buttons are looked up again on each call, so the fields are refreshed from the activity.
	 */
	private void setBackground(Button btn) {
		hcgj = (Button) mActivity.findViewById(R.id.hcgj);
		hczw = (Button) mActivity.findViewById(R.id.hczw);
		hczw1 = (Button) mActivity.findViewById(R.id.hczw1);
		hcfk = (Button) mActivity.findViewById(R.id.hcfk);
		Button[] allBtn ={hcgj,hczw,hczw1,hcfk};
		// The bound of 3 matches the four entries of allBtn; adding a button means changing the
		// array and both loops.
		for (int i = 0; i <= 3; i++) {
			Log.i("btn", ""+allBtn[i]);
			allBtn[i].setBackgroundColor(Color.parseColor("#2F4F4F"));
			allBtn[i].setTextColor(Color.parseColor("#ffffff"));
			hcall.setTextColor(Color.parseColor("#FF6A6A"));
		}
		// 当一个空间选中的时候把之前选定的给屏蔽掉
		if (btn == hcall) {
			for (int i = 0; i <= 3; i++) {
				allBtn[i].setBackgroundColor(Color.parseColor("#2F4F4F"));
				allBtn[i].setTextColor(Color.parseColor("#ffffff"));
				hcall.setTextColor(Color.parseColor("#FF6A6A"));
			}
		}else {
			btn.setBackgroundColor(Color.parseColor("#FFF8DC"));
			btn.setTextColor(Color.parseColor("#FF6A6A"));
		}
	}
	/**
	 * Highlights the chosen top tab: all three tab buttons get black text, then btn gets #FF6A6A
	 * text. It also refreshes the hcall, tj and wenda fields from the activity.
	 */
	private void setBackground1(Button btn) {

		hcall = (Button) mActivity.findViewById(R.id.hcall);
		tj = (Button) mActivity.findViewById(R.id.tj);
		wenda = (Button) mActivity.findViewById(R.id.wenda);
		Button[] allBtn ={wenda,hcall,tj};
		// The bound of 2 matches the three entries of allBtn.
		for (int i = 0; i <= 2; i++) {
			Log.i("btn", ""+allBtn[i]);
			allBtn[i].setTextColor(Color.parseColor("#000000"));
		}
		btn.setTextColor(Color.parseColor("#FF6A6A"));
	}
}
