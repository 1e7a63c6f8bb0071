/*
 * Plays a video pulled from a web page and shows a paged comment thread from the Cyan comment SDK
 * below it. onCreate registers with the SDK, then HtmlThreadStart downloads the page at the
 * intent's url on a worker thread, and GetContent stores the first embedded video source in body.
 * handler1 then starts the VideoView on the UI thread and calls ThreadStart, which loads the
 * comment topic and its first page; getHandler's handler builds the list from the result. Pulling
 * the list down reloads from page 1, pulling it up appends the next page through curPageNo, and
 * SendHandle submits a comment and then reloads. A WebView path swaps fullscreen HTML5 video into
 * a FrameLayout, and the back key leaves that fullscreen view before it closes the screen.
 */
package com.telriro.funtion;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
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
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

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
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class videoView_Content extends Activity {
	
	/**
	 * onCreate replaces this default with the intent title plus "sp", so every video with the same
	 * title shares one topic. For example, title "abc" gives topic "abcsp".
	 */
	private String topicId = "com.telriro.clans.topic";
	private List<HashMap<String,Object>> listData = new ArrayList<HashMap<String,Object>>();
	List<Comment> cydata = new ArrayList<Comment>();
	/**
	 * Numeric topic id taken from a successful loadTopic. It stays 0 until then, and both
	 * SendHandle and GetDataTask address their requests with it.
	 */
	long cytopicid = 0;
	/**
	 * Last comment page shown. Every full reload sets it to 1, and GetDataTask raises it by one
	 * for each page it appends.
	 */
	int curPageNo = 1;
	private String userid = "";
	private String useridn = "";
	private long cycount = 0;
	private Context contx;
	private int score;
	private CyanSdk sdk;
	private String attachUrl;
	private long replyId;
	/**
	 * Holds whichever progress dialog is showing now. HtmlThreadStart and ThreadStart each replace
	 * it, and the handler each one reports to dismisses it.
	 */
	private ProgressDialog pd;
	Handler handler;
	Handler handler1;
	public DBManager dbHelper;
	Cursor cursor;
	List<Comment> result = new ArrayList<Comment>();
	private  String url="http://blzz.gao7.com/detail-570556.shtm";
	private String html;
	String name;
	
	EditText et;
	WebView mWebView;
	TextView hint;
	Button refresh;
	boolean mystatus;
	String mystr;
	long testtime;
	int pageid;
	private PullToRefreshListView mPullRefreshListView;
	private CycommentAdapter adapter;
	VideoView vv;
	TextView webtitle;
	ViewGroup bannerContainer;
	private Document doc;
	Button ucommentnumber;
	TextView ulikenumber;
	String key;
	String likekey;
	String commkey;
	Button likebutton;
	int count = 0;
	int likecount = 0;
	int commentcount = 0;
	private WebChromeClient.CustomViewCallback xCustomViewCallback;
	private WebView videowebview;
	private xWebChromeClient xwebchromeclient;
	private View xCustomView;
	private FrameLayout videoview;
	private Button videolandport;
	
	/**
	 * 分页数据相关
	 */
	private String nextpageurl = "";
	private String lastpageurl = "";
	int total = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.funtion_video_layout);
		hint = (TextView) findViewById(R.id.hint);	
         bannerContainer= (ViewGroup) findViewById(R.id.bannerContainer);
		vv = (VideoView) findViewById(R.id.video);
		vv.setMediaController(new MediaController(this));
		vv.setOnCompletionListener(new MyPlayerOnCompletionListener());
		Intent intent = this.getIntent();
		name = intent.getStringExtra("title");
		webtitle = (TextView) findViewById(R.id.webtitle);
		webtitle.setText(name);
		// The topic key is derived from the title, so the title extra must be present before the
		// topic is loaded.
		key = name+"sp";
		
		TelephonyManager TelephonyMgr = (TelephonyManager)getApplicationContext().getSystemService(TELEPHONY_SERVICE);
		userid = TelephonyMgr.getDeviceId();
		// Without a device ID of 6 characters or more, as on a device without telephony, a random
		// number stands in for it, as in video_Content.
		if (userid == null || userid.length() < 6) {
			userid = (new Random().nextInt(1000000000) + 100000) + "";
		}
		// The fallback keeps userid at 6 or more characters, since the random value lies between
		// 100000 and 1000099999. That keeps substring(1, 6) in range: "123456" yields the nickname
		// suffix "23456".
		useridn = "迷你小朋友-"+userid.substring(1, 6);
		sdk = CyanSdk.getInstance(this); 
	
		Config config = new Config();
		topicId = key;
	    try {
			CyanSdk.register(this, "YOUR_CYAN_APP_ID", "YOUR_CYAN_APP_KEY", "http://www.baidu.com", config);
			Log.i("gat", ""+sdk.getAccessToken());
			// An account is set only when the SDK holds no access token yet, using the
			// device-based id and nickname built above.
			if (sdk.getAccessToken() == null) {
				AccountInfo info = new AccountInfo();
				info.isv_refer_id = userid;
				info.nickname = useridn;
				sdk.setAccountInfo(info, new CallBack() {
					@Override
					public void success() {
						Log.i("login","success");
					}
					@Override
					public void error(CyanException e) {
						Log.i("loginerror",e.error_msg);
					}
				});
			}
		} catch (CyanException e) {
			e.printStackTrace();
		}
	    
	    url = intent.getStringExtra("url");
		likekey = intent.getStringExtra("title");
		mPullRefreshListView = (PullToRefreshListView) this.findViewById(R.id.htmllistshow);
		et = (EditText) this.findViewById(R.id.edit);
		hint= (TextView) this.findViewById(R.id.hint);
		// The handler is created here on the UI thread, so its handleMessage runs there. It must
		// exist before HtmlThreadStart starts, because the worker thread posts to it.
		handler1=getHtmlHandler();
		HtmlThreadStart();
		
		// 列表下拉刷新、上拉加载
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// One listener serves both ends of the list. A pull on the header reloads through
				// DisplayDataTask, and a pull on the footer appends through GetDataTask. label is
				// the current date and time, shown as the last update on that end.
				String label = DateUtils.formatDateTime(videoView_Content.this, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL); 
				if(refreshView.isShownHeader()){
					mPullRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
					mPullRefreshListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
					mPullRefreshListView.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
					refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新时间:" + label); 
					new DisplayDataTask().execute();
				}
				if(refreshView.isShownFooter()){
					mPullRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
					mPullRefreshListView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
					mPullRefreshListView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
					mPullRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + label);
					 new GetDataTask().execute();
				}
			}
	});}
	
	/**
	 * Sets up the video WebView with JavaScript and DOM storage on. It also wires in the chrome
	 * client that handles fullscreen and the client that keeps links inside the view. videowebview
	 * stays null until this runs.
	 */
	private void initwidget()
	{
		videoview = (FrameLayout) findViewById(R.id.video_view);
		videolandport = (Button) findViewById(R.id.video_landport);
		videowebview = (WebView) findViewById(R.id.video_webview);

		WebSettings ws = videowebview.getSettings();
		  ws.setLoadWithOverviewMode(true);
		  ws.setSavePassword(true);
		  ws.setSaveFormData(true);
		  ws.setJavaScriptEnabled(true);
		  ws.setDomStorageEnabled(true);
		  xwebchromeclient = new xWebChromeClient();
		  videowebview.setWebChromeClient(xwebchromeclient);
		  videowebview.setWebViewClient(new xWebViewClientent());
	}
	
	  /**
	   * Handles fullscreen video from the WebView by moving the player view into the videoview
	   * frame. The shown view and its callback are stored in xCustomView and xCustomViewCallback.
	   */
	  public class xWebChromeClient extends WebChromeClient
	  {
	   private  Bitmap xdefaltvideo;
	   private View xprogressvideo;
	   @Override
	   public void onShowCustomView(View view,CustomViewCallback callback)
	   {
		   Log.i("onshow lailalala", "88888888888888888888888888");
		   if(islandport.booleanValue()==true)
		   {
		   }else
		   {
		   }
		   // Entering fullscreen forces landscape and hides the page, so only the video frame
		   // stays visible.
		   setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		   
		   videowebview.setVisibility(View.GONE);
		   
		   // If a custom view is already attached, the new one is refused by reporting it hidden
		   // at once, so the frame never holds two views.
		   if(xCustomView!=null)
		   {
			   callback.onCustomViewHidden();
		   }else
		   {
			   videoview.addView(view);
			   xCustomView = view;
			   xCustomViewCallback =callback;
			   videoview.setVisibility(View.VISIBLE);
			   
			   
		   }
	   }
	   @Override
	   public void onHideCustomView()
		    {
		     // Undoing fullscreen only when a view is attached keeps this safe to call twice. The
		     // order restores portrait, removes the view, then notifies the stored callback and
		     // shows the page again.
		     if(xCustomView!=null)
		     {
		    	 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		      xCustomView.setVisibility(View.GONE);
		      videoview.removeView(xCustomView);
		      xCustomView = null;
		      videoview.setVisibility(View.GONE);
		      xCustomViewCallback.onCustomViewHidden();
		      videowebview.setVisibility(View.VISIBLE);
		     }
		    }
		 
		    @Override
		    public Bitmap getDefaultVideoPoster()
		    {
		     // The poster bitmap is decoded once and reused on later calls. The loading view below
		     // is likewise inflated only once.
		     if(xdefaltvideo == null)
		     {
		      xdefaltvideo = BitmapFactory.decodeResource(getResources(),R.drawable.videoicon);
		     }
		     return xdefaltvideo;
		    }
		 
		    @Override
		    public View getVideoLoadingProgressView()
		    {
		     if(xprogressvideo ==null)
		     {
		      LayoutInflater inflater = LayoutInflater.from(videoView_Content.this);
		      xprogressvideo = inflater.inflate(R.layout.video_loading_progress,null);
		     }
		     return xprogressvideo;
		    }
		 
		    @Override
		    public void onReceivedTitle(WebView view , String title)
		    {
		     videoView_Content.this.setTitle(title);
		     
		    }
	  }
	 
	/**
	 * True only between onShowCustomView and onHideCustomView. onBackPressed uses it to decide
	 * whether the key leaves fullscreen or closes the screen.
	 */
	public boolean inCustomView()
	  {
	   return (xCustomView!=null);
	  }
	 public void hideCustomView()
	  {
	   xwebchromeclient.onHideCustomView();
	  }
	 
	 
	 /**
	  * Tracks whether the screen is in portrait. onConfigurationChanged updates it and the
	  * landport button reads it to pick the opposite orientation.
	  */
	 private Boolean islandport = true;
	 class Listener implements View.OnClickListener{
		 
		 @Override
		public void onClick(View v) {
			 switch (v.getId()) {
			case R.id.video_landport:
				// In portrait the button requests landscape, and otherwise portrait. The label
				// text changes to announce the next switch.
				if(islandport)
				{
					   Log.i("testwebview", "竖屏切换到横屏");
					   videoView_Content.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					   videolandport.setText("全屏不显示该按扭，点击切换竖屏");
				}else
				{
					Log.i("testwebview", "横屏切换到竖屏");
					videoView_Content.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					videolandport.setText("全屏不显示该按扭，点击切换横屏");
				}
			       
				break;

			default:
				break;
			}
			
		}
	 }
	 
	  @Override
		public void onConfigurationChanged(Configuration newConfig) {
		  Log.i("testwebview", "=====<<<  onConfigurationChanged  >>>=====");
		super.onConfigurationChanged(newConfig);
		// Only landscape and portrait update the flag; any other orientation value leaves it as it
		// was.
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			Log.i("webview", "   现在是横屏1");
			islandport = false;

		}else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			Log.i("webview", "   现在是竖屏1");
			islandport = true;
		}
	}
	 
	 
	 
	/**
	 * Shows a cancelable progress dialog and fetches the page off the UI thread. The result goes
	 * to handler1, whose handleMessage dismisses the dialog.
	 */
	private void HtmlThreadStart() {
		pd = ProgressDialog.show(this, "芝麻开门", "努力加载中...");
		pd.setCancelable(true);
		new Thread() { // 开启内部类
			public void run() {
				// A new Message has what 0, which handler1 treats as success. Only an exception
				// from GetContent sets it to -1.
				Message msg = new Message();
				try {
					GetContent();
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1; // 如果出现异常就表示获取数据失败
				}
				// 让handler1把msg发回主线程，由handleMessage处理
				handler1.sendMessage(msg);
			}
		}.start();
		
	}
	
	private Handler getHtmlHandler() {
		return new Handler() {
			@Override
			public void handleMessage(Message msg) {
				pd.dismiss();
				if (msg.what < 0) {
					Toast.makeText(videoView_Content.this, "网络被堵啦，或者页面已经不存在了。。。",
							Toast.LENGTH_SHORT).show();
				} else {
					// body holds the video source found by GetContent. It is played directly as
					// the VideoView path.
					Log.i("body", body);
				
					vv.setVideoPath(body);

					vv.start();
					// handler must be assigned before ThreadStart, because ThreadStart's callbacks
					// send to it.
					handler = getHandler();
					ThreadStart();
					
					
				}
			}
		};
	}
	
	private void initListener()
	{
		videolandport.setOnClickListener(new Listener());
		
	}
	
	
	
	  @Override
		protected void onPause() {
		 
		 // When the WebView exists, pausing steps its history back.
		 if (videowebview != null) {
			 videowebview.goBack();
		 }
		super.onPause();
	}
	  
	  
	/**
	 * Downloads the page at url and keeps the src of the embed inside the first div.video as body.
	 * The width and height style set in the loop only changes the parsed document.
	 */
	public void GetContent() {
			String htmlstring =getHtmlString(url);
			Log.i("htmlstring", ""+htmlstring);
			Log.i("url in content", ""+url);
            
			 doc = Jsoup.parse(htmlstring);
			Elements ele_Img = doc.select("div.video");
			 if(ele_Img.size() != 0){
				 for(Element element : ele_Img){
					
					 element.attr("style", "width:100%;height:100%");
			    }
	    }
			
			
			
		    // If the page has no div.video, first() returns null and this line throws.
		    // HtmlThreadStart's catch turns that into the failure toast. A failed download gives
		    // an empty string, which parses to a document with no div.video and ends the same way.
		    String videourl = doc.select("div.video").first().select("embed").attr("src");
			Log.i("videourl", ""+videourl);
			
			  body = videourl;
		
	}
	

	/**
	 * Returns the whole response body decoded as UTF-8, or an empty string on any exception. The
	 * request sends a desktop browser user-agent string.
	 */
	public String getHtmlString(String url) {
		String result = "";
		try {
			URL url2 = new URL(url);
			URLConnection ucon = url2.openConnection();
			ucon.setRequestProperty("user-agent","Mozilla/4.0(compatible;MSIE 6.0;Windows NT 5.1;SV1)");
        
			InputStream instr = ucon.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(instr);
			// Bytes are copied one at a time into a buffer that starts at 500 bytes and grows as
			// needed.
			ByteArrayBuffer baf = new ByteArrayBuffer(500);
			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}
			bis.close();
			result = EncodingUtils.getString(baf.toByteArray(), "utf-8");
			return result;
		} catch (Exception e) {
			return result;
		}
	}

