/*
 * Shows the rows tagged 'pf' in the local table all_table as a grid, with a name search, a
 * category filter popup and a "show all" button; tapping a cell opens Web_Content with that row's
 * url and title. onCreateView inflates the layout once and caches it, and onActivityCreated looks
 * up widgets in the host activity, wires the listeners, applies the online ad config and loads the
 * full list. Every load appends to the shared contentresult list and count, so each caller clears
 * both first. The search path fills contentresult itself and leaves count alone.
 */
package com.telriro.main;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.telriro.adapter.Constants;
import com.telriro.adapter.DBManager;
import com.telriro.adapter.Get_WebData;
import com.telriro.adapter.MyImgScroll;
import com.telriro.adapter.gridviewPicAdapterL2;
import com.telriro.qqdwhz.R;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PF_Frame_List fragment  皮肤列表的GridView 展示
 */

public class PF_Frame_List extends Fragment {

	// 声明 变量
	private Button getdata, about, more, search;
	private MyImgScroll myPager;
	private LinearLayout ovalLayout;
	private Activity mActivity = null;
	private gridviewPicAdapterL2 contentadapter;
	GridView contentgridview;
	List<Map<String, Object>> spdata = new ArrayList<Map<String, Object>>();
	/**
	 * Grid rows shared by initListview and the search listener; each map holds the keys name, img
	 * and url, which the adapter and the item click handler read.
	 */
	List<Map<String, Object>> contentresult = new ArrayList<Map<String, Object>>();
	Button selectmode, all;
	private EditText et;
	Handler handler;
	String sql;
	/**
	 * Both ids stay empty unless the online parameter supplies them, and empty values leave the
	 * Constants defaults untouched.
	 */
	String bannerid = "";
	String appid = "";

	private List<View> listViews = null; // Tab页面列表
	private View view;// 上下文视图
	/**
	 * Only initListview increments this, so callers reset it to 0 before each load or the toast
	 * would add up earlier queries.
	 */
	int count = 0;// 结果条数
	private DBManager dbHelper;
	ViewGroup bannerContainer;
	String myselected = null;
	String mystr="";

