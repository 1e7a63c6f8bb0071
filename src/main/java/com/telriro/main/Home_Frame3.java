/*
 * A fragment that builds a home screen from a local database, remote config values and a looping
 * image carousel. onCreateView fills the category grid from database rows, then onActivityCreated
 * reads remote config into the shared Constants fields, may start an update screen, wires the
 * search box and grid clicks, and builds the carousel last. The carousel adapter, page-change
 * listener, click listener and timed scroll task all share curIndex, so the dots, caption, click
 * target and next auto-advance follow the same slide. onDestroyView stops the request queue and
 * the scroll executor.
 */
package com.telriro.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.telriro.adapter.BitmapCache;
import com.telriro.adapter.Constants;
import com.telriro.adapter.DBManager;
import com.telriro.adapter.MyImgScroll;
import com.telriro.adapter.gridviewPicAdapterLC;
import com.telriro.funtion.sp_Activity_List;
import com.telriro.funtion.update_app;
import com.telriro.qqdwhz.R;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Home_Frame3 extends Fragment {
	private View view;
	private GridView maingridview;
	private Button search;
	PicsAdapter picsAdapter;
	private LinearLayout ll_dotGroup;
	private TextView newsTitle;
	private ViewPager view_pager;
	private MyImgScroll myPager;
	private LinearLayout ovalLayout;
	private List<View> listViews = null;
	private Activity mActivity = null;
	Button wdall,hcall;
	String bannerid = "";
	String appid = "";
	String banneridbd = "";
	String appidbd = "";
	String banneridop = "";
	String appidop = "";
	EditText myet;
	Context context; 
	/**
	 * Grid data for the adapter: each map holds a "name" from mainname and an "img" taken from the
	 * database column imgname.
	 */
	List<Map<String, Object>> maingridviewrz = new ArrayList<Map<String, Object>>();
	private int[] imgResIds = { R.drawable.one, R.drawable.two,
			R.drawable.three, R.drawable.four, R.drawable.two };
	String[] mainname = {"生存模式","团战模式","BPL","个人竞技","大逃杀模式","全部视频"};
	String[] url = {"http://v.4399pk.com/jlp/list_page_1.htm","http://v.4399pk.com/jlp/list_new_21769_1.htm","http://v.4399pk.com/jlp/list_new_26426_1.htm","http://v.4399pk.com/jlp/list_new_27670_1.htm","http://v.4399pk.com/jlp/list_new_21772_1.htm",""};
	String midurl[] = {"http://v.4399pk.com/jlp/list_page_","http://v.4399pk.com/jlp/list_new_21769_","http://v.4399pk.com/jlp/list_new_26426_","http://v.4399pk.com/jlp/list_new_27670_","http://v.4399pk.com/jlp/list_new_21772_",""};
	String[] maxpageid = {"30","13","6","4","4",""};
	
	String imgurl01,imgurl02,imgurl03,imgurl04,contenturl01,contenturl02,contenturl03,contenturl04,title01,title02,title03,title04;
	String[] title,contenturl,imageurl;
	private DBManager dbHelper;
	private RequestQueue queue;
	private ImageLoader imageLoader;
	/**
	 * Index of the slide on screen, read by the caption, the dots, the slide click and the scroll
	 * task; only onPageSelected changes it.
	 */
	private int curIndex = 0 ; 
	private gridviewPicAdapterLC maingvadapter;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The activity and its application context are kept here for onActivityCreated, the
		// adapters and the Volley queue that the carousel images load through.
		mActivity = getActivity();
		context = mActivity.getApplicationContext();
		queue = Volley.newRequestQueue(context);
		imageLoader = new ImageLoader(queue, new BitmapCache());  
		view = inflater.inflate(R.layout.home_frame_layout3, null);
		maingridview = (GridView) view.findViewById(R.id.maingridview);
		wdall = (Button) view.findViewById(R.id.wdall);
		hcall = (Button) view.findViewById(R.id.hcall);
		// Must run after maingridview is found, since it sets the adapter and height on that grid.
		initListview();
		// Detaches the view from any existing parent so the fragment manager can attach it.
		ViewGroup vg = (ViewGroup) view.getParent();
		if (vg != null) {
			vg.removeView(view);
		}

		return view;
	}

	@Override
	public void onDestroyView() {
		// The queue from onCreateView and the scheduler from onActivityCreated end with this view.
		queue.stop();
		scheduledExecutorService.shutdown();
		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// Refreshes the online config before reading; each parameter below is tested against the
		// empty string before it is used.
		OnlineConfigAgent.getInstance().updateOnlineConfig(mActivity);
		String value = OnlineConfigAgent.getInstance().getConfigParams(
				mActivity, "mnsj_app_banner_id");
		String valuebd = OnlineConfigAgent.getInstance().getConfigParams(
				mActivity, "mnsj");
		String valueop = OnlineConfigAgent.getInstance().getConfigParams(
				mActivity, "mnsj_app_banner_id_oppo");
		String homeimages = OnlineConfigAgent.getInstance().getConfigParams(
				mActivity, "home_images");
		String gamecontent = OnlineConfigAgent.getInstance().getConfigParams(
				mActivity, "game_content");
		String gamedownload = OnlineConfigAgent.getInstance().getConfigParams(
				mActivity, "game_download");
		String mnsjdownload = OnlineConfigAgent.getInstance().getConfigParams(
				mActivity, "mnsj_download");
		
		// Version code of the package named in Constants, compared below with the remote "update"
		// value.
		int vercode = getVersionCode(context);
		String update = OnlineConfigAgent.getInstance().getConfigParams(
				mActivity, "update");
		int updatever = 1;

		OnlineConfigAgent.getInstance().setDebugMode(true);

		search = (Button) mActivity.findViewById(R.id.search);
		if (!gamedownload.equals("") && !gamedownload.equals(null)) {
			Constants.GAME_DOWNLOAD = gamedownload;
		}

		// The remote value must parse as an integer; when it is empty the threshold stays at 1.
		if (!update.equals("") && !update.equals(null)) {
			updatever = Integer.parseInt(update);
		} else {
			updatever = 1;
		}
		Log.i("mnsjdownload",""+mnsjdownload);
		
		if (!mnsjdownload.equals("") && !mnsjdownload.equals(null)) {
			Constants.APP_DOWNLOAD = mnsjdownload;
		}

		// For example installed code 3 and remote "5" gives 3 < 5, so the update screen opens;
		// equal codes open nothing.
		if (vercode < updatever) {
			Intent intent = new Intent();
			intent.setClass(mActivity, update_app.class);
			mActivity.startActivity(intent);
		}

		myet = (EditText) mActivity.findViewById(R.id.myet);

		if (!gamecontent.equals("") && !gamecontent.equals(null)) {
			Constants.GAME_CONTENT = gamecontent;
		}
		myet.setHint("可搜索视频、玩法等~");

		// Search passes a prepared SQL string and the raw text to SearchList; empty input shows a
		// toast instead.
		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				String googlekey = myet.getText().toString();
				if (!googlekey.equals("") && googlekey != "") {
					// quotes are doubled so the search text stays inside the SQL literal
					String sql = "select * from all_table where (tag ='wf' or tag='sp') and name like '%"
							+ googlekey.replace("'", "''") + "%'";
					Intent intent = new Intent();
					intent.putExtra("sql", sql);
					intent.putExtra("searchcontent", googlekey);
					intent.setClass(mActivity, SearchList.class);
					mActivity.startActivity(intent);

				} else {
					Toast.makeText(mActivity, "没发现你要查找什么哦。。", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Built-in carousel entries, kept unless the remote home_images value replaces all four at
		// once.
		imgurl01 = "http://img.gmz88.com/shouyou/zt/1/focs2177.jpg";
		contenturl01 = "http://www.gmz88.com/xinwen/21156.html";
		title01 = "校园总决赛19日精彩赛事全程回顾";
		imgurl02 = "http://img.gmz88.com/shouyou/zt/1/focs1177.jpg";
		contenturl02 = "http://www.gmz88.com/xinwen/21153.html";
		title02 = "CEST校园总决赛WM战队惊喜夺冠";
		imgurl03 = "http://img.gmz88.com/shouyou/zt/1/focs2177.jpg";
		contenturl03 = "http://www.gmz88.com/xinwen/21156.html";
		title03 = "校园总决赛19日精彩赛事全程回顾";
		imgurl04 = "http://img.gmz88.com/shouyou/zt/1/focs1177.jpg";
		contenturl04 = "http://www.gmz88.com/xinwen/21153.html";
		title04 = "CEST校园总决赛WM战队惊喜夺冠";

		// home_images must split into exactly 12 comma-separated fields, read as four triples of
		// image URL, content URL and title; any other count leaves every default in place.
		if (!homeimages.equals("") && !homeimages.equals(null)) {
			
			String[] midstr = homeimages.split(",");
			if (midstr.length == 12) {
				imgurl01 = midstr[0];
				contenturl01 = midstr[1];
				title01 = midstr[2];
				imgurl02 = midstr[3];
				contenturl02 = midstr[4];
				title02 = midstr[5];
				imgurl03 = midstr[6];
				contenturl03 = midstr[7];
				title03 = midstr[8];
				imgurl04 = midstr[9];
				contenturl04 = midstr[10];
				title04 = midstr[11];

			}
		}
		
		// title and contenturl are read by curIndex, so they must stay in the same slide order
		// as imageurl in setViewPager.
		title = new String[]{title01,title02,title03,title04};
		contenturl = new String[]{contenturl01,contenturl02,contenturl03,contenturl04};

		// The value is read as "appId,bannerId": for "A,B" appid becomes A and bannerid becomes B;
		// with fewer than two fields both stay empty, and the Constants fields below keep their
		// values.
		if (!value.equals("") && !value.equals(null)) {
			
			String[] midstr = value.split(",");
			if(midstr.length>1){
				bannerid = midstr[1];
				appid = midstr[0];
				
			}

		}

		if (!bannerid.equals("") && !bannerid.equals(null)) {
			Constants.BannerPosID = bannerid;

		}
		if (!appid.equals("") && !appid.equals(null)) {
			Constants.APPID = appid;
		}

		// Same "appId,bannerId" layout, written into the SDK key and banner fields.
		if (!valuebd.equals("") && !valuebd.equals(null)) {
			
			String[] midstr = valuebd.split(",");
			if(midstr.length>1){
				banneridbd = midstr[1];
				appidbd = midstr[0];
			}

		}

		if (!banneridbd.equals("") && !banneridbd.equals(null)) {
			Constants.SDK_BANNER_AD_ID = banneridbd;
		}
		if (!appidbd.equals("") && !appidbd.equals(null)) {
			Constants.SDK_APP_KEY = appidbd;
		}
		
		 
		Log.i("banner_id in mainactivity", ""+Constants.SDK_BANNER_AD_ID);
		 
		 Log.i("app_id in mainactivity", ""+Constants.SDK_APP_KEY);
		
		
		Log.i("banner_id in mainactivity", ""+Constants.BannerPosID);
		Log.i("app_id in mainactivity", ""+Constants.APPID);

		// The third pair sets both the test and the release fields of Constants to the same
		// values.
		if (!valueop.equals("") && !valueop.equals(null)) {
			
			String[] midstr = valueop.split(",");
			if(midstr.length>1){
				banneridop = midstr[1];
				appidop = midstr[0];
				
			}

		}

		if (!banneridop.equals("") && !banneridop.equals(null)) {
			Constants.BANNER_POS_ID_TEST = banneridop;
			Constants.BANNER_POS_ID_RELEASE = banneridop;

		}
		if (!appidop.equals("") && !appidop.equals(null)) {
			Constants.APP_ID_TEST = appidop;
			Constants.APP_ID_RELEASE = appidop;
		}

		
		/**
		 * 列表图标点击事件
		 */
		maingridview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					// Each grid item is a map from maingridviewrz; its "name" goes to
					// sp_Activity_List as an extra.
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						GridView gv = (GridView) arg0;
						Map<String, Object> item = (Map<String, Object>) gv
								.getItemAtPosition(arg2);
						String name = (String) item.get("name");
						if (name.equals("优酷专题")) {
							Intent intent = new Intent();
						} else {
							Intent intent = new Intent();
							intent.putExtra("name", name);
							intent.setClass(mActivity,
									sp_Activity_List.class);
							mActivity.startActivity(intent);
						}

					}
				});

		// Runs last because initPoints reads title[curIndex], which is built above.
		setViewPager();
	}

	/**
	 * Sets a grid's height to hold every row, so it can sit inside a scrolling parent without
	 * scrolling on its own. Column count and vertical spacing are read from GridView's private
	 * fields by reflection; on failure both stay 0.
	 */
	public static void setGridViewHeightBasedOnChildren(GridView gridView) {
		ListAdapter listAdapter = gridView.getAdapter();
		if (listAdapter != null) {
			Class<?> clazz = gridView.getClass();
			int column = 0;
			int verticalSpacing = 0;

			try {
				Field numColC = clazz.getDeclaredField("mRequestedNumColumns");
				numColC.setAccessible(true);
				column = (Integer) numColC.get(gridView);
				Field verSp = clazz.getDeclaredField("mVerticalSpacing");
				verSp.setAccessible(true);
				verticalSpacing = (Integer) verSp.get(gridView);
			} catch (Exception e) {
				e.printStackTrace();
			}

			int totalHeight = 0;
			int rows;
			// Row count rounds up: 6 items in 3 columns gives 2 rows, 7 items gives 3.
			if (listAdapter.getCount() % column > 0) {
				rows = listAdapter.getCount() / column + 1;
			} else {
				rows = listAdapter.getCount() / column;
			}

			for (int i = 0; i < rows; i++) {

				// Each view is measured unconstrained and its height is added, one view per row.
				View listItem = listAdapter.getView(i, null, gridView);

				listItem.measure(0, 0);

				totalHeight += listItem.getMeasuredHeight();

			}

			ViewGroup.LayoutParams params = gridView.getLayoutParams();

			// Spacing appears only between rows: 2 rows of 100 px each with 10 px spacing give 210
			// px.
			params.height = totalHeight + (rows - 1) * verticalSpacing;

			gridView.setLayoutParams(params);

		}
	}
	
	/**
	 * Fills the grid with one entry per name in mainname. The icon for each comes from up to 9
	 * 'sp' rows with _id above 147, taken in cursor order, and the grid height is fixed
	 * afterwards.
	 */
	private void initListview(){
		maingridviewrz.clear();
		Cursor maincursor = null;
		
		try {
			String mainsql = "select * from all_table where tag='sp' and _id>147 limit 9";
			dbHelper = new DBManager(mActivity);
			dbHelper.openDatabase();
			maincursor = dbHelper.getDatabase().rawQuery(mainsql, null);
			// Moves to the first row before the loop reads it; the loop then pairs the i-th name
			// with the i-th row.
			maincursor.moveToNext();

			for (int i = 0; i < mainname.length; i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name", mainname[i]);
				map.put("img", maincursor.getString(maincursor
						.getColumnIndex("imgname")));
				maincursor.moveToNext();
				maingridviewrz.add(map);
			}
			
		} catch (Exception e) {
			// If the query yields fewer rows than names, reading a column throws, and the grid
			// keeps the entries added before that point.
			e.printStackTrace();
		}
		if (maincursor != null) {
			maincursor.close();
		}
		// The database is closed whether or not the query succeeded.
		dbHelper.closeDatabase();
		
		 maingvadapter = new gridviewPicAdapterLC(mActivity, maingridviewrz);
		
		maingridview.setAdapter(maingvadapter);

		setGridViewHeightBasedOnChildren(maingridview);
	}
	

	/**
	 * 设置ViewPager
	 */
	private void setViewPager() {
		// Slide URLs are put in the same order as title and contenturl, so one index selects all
		// three.
		imageurl = new String[] { imgurl01,imgurl02,imgurl03,imgurl04 };

		newsTitle = (TextView) mActivity.findViewById(R.id.NewsTitle);
		view_pager = (ViewPager) mActivity.findViewById(R.id.view_pager);
		ll_dotGroup = (LinearLayout) mActivity.findViewById(R.id.dotgroup);
		picsAdapter = new PicsAdapter();
		// The adapter builds its image views here, before the pager sees it, so getCount is
		// already 4 when the adapter is set.
		picsAdapter.setData(imageurl);
		view_pager.setAdapter(picsAdapter);
		view_pager.setOnPageChangeListener(new MyPageChangeListener());
		// One dot per slide; the scheduler starts only after the pager, listener and dots exist.
		initPoints(imageurl.length);
		startAutoScroll();
	}

	/**
	 * 初始化轮播点
	 */
	private void initPoints(int len) {
		// Each dot is 20x20 with a 20 right margin and starts in the dot1 image; the current one
		// is then switched to dot2.
		for (int i = 0; i < len; i++) {
			ImageView imageView = new ImageView(mActivity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					20, 20);
			params.setMargins(0, 0, 20, 0);
			imageView.setLayoutParams(params);

			imageView.setImageResource(R.drawable.dot1);
			ll_dotGroup.addView(imageView);
		}
		((ImageView) ll_dotGroup.getChildAt(curIndex))
				.setImageResource(R.drawable.dot2);
		newsTitle.setText(title[curIndex]);
	}

	/**
	 * Pager adapter holding one prebuilt network image view per slide; pages add and remove these
	 * same views rather than creating new ones.
	 */
	class PicsAdapter extends PagerAdapter {

		private List<ImageView> views = new ArrayList<ImageView>();

		@Override
		public int getCount() {

			// Count is the number of views built in setData, 0 before it runs.
			return views == null ? 0 : views.size();
		}

		/**
		 * The loop length comes from the argument, while each URL is read from the imageurl field;
		 * setViewPager assigns that field and passes the same array.
		 */
		public void setData(String[] imgurl) {
			for (int i = 0; i < imgurl.length; i++) {
				NetworkImageView networkimageView = new NetworkImageView(
						mActivity);
				ViewGroup.LayoutParams paramsimage = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				networkimageView.setLayoutParams(paramsimage);
				networkimageView.setScaleType(ImageView.ScaleType.FIT_XY);
				 Log.i("imageurl",""+imageurl[i]);
				networkimageView.setImageUrl(imageurl[i], imageLoader);
				networkimageView.setOnClickListener(listener);

				views.add(networkimageView);
			}
		}

		/**
		 * Returns the view at a position, or null past the end.
		 */
		public Object getItem(int position) {
			if (position < getCount()) {
				return views.get(position);
			}
			return null;
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			// instantiateItem returns the view itself as its key, so identity is enough to match a
			// page to its view.
			return view == o;
		}

		@Override
		public void destroyItem(View view, int position, Object object) {
			// Removes only positions that exist in the list.
			if (position < views.size()) {
				((ViewPager) view).removeView(views.get(position));
			}
		}

		@Override
		public int getItemPosition(Object object) {

			// Reports a view's index in the list as its position.
			return views.indexOf(object);
		}

		@Override
		public Object instantiateItem(View view, int position) {
			// Adds the stored view to the pager and returns it as the page key; positions past the
			// end yield null.
			if (position < views.size()) {
				ImageView child = views.get(position);
				((ViewPager) view).addView(child);
				return views.get(position);
			}
			return null;
		}

		/**
		 * One listener is shared by every slide; it opens Web_Content with the URL and title at
		 * curIndex, the slide on screen, rather than checking which view was clicked.
		 */
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				intent.putExtra("url", contenturl[curIndex]);
				intent.putExtra("title", title[curIndex]);
				intent.setClass(mActivity, Web_Content.class);
				mActivity.startActivity(intent);

			}
		};

	}

	class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Set while the pager settles and cleared when the user drags; the idle step below only
		 * wraps when it is false.
		 */
		boolean autoScrolling = false;

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Switches the dot images, updates curIndex, and then sets the caption from the new
			// index; missing dot children are skipped.
			ImageView newDot = (ImageView) ll_dotGroup.getChildAt(position);
			ImageView oldDot = (ImageView) ll_dotGroup.getChildAt(curIndex);
			if (newDot != null) {
				newDot.setImageResource(R.drawable.dot2);
			}
			if (oldDot != null) {
				oldDot.setImageResource(R.drawable.dot1);
			}
			curIndex = position;
			newsTitle.setText(title[curIndex]);

		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// On idle, a pager resting on the last page with the flag clear jumps to page 0, and
			// one on page 0 jumps to the last page.
			switch (state) {
			case ViewPager.SCROLL_STATE_IDLE:
				if (view_pager.getCurrentItem() == view_pager.getAdapter()
						.getCount() - 1 && !autoScrolling) {
					view_pager.setCurrentItem(0);
				} else if (view_pager.getCurrentItem() == 0 && !autoScrolling) {
					view_pager.setCurrentItem(view_pager.getAdapter()
							.getCount() - 1);
				}
				break;
			case ViewPager.SCROLL_STATE_DRAGGING:
				autoScrolling = false;

				break;
			case ViewPager.SCROLL_STATE_SETTLING:
				autoScrolling = true;

				break;
			}
		}

	}

	/**
	 * Scheduled task that moves the carousel one page forward; the page change itself is posted to
	 * the UI thread.
	 */
	private class ViewPagerTask implements Runnable {

		@Override
		public void run() {
			Activity activity = getActivity();
			// the fragment may already be detached while the scheduler keeps running
			if (activity == null) {
				return;
			}
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					int count = picsAdapter.getCount();
					// Wraps around: with 4 slides, curIndex 3 gives (3 + 1) % 4 = 0, back to the
					// first slide.
					view_pager.setCurrentItem((curIndex + 1) % count);
				}
			});
		}
	}

	/**
	 * Single-thread scheduler created by startAutoScroll and shut down in onDestroyView.
	 */
	private ScheduledExecutorService scheduledExecutorService;

	private void startAutoScroll() {
		scheduledExecutorService = Executors
				.newSingleThreadScheduledExecutor();
		// First advance after 5 s, then 8 s after each run ends. Each call creates its own
		// executor, which onDestroyView shuts down.
		scheduledExecutorService.scheduleWithFixedDelay(new ViewPagerTask(), 5,
				8, TimeUnit.SECONDS);
	}
	
	/**
	 * Reads versionCode for Constants.APP_PACKAGENAME, not necessarily the caller's own package.
	 * It returns 0 when that package is not installed, which is below the default threshold of 1
	 * in onActivityCreated.
	 */
	public int getVersionCode(Context ctx) {

		int versionCode = 0;

		try {
			versionCode = ctx.getPackageManager().getPackageInfo(Constants.APP_PACKAGENAME, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}

		return versionCode;

	}


}