private String body = "";
String encoding = "UTF-8";
String mimeType = "text/html";
private String title = "";
private String image = null;

    

	@Override
	public void onBackPressed() {
			// While a fullscreen video is showing, back only exits fullscreen and the screen stays
			// open. Otherwise the WebView, if present, is blanked before finish.
			if(inCustomView())
			{
			   hideCustomView();
			}else
			{
				if (videowebview != null) {
					videowebview.loadUrl("about:blank");
					Log.i("testwebview", "===>>>2");
					videowebview.goBack();
				}
			finish();
			}
	
		
	}
	/**
	 * Handler for the topic load started by ThreadStart. On success it rebuilds the list from
	 * cydata; on failure it shows a toast.
	 */
	private Handler getHandler() {
		return new Handler() {
			@Override
			public void handleMessage(Message msg) {
				pd.dismiss();
				if (msg.what < 0) {
					Toast.makeText(videoView_Content.this, "数据获取失败",
							Toast.LENGTH_SHORT).show();
				} else {
					Log.i("getHandler", "getHandler"+ msg.what);
					
					initListview();

				}

			}
		};
	}
	
	    /**
	     * 初始化listview
	     */
		private void initListview() {
			// A fresh adapter is built on each successful topic load because ThreadStart replaces
			// cydata with a new list.
			adapter = new CycommentAdapter(this, cydata);
			ListView actualListView = mPullRefreshListView.getRefreshableView();
			registerForContextMenu(actualListView);
			actualListView.setAdapter(adapter);
			actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					ListView listView = (ListView) arg0;
					// Tapping a comment puts a bold "@nickname" into the input box and focuses it,
					// so the next comment addresses that user.
					Comment comment = (Comment) listView.getItemAtPosition(arg2);
					String name = comment.passport.nickname;
					String content = comment.content;
					mystr ="@"+name;
					Spanned question =Html.fromHtml("<font color=#A67324><b>"+mystr+"</b></font>");
					et.setText(question);
					et.setFocusable(true);
					et.setFocusableInTouchMode(true);
					et.requestFocus();

				}
			});
		}
	
	
	
	/**
	 * 加载话题及第一页评论
	 */
	private void ThreadStart() {
		// Loads the topic for topicId with its first comments on a worker thread. The SDK listener
		// stores the topic id, comments and total count, then reports to handler with what 1 or
		// -1.
		Log.i("ThreadStart  start", "ThreadStart  start");
		pd = ProgressDialog.show(this, "造梦online", "努力加载中……");
		new Thread() {
			@Override
			public void run() {
				final Message msg = new Message();
				try {
					// ThreadStart passes 30 and 1 here, the same 30 that GetDataTask sends with
					// curPageNo.
					sdk.loadTopic(topicId, " ", "title", null , 30, 1, null,0,0, new CyanRequestListener<TopicLoadResp>()
						{
							public void onRequestSucceeded(TopicLoadResp data) {
								cytopicid = data.topic_id;
								cydata = data.comments;
								cycount = data.cmt_sum;
								msg.what = 1;
								// cycount is the total comment count, shown in the header hint,
								// for example "用户留言(42)：".
								hint.setText("用户留言("+cycount+")：");
								handler.sendMessage(msg);
							}
							@Override
							public void onRequestFailed(CyanException e) {
								msg.what = -1; // 如果出现异常就表示获取数据失败
								handler.sendMessage(msg);
							}
						});
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1; // 如果出现异常就表示获取数据失败
					handler.sendMessage(msg);
				}
				
			}
		}.start();
		Log.i("ThreadStart  end", "ThreadStart  end");
	}

	
	/**
	 * 发送评论
	 */
	public void SendHandle(View v) {
		String commentStr = et.getText().toString();
		// Input that is empty or only whitespace is refused with a toast, and nothing is sent.
		if(commentStr == null || commentStr.trim().equals("")){
			Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
		}else{
			try {
				CyanRequestListener<SubmitResp> listener = new CyanRequestListener<SubmitResp>() {
					public void onRequestSucceeded(SubmitResp data) {
								}
								
					@Override
					public void onRequestFailed(CyanException e) {
						Log.i("error_msg", ""+e.error_msg);
						
						Toast.makeText(videoView_Content.this, e.error_msg,
								Toast.LENGTH_SHORT).show();
					}
				};
				// Success is ignored; only failures surface as a toast, either from the listener
				// or from a thrown CyanException.
				sdk.submitComment(cytopicid, commentStr, replyId, attachUrl, 43, score ,"metadata",listener);
			} catch (CyanException e) {
				Toast.makeText(this, e.error_msg, Toast.LENGTH_SHORT).show();
			}
			// Resetting to page 1 before the reload means the next pull-up asks for page 2 again.
			curPageNo = 1;
			handler = getHandler();
			ThreadStart();
			
		}
		
	}
	
	/**
	 * 回到主页面
	 */
	public void HomeHandle(View v) {
		this.finish();
	}


	/**
	 * 清空EditText，并获取焦点
	 */

	public void ClearHandle(View v) {
			et.setText("");
			et.setFocusable(true);
			et.setFocusableInTouchMode(true);
			et.requestFocus();

	}
	
	
	/**
	 * 刷新按钮
	 */
	public void refreshHandle(View v) {
		// Does the same as ClearHandle: it clears and focuses the input box and does not reload
		// comments.
		et.setText("");
		et.setFocusable(true);
		et.setFocusableInTouchMode(true);
		et.requestFocus();

	}
	
	
	/**
	 * 刷新listview
	 */
	private class DisplayDataTask extends AsyncTask<Void,Void,List<Comment>>{

		@Override
		protected List<Comment> doInBackground(Void... params) {
			try {
				// The short sleep only delays the reload; the returned list is not read by
				// onPostExecute.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				
			}
			return result;
		}
		@Override
		protected void onPostExecute(List<Comment> result) {
			// A pull-down reload restarts paging at page 1 and reloads the topic. The pull header
			// is closed at once rather than when the load finishes.
			curPageNo = 1;
		    handler = getHandler(); 
			ThreadStart();
			mPullRefreshListView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
	
	
	/*
	 * 刷新加载更多Data
	 */
	private class GetDataTask extends AsyncTask<Void,Void,List<Comment>>{

		@Override
		protected List<Comment> doInBackground(Void... params) {
			// Simulates a background job.
			
			try {
				// Waits one second in the background before onPostExecute requests the next page
				// on the UI thread.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			return result;
		}

		@Override
		protected void onPostExecute(List<Comment> result) {
			try {
				// The counter is raised before the request. For example, after the first load it
				// goes 1 to 2 and page 2 is fetched.
				curPageNo = curPageNo +1;
				sdk.getTopicComments(cytopicid, 30, curPageNo, null, 0, 0, new CyanRequestListener<TopicCommentsResp>() {
				
				@Override
				public void onRequestSucceeded(TopicCommentsResp data) {
					// Appends the new page to cydata, the list initListview handed the adapter,
					// then tells the adapter to redraw.
					cydata.addAll(data.comments);
					adapter.notifyDataSetChanged();
					
					mPullRefreshListView.onRefreshComplete();
				}
				@Override
				public void onRequestFailed(CyanException e) {
					// On failure the counter steps back, so the next pull-up retries the same
					// page. For example, a failed page 2 returns curPageNo to 1.
					curPageNo = curPageNo -1;
					Toast.makeText(videoView_Content.this, e.error_msg, Toast.LENGTH_SHORT).show();
					Log.i("get data else", "get data  else");
					mPullRefreshListView.onRefreshComplete();
				}
			});
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onPostExecute(result);
		}
	}
	
	
 /**
  * Shows a toast when the VideoView reaches the end of the video.
  */
 class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
	 
	@Override
	public void onCompletion(MediaPlayer mp) {
		Toast.makeText(videoView_Content.this, "播放完成了", Toast.LENGTH_SHORT).show();
		
	}
		
 }
 
 public class xWebViewClientent extends WebViewClient
	 {
		 @Override
		 public boolean shouldOverrideUrlLoading(WebView view, String url)
		 {
			 Log.i("webviewtest", "shouldOverrideUrlLoading: "+url);
			 // Returning false lets the WebView load every link itself instead of handing it to
			 // another app.
			 return false;
		 }
	 }
 
  
}
