/*
 * Plays a video page in landscape with a comment list under it. onCreate reads the logged-in user
 * from the local database, or builds an id from the device id or a random number, and registers
 * that identity with the comment SDK. It then starts a background thread that downloads the page
 * given by the intent's "url" extra and parses it with Jsoup to find the player address. Control
 * returns through handler1, which loads that address in videowebview, while xWebChromeClient moves
 * the player's full-screen view into videoview and back. Comments load through ThreadStart and
 * getHandler; pulling down reloads page 1, pulling up appends the next page, and SendHandle posts
 * a comment and then reloads.
 */
package com.telriro.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telriro.adapter.Constants;
import com.telriro.adapter.CycommentAdapter;
import com.telriro.adapter.DBManager;
import com.telriro.qqdwhz.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sohu.cyan.android.sdk.api.CallBack;
import com.sohu.cyan.android.sdk.api.Config;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class video_Content extends Activity {

	private static final String TAG = null;
	String key;
	private CycommentAdapter adapter;
	/**
	 * Replaced in onCreate by key, so the comment topic is the intent's title followed by "sp".
	 */
	private String topicId = "com.telriro.qqhz.topic";

	private List<HashMap<String, Object>> listData = new ArrayList<HashMap<String, Object>>();

	List<Comment> cydata = new ArrayList<Comment>();

	/**
	 * Numeric topic id returned by loadTopic; it stays 0 until a topic load succeeds, and both
	 * submitComment and getTopicComments send it.
	 */
	long cytopicid = 0L;
	/**
	 * Page of comments last fetched: reset to 1 on every full reload, incremented before fetching
	 * more, and decremented again if that fetch fails.
	 */
	int curPageNo = 1;
	private String userid = "";
	private String useridn = "";
	private long cycount = 0;
	private Context contx;

	/* 评论插件 */
	private CyanSdk sdk;

	private long replyId;

	private String attachUrl;

	private int score;
	Button likebutton;
	Handler handler, handler1;
	public DBManager dbHelper;
	Cursor cursor;

	String commkey;
	String likekey ;
	private String html;
	String mystr, imgurl;
	private PullToRefreshListView mPullRefreshListView;
	private ProgressDialog pd;
	EditText et;
	TextView hint;
	TextView webtitle;
	Button ucommentnumber;
	TextView ulikenumber;
	Button refresh;

	long testtime;

	String encoding = "UTF-8";
	String mimeType = "text/html";
	private String body = "";
	private String title = "";
	String name;
	private String image = null;
	private String nextpageurl = "", lastpageurl = "";
	int total = 0;

	List<Comment> result = new ArrayList<Comment>();

	int count = 0;
	int pageid;
	int likecount = 0;
	int commentcount = 0;
	boolean mystatus;
	ViewGroup bannerContainer;

	WebView mWebView;
	private Document doc;

	private FrameLayout videoview;
	private Button videolandport;
	/**
	 * True while the last reported configuration was portrait; the orientation button requests
	 * landscape when it is true and portrait when it is false.
	 */
	private Boolean islandport = true;
	String videourl;

	private WebView videowebview;
	private xWebChromeClient xwebchromeclient;
	private View xCustomView;
	private WebChromeClient.CustomViewCallback xCustomViewCallback;
	/**
	 * Overwritten in onCreate by the intent's "url" extra before the download thread reads it.
	 */
	private String url = "http://blzz.gao7.com/detail-570556.shtm";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The activity opens in landscape; the orientation button, full-screen video and its exit
		// can request other orientations later.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		this.setContentView(R.layout.activity_main_video);
		hint = (TextView) findViewById(R.id.hint);
		bannerContainer = (ViewGroup) findViewById(R.id.bannerContainer);
		Intent intent = getIntent();
		name = intent.getStringExtra("title");
		webtitle = (TextView) findViewById(R.id.webtitle);
		webtitle.setText(name);
		// Besides labelling the page, the title plus "sp" becomes topicId, so pages with the same
		// title share one comment topic.
		key = name + "sp";

		/* 获取contex */
		Context context = this.getApplicationContext();
		dbHelper = new DBManager(this);
		dbHelper.openDatabase();
		String sql = "select * from login_user";
		cursor = dbHelper.getDatabase().rawQuery(sql, null);
		Log.i("sql", "" + sql);
		// Only the first row of login_user is used; if the table is empty the identity comes from
		// the device instead.
		if (cursor.moveToNext()) {
			// 读取已登录用户的信息
			userid = cursor.getString(cursor.getColumnIndex("uid"));
			useridn = cursor.getString(cursor.getColumnIndex("name"));
			imgurl = cursor.getString(cursor.getColumnIndex("url"));
		} else {
			/* 获取设备信息 */
			TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			/* 以设备id作为用户id，取不到时用随机数 */
			userid = TelephonyMgr.getDeviceId();
			// Falls back to a random id when the device id is missing or shorter than 6
			// characters, because the nickname below needs at least 6 characters.
			if (userid == null || userid.length() < 6 || userid.equals(null)) {
				Random ran = new Random();
				// nextInt(1000000000) gives 0 to 999999999, so randNum runs from 100000 to
				// 1000099999 and always has at least 6 digits.
				int randNum = ran.nextInt(1000000000) + 100000;
				userid = randNum + "";
			}
			// substring(1, 6) keeps the characters at indexes 1 to 5; for the id "123456789" the
			// nickname becomes "用户-23456".
			useridn = "用户-" + userid.substring(1, 6);
		}
		// The cursor is closed before its database, and both are closed before any network work
		// starts.
		cursor.close();
		dbHelper.closeDatabase();
		// 接入畅言
		Config config = new Config();
		topicId = key;
		try {
			// 获取CyanSdk实例
			sdk = CyanSdk.getInstance(video_Content.this);
			// 注册配置
			CyanSdk.register(video_Content.this, Constants.CY_APPID, Constants.CY_KEY, Constants.CY_URL, config);
			/* 获取accessToken */
			if (sdk.getAccessToken() == null) {
				AccountInfo info = new AccountInfo();
				info.isv_refer_id = userid;
				info.nickname = useridn;
				info.img_url = imgurl;
				// 设置账号信息
				sdk.setAccountInfo(info, new CallBack() {
					public void success() {
						Log.i("login", "success");
					}

					public void error(CyanException e) {
						Log.i("loginerror", e.error_msg);
					}
				});
			}
		} catch (CyanException e) {
			e.printStackTrace();
		}

		// Must be set before HtmlThreadStart on the next lines, since the download thread reads
		// url when it runs.
		url = intent.getStringExtra("url");
		 likekey = intent.getStringExtra("title");
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.htmllistshow);
		et = (EditText) findViewById(R.id.edit);
		hint = (TextView) findViewById(R.id.hint);
		/* 启动线程获取html */
		handler1 = getHtmlHandler();
		HtmlThreadStart();
		// Runs after the thread has started, but handler1 can only run once onCreate returns to
		// the looper, so videowebview is always set up by then.
		initwidget();
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(video_Content.this, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// The header shows on a pull-down and the footer on a pull-up; each starts its own
				// task, which then starts the real request.
				if (refreshView.isShownHeader()) {
					// 下拉刷新业务
					mPullRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");// 刷新时
					mPullRefreshListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");// 下来达到一定距离时，显示的提示
					mPullRefreshListView.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");// 释放时的提示
					refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新时间:" + label);
					// 异步请求下拉刷新数据
					new DisplayDataTask().execute();
				}
				if (refreshView.isShownFooter()) {
					// 上拉加载更多业务
					mPullRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");// 刷新时
					mPullRefreshListView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");// 下来达到一定距离时，显示的提示
					mPullRefreshListView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");// 释放时的提示
					mPullRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + label);
					// 异步请求上拉加载数据
					new GetDataTask().execute();
				}
			}
		});
	}

	private void initListener() {
		// Attached only after the page download succeeds, so the orientation button does nothing
		// until then.
		videolandport.setOnClickListener(new Listener());
	}

	private void initwidget() {
		videoview = (FrameLayout) findViewById(R.id.video_view);
		videolandport = (Button) findViewById(R.id.video_landport);
		videowebview = (WebView) findViewById(R.id.video_webview);
		WebSettings ws = videowebview.getSettings();

		// webview支持缩放
		ws.setBuiltInZoomControls(true);
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// 页面自动缩放充满屏幕
		ws.setLoadWithOverviewMode(true);

		// 保存密码
		ws.setSavePassword(true);
		// 密码自动填充
		ws.setSaveFormData(true);
		// JavaScript
		ws.setJavaScriptEnabled(true);
		// 启用Dom存储接口
		ws.setDomStorageEnabled(true);
		// Kept in a field so hideCustomView and onBackPressed can close full screen through the
		// same client.
		xwebchromeclient = new xWebChromeClient();
		videowebview.setWebChromeClient(xwebchromeclient);

		videowebview.setWebViewClient(new xWebViewClientent());
	}

	public boolean inCustomView() {
		// xCustomView is non-null only between onShowCustomView adding a view and onHideCustomView
		// removing it.
		return (xCustomView != null);
	}

	public void hideCustomView() {
		xwebchromeclient.onHideCustomView();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.i("testwebview", "=====<<<  onConfigurationChanged  >>>=====");
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

			// A landscape configuration sets islandport to false, so the next button press asks
			// for portrait.
			islandport = false;
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			islandport = true;
		}

	}

	class Listener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.video_landport:
				if (islandport) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					videolandport.setText("全屏不显示该按扭，点击切换竖");
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					videolandport.setText("全屏不显示该按扭，点击切换横");
				}
				break;

			default:
				break;
			}
		}
	}

	public class xWebChromeClient extends WebChromeClient {

		private Bitmap xdefaltvideo;
		private View xprogressvideo;

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			Log.i("onshow lailalala", "88888888888888888888888888");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			videowebview.setVisibility(View.GONE);
			// 如果已有全屏视图，立即结束新的视图
			if (xCustomView != null) {
				callback.onCustomViewHidden();
				return;

			} else {
				videoview.addView(view);
				xCustomView = view;
				xCustomViewCallback = callback;
				videoview.setVisibility(View.VISIBLE);
			}

		}

		@Override
		public void onHideCustomView() {
			// Does nothing when no full-screen view is shown, so calling it twice is harmless.
			if (xCustomView == null) {
				return;
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				xCustomView.setVisibility(View.GONE);
				videoview.removeView(xCustomView);
				xCustomView = null;
				videoview.setVisibility(View.GONE);
				// The WebView is told the custom view is gone only after it has been detached and
				// the field cleared.
				xCustomViewCallback.onCustomViewHidden();
				videowebview.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public Bitmap getDefaultVideoPoster() {
			// Decoded once on first request and reused on later requests.
			if (xdefaltvideo == null) {
				xdefaltvideo = BitmapFactory.decodeResource(video_Content.this.getResources(),
						R.drawable.videoicon);
			}
			return xdefaltvideo;
		}

		@Override
		public View getVideoLoadingProgressView() {
			if (xprogressvideo == null) {
				LayoutInflater inflater = LayoutInflater.from(video_Content.this);
				xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
			}
			return xprogressvideo;
		}

		// html的title
		@Override
		public void onReceivedTitle(WebView view, String title) {
			video_Content.this.setTitle(title);
		}
	}

	public class xWebViewClientent extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.i("webviewtest", "shouldOverrideUrlLoading: " + url);
			// Returning false lets this WebView load every link itself instead of handing it to
			// another app.
			return false;

		}
	}

	private void HtmlThreadStart() {
		new Thread() {
			@Override
			public void run() {
				// what defaults to 0, so 0 means success and -1 means the download or parsing
				// threw.
				Message msg = new Message();
				try {
					GetContent();

				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1;
				}

				handler1.sendMessage(msg);
			}
		}.start();
	}

	private Handler getHtmlHandler() {
		return new Handler() {

			public void handleMessage(Message msg) {

				if (msg.what < 0) {
					Toast.makeText(video_Content.this, "网络被堵啦，或页面已经不存在了.....", Toast.LENGTH_SHORT).show();
				} else {

					initListener();
					Log.i("body", "" + body);
					// Loads the parsed body first; loadUrl on the next line then moves the view to
					// the player address taken from the page.
					videowebview.loadDataWithBaseURL("", body, mimeType, encoding, "about:blank");
					videowebview.loadUrl(videourl);

				}

			}

		};

	}

	protected void onPause() {
		// Moves the player view one page back whenever the activity pauses.
		videowebview.goBack();
		super.onPause();

	}

	/**
	 * Runs on the download thread and leaves the player address in videourl, or throws if neither
	 * an iframe nor an embed is found.
	 */
	public void GetContent() {
		String htmlstring = getHtmlString(url);
		Log.i("gwdhtmlstring", "" + htmlstring);
		Log.i("url in content", "" + url);
		doc = Jsoup.parse(htmlstring);
		try {
			// If no iframe matches, first() returns null and attr throws, which sends control to
			// the embed fallback.
			videourl = doc.select("div.txt-con>p>iframe").first().attr("src");
		} catch (Exception e) {
			// 没有iframe时从embed中取出vid，拼成播放页地址
			videourl = doc.select("div.txt-con>p>embed").first().attr("src");
			// For an embed src ending in "vid=abc123&auto=1", splitting on "vid=" gives
			// "abc123&auto=1", and splitting on "&au" then leaves "abc123".
			videourl = videourl.split("vid=")[1];
			String[] temp = videourl.split("&au");
			String vid = temp[0];
			// Any exception in this fallback, such as a missing embed or no "vid=", reaches
			// HtmlThreadStart, which sends -1 and shows the error toast.
			videourl = "http://v.qq.com/iframe/player.html?vid=" + vid + "&tiny=0&auto=0";
		}

		if (videourl.contains("https")) {
			Log.i("urlinvideourl", "" + videourl);
			// replace changes every "https" in the string, not only the scheme.
			videourl = videourl.replace("https", "http");
		}
		Log.i("urlvideo", "" + videourl);
	}

	/**
	 * Reads the whole response one byte at a time into a growing buffer; any failure returns "",
	 * which parses to a page without the elements GetContent needs.
	 */
	public String getHtmlString(String urlString) {
		String html;
		try {
			// 用JAVA用读取网页
			URL url = new URL(urlString);
			URLConnection ucon = url.openConnection();

			ucon.setRequestProperty("user-agent", "Mozilla/4.0(compatible;MSIE 6.0;Windows NT 5.1;SV1)");

			InputStream instr = ucon.getInputStream();

			BufferedInputStream bis = new BufferedInputStream(instr);
			ByteArrayBuffer baf = new ByteArrayBuffer(500);

			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}
			bis.close();

			// The bytes are always decoded as UTF-8, whatever charset the server declares.
			html = EncodingUtils.getString(baf.toByteArray(), "utf-8");

			return html;
			}
		catch (Exception e) {
			html = "";
		}
		return html;

	}

	@Override
	public void onBackPressed() {
		// Back first leaves full-screen video; only a second press closes the page.
		if (inCustomView()) {
			hideCustomView();

		} else {
			// Replaces the player page with a blank one before the activity finishes.
			videowebview.loadUrl("about:blank");
			Log.i("testwebview", "===>>>2");
			videowebview.goBack();
			finish();

		}
	}

	/* 评论插件 */
	/* 评论加载完成后初始化列表 */
	private Handler getHandler() {
		return new Handler() {

			public void handleMessage(Message msg) {
				// The progress dialog from ThreadStart is dismissed on both success and failure.
				if (pd != null) {
					pd.dismiss();
				}
				if (msg.what < 0) {
					Toast.makeText(video_Content.this, "数据获取失败", Toast.LENGTH_SHORT).show();
				} else {
					Log.i("getHandler", "getHandler" + msg.what);
					initListview();
				}

			}

		};

	}

	private void initListview() {

		// 新建适配器
		adapter = new CycommentAdapter(this, cydata);
		// 为ListView列表项的鼠标长按单击事件添加上下文菜单

		ListView actualListView = mPullRefreshListView.getRefreshableView();
		registerForContextMenu(actualListView);
		// 设置ListView适配器
		actualListView.setAdapter(adapter);

		actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, // 发生点击动作的AdapterView
					View view, // 在AdapterView中被点击的视图（它是由adapter提供的一个视图）
					int position, // 视图在adapter中的位置
					long id// 被点击元素的行id
			) {
				ListView listView = (ListView) parent;
				// 获取点击对象指定的属性值
				Comment comment = (Comment) listView
						.getItemAtPosition(position);
				String name = comment.passport.nickname;
				String content = comment.content;
				// Tapping a comment fills the input with a bold, coloured "@nickname" and focuses
				// it so the reply can be typed after it.
				mystr = "@" + name;
				Spanned content1 = Html.fromHtml("<font color=#A67324><b>" + mystr + "</b></font>");
				et.setText(content1);// 设置文本框文字

				et.setFocusable(true);
				et.setFocusableInTouchMode(true);
				et.requestFocus();
			}

		});
	}

	/* CY获取数据 */
	private void ThreadStart() {
		Log.i("ThreadStart  start", "ThreadStart  start");
		// Callers must assign handler before calling this, because the SDK callbacks post their
		// result to it.
		pd = ProgressDialog.show(video_Content.this, "芝麻开门", "努力加载中。。。");
		new Thread() {

			@Override
			public void run() {
				Message msg = new Message();
				try {
					// 调取获取某个topic下面所有评论
					sdk.loadTopic(topicId, " ", "title", null, 30, 1, null, 0, 0,
							new CyanRequestListener<TopicLoadResp>() {

								@Override
								public void onRequestSucceeded(TopicLoadResp data) {
									cytopicid = data.topic_id;
									// Replaces cydata with the topic's list; GetDataTask later
									// appends to this same list, which the adapter shows.
									cydata = data.comments;
									cycount = data.cmt_sum;
									msg.what = 1;
									hint.setText("用户留言" + "(" + cycount + ")条");
									handler.sendMessage(msg);
								}

								@Override
								public void onRequestFailed(CyanException e) {
									msg.what = -1;
									handler.sendMessage(msg);
								}
							});
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1;
					handler.sendMessage(msg);
				}
			}
		}.start();
		Log.i("ThreadStart  end", "ThreadStart  end");
	}

	/* 发送消息 */
	public void SendHandle(View v) {
		String tcomment = et.getText().toString();
		// Empty or whitespace-only input only shows a toast and sends nothing.
		if ((tcomment == null) || (tcomment.trim().equals(""))) {
			Toast.makeText(video_Content.this, "请输入评论", Toast.LENGTH_SHORT).show();
		} else {
			try {
				CyanRequestListener<SubmitResp> listener = new CyanRequestListener<SubmitResp>() {
					@Override
					public void onRequestSucceeded(SubmitResp data) {
						// 回复评论成功

					}

					@Override
					public void onRequestFailed(CyanException e) {
						// 评论失败
						Log.i("error_msg", "" + e.error_msg);
						Toast.makeText(video_Content.this, e.error_msg, Toast.LENGTH_SHORT).show();
					}
				};
				sdk.submitComment(cytopicid, tcomment, replyId, attachUrl, 43, score,
						"metadata", listener);
			} catch (CyanException e) {
				Toast.makeText(video_Content.this, e.error_msg, Toast.LENGTH_SHORT).show();
			}
			// The reload starts as soon as the submit request is issued, without waiting for its
			// success or failure callback.
			curPageNo = 1;
			handler = getHandler();
			ThreadStart();
		}
	}

	/* home键实现 */
	public void HomeHandle(View v) {
		finish();

	}

	/* 清空输入框 */
	public void ClearHandle(View v) {
		et.setText("");
		et.setFocusable(true);
		et.setFocusableInTouchMode(true);
		et.requestFocus();
	}

	/* 清空输入框 */
	public void refreshHandle(View v) {
		et.setText("");
		et.setFocusable(true);
		et.setFocusableInTouchMode(true);
		et.requestFocus();
	}

	/* 下拉刷新 */
	private class DisplayDataTask extends AsyncTask<Void, Void, List<Comment>> {

		@Override
		protected List<Comment> doInBackground(Void... params) {
			try {
				// The half-second sleep only delays the reload; result is returned unchanged and
				// is not used.
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
			return result;
		}

		@Override
		protected void onPostExecute(List<Comment> value) {
			curPageNo = 1;
			handler = getHandler();
			ThreadStart();
			mPullRefreshListView.onRefreshComplete();
			super.onPostExecute(value);
		}
	}

	/* 上拉加载 */
	private class GetDataTask extends AsyncTask<Void, Void, List<Comment>> {

		@Override
		protected List<Comment> doInBackground(Void... params) {

			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			return result;
		}

		@Override
		protected void onPostExecute(List<Comment> value) {
			try {
				// 加载下一页评论
				curPageNo++;
				sdk.getTopicComments(cytopicid, 30, curPageNo, null, 0, 0,
						new CyanRequestListener<TopicCommentsResp>() {

							@Override
							public void onRequestSucceeded(TopicCommentsResp data) {
								// New comments are appended to the list the current adapter wraps,
								// so notifyDataSetChanged shows them after those already loaded.
								cydata.addAll(data.comments);
								adapter.notifyDataSetChanged();
								mPullRefreshListView.onRefreshComplete();
							}

							@Override
							public void onRequestFailed(CyanException e) {
								// Rolls the page number back so the next pull-up asks for the same
								// page again.
								curPageNo--;
								Toast.makeText(video_Content.this, e.error_msg, Toast.LENGTH_SHORT).show();
								Log.i("get data else", "get data  else");
								mPullRefreshListView.onRefreshComplete();
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onPostExecute(value);
		}
	}
}