	// 当前Activity渲染函数
	@SuppressWarnings("static-access")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Default query: every row tagged pf. The "all" button rebuilds the same query.
		sql = "select * from all_table where tag='pf' ";
		// These widgets are looked up in the host activity's layout, not the fragment view.
		// mActivity is already set because onCreateView runs before onActivityCreated.
		et = (EditText) mActivity.findViewById(R.id.myet);
		search = (Button) mActivity.findViewById(R.id.search);
		selectmode = (Button) mActivity.findViewById(R.id.selectmode);
		all = (Button) mActivity.findViewById(R.id.all);
		// 筛选模式按钮 事件响应
		selectmode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopMenu(v);
			}

		});
		// 查看全部按钮 事件响应
		all.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectmode.setText("选择皮肤");
				// Cleared first because initListview appends to contentresult rather than
				// replacing it.
				contentresult.clear();
				count = 0;
				sql = "select * from all_table  where tag='pf' ";
				initListview(sql);
			}
		});
		search.setHint("输入待搜索的名称~");
		// umeng 在线参数获取广告 appid 和 banner id
		OnlineConfigAgent.getInstance().updateOnlineConfig(mActivity);		    
		// The parameter is read as "appid,bannerid"; for "A,B", split gives appid A from index 0
		// and bannerid B from index 1.
		String value = OnlineConfigAgent.getInstance().getConfigParams(mActivity, "shooter_online_ad");
		OnlineConfigAgent.getInstance().setDebugMode(true);
		if(value.equals("")==false && value.equals(null)==false){
			String [] midstr=value.split(",");
			bannerid=midstr[1];
			appid=midstr[0];
		}
		// Only non-empty ids override the shared Constants values.
		if(bannerid.equals("")==false && bannerid.equals(null)==false) Constants.BannerPosID=bannerid;
		if(appid.equals("")==false && appid.equals(null)==false) Constants.APPID=appid;
		Log.i("banner_id in mainactivity", ""+Constants.BannerPosID);
		Log.i("app_id in mainactivity", ""+Constants.APPID);


		// 搜索按钮 事件响应
		search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try{

					// Empty input only shows a toast. The field is cleared afterwards in both
					// branches.
					String etstr = et.getText().toString();
					if (etstr.equals("") || etstr.equals(null)) {
						// 弹出提示窗提示用户输入要搜索的内容以刷新列表
						Toast.makeText(mActivity, "请输入要搜索的材料名称",
								Toast.LENGTH_SHORT).show();
					} else {
						contentresult.clear();
						// Single quotes are doubled so input such as O'Neil stays inside the SQL
						// literal, and the % on both sides matches the text anywhere in the name.
						String sql = "select * from all_table  where tag ='pf' and name like '%"
								+ etstr.replace("'", "''") + "%'";// 初级模糊查询
						dbHelper = new DBManager(mActivity);
						dbHelper.openDatabase();
						Cursor cursor = dbHelper.getDatabase()
								.rawQuery(sql, null);
						while (cursor.moveToNext()) {
							// 匹配相应字段到数组
							Map<String, Object> map = new HashMap<String, Object>();

							String ModuleName = cursor.getString(cursor
									.getColumnIndex("name"));
							String ModuleImg = cursor.getString(cursor
									.getColumnIndex("imgname"));
							String url = cursor.getString(cursor
									.getColumnIndex("url"));
							map.put("name", ModuleName);
							map.put("img", ModuleImg);
							map.put("url", url);
							contentresult.add(map);
						}
						// 关闭数据库指针
						cursor.close();
						dbHelper.closeDatabase();
						// The grid is rebound to the search results. The item click listener set
						// earlier by initListview stays attached to the grid, but no count toast
						// is shown.
						contentadapter = new gridviewPicAdapterL2(mActivity,
								contentresult);
						contentgridview.setAdapter(contentadapter);
					}
					et.setText("");// 清空编辑器
				}catch (Exception e)
				{e.printStackTrace();
				dbHelper.closeDatabase();}
			}
		});

		// 按钮事件响应
		contentgridview = (GridView) mActivity.findViewById(R.id.contentgridview);
		getdata = (Button) mActivity.findViewById(R.id.getdata);
		getdata.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mActivity, Get_WebData.class);
				mActivity.startActivity(intent);// 跳转到getwebdata
			}
		});
		// 页面渲染
		count = 0;
		contentresult.clear();// 清空结果数组
		initListview(sql);// 展示全部
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		mActivity = getActivity();
		// The inflated view is kept across view recreation. Detaching it from any old parent lets
		// it be returned again; Android rejects adding a child that already has a parent.
		if (view == null) {
			view = inflater.inflate(R.layout.pf_frame_layout,null);// 上下文视图
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	// 初始化ListView 视图
	private void initListview(String sql) {
		try {
			dbHelper = new DBManager(mActivity);
			dbHelper.openDatabase();// 打开数据库
			Cursor cursor = dbHelper.getDatabase().rawQuery(sql, null);// 传sql 查询语句
			while (cursor.moveToNext()) {
				count++;// 计数器
				// 匹配相应字段到数组
				Map<String, Object> map = new HashMap<String, Object>();
				String ModuleName = cursor.getString(cursor.getColumnIndex("name"));
				String ModuleImg = cursor.getString(cursor.getColumnIndex("imgname"));
				String url = cursor.getString(cursor.getColumnIndex("url"));
				map.put("name", ModuleName);
				map.put("img", ModuleImg);
				map.put("url", url);
				contentresult.add(map);
			}
			// 关闭数据库指针
			cursor.close();
			dbHelper.closeDatabase();
		} catch (Exception e) {
			e.printStackTrace();
			dbHelper.closeDatabase();
		}
		// Shows the running count, which includes earlier loads unless the caller reset it.
		Toast.makeText(mActivity, "找到" + count + "条", Toast.LENGTH_SHORT).show();
		// 绑定 adapter
		contentadapter = new gridviewPicAdapterL2(mActivity, contentresult);
		contentgridview.setAdapter(contentadapter);
		contentgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// 直接读数据方式
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				GridView gridview = (GridView) arg0;
				@SuppressWarnings("unchecked")
				Map<String, Object> map = (Map<String, Object>) gridview
				.getItemAtPosition(arg2);
				String url = (String) map.get("url");
				String title = (String) map.get("name");

				Log.i("url--page", "===" + url);
				Log.i("title", "===" + title);

				// 传输url到web_content
				Intent intent = new Intent();
				intent.putExtra("url", url);
				intent.putExtra("title", title);

				intent.setClass(mActivity, Web_Content.class);
				mActivity.startActivity(intent);

			}
		});
	}


	// 反射开启弹出菜单的图标显示
	private void setIconEnable(Menu menu, boolean enable)  
	{  
		try   
		{  
			Class<?> clazz = Class.forName("com.android.internal.view.menu.MenuBuilder");  
			Method m = clazz.getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);  
			m.setAccessible(true);  

			//MenuBuilder实现Menu接口，创建菜单时，传进来的menu其实就是MenuBuilder对象(java的多态特征)  
			m.invoke(menu, enable);    
		}   
		catch(Exception e)   
		{  
			e.printStackTrace();  
		} 
	}  
	// 显示弹出菜单Menu
	void showPopMenu(View view) {	
		int i=0;
		PopupMenu popupMenu =
				new PopupMenu(mActivity, view);

	    // 弹出菜单的 Menu
        Menu menu_more = popupMenu.getMenu();
        //利用反射调用MenuBuilder对象的setOptionalIconsVisible()方法，使showIcon为true并显示图标
        
        setIconEnable(menu_more, true);

        
    	// 从数据库抓取显示菜单
    	String sql1 = "select distinct cata from all_table where tag='pf' "; // 获取皮肤厂商
    	// Prefix for the filter button's label; after a choice the label reads this prefix, a
    	// colon, then the item title.
    	this.mystr="当前模式：";
		try{
			dbHelper = new DBManager(mActivity);
			dbHelper.openDatabase();
			Cursor cursor = dbHelper.getDatabase().rawQuery(sql1, null);
			cursor.getCount();
			while (cursor.moveToNext()) {
				menu_more.add(cursor.getString(cursor.getColumnIndex("cata"))).setIcon(
				        R.drawable.ioc_2);
	     		i++;
			}
			  //释放资源

			cursor.close();
			dbHelper.closeDatabase();
		}catch(Exception e){
			e.printStackTrace();
			dbHelper.closeDatabase();
		}
		
		// 响应
		popupMenu
				.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {

						// 按所选厂商筛选并刷新列表
						String itemcontent = (String) item.getTitle();
						selectmode.setText(mystr + ":" + itemcontent);
						contentresult.clear();
						count = 0;
						// sqlEscapeString wraps the title in quotes and doubles inner quotes, so a
						// title like Bob's becomes 'Bob''s'.
						sql = "select * from all_table  where tag='pf' and cata ="+ DatabaseUtils.sqlEscapeString(itemcontent);
						initListview(sql);
						return true;
					}
				});
		// Shown only after the items and the listener are in place.
		popupMenu.show();
	}

}
