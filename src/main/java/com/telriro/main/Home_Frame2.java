/*
 * Builds a home-page fragment with three fixed grids of guide links and an auto-advancing
 * four-image banner. onCreateView sets up a Volley queue and image loader and fills the grids from
 * parallel name and URL arrays. onActivityCreated then reads remote config values that may replace
 * the banner's images, links and titles and the ad identifiers in Constants, wires search and grid
 * clicks to other activities, and builds the banner. The banner's pager, dot row and title share
 * curIndex, which the page-change listener writes and both the auto-scroll task and the banner
 * click handler read.
 */
package com.telriro.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.telriro.adapter.Get_WebData;
import com.telriro.adapter.MyImgScroll;
import com.telriro.adapter.gridviewAdapter;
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

public class Home_Frame2 extends Fragment{

	private View view;
	private Activity mActivity=null;
	private ViewPager view_pager;
	private LinearLayout ll_dotGroup;
	private LinearLayout ovalLayout; 
	private TextView newsTitle;
	private MyImgScroll myPager;
	private GridView xsgridview;
	private GridView gsgridview;
	private GridView jqgridview;
	private gridviewAdapter xsgvadapter;
	private gridviewAdapter gsgvadapter;
	private gridviewAdapter jqgvadapter;
	Context context;
	private DBManager dbHelper;
	PicsAdapter picsAdapter;
	private Button search;
	EditText myet;
	Button wdall;
	Button hcall;
	private RequestQueue queue;
	private ImageLoader imageLoader;
	/**
	 * Banner slot values: onActivityCreated first sets defaults, then may replace all twelve at
	 * once from config.
	 */
	String imgurl01,imgurl02,imgurl03,imgurl04;
	String contenturl01,contenturl02,contenturl03,contenturl04;
	String title01,title02,title03,title04;
	String[] imageurl;
	String[] contenturl;
	String[] title;
	/**
	 * Ad identifiers parsed from config; while any stays empty, the matching Constants field keeps
	 * its prior value.
	 */
	String bannerid="";
	String appid="";
	String banneridbd="";
	String appidbd="";
	String banneridop="";
	String appidop="";

