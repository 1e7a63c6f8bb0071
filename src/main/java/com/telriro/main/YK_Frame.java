/*
 * Fetches video search result pages from a web search site, parses each page with Jsoup into maps
 * and shows them in a pull-to-refresh grid whose items open PlayerActivity. A load starts from a
 * button, the search box or activity creation: it sets url and midurl, resets data, count and
 * urlpage, assigns handler and starts a worker thread. The worker posts the row count, or -1, to
 * that handler, which runs on the UI thread and builds the adapter. Pulling the footer fetches
 * page midurl+urlpage and appends its rows, while pulling the header only closes the indicator.
 */
package com.telriro.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telriro.adapter.DBManager;
import com.telriro.adapter.ykVideoAdapter;
import com.telriro.qqdwhz.R;
import com.telriro.youku.PlayerActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;
import org.apache.http.util.EntityUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class YK_Frame extends Fragment
{

	Button Btn;
	ListView listview;
	EditText etcontent;
	public DBManager dbHelper;
	/**
	 * Address of the first result page for the current query; every load entry point replaces it
	 * before calling ThreadStart.
	 */
	private String url = "http://www.soku.com/search_video/q_%E7%90%83%E7%90%83%E5%A4%A7%E4%BD%9C%E6%88%98%E7%90%83_orderby_1_limitdate_0?spm=a2h0k.8191407.0.0&site=14&page=1";
	private String nextpageurl = ""; // 下页地址
	private String lastpageurl = ""; // 上页地址
	private String tmpurl = "";
	private String title = "";
	int maxpageid = 0;
	int pageid = 1;
	int fenxicata = 1;
	int page = 2;

	/**
	 * Rows parsed by the latest getData or getData1 call; it is reset to 0 before each load, so
	 * the toasts report one page at a time.
	 */
	int count = 0;
	private String table = "";
	/**
	 * List the adapter shows; ThreadStart swaps in the freshly parsed list, and getHandler1
	 * appends later pages to it.
	 */
	List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
	/**
	 * Scratch list that getData replaces on every call and getData1 appends to; both AsyncTasks
	 * return it.
	 */
	List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
	/**
	 * Full address of the next page, built by GetDataTask as midurl followed by the page number.
	 */
	String CSDNURL = "";

	private View view;
	
	/**
	 * Page number last loaded for the current query; loads reset it to 1 and each footer pull
	 * raises it by one.
	 */
	private int urlpage = 2;

	private PullToRefreshGridView mPullRefreshGridView;

	private ykVideoAdapter adapter;

	/**
	 * Runs after onCreateView, which has already set mActivity, so every findViewById and the
	 * DBManager below use the hosting activity.
	 */
	public void onActivityCreated(Bundle savedInstanceState)
	{

		super.onActivityCreated(savedInstanceState);
		dbHelper = new DBManager(mActivity);

		// 全局变量赋值
		midurl = "http://www.soku.com/search_video/q_%E7%90%83%E7%90%83%E5%A4%A7%E4%BD%9C%E6%88%98%E7%90%83_orderby_1_limitdate_0?spm=a2h0k.8191407.0.0&site=14&page=";
		// Cap on urlpage: with 30, footer pulls load pages 2 through 30 and the 30th pull shows
		// the end toast.
		maxpageid = 30;

		zxfb = (Button) mActivity.findViewById(R.id.zxfb);
		zdbf = (Button) mActivity.findViewById(R.id.zdbf);
		zhpx = (Button) mActivity.findViewById(R.id.zhpx);
		myet = (EditText) mActivity.findViewById(R.id.searchcontent);
		googlebtn = (Button) mActivity.findViewById(R.id.google);
		// Each sort button repeats the same reset sequence with its own addresses, so switching
		// sort order discards the grid and reloads from page 1.
		zxfb.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// 改变背景颜色 参数为按钮
				setBackground(zxfb);
				myet.setText("");
				// 最大页数 赋值
				midurl = "http://www.soku.com/search_video?spm=a2h0k.8191407.0.0&keyword=%E7%8E%A9%E4%B8%AA%E7%90%83&orderby=1&limit_date=0&site=0&_lg=10&page=";
				maxpageid = 30;
				// 查询地址赋值
				url = "http://www.soku.com/search_video/q_%E8%BF%B7%E4%BD%A0%E4%B8%96%E7%95%8C_limitdate_0?spm=a2h0k.8191407.0.0&site=14&_lg=10&orderby=2";

				data.clear();
				count = 0;
				urlpage = 1;
				// The handler must be assigned before ThreadStart, because ThreadStart captures
				// the field at start and posts its result to that object.
				handler = getHandler();
				ThreadStart();
			}
		});

		zdbf.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// 改变背景颜色 参数为按钮
				setBackground(zdbf);
				myet.setText("");
				// 最大页数 赋值
				midurl = "http://www.soku.com/search_video/q_迷你世界_orderby_3_limitdate_0?spm=a2h0k.8191407.0.0&site=14&_lg=10&page=";
				maxpageid = 30;
				// 查询地址赋值
				url = "http://www.soku.com/search_video/q_%E8%BF%B7%E4%BD%A0%E4%B8%96%E7%95%8C_limitdate_0?spm=a2h0k.8191407.0.0&site=14&_lg=10&orderby=3";

				data.clear();
				count = 0;
				urlpage = 1;
				handler = getHandler();
				ThreadStart();
			}
		});

		zhpx.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// 改变背景颜色 参数为按钮
				setBackground(zhpx);
				myet.setText("");
				// 最大页数 赋值
				midurl = "http://www.soku.com/search_video/q_迷你世界_orderby_1_limitdate_0?spm=a2h0k.8191407.0.0&site=14&page=";
				maxpageid = 30;
				// 查询地址赋值
				url = "http://www.soku.com/search_video/q_%E8%BF%B7%E4%BD%A0%E4%B8%96%E7%95%8C_limitdate_0?spm=a2h0k.8191407.0.0&site=14&_lg=10&orderby=1";

				data.clear();
				count = 0;
				urlpage = 1;
				handler = getHandler();
				ThreadStart();
			}
		});

		googlebtn.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				// All occurrences of the fixed keyword are removed and it is then prefixed once,
				// so typing it again does not repeat it in the query.
				searchcontent = myet.getText().toString();
				searchcontent = searchcontent.replaceAll("球球大作战", "");
				searchcontent = "球球大作战" + searchcontent;
				Button refresh = (Button) mActivity.findViewById(R.id.refresh);
				setBackground(refresh);
				// Because the prefix was just added, the string is never empty here, so pressing
				// search always starts a load.
				if (!searchcontent.equals("") && !searchcontent.equals(null))
				{
					// 最大页数 赋值
					midurl = "http://www.soku.com/v/?spm=a2h0k.8191422.0.0&keyword="
							+ URLEncoder.encode(searchcontent) + "&orderby=3&limit_date=0&site=0&_lg=10&page=";
					maxpageid = 30;

					// 查询地址赋值
					url = "http://www.soku.com/search_video/q_" + URLEncoder.encode(searchcontent)
							+ "?f=1&kb=010200000000000_%E7%90%83%E7%90%83%E5%A4%A7%E4%BD%9C%E6%88%98__"
							+ URLEncoder.encode(searchcontent) + "_rp=1502027428288i3p";
					Log.i("url", "" + url);
					data.clear();
					count = 0;
					urlpage = 1;
					handler = getHandler();
					ThreadStart();

				}

			}
		});

		// 设置标题
		setBackground(zxfb);
		title = "游戏视频";

		TextView title2tv = (TextView) mActivity.findViewById(R.id.webhtmltitle);
		title2tv.setText(title + "");

		mPullRefreshGridView = (PullToRefreshGridView) mActivity.findViewById(R.id.mygridview);

		// 初始化
		count = 0;
		// First load when the fragment's activity is created, using the default url set in the
		// field.
		urlpage = 1;
		data.clear();
		handler = getHandler();
		ThreadStart();

		// 下拉刷新
		mPullRefreshGridView.setOnRefreshListener(new OnRefreshListener<GridView>()
		{

			@Override
			public void onRefresh(PullToRefreshBase<GridView> refreshView)
			{
				// Timestamp shown in the indicator's last-updated label, formatted with both date
				// and time.
				String refreshTime = DateUtils.formatDateTime(mActivity, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

				// A header pull runs DisplayDataTask, which only waits and closes the indicator;
				// the grid is not refetched.
				if (refreshView.isShownHeader())
				{

					mPullRefreshGridView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
					mPullRefreshGridView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
					mPullRefreshGridView.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
					refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新时间:" + refreshTime);
					new DisplayDataTask().execute();
				}
				// A footer pull runs GetDataTask, whose onPostExecute decides whether another page
				// exists and starts ThreadStart1.
				if (refreshView.isShownFooter())
				{
					mPullRefreshGridView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
					mPullRefreshGridView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
					mPullRefreshGridView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
					mPullRefreshGridView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + refreshTime);
					new GetDataTask().execute();

				}
			}

		});

	}

	private ArrayAdapter<String> mAdapter;
	private LinkedList<String> mListItems;

	/**
	 * Builds a LIKE query on table with the typed text between % wildcards and puts it, the text
	 * and the table name into an Intent's extras.
	 */
	public void GoogleHandle(View v)
	{
		// 获取输入框信息
		String googlekey = etcontent.getText().toString();
		Log.i("googlekey", "====="+googlekey);
		// sql语句
		String googlesql = "select * from " + table + " where  name like '%" + googlekey + "%'";

		Intent intent = new Intent();
		intent.putExtra("sql", googlesql);
		intent.putExtra("etcontent", googlekey);
		intent.putExtra("table", table);
		Log.i("google---GoogleHandle------", "aaaaa");
	}

	/**
	 * Creates a new adapter over the current data list each time a full load finishes, which
	 * replaces any earlier grid contents.
	 */
	private void initListview()
	{
		adapter = new ykVideoAdapter(mActivity, data);
		mPullRefreshGridView.setAdapter(adapter);

		mPullRefreshGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				GridView gridView = (GridView) parent;

				// Each grid item is one of the maps built by getData, so "url" holds the attribute
				// read there and "content" the title.
				Map<String, Object> item = (Map<String, Object>) gridView.getItemAtPosition(position);

				String itempageurl = (String) item.get("url");
				String itemtitle = (String) item.get("content");

				Log.i("url--page", "===" + itempageurl);
				Intent i = new Intent();
				
				i.putExtra("url", itempageurl);
				i.putExtra("title", itemtitle);
				i.setClass(mActivity, PlayerActivity.class);
				mActivity.startActivity(i);
			}
		});

		// count equals the rows parsed by this load, for example 0 when the page could not be
		// fetched.
		Toast.makeText(mActivity, "数据获取"+count+"条", Toast.LENGTH_SHORT).show();
		
	}

	private String html;
	private Document doc;
	private Matcher m;
	private EditText myet;


	
	/**
	 * 利用HttpClient获取
	 * 
	 * @param url
	 * @return
	 */
	private String http_get(String url) {
		// Makes at most three attempts, retrying only after an IOException with a one-second
		// pause: failures at attempts 1 and 2 sleep and retry, and a third failure prints the
		// trace and returns "".
		int time = 0;
		String result = "";
		do
		{
			try
			{
				HttpClient client = getHttpClient();
				HttpGet get = new HttpGet(url);
				HttpResponse response = client.execute(get);

				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
				{
					byte[] bResult = EntityUtils.toByteArray(response.getEntity());
					if (bResult != null)
					{
						// The body is decoded as GB2312, unlike getHtmlString, which decodes as
						// UTF-8.
						result = new String(bResult, "gb2312");
						return result;
					}
				}
				// A response other than 200 returns "" at once, with no retry.
				return result;
			}
			catch (IOException e)
			{
				// time counts failed attempts; the loop condition time < 3 stops retrying after
				// the third.
				time++;
				if (time < 3)
				{
					try
					{
						Thread.sleep(1000);
					}
					catch (InterruptedException e1)
					{
					}
					continue;
				}
				e.printStackTrace();
			}
		} while (time < 3);
		return result;
	}

	/**
	 * 获取 HttpClient
	 * 
	 * @return
	 */
	private HttpClient getHttpClient() {
		// Connection setup may take up to 6 seconds and each read up to 30 seconds before an
		// exception ends the request.
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 6000); // 连接超时
		HttpConnectionParams.setSoTimeout(httpParams, 30000); // 请求超时
		return new DefaultHttpClient(httpParams);
	}

	private ProgressDialog pd;

	/**
	 * 核心代码
	 * 
	 * @param myurl
	 * @return
	 */
	private List<Map<String, Object>> getData(String myurl)
	{
		// Downloads the page, picks each result block and reads seven fields from it into a map; a
		// block lacking any field is skipped.
		html = getHtmlString(myurl);
		result = new ArrayList<Map<String, Object>>();
		Log.i("html==",""+"=="+myurl);
		doc = Jsoup.parse(html);
		// Selects the result blocks inside the list container that also carries the clearfix
		// class.
		Elements lists = doc.select("div.sk-vlist.clearfix>div.v");
		Log.i("lists==","=="+lists);
		for(Element list:lists){
			try
			{
				// first() gives null when a selector matches nothing, so the next call throws and
				// the catch below drops just this block.
				String name = list.select("div.v-meta.va>div.v-meta-title>a").first().attr("title");
				String imgurl = list.select("div.v-thumb>img").first().attr("src");
				// The video id attribute is stored under "url", which the item click passes to
				// PlayerActivity.
				String url = list.select("div.v-link>a").first().attr("_log_vid");
				String bfcount = list.select("div.v-meta.va>div.v-meta-entry>div.v-meta-data>span.r").first().text();
				String username = list.select("div.v-meta.va>div.v-meta-entry>div.v-meta-data>span.username").first().text();
				String playtime = list.select("div.v-thumb>div.v-thumb-tagrb>span.v-time").first().text();
				String number = list.select("div.v-meta-data>span.pub").first().text();
				Log.i("name==",""+"=="+name);
				Log.i("imgurl==",""+"=="+imgurl);
				Log.i("url==",""+"=="+url);
				Map<String, Object> map = new HashMap<String, Object>();
				// The two display strings join several fields each: "playtime" holds the duration
				// and publish text, and "username" holds the uploader and the span.r text.
				map.put("playtime", "播放时间：" + playtime+"      播放次数："+number);
				map.put("imgurl", imgurl);
				map.put("url", url);
				map.put("content", name);
				map.put("username", "用户："+username+"\t\t时间："+bfcount);
				
				count++;
				// result is a new list on every call, so this worker thread never changes the list
				// that the grid shows.
				result.add(map);

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		return result;

	}

	
	/**
	 * Variant parser that reads the link's href instead of the video id and leaves the username
	 * field empty.
	 */
	private List<Map<String, Object>> getData1(String myurl)
	{
		
		html = getHtmlString(myurl);
		Log.i("html==",""+"=="+html);
		doc = Jsoup.parse(html);
		// This selector does not require the clearfix class on the container.
		Elements lists = doc.select("div.sk-vlist>div.v");
		Log.i("lists==","=="+lists);
		for(Element list:lists){
			try
			{
				String name = list.select("div.v-meta.va>div.v-meta-title>a").first().attr("title");
				String imgurl = list.select("div.v-thumb>img").first().attr("src");
				String url = list.select("div.v-link>a").first().attr("href");
				String bfcount = "";
				String playtime = list.select("div.v-thumb>div.v-thumb-tagrb>span.v-time").first().text();
				Log.i("name==",""+"=="+name);
				Log.i("imgurl==",""+"=="+imgurl);
				Log.i("url==",""+"=="+url);
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("playtime", "播放时间：" + playtime);
				map.put("imgurl", imgurl);
				map.put("url", url);
				map.put("content", name);
				map.put("username", bfcount);
				
				count++;
				// Appends to whichever list result currently refers to, so rows from an earlier
				// getData call stay in front.
				result.add(map);

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		
	
		}	
		
		return result;
	}
	/**
	 * Full-page load: shows a cancelable progress dialog, parses url on a worker thread and
	 * reports to the handler assigned beforehand.
	 */
	private void ThreadStart()
	{

		// The dialog is dismissed by the getHandler handler when the worker's message arrives.
		pd = ProgressDialog.show(mActivity, "芝麻开门", "努力加载中……");
		pd.setCancelable(true);
		
		// The message goes to the handler assigned for this load, even if another load
		// assigns a new one meanwhile.
		final Handler target = handler;
		new Thread()
		{

			public void run()
			{
				Message msg = new Message();
				try
				{

					// After this assignment data points at this load's own list, which the new
					// adapter holds. getHandler1 appends later pages to it on the UI thread.
					data = getData(url);
					msg.what = data.size();
				}
				catch (Exception e)
				{
					e.printStackTrace();
					// A negative what tells the handler the load failed, since a successful count
					// is never below 0.
					msg.what = -1;
				}
				target.sendMessage(msg);
			}
		}.start();
	}
	/**
	 * Same sequence as ThreadStart, but parsed with getData1.
	 */
	private void ThreadStart2()
	{

		pd = ProgressDialog.show(mActivity, "芝麻开门", "努力加载中……");
		pd.setCancelable(true);
		
		final Handler target = handler;
		new Thread()
		{

			public void run()
			{
				Message msg = new Message();
				try
				{
					
					data = getData1(url);
					msg.what = data.size();
				}
				catch (Exception e)
				{
					e.printStackTrace();
					msg.what = -1;
				}
				target.sendMessage(msg);
			}
		}.start();
	}

	// 定义一个用于handler异步消息处理的方法
	private Handler getHandler()
	{
		// Handles full-page loads: dismisses the dialog, then either shows a failure toast or
		// rebuilds the grid.
		return new Handler()
		{

			public void handleMessage(Message msg)
			{
				pd.dismiss();
				// Only an exception escaping getData gives -1; a page that fetches as "" yields 0
				// rows and still rebuilds an empty grid.
				if (msg.what < 0)
				{
					Toast.makeText(mActivity, "数据获取失败", Toast.LENGTH_SHORT).show();

				}
				else
				{

					// 初始化列表显示
					initListview();
				}

			}
		};
	}

	/**
	 * Next-page load: no progress dialog, and the parsed rows travel in msg.obj so they are added
	 * on the UI thread.
	 */
	private void ThreadStart1()
	{
		final Handler target = handler;
		new Thread()
		{

			public void run()
			{
				Message msg = new Message();
				try
				{

					List<Map<String, Object>> rows = getData(CSDNURL);
					// rows is the new list from this getData call, so the shown list is not
					// touched from this thread.
					msg.obj = rows;
					msg.what = rows.size();
				}
				catch (Exception e)
				{
					e.printStackTrace();
					msg.what = -1;
				}
				target.sendMessage(msg);
			}
		}.start();
	}

	private Handler getHandler1()
	{
		return new Handler()
		{

			// On success the page's rows are appended to the shown list here, on the UI thread, and
			// the pull-to-refresh indicator is closed after the adapter is told the list grew.
			public void handleMessage(Message msg)
			{

				// count was reset before this page's load, so the toast shows this page's rows
				// only, for example 20 after a page with 20 results.
				if (msg.what < 0)
				{
					Toast.makeText(mActivity, "数据获取失败", Toast.LENGTH_SHORT).show();

				}
				else
				{

					// 提示再挖取条数
					Toast.makeText(mActivity, "再挖取" + count + "条", Toast.LENGTH_SHORT).show();
					// 适配器信息更新
					data.addAll((List<Map<String, Object>>) msg.obj);
					adapter.notifyDataSetChanged();

					// Call onRefreshComplete when the list has been refreshed.
					mPullRefreshGridView.onRefreshComplete();

				}

			}
		};
	}

	public void refreshHandle(View v)
	{

	}

	public void BackHandle(View v)
	{

	}

	/** 
	* 根据一个网址返回网页的字符串信息 
	*  
	* @param url 
	* @return 
	*/ 
	public String getHtmlString(String url) { 
		// Fetches a page with a fixed browser user-agent header and decodes the whole body as
		// UTF-8.
		String result = ""; 
		try { 
			URL m = new URL(url); 
			URLConnection ucon = m.openConnection(); 
			ucon.setRequestProperty( 
			"user-agent", 
			"Mozilla/4.0(compatible;MSIE 6.0;Windows NT 5.1;SV1)"); 
			InputStream instr = ucon.getInputStream(); 
			BufferedInputStream bis = new BufferedInputStream(instr); 
			ByteArrayBuffer baf = new ByteArrayBuffer(500); 
			int current = 0; 
			// The stream is read one byte at a time into a buffer that starts at 500 bytes and
			// grows as needed.
			while ((current = bis.read()) != -1) { 
				baf.append((byte) current); 
			} 
			bis.close();
			result = EncodingUtils.getString(baf.toByteArray(), "utf-8");                                     
		} catch (Exception e) { 
			// Any failure, whether a bad address, connection or read, returns "" instead of
			// throwing.
			return result; 
		} 
		return result; 
	} 


	// 提示更新结果的handler
	private Handler getHtmlHandler()
	{
		// Dismisses the dialog and reports success with count, or shows a network failure toast
		// when what is negative.
		return new Handler()
		{

			public void handleMessage(Message msg)
			{
				pd.dismiss();
				if (msg.what < 0)
				{
					Toast.makeText(mActivity, "更新失败，网络不给力呀", Toast.LENGTH_SHORT).show();
				}
				else
				{

					Toast.makeText(mActivity, "成功更新" + count, Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	/**
	 * Chooses the sort branch by the clicked view's id, running the same reset-and-load sequence
	 * as the button listeners; other ids do nothing.
	 */
	public void HeroHandle(View v)
	{
		int vid = v.getId();
		myet = (EditText) mActivity.findViewById(R.id.searchcontent);
		switch (vid)
		{
			case R.id.zxfb:
				setBackground(zxfb);
				myet.setText("");
				// 最大页数 赋值
				midurl = "http://www.soku.com/search_video/q_迷你世界_orderby_2_limitdate_0?spm=a2h0k.8191407.0.0&site=14&_lg=10&page=";
				maxpageid = 30;
				// 查询地址赋值
				url = "http://www.soku.com/search_video/q_%E8%BF%B7%E4%BD%A0%E4%B8%96%E7%95%8C_limitdate_0?spm=a2h0k.8191407.0.0&site=14&_lg=10&orderby=2";

				data.clear();
				count = 0;
				urlpage = 1;
				handler = getHandler();
				ThreadStart();
				break;

			case R.id.zdbf:
				setBackground(zdbf);
				myet.setText("");
				// 最大页数 赋值
				midurl = "http://www.soku.com/search_video/q_%E8%BF%B7%E4%BD%A0%E4%B8%96%E7%95%8C_orderby_3_limitdate_0?spm=a2h0k.8191407.0.0&site=14&_lg=10&page=";
				maxpageid = 30;
				// 查询地址赋值
				url = "http://www.soku.com/search_video/q_%E8%BF%B7%E4%BD%A0%E4%B8%96%E7%95%8C_limitdate_0?spm=a2h0k.8191407.0.0&site=14&_lg=10&orderby=3";

				data.clear();
				count = 0;
				urlpage = 1;
				handler = getHandler();
				ThreadStart();
				break;

			case R.id.zhpx:
				setBackground(zhpx);
				myet.setText("");
				// 最大页数 赋值
				midurl = "http://www.soku.com/search_video/q_迷你世界_orderby_1_limitdate_0?spm=a2h0k.8191407.0.0&site=14&page=";
				maxpageid = 30;
				// 查询地址赋值
				url = "http://www.soku.com/search_video/q_%E8%BF%B7%E4%BD%A0%E4%B8%96%E7%95%8C_limitdate_0?spm=a2h0k.8191407.0.0&site=14&_lg=10&orderby=1";

				data.clear();
				count = 0;
				urlpage = 1;
				handler = getHandler();
				ThreadStart();
				break;

			default:
				break;
		}
	}

	/**
	 * Letters and digits pass through; any other character becomes % followed by its code in base
	 * 8, for example a space (32) becomes "%40".
	 */
	public static String escape(String src)
	{
		int i;
		char j;
		StringBuffer tmp = new StringBuffer();
		tmp.ensureCapacity(src.length() * 6);
		for (i = 0; i < src.length(); i++)
		{
			j = src.charAt(i);
			if (Character.isDigit(j) || Character.isLowerCase(j) || Character.isUpperCase(j))
				tmp.append(j);
			else if (j < 256)
			{
				tmp.append("%");
				// Codes below 8 get a leading zero, so a tab (9) gives "%11" and code 7 gives
				// "%07".
				if (j < 8)
					tmp.append("0");
				tmp.append(Integer.toString(j, 8));
			}
			else
			{
				tmp.append("%");
				tmp.append(Integer.toString(j, 8));
			}
		}
		return tmp.toString();
	}

	/**
	 * Fragment-scoped search: finds the search box again, prefixes the fixed keyword and reloads
	 * from page 1 with the encoded text.
	 */
	public void SearchHandle(View v) throws UnsupportedEncodingException
	{
		myet = (EditText) mActivity.findViewById(R.id.searchcontent);
		searchcontent = myet.getText().toString();
		searchcontent = searchcontent.replaceAll("迷你世界", "");
		searchcontent = "迷你世界" + searchcontent;
		Button refresh = (Button) mActivity.findViewById(R.id.refresh);
		setBackground(refresh);
		// URLEncoder.encode with one argument uses the platform default charset for the query
		// text.
		if (!searchcontent.equals("") && !searchcontent.equals(null))
		{
			// 最大页数 赋值
			midurl = "http://www.soku.com/search_video/q_" + URLEncoder.encode(searchcontent)
					+ "_orderby_1_limitdate_0?site=14&page=";
			maxpageid = 30;

			// 查询地址赋值
			url = "http://www.soku.com/search_video/q_" + URLEncoder.encode(searchcontent)
					+ "?f=1&kb=02122010kv41000_%E9%83%A8%E8%90%BD%E5%86%B2%E7%AA%81_" + URLEncoder.encode(searchcontent)
					+ "_rp=1453285980219wzM";
			Log.i("url", "" + url);
			data.clear();
			count = 0;
			urlpage = 1;
			handler = getHandler();
			ThreadStart();
		}

	}


	/**
	 * Finds the three sort buttons again, paints all three with the normal color, then paints btn
	 * with the pressed color.
	 */
	private void setBackground(Button btn)
	{
		int i;
		String colorpressed = "#EEE9E9";
		String colornormal = "#CDC9C9";

		zxfb = (Button) mActivity.findViewById(R.id.zxfb);
		zdbf = (Button) mActivity.findViewById(R.id.zdbf);
		zhpx = (Button) mActivity.findViewById(R.id.zhpx);

		Button butarry[] =
		{ zxfb, zdbf, zhpx };
		// 改变背景颜色
		for (i = 0; i <= 2; i++)
		{
			Log.i("btn", "" + butarry[i]);
			butarry[i].setBackgroundColor(Color.parseColor(colornormal));
		}
		// btn may be the refresh button, in which case none of the three sort buttons stays
		// highlighted.
		btn.setBackgroundColor(Color.parseColor(colorpressed));
	}

	Button zdbf, zxfb, zhpx, googlebtn, refreshbtn;
	String midurl;
	Handler handler;
	ViewGroup bannerContainer;
	Drawable drawable;
	int displaypage;
	String searchcontent;

	/**
	 * Inflates the layout only once and reuses it, detaching it from any earlier parent before
	 * returning it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mActivity is set here because every other method reads it, and onCreateView runs before
		// onActivityCreated.
		mActivity = getActivity();
		if (view == null)
		{
			view = inflater.inflate(R.layout.yk_sp_main_list, null);
		}
		// 缓存的viewView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个view已经有parent的错误。
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null)
		{
			parent.removeView(view);
		}
		return view;



	}

	/**
	 * Host activity captured in onCreateView; it stays null until that call.
	 */
	private Activity mActivity = null;

	/**
	 * Waits one second off the UI thread, then in onPostExecute advances the page counter and
	 * starts the next-page load.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, List<Map<String, Object>>> {

		@Override
		protected List<Map<String, Object>> doInBackground(Void... params) {
			// Simulates a background job.
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}

			return result;
		}

		@Override
		protected void onPostExecute(List<Map<String, Object>> items) {
			// After a reset urlpage is 1, so the first footer pull requests page 2 by appending 2
			// to midurl.
			urlpage++;
			// Past maxpageid no request is made; the end toast shows and the indicator closes.
			if(urlpage<=maxpageid){
				CSDNURL = midurl+urlpage;
				count = 0;
				handler = getHandler1();
				ThreadStart1();
			}else{
				Toast.makeText(mActivity, "木有啦~~到底啦~~", Toast.LENGTH_SHORT).show();
				mPullRefreshGridView.onRefreshComplete();
			}
			
			super.onPostExecute(items);
		}
	}


	
	/**
	 * Header pull: waits half a second in the background and then closes the refresh indicator
	 * without reloading.
	 */
	private class DisplayDataTask extends AsyncTask<Void, Void, List<Map<String,Object>>> {

		@Override
		protected List<Map<String, Object>> doInBackground(Void... params) {
			// Simulates a background job.
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
			return result;
		}

		@Override
		protected void onPostExecute(List<Map<String, Object>> items) {
			// Call onRefreshComplete when the list has been refreshed.
			Log.i("DisplayDataTask","===0000000000000000000000000");
			// The indicator must be closed here, because no handler message follows a header pull.
			mPullRefreshGridView.onRefreshComplete();
			super.onPostExecute(items);
		}
	}
}
