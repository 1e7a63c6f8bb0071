/*
 * Shows one article in a full-screen activity: it downloads the page named by the intent's url
 * extra on a background thread, keeps only the div.txt-con body after removing an embed and
 * paragraphs with fixed phrases, sanitizes it with jsoup, and renders the result in a WebView. The
 * worker thread writes the cleaned HTML to body and then sends a Message, and the main-thread
 * Handler reads body only after that message arrives. A custom WebChromeClient moves full-screen
 * video into a separate FrameLayout and switches orientation; onBackPressed and the orientation
 * button work with that state. A comment SDK supplies a toolbar and a comment count, both keyed by
 * the article title.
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
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telriro.adapter.Constants;
import com.telriro.adapter.DBManager;
import com.telriro.qqdwhz.R;
import com.sohu.cyan.android.sdk.api.Config;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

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
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class Web_Content extends Activity {
    private CyanSdk sdk;
    // 文章唯一id
    private String topicId = "com.telriro.qqhz.topic";
    WebView mWebView;
    TextView webtitle;
    TextView ulikenumber;
    Button likebutton;
    Button refresh;
    Button ucommentnumber;
    /**
     * Filled from the topic's cmt_sum by initLikeThread's callback; stays 0 until that request
     * succeeds.
     */
    int cycount = 0;
    ViewGroup bannerContainer;
    // 网页数据的编码与类型
    String encoding = "UTF-8";
    String mimeType = "text/html";
    /**
     * Cleaned article HTML written by GetContent on the worker thread and read by the Handler
     * after its message arrives; stays empty if GetContent throws.
     */
    private String body = "";
    private String image = null;
    private String nextpageurl = "";
    private String lastpageurl = "";
    int likecount = 0;
    int commentcount = 0;
    public DBManager dbHelper;
    Cursor cursor;


    // 作为参数传过来
    String name;
    /**
     * The default is replaced in onCreate by the intent's url extra, so it becomes null when that
     * extra is absent.
     */
    private String url = "http://blzz.gao7.com/detail-570556.shtm";
    String likekey;
    int pageid;
    String commkey;

    boolean mystatus;

    private ProgressDialog pd;

    Handler handler;

    // 以下为视频相关的修改-------------------------------------------------------------------

    /*** 视频播放相关的引用* */
    private WebView videowebview;
    private Button videolandport;
    private FrameLayout videoview;
    private View xCustomView;
    private xWebChromeClient xwebchromeclient;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    private Context contx;
    private Document doc;
    private String html;
    /**
     * True while the last reported configuration was portrait; only onConfigurationChanged changes
     * it, and the orientation button reads it.
     */
    private Boolean islandport = true;
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The SDK is registered before getInstance is called, so the instance is built with this
        // toolbar config and the app keys.
        Config config = new Config();
        config.ui.toolbar_bg = Color.WHITE;// 设置toolbar的背景色
        try {
            CyanSdk.register(this, Constants.CY_APPID, Constants.CY_KEY,
                    Constants.CY_URL, config);
        } catch (CyanException e) {
            e.printStackTrace();
        }
        sdk = CyanSdk.getInstance(this);
        setContentView(R.layout.web_content);
        bannerContainer = (ViewGroup) this.findViewById(R.id.bannerContainer);

        Intent intent = getIntent();
        name = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        Log.i("url in webcontent", "" + url);
        // Example: a title extra of "abc" gives likekey "qqhzabc"; a missing title gives
        // "qqhznull" through string concatenation. The same key becomes topicId.
        likekey = "qqhz" + name;
        topicId = likekey;

        webtitle = (TextView) findViewById(R.id.webtitle);
        webtitle.setText(name);
        // Must run before the loader thread starts, so videowebview exists when the Handler loads
        // the body into it.
        initwidget();

        // 加载进程
        handler = getHtmlHandler();
        // Started only after handler is assigned, because the worker thread posts its result to
        // it; the Handler is created on the main thread, so handleMessage runs there.
        HtmlThreadStart();
        // The toolbar and initLikeThread's topic lookup both use likekey, so comments are tied to
        // the article title rather than to its URL.
        sdk.addCommentToolbar(this, likekey, "title", likekey);
        initLikeThread();
    }

    /**
     * Called only from the Handler's success branch, so the orientation button has no listener
     * until an article has loaded.
     */
    private void initListener() {
        videolandport.setOnClickListener(new Listener());
    }

    /**
     * Enables JavaScript and DOM storage for the rendered article and attaches both custom
     * clients, so link navigation and full-screen video go through this activity.
     */
    private void initwidget() {
        this.videoview = (FrameLayout) findViewById(R.id.video_view);
        this.videolandport = (Button) findViewById(R.id.video_landport);
        this.videowebview = (WebView) findViewById(R.id.video_webview);
        WebSettings ws = videowebview.getSettings();
        ws.setLoadWithOverviewMode(true);
        ws.setSavePassword(true);
        ws.setSaveFormData(true);
        ws.setJavaScriptEnabled(true);
        ws.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        ws.setDomStorageEnabled(true);

        this.xwebchromeclient = new xWebChromeClient();
        this.videowebview.setWebChromeClient(this.xwebchromeclient);

        this.videowebview.setWebViewClient(new xWebViewClientent());

    }

    // WebViewClient主要帮助WebView处理各种通知、请求事件的
    public class xWebViewClientent extends WebViewClient {
        // 拦截页面内的所有跳转
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("webviewtest", "shouldOverrideUrlLoading: " + url);
            // Returning true for every URL cancels the navigation, so tapping a link in the
            // article leaves the current content in place.
            return true;
        }
    }

    // WebChromeClient主要辅助WebView处理Javascript的对话框、网站图标、网站title、加载进度等
    public class xWebChromeClient extends WebChromeClient {

        private Bitmap xdefaltvideo;
        private View xprogressvideo;

        // 播放网络视频时全屏会被调用的方法
        public void onShowCustomView(View view,
                                     WebChromeClient.CustomViewCallback callback) {
            Log.i("onshow lailalala", "88888888888888888888888888");
            // 全屏播放时转为横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // 设置webview不可见
            videowebview.setVisibility(View.GONE);

            // 如果一个视图已经存在，那么立刻终止
            if (xCustomView != null) {
                // When a full-screen view is already shown, the new one is refused at once through
                // its callback instead of being added.
                callback.onCustomViewHidden();
                return;
            }
            // The player's view goes into the separate FrameLayout; the stored callback is used
            // later by onHideCustomView to tell the player that full screen has ended.
            videoview.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
            videoview.setVisibility(View.VISIBLE);

        }

        // 视频播放退出全屏会被调用的
        public void onHideCustomView() {

            // Returns early when no full-screen view is active, so a second call through
            // hideCustomView does nothing.
            if (xCustomView == null)// 不是全屏播放状态
                return;
            // Hide the custom view.
            // 改为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // 隐藏置顶view
            xCustomView.setVisibility(View.GONE);

            // 把全屏视图从父容器里面移除
            videoview.removeView(xCustomView);
            // Clearing xCustomView makes inCustomView report false, which sends the next back
            // press to closing the activity.
            xCustomView = null;
            videoview.setVisibility(View.GONE);
            xCustomViewCallback.onCustomViewHidden();
            // 全屏网页播放结束后显示了网页
            videowebview.setVisibility(View.VISIBLE);

        }

        // 视频加载时的图标
        public Bitmap getDefaultVideoPoster() {
            // The poster bitmap is decoded once on first request and then reused.
            if (xdefaltvideo == null) {
                xdefaltvideo = BitmapFactory.decodeResource(getResources(),
                        R.drawable.videoicon);

            }
            return xdefaltvideo;
        }

        public View getVideoLoadingProgressView() {
            // The loading view is inflated once and the same instance is returned on later calls.
            if (xprogressvideo == null) {
                LayoutInflater inflater = LayoutInflater
                        .from(Web_Content.this);
                xprogressvideo = inflater.inflate(
                        R.layout.video_loading_progress, null);
            }
            return xprogressvideo;
        }

        public void onReceivedTitle(WebView view, String title) {
            // Copies the page title onto the activity title; the visible webtitle TextView keeps
            // the intent's title.
            Web_Content.this.setTitle(title);

        }

    }

    public boolean inCustomView() {
        // True while a full-screen video view is attached; onBackPressed uses it to choose between
        // leaving full screen and closing.
        return (xCustomView != null);
    }

    public void hideCustomView() {
        xwebchromeclient.onHideCustomView();
    }

    class Listener implements View.OnClickListener {

        public void onClick(View v) {
            switch (v.getId()) {

                // The click does not change islandport; it only changes when
                // onConfigurationChanged reports the new orientation, so the branch follows the
                // last reported orientation.
                case R.id.video_landport:
                    // 点击的时候首先需要获取当前的转屏状态
                    // 如果当前是竖屏
                    if (islandport) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        // 显示模式改变了，相应地按钮文字也要变化
                        videolandport.setText("全屏不显示该按扭，点击切换竖");
                    }
                    // 当前是横屏
                    else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        videolandport.setText("全屏不显示该按扭，点击切换横");
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newconfig) {
        Log.i("testwebview", "=====<<<  onConfigurationChanged  >>>=====");
        super.onConfigurationChanged(newconfig);
        // 横屏状态
        if (newconfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("webview", "   现在是横");
            islandport = false;

        }
        // 竖屏
        else if (newconfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("webview", "   现在是竖");
            islandport = true;
        }
    }

    // 显示进度框并开启网络线程
    private void HtmlThreadStart() {
        // 弹出加载进度框
        pd = ProgressDialog.show(this, "芝麻开门", "努力加载...");
        // Cancelling only closes the dialog; the worker thread keeps running, and the Handler
        // still loads the page when it reports.
        pd.setCancelable(true);
        // 重新开辟线程，访问网页，并返回内容
        new Thread() {
            public void run() {
                // what stays 0 unless GetContent throws, and the Handler treats any value below
                // zero as failure.
                Message msg = new Message();
                try {
                    GetContent();

                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    // 用于接受网络进程的返回信息并显示出到页面上
    private Handler getHtmlHandler() {
        return new Handler() {

            public void handleMessage(Message msg) {
                // The dialog is dismissed on both outcomes.
                pd.dismiss();
                if (msg.what < 0) {
                    Toast.makeText(Web_Content.this, "网络被堵啦，或页面已经不存在",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // 设置事件监听
                    initListener();
                    // Relative src and href values in body were already made absolute by
                    // Jsoup.clean, so an empty base URL is enough; about:blank is the history URL.
                    videowebview.loadDataWithBaseURL("", body, mimeType,
                            encoding, "about:blank");
                }
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // 内容解析
    public void GetContent() {
        Log.i("url in content", "" + url);
        // http_get returns an empty string after a non-200 status or three failed attempts, and
        // that parses to a document without the body div.
        String htmlstring = http_get(url);
        Log.i("htmlstring", htmlstring + "");
        // 提取正文主体
        doc = Jsoup.parse(htmlstring);

        // 页面宽度自适应
        Elements ele_Img1 = doc.getElementsByTag("img");
        if (ele_Img1.size() != 0) {
            for (Element e_Img1 : ele_Img1) {
                e_Img1.attr("width", "100%");
                e_Img1.attr("height", "auto");
            }
        }
        Elements ele_iframe = doc.getElementsByTag("iframe");
        if (ele_iframe.size() != 0) {
            for (Element e_iframe : ele_iframe) {
                e_iframe.attr("width", "100%");
                e_iframe.attr("height", "auto");
            }
        }

        Elements ele_table = doc
                .getElementsByTag("table");
        if (ele_table.size() != 0) {
            for (Element ele_table1 : ele_table) {
                ele_table1.attr("width", "100%");
                ele_table1.attr("height", "auto");
            }
        }

        // If the page has no div.txt-con, first() returns null and the next select throws; the
        // worker thread's catch turns that into what = -1, so the failure toast is shown.
        Element elebody = doc.select("div.txt-con").first();
        //规则1、去洗掉部分脏数据
        Element rev0 = elebody.select("p>embed").first();
        if (rev0 != null) {
            rev0.remove();
        }
        //规则一、去洗掉部分广告数据
        Element rev1 = elebody.select("p:contains(球球大作战猿份礼盒活动来袭)").first();
        if (rev1 != null) {
            rev1.remove();
        }
        Element rev2 = elebody.select("p:contains(球球大作战礼物收藏家活动开启)").first();
        if (rev2 != null) {
            rev2.remove();
        }
        Element rev3 = elebody.select("p:contains(球球大作战广结良缘活动正式启动)").first();
        if (rev3 != null) {
            rev3.remove();
        }
        Element rev4 = elebody.select("p:contains(球球大作战团战活动来袭)").first();
        if (rev4 != null) {
            rev4.remove();
        }
        Element rev5 = elebody.select("p:contains(球球大作战幸存者活动开启)").first();
        if (rev5 != null) {
            rev5.remove();
        }
        Element rev8 = elebody.select("p:contains(球球大作战相关活动推荐)").first();
        if (rev8 != null) {
            rev8.remove();
        }
        // Cleaning with the page URL as base turns relative links into absolute ones before the
        // protocol check; two line breaks are appended after the article.
        body = Jsoup.clean(elebody.html(), url == null ? "" : url, contentWhitelist())
                + "<br/><br/>";
    }

    // 正文允许的标签与属性（含视频iframe）
    private static Whitelist contentWhitelist() {
        // Starts from jsoup's relaxed list and adds iframe with its sizing and full-screen
        // attributes; an iframe src must use http or https, or that attribute is dropped.
        return Whitelist.relaxed()
                .addAttributes("img", "height")
                .addAttributes("table", "height")
                .addTags("iframe")
                .addAttributes("iframe", "src", "width", "height",
                        "frameborder", "allowfullscreen")
                .addProtocols("iframe", "src", "http", "https");
    }

    // 使用原生的HttpConnection获取内容
    public String getHtmlString(String urlString) {
        // Any exception, including a failed connection, returns the empty string, because s is
        // assigned only after the whole stream has been read.
        String s = "";
        try {
            URL url = new URL(urlString);
            URLConnection ucon = url.openConnection();
            ucon.setRequestProperty("user-agent",
                    "Mozilla/4.0(compatible;MSIE 6.0;Windows NT 5.1;SV1)");

            InputStream instr = ucon.getInputStream();

            BufferedInputStream bis = new BufferedInputStream(instr);
            // 500 is only the starting capacity; the buffer grows as bytes are appended one at a
            // time.
            ByteArrayBuffer baf = new ByteArrayBuffer(500);
            int current = 0;

            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }
            // The bytes are always decoded as UTF-8, whatever charset the server declares.
            s = EncodingUtils.getString(baf.toByteArray(), "utf-8");
        } catch (Exception e) {
        }

        return s;
    }

    // 通过评论SDK获取评论数量
    public void initLikeThread() {
        // Runs the topic lookup off the main thread; its result only reaches the activity through
        // the listener writing cycount.
        new Thread() {
            public void run() {
                try {
                    // topicId equals likekey from onCreate, the same key passed to
                    // addCommentToolbar.
                    sdk.loadTopic(topicId, " ", "title", null, 30, 1, null, 0, 0,
                            new CyanRequestListener<TopicLoadResp>() {

                                @Override
                                public void onRequestSucceeded(TopicLoadResp data) {
                                    cycount = data.cmt_sum;

                                }

                                @Override
                                public void onRequestFailed(
                                        CyanException e) {
                                    Log.i("error:", e.error_msg);
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();

    }

    @Override
    public void onBackPressed() {

        // A first back press during full-screen video only leaves full screen; a later one closes
        // the activity.
        if (inCustomView()) {
            hideCustomView();
            return;
        } else {
            // Loading about:blank replaces the article content before finish closes the activity.
            videowebview.loadUrl("about:blank");
            videowebview.goBack();
            finish();
        }

    }

    // 最多重试3次，仅在网络异常时重试
    private String http_get(String url) {
        String responseBody = "";
        // At most three attempts, each with its own client from getHttpClient.
        for (int time = 0; time < 3; ++time) {
            HttpClient httpClient = getHttpClient();
            try {
                HttpGet httpGet = new HttpGet(url);
                HttpResponse response = httpClient.execute(httpGet);
                // A non-200 status leaves responseBody empty and still breaks, so only an
                // IOException causes a retry.
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    byte[] bResult = EntityUtils.toByteArray(response
                            .getEntity());
                    if (bResult != null) {
                        responseBody = new String(bResult, "utf-8");
                    }
                }
                // The finally block still runs on this break, so the connection manager of a
                // successful attempt is shut down too.
                break;
            } catch (IOException e) {
                // Attempts 0 and 1 sleep one second before retrying; the third failure is logged
                // and ends the loop. Example: two failures followed by success add about two
                // seconds of sleep before the body returns.
                if (time < 2) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {
                    }
                } else {
                    e.printStackTrace();
                    break;
                }
            } finally {
                // Closes the attempt's connection, also when its body was not read.
                httpClient.getConnectionManager().shutdown();
            }
        }
        return responseBody;
    }

    private HttpClient getHttpClient() {
        // Builds a new client per call with a 6000 ms connection timeout and a 30000 ms socket
        // read timeout; http_get shuts each one down in its finally block.
        HttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, 6000);
        HttpConnectionParams.setSoTimeout(httpParams, 30000);
        return new DefaultHttpClient(httpParams);
    }

}