	/**
	 * Rows for the three grids, each a map with "name" and "url" keys that gridviewAdapter and the
	 * click handlers read.
	 */
	List<Map<String, Object>> xsgridviewrz = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> gsgridviewrz = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> jqgridviewrz = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> hcgridviewrz = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> tjgridviewrz = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> wdgridviewrz = new ArrayList<Map<String, Object>>();
	/**
	 * Each name array pairs by index with the URL array after it; initListview reads indexes 0 to
	 * 4 of the first two pairs and 0 to 5 of the third.
	 */
	String[] xsrm={"游戏加速指南","操作指南","怎么合作怎么中吐","快速吐球攻略","天赋技能使用"};
	String[] xsurl={ "http://news.4399.com/qiu/xinde/662246.html","http://news.4399.com/qiu/xinde/680491.html","http://news.4399.com/qiu/wenda/697905.html","http://news.4399.com/qiu/wenda/682234.html","http://news.4399.com/qiu/wenda/701239.html","http://news.4399.com/qiu/wenda/701701.html"};
	String[] gsjj={  "自由模式攻略","五人团队赛","生化危机攻略","自由双合模式","生死淘金模式"};
	String[] gsurl={  "http://news.4399.com/qiu/xinde/720866.html","http://news.4399.com/qiu/xinde/671516.html","http://news.4399.com/qiu/xinde/737300.html","http://news.4399.com/qiu/xinde/710529.html","http://news.4399.com/qiu/xinde/723125.html"};
	String[] syjq={  "首吃的意义","墙壁的重要性","黑洞原理解析","前期快速发育","合作小技巧","小球远程杀敌"};
	String[] jqurl={   "http://news.4399.com/qiu/xinde/728377.html","http://news.4399.com/qiu/xinde/730472.html","http://news.4399.com/qiu/xinde/733111.html","http://news.4399.com/qiu/xinde/743895.html","http://news.4399.com/qiu/xinde/750316.html","http://my.4399.com/forums/thread-55881374"};
	private List<View> listViews = null;
	private int[] imgResIds = {R.drawable.one, R.drawable.two, R.drawable.three, R.drawable.four, R.drawable.two};
	/**
	 * Index of the banner page on screen, and of its lit dot and shown title; starts at 0.
	 */
	private int curIndex = 0;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mActivity = getActivity();
		context = mActivity.getApplicationContext();
		// The queue is built on the application context, and the image loader keeps decoded
		// bitmaps in a BitmapCache.
		queue = Volley.newRequestQueue(context);
		imageLoader = new ImageLoader(queue, new BitmapCache());
		// Inflated with a null parent, so the root's layout params are not resolved against
		// container.
		view = inflater.inflate(R.layout.home_frame_layout2, null);
		xsgridview = (GridView) view.findViewById(R.id.xsgridview);
		gsgridview = (GridView) view.findViewById(R.id.gsgridview);
		jqgridview = (GridView) view.findViewById(R.id.jqgridview);
		wdall = (Button) view.findViewById(R.id.wdall);
		hcall = (Button) view.findViewById(R.id.hcall);
		// Must run after the three grids are found, since it sets their adapters and heights.
		initListview();
		ViewGroup p = (ViewGroup) view.getParent();
		if (p != null) {
			p.removeView(view);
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

		OnlineConfigAgent.getInstance().updateOnlineConfig(mActivity);  

		String value = OnlineConfigAgent.getInstance().getConfigParams(mActivity, "wgq_app_banner_id");
		String valuebd=OnlineConfigAgent.getInstance().getConfigParams(mActivity, "wgq");
		String valueop=OnlineConfigAgent.getInstance().getConfigParams(mActivity, "wgq_app_banner_id_oppo");

		String homeimages=OnlineConfigAgent.getInstance().getConfigParams(mActivity, "wgq_home_images");
		OnlineConfigAgent.getInstance().getConfigParams(mActivity, "game_content");

		OnlineConfigAgent.getInstance().setDebugMode(true);  

		// search and myet come from the activity's view, not this fragment's, so they need the
		// host layout in place, which onActivityCreated provides.
		search=(Button) mActivity.findViewById(R.id.search);
		myet=(EditText) mActivity.findViewById(R.id.myet);
		myet.setHint("可搜索攻略、问答、最新新闻等~");
		search.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				String googlekey=myet.getText().toString();
				// Only an empty field shows the toast; text made only of spaces still goes on to
				// the search.
				if (googlekey.equals("")||googlekey==""){
					Toast.makeText(mActivity, "没发现你要查找什么哦。。", Toast.LENGTH_SHORT).show();
				}else {
					// Uri.encode percent-escapes the query, so a space in the typed text becomes
					// %20 in the URL.
					String url="http://so3.5054399.com/search.php?c=qiu&q=" + Uri.encode(googlekey) + "&dm=news.4399.com";
					Intent intent = new Intent();
					intent.putExtra("url", url);
					intent.putExtra("searchcontent", googlekey);
					intent.setClass(mActivity,SearchList.class);
					mActivity.startActivity(intent);
				}

			}});	
		// Defaults kept whenever the config value is empty or has the wrong field count.
		imgurl01="http://newsimg.5054399.com/uploads/userup/1707/2115045M621.jpg";
		contenturl01="http://v.4399pk.com/qiu/video_325748.htm";
		title01="24K-糊涂说 原地灭熊" ;
		imgurl02="http://vedio.5054399.com/video/upload/1500618382.jpg";
		contenturl02="http://v.4399pk.com/qiu/video_325747.htm";
		title02="我们懂个球-生来倔强" ;
		imgurl03="http://vedio.5054399.com/video/upload/1500618311.jpg";
		contenturl03="http://v.4399pk.com/qiu/video_325746.htm";
		title03="时间-自由双合" ;
		imgurl04="http://vedio.5054399.com/video/upload/1500518779.jpg";
		contenturl04="http://v.4399pk.com/qiu/video_325615.htm";
		title04="金狮座-生化危机";

		// The value must split into exactly 12 comma-separated fields, read as image URL, content
		// URL and title for each of four slots; with 11 or 13 fields all four defaults stay, and a
		// comma inside a title shifts the count.
		if (!homeimages.equals("")&&!homeimages.equals(null)){
			String[] midstr=homeimages.split(",");
			if (midstr.length==12){
				imgurl01=midstr[0];
				contenturl01=midstr[1];
				title01=midstr[2];
				imgurl02=midstr[3];
				contenturl02=midstr[4];
				title02=midstr[5];
				imgurl03=midstr[6];
				contenturl03=midstr[7];
				title03=midstr[8];
				imgurl04=midstr[9];
				contenturl04=midstr[10];
				title04=midstr[11];
			}

		}
		// All banner arrays run in slot order 0 to 3, so curIndex indexes title, contenturl and
		// imageurl alike.
		title=new String[]{title01,title02,title03,title04};
		contenturl=new String[]{contenturl01,contenturl02,contenturl03,contenturl04};

		// Expects "appid,bannerid": for "a,b,c" appid becomes a and bannerid b, the rest is
		// ignored; a single field leaves both empty.
		if (!value.equals("")&&!value.equals(null)){
			String[] midstr=value.split(",");
			if (midstr.length>1){
				bannerid=midstr[1];
				appid=midstr[0];

			}
		}
		if (!bannerid.equals("")&&!bannerid.equals(null)){

			Constants.BannerPosID=bannerid;

		}
		if (!appid.equals("")&&!appid.equals(null)){
			Constants.APPID=appid;

		}



		// Same two-field parse as above, for the second pair of ad constants.
		if (!valuebd.equals("")&&!valuebd.equals(null)){
			String[] midstr=valuebd.split(",");
			if (midstr.length>1){
				banneridbd=midstr[1];
				appidbd=midstr[0];

			}
		}
		if (!banneridbd.equals("")&&!banneridbd.equals(null)){

			Constants.SDK_BANNER_AD_ID=banneridbd;

		}
		if (!appidbd.equals("")&&!appidbd.equals(null)){
			Constants.SDK_APP_KEY=appidbd;
		}
		Log.i("banner_id in mainactivity", "" + Constants.SDK_BANNER_AD_ID);
		Log.i("app_id in mainactivity", "" + Constants.SDK_APP_KEY);
		Log.i("banner_id in mainactivity", "" + Constants.BannerPosID);
		Log.i("app_id in mainactivity", "" + Constants.APPID);

		// One parsed value is written to both the test and release fields below.
		if (!valueop.equals("")&&!valueop.equals(null)){
			String[] midstr=valueop.split(",");
			if (midstr.length>1){
				banneridop=midstr[1];
				appidop=midstr[0];

			}
		}
		if (!banneridop.equals("")&&!banneridop.equals(null)){

			Constants.BANNER_POS_ID_TEST=banneridop;
			Constants.BANNER_POS_ID_RELEASE=banneridop;

		}
		if (!appidop.equals("")&&!appidop.equals(null)){
			Constants.APP_ID_TEST=appidop;
			Constants.APP_ID_RELEASE=appidop;

		}


		// Grid items open Get_WebData here and Web_Content in the two grids after, each passing
		// the row's url and name as "url" and "title" extras.
		xsgridview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				GridView gridView = (GridView) parent;
				Map<String, Object> map=(Map<String, Object>) gridView.getItemAtPosition(position);
				String url=(String)map.get("url");
				String title=(String)map.get("name");
				Log.i("url--page", "===" + url);
				Log.i("title", "===" + title);
				Intent intent = new Intent();

				intent.putExtra("url", url);
				intent.putExtra("title", title);
				intent.setClass(mActivity,Get_WebData.class);
				mActivity.startActivity(intent);
			}
		});
		gsgridview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				GridView gridView = (GridView) parent;
				Map<String, Object> map=(Map<String, Object>) gridView.getItemAtPosition(position);
				String url=(String)map.get("url");
				String title=(String)map.get("name");
				Log.i("url--page", "===" + url);
				Log.i("title", "===" + title);
				Intent intent = new Intent();

				intent.putExtra("url", url);
				intent.putExtra("title", title);
				intent.setClass(mActivity,Web_Content.class);
				mActivity.startActivity(intent);
			}
		});
		jqgridview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				GridView gridView = (GridView) parent;
				Map<String, Object> map=(Map<String, Object>) gridView.getItemAtPosition(position);
				String url=(String)map.get("url");
				String title=(String)map.get("name");
				Log.i("url--page", "===" + url);
				Log.i("title", "===" + title);
				Intent intent = new Intent();

				intent.putExtra("url", url);
				intent.putExtra("title", title);
				intent.setClass(mActivity,Web_Content.class);
				mActivity.startActivity(intent);
			}
		});
		// Runs last because initPoints reads title, which must already hold the final values.
		setViewPager();
	}
	/**
	 * Sets an explicit grid height that fits all rows, so the grid can sit inside a scrolling
	 * parent without scrolling itself. It measures the first totalLines items with unspecified
	 * size and adds the vertical spacing between rows; e.g. 5 items in 2 columns give 5 % 2 = 1 >
	 * 0, so 5 / 2 + 1 = 3 rows, and rows of 40 px with 10 px spacing give 120 + 2 * 10 = 140.
	 */
	public static void setGridViewHeightBasedOnChildren(GridView gridView) {  

		ListAdapter listAdapter = gridView.getAdapter();   
		if (listAdapter != null) { 

			int auto_num_col = 0; 
			int auto_vertical_space = 0; 

			Class<?> c = gridView.getClass(); 

			// GridView keeps its column count and spacing private, so they are read by reflection
			try { 
				// getDeclaredField searches only the exact runtime class, so the view must be a
				// GridView itself for these fields to be found.
				Field field = c.getDeclaredField("mRequestedNumColumns"); 

				field.setAccessible(true); 

				auto_num_col = (Integer)field.get(gridView); 

				field = c.getDeclaredField("mVerticalSpacing"); 

				field.setAccessible(true); 

				auto_vertical_space = (Integer)field.get(gridView); 
			} catch (Exception e) { 
				e.printStackTrace(); 
			} 


			int totalLines = listAdapter.getCount() % auto_num_col > 0 ? listAdapter.getCount() / auto_num_col + 1 : listAdapter.getCount() / auto_num_col; 

			int itemHeight = 0; 

			for (int i = 0; i < totalLines; i++) { 
				View listItem = listAdapter.getView(i, null, gridView); 
				listItem.measure(0, 0);
				itemHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = gridView.getLayoutParams();
			params.height = itemHeight + (totalLines-1) * auto_vertical_space;
			gridView.setLayoutParams(params);
		} 
	}
	/**
	 * Clears first so a recreated view does not append duplicate rows; the loop bounds are fixed
	 * at 5 and 6 rather than taken from the arrays. Heights are set only after the adapters,
	 * because setGridViewHeightBasedOnChildren reads getAdapter.
	 */
	private void initListview() {
		xsgridviewrz.clear();
		gsgridviewrz.clear();
		jqgridviewrz.clear();
		try {
			for(int i=0;i<5;i++){
				Map<String, Object> map = new HashMap<String, Object>();
				Map<String, Object> map1 = new HashMap<String, Object>();
				map.put("name", xsrm[i]);
				map.put("url", xsurl[i]);
				map1.put("name", gsjj[i]);
				map1.put("url", gsurl[i]);
				xsgridviewrz.add(map);
				gsgridviewrz.add(map1);
			}
			for(int j=0;j<6;j++){
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name", syjq[j]);
				map.put("url", jqurl[j]);
				jqgridviewrz.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		xsgvadapter = new gridviewAdapter(mActivity, xsgridviewrz);
		gsgvadapter = new gridviewAdapter(mActivity, gsgridviewrz);
		jqgvadapter = new gridviewAdapter(mActivity, jqgridviewrz);

		xsgridview.setAdapter(xsgvadapter);
		gsgridview.setAdapter(gsgvadapter);
		jqgridview.setAdapter(jqgvadapter);

		setGridViewHeightBasedOnChildren(xsgridview);
		setGridViewHeightBasedOnChildren(gsgridview);
		setGridViewHeightBasedOnChildren(jqgridview);
	}

	/**
	 * The pager, dot row and title view are also looked up in the activity's view; one dot is made
	 * per image URL, four here.
	 */
	private void setViewPager() {
		imageurl=new String[]{imgurl01,imgurl02,imgurl03,imgurl04};
		newsTitle = (TextView) mActivity.findViewById(R.id.NewsTitle);
		view_pager = (ViewPager) mActivity.findViewById(R.id.view_pager);
		ll_dotGroup = (LinearLayout) mActivity.findViewById(R.id.dotgroup);
		picsAdapter = new PicsAdapter();
		picsAdapter.setData(imageurl);
		view_pager.setAdapter(picsAdapter);
		view_pager.setOnPageChangeListener(new MyPageChangeListener());

		initPoints(imageurl.length);

		this.startAutoScroll();
	}

	/**
	 * Adds 20 x 20 px dots with a 20 px right gap, all dot1, then marks the dot and title at
	 * curIndex with dot2.
	 */
	@SuppressLint("InlinedApi")
	private void initPoints(int count) {
		for(int i = 0; i < count; i++) {
			ImageView iv = new ImageView(mActivity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
			params.setMargins(0, 0, 20, 0);
			iv.setLayoutParams(params);
			iv.setImageResource(R.drawable.dot1);
			ll_dotGroup.addView(iv);
		}

		((ImageView)ll_dotGroup.getChildAt(curIndex)).setImageResource(R.drawable.dot2);
		newsTitle.setText(title[curIndex]);
	}
	/**
	 * Created in startAutoScroll and shut down in onDestroyView.
	 */
	private ScheduledExecutorService scheduledExecutorService;
	private void startAutoScroll() {
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// First advance comes after 5 seconds, then each run starts 4 seconds after the previous
		// one ends.
		scheduledExecutorService.scheduleWithFixedDelay(new ViewPagerTask(), 5, 4, TimeUnit.SECONDS);
	}
	/**
	 * settling records whether the last drag let the pager settle; it is reset to false on each
	 * drag start.
	 */
	class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		boolean settling = false;
		@Override
		public void onPageScrollStateChanged(int state) {
			switch (state){
			case ViewPager.SCROLL_STATE_IDLE:
				// wrap around when a drag at either end ended without settling on another page
				if (view_pager.getCurrentItem() == view_pager.getAdapter().getCount() - 1
						&& !settling) {
					view_pager.setCurrentItem(0);
				}else if (view_pager.getCurrentItem() == 0 && !settling){
					view_pager.setCurrentItem(view_pager.getAdapter().getCount() - 1);
				}
				break;
			case ViewPager.SCROLL_STATE_DRAGGING:
				settling = false;
				break;
			case ViewPager.SCROLL_STATE_SETTLING:
				settling = true;
				break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {}

		@Override
		public void onPageSelected(int position) {
			ImageView imageView = (ImageView)ll_dotGroup.getChildAt(position);
			ImageView imageViewold = (ImageView)ll_dotGroup.getChildAt(curIndex);
			if (imageView != null) {
				imageView.setImageResource(R.drawable.dot2);
			}
			if (imageViewold!=null){
				imageViewold.setImageResource(R.drawable.dot1);
			}
			curIndex = position;
			newsTitle.setText(title[curIndex]);
		}
	}

	/**
	 * Runs on the scheduler's thread, so the pager change is posted to the UI thread.
	 */
	private class ViewPagerTask implements Runnable{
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
					// Wraps past the end: with 4 pages, index 3 goes to (3 + 1) % 4 = 0.
					view_pager.setCurrentItem((curIndex + 1) % count);
				}
			});
		}
	}

	/**
	 * Holds one NetworkImageView per URL, built once in setData; instantiateItem adds the stored
	 * view and returns it, so isViewFromObject can compare by identity.
	 */
	class PicsAdapter extends PagerAdapter {

		private List<ImageView> views = new ArrayList<ImageView>();

		@Override
		public int getCount() {
			return views == null ? 0 : views.size();
		}
		/**
		 * Loops over the parameter's length but reads the outer imageurl field at each index;
		 * setViewPager passes that same array, so both match.
		 */
		public void setData(String[] imgurl) {  
			for (int i = 0; i < imgurl.length; i++) {  
				NetworkImageView iv = new NetworkImageView(mActivity);  
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  
						ViewGroup.LayoutParams.MATCH_PARENT);  
				iv.setLayoutParams(params);  
				iv.setScaleType(ImageView.ScaleType.FIT_XY);  
				Log.i("imageurl", ""+imageurl[i]);
				iv.setImageUrl(imageurl[i], imageLoader); 
				// One listener is shared by all pages.
				iv.setOnClickListener(listener);  
				views.add(iv); 
			}  
		}  

		public Object getItem(int position) {
			return position < getCount() ? views.get(position) : null;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			if (position < views.size()) {
				((ViewPager) container).removeView(views.get(position));
			}
		}

		@Override
		public int getItemPosition(Object object) {
			// Views are never removed from the list, so each index stays fixed; indexOf gives -1
			// for an unknown object, the value PagerAdapter treats as POSITION_UNCHANGED.
			return views.indexOf(object);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			if (position < views.size()) {
				ImageView iv = views.get(position);
				((ViewPager) container).addView(iv);
				return views.get(position);
			}
			return null;
		}
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Uses curIndex rather than the clicked view, relying on the clicked page being
				// the selected one.
				intent.putExtra("url", contenturl[curIndex]);
				intent.putExtra("title", title[curIndex]);
				intent.setClass(mActivity,video_Content.class);
				mActivity.startActivity(intent);
			}
		};
	}


}
