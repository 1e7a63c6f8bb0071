/*
 * Lists matching rows of all_table in a grid. When started with a "sql" extra it runs that query
 * directly; otherwise it runs a keyword search using the "searchcontent" text prefilled into the
 * search field. getData maps each row's name, imgname, url and tag and counts them. initListview
 * binds those rows, shows the count and opens Web_Content with url, title and tag when a cell is
 * tapped.
 */
package com.telriro.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telriro.adapter.DBManager;
import com.telriro.adapter.gridviewPicAdapterL;
import com.telriro.qqdwhz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.jsoup.nodes.Document;

public class SearchList extends Activity {

	Handler handler;
	private ListView searchlistview;
	private gridviewPicAdapterL searchadapter;
	private Document doc;
	private ProgressDialog pd;
	private Matcher m;
	private LinkedList<String> mListItems;
	private String sql="";//接收页面sql
	private String title="";
	private String mysql="";
	private int count;
	private String keyword="";
	private String table = "";
	int pageid=1;//第一次启动pageid
	int fenxicata=1;//第一次启动分析cata 软件的flag
	int page = 2;//页面分页
	int displaypage;
	String pagecountstr;
	int pagecountint;
	String searchcontent;
	EditText etcontent;
	Button back,Btn,home,googlebtn;
	String type;
	boolean searchfirst=true;
	List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();//数据库结果数组
	List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();//数据库结果数组
	Cursor cursor ;// 查询指针
	public DBManager dbHelper;
	private GridView searchgridview;
	
	String CSDNURL="http://www.faxingw.cn/nvshengfaxing/3_2_0_showlist.html";
	private int urlpage=1;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchmain1);
		searchgridview=(GridView)findViewById(R.id.mygridview);
		// One DBManager for the activity; getData opens and closes its database around each query.
		dbHelper = new DBManager(this);
		count=0;//计数器
		Intent intent=getIntent();
		// Null when the caller sent only a keyword, which selects the keyword search below.
		sql=intent.getStringExtra("sql");
		searchcontent=intent.getStringExtra("searchcontent");
		TextView myhtmltitle=(TextView) findViewById(R.id.webhtmltitle);
		myhtmltitle.setVisibility(View.GONE);
		googlebtn= (Button) findViewById(R.id.google);
		etcontent=(EditText) findViewById(R.id.etcontent);
	    // 以下代码为填入搜索栏中	
	    etcontent.setText(searchcontent);
		data.clear();
		count=0;
		// 获取查询数据；只带关键词时按搜索按钮的方式查询
		if (sql == null) {
			// The button is passed only to fill the View parameter; GoogleHandle does not use it.
			GoogleHandle(googlebtn);
		} else {
		data=getData(sql);
		initListview();
		}
	}
	
	  // 绑定 google 按钮响应，本地关键词模糊查询
	  public void GoogleHandle(View v) {
		  String googlekey =etcontent.getText().toString();
		  // A blank keyword only shows a toast, and the current grid stays as it is.
		  if(googlekey.equals("") || googlekey==""){
			 Toast toast = Toast.makeText(SearchList.this, "没发现你要查找什么哦。。",   
			            Toast.LENGTH_SHORT);   
			    toast.show(); 
		  }else{
	     data.clear();
		 count=0;
	     // Searches only rows tagged wf or sp, with quotes doubled; the keyword abc gives name
	     // like '%abc%'.
	     sql = "select * from all_table where (tag ='wf' or tag='sp') and name like '%"+googlekey.replace("'", "''")+"%'";
	     data=getData(sql);
	     initListview();
		}
	}
	  // 绑定 刷新按钮响应
	  public void refreshHandle(View v) {
		  // Clears the search field, stores the query in mysql and resets data and count, but does
		  // not run the query or rebind the grid.
		  String googlekey =etcontent.getText().toString();
		  Log.i("googlekey", "====="+googlekey);
		  String googlesql = "select * from  tujian ";
		  Log.i("googlesql", "====="+googlesql);
		  etcontent.setText("");
		  this.mysql=googlesql ;
		  data.clear();
		  count=0;
	}

	// listview 初始 GridViewPicAdapterL方式 
	private void initListview() {
		
		// The adapter is built on the list returned by getData.
		searchadapter  = new gridviewPicAdapterL(this, data);
		searchgridview.setAdapter(searchadapter);
		
		searchgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			 public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				 GridView gridview = (GridView) arg0;
				 @SuppressWarnings("unchecked")
				 Map<String, Object> map = (Map<String, Object>) gridview.getItemAtPosition(arg2);
				 String url = (String) map.get("url");
				 String title = (String) map.get("name");
				 // The tag is forwarded so Web_Content receives it along with url and title.
				 String tag = (String) map.get("tag");
				 // 传输url到web_content
				 Intent intent = new Intent();
				 intent.putExtra("url", url);
				 intent.putExtra("title", title);
				 intent.putExtra("tag", tag);
				 intent.setClass(SearchList.this, Web_Content.class);
				 startActivity(intent);
			 }
		 });
		// count was increased once per row in getData.
		Toast toast = Toast.makeText(SearchList.this, "搜索到"+count+"条",   
							Toast.LENGTH_SHORT);   
		toast.show(); 
		
		
	}


	/**
	 * Steps through cursor.getCount() rows with moveToNext, adds one map per row to the field
	 * result and increments count, then returns result itself. On an exception it closes the
	 * database and returns whatever rows were already added.
	 */
	@SuppressLint("UseValueOf") private List<Map<String, Object>> getData(String sql) {
		try{
			dbHelper.openDatabase();
			 Cursor cursor = dbHelper.getDatabase().rawQuery(sql, null);
			 for(int i=0;i<cursor.getCount();i++){
				 cursor.moveToNext();
					Map<String, Object> map = new HashMap<String, Object>();
					String tujianName = cursor.getString(cursor
							.getColumnIndex("name"));
					String tujianImg = cursor.getString(cursor
							.getColumnIndex("imgname"));
					String tujianUrl = cursor.getString(cursor
							.getColumnIndex("url"));
					String tag = cursor.getString(cursor.getColumnIndex("tag"));
					map.put("name", tujianName);
					map.put("img", tujianImg);
					map.put("url", tujianUrl);
					map.put("tag", tag);
					result.add(map);
					count++;

			 }//for
			 // 关闭数据库指针
					cursor.close();
					dbHelper.closeDatabase();
		}catch (Exception e){
			e.printStackTrace();
			dbHelper.closeDatabase();
		}
		return result;
		
	}
	// 返回方法监听
	  public void BackHandle(View v) {
		  // Ends this screen and returns to the previous one.
		  this.finish();
	  }
	

}
