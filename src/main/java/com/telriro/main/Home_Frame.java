/*
 * Builds a home screen fragment with a rotating banner of four remote images and six grids of
 * article links. Three grids are filled from fixed label and URL arrays, and three from random
 * rows of a local database. onCreateView inflates the layout, then calls initListview, which fills
 * the map lists behind each grid, attaches adapters and sizes each grid to its rows.
 * onActivityCreated reads remote config strings, which may replace the default banner slides and
 * write ad ids into Constants. It then builds the banner pages, starts the pager and installs
 * click handlers that open a web page, a video page or a search list. The views and the Volley
 * queue are made per view, while the list fields stay on the fragment across view rebuilds.
 */
package com.telriro.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.telriro.adapter.BitmapCache;
import com.telriro.adapter.Constants;
import com.telriro.adapter.DBManager;
import com.telriro.adapter.MyImgScroll;
import com.telriro.adapter.gridviewAdapter;
import com.telriro.adapter.gridviewPicAdapter;
import com.telriro.adapter.gridviewPicAdapterL;
import com.telriro.qqdwhz.R;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Home_Frame extends Fragment {
    private View view;
    private MyImgScroll myPager;
    private LinearLayout ovalLayout;
    /**
     * Banner pages handed to myPager.start. Each InitViewPager method rebuilds this list from
     * scratch, and each page's click handler reads the pager's current index rather than its own
     * position.
     */
    private List<View> listViews = null; // 图片组

    private Activity mActivity = null;
    private GridView xsgridview,gsgridview,jqgridview,hcgridview,tjgridview,wdgridview;
    private DBManager dbHelper;
    private gridviewAdapter xsgvadapter,gsgvadapter,jqgvadapter;
    private gridviewPicAdapter hcgvpadapter,tjgvpadapter;
    private gridviewPicAdapterL wdgvpadapter;

/**
 * Volley queue and image loader for the banner images. They are made anew in each onCreateView, so
 * they serve only the current view.
 */
private  RequestQueue queue;
    private ImageLoader imageLoader;
    Context context;
    Button wdall,hcall;
    /**
     * Ad ids parsed from remote config in onActivityCreated. Each stays empty unless its config
     * value has at least two comma-separated fields, and an empty one leaves the matching
     * Constants field unchanged.
     */
    String bannerid= "";
    String appid= "";
    String banneridbd= "";
    String appidbd= "";
    String banneridop= "";
    String appidop= "";
    /**
     * Item lists behind the six grids, one map per cell with keys name and url, plus img for the
     * database-backed grids. initListview clears them first, so a recreated view does not append a
     * second copy.
     */
    List<Map<String,Object>> xsgridviewrz=new ArrayList<Map<String,Object>>();
    List<Map<String,Object>> gsgridviewrz=new ArrayList<Map<String,Object>>();
    List<Map<String,Object>> jqgridviewrz=new ArrayList<Map<String,Object>>();
    List<Map<String,Object>> hcgridviewrz=new ArrayList<Map<String,Object>>();
    List<Map<String,Object>> tjgridviewrz=new ArrayList<Map<String,Object>>();
    List<Map<String,Object>> wdgridviewrz=new ArrayList<Map<String,Object>>();
    /**
     * Label and URL arrays are parallel: label i pairs with URL i. initListview reads 8 entries
     * from this pair and 9 from each of the two pairs below, so shortening any array sends
     * initListview into its catch block.
     */
    String[] xsrm={"游戏玩法","怎么杀敌","联机对战","新手须知","赚钱攻略","怎么暂停","怎么加好友","修改名字"};
    String[] xsurl={"http://news.4399.com/tcsdzz/xinde/m/667550.html",
        "http://news.4399.com/tcsdzz/wenda/m/670591.html",
        "http://news.4399.com/tcsdzz/wenda/m/690321.html",
        "http://news.4399.com/tcsdzz/xinde/m/667737.html",
        "http://news.4399.com/tcsdzz/xinde/m/667575.html",
        "http://news.4399.com/tcsdzz/wenda/m/674668.html",
        "http://news.4399.com/tcsdzz/wenda/m/670887.html",
        "http://news.4399.com/tcsdzz/wenda/m/672989.html"};
    String[] gsjj={"高分攻略","晋级高玩","战术盘点","三大错觉","成长法则","10W分攻略","保命走位","蟒蛇玩法","怎么上榜"};
    String[] gsurl={"http://news.4399.com/tcsdzz/xinde/m/667569.html",
            "http://news.4399.com/tcsdzz/xinde/m/672614.html",
            "http://news.4399.com/tcsdzz/xinde/m/667658.html",
            "http://news.4399.com/tcsdzz/xinde/m/672480.html",
            "http://news.4399.com/tcsdzz/xinde/m/672457.html",
            "http://news.4399.com/tcsdzz/xinde/m/672961.html",
            "http://news.4399.com/tcsdzz/xinde/m/673731.html",
            "http://news.4399.com/tcsdzz/xinde/m/689737.html",
            "http://news.4399.com/tcsdzz/wenda/m/671456.html"};

    String[] syjq={"围杀技巧","绝地反杀","躲避技巧","走位技巧","转圈杀敌","电脑板下载","冷门知识","光点和尸体","无尽高分"};
    String[] jqurl={"http://news.4399.com/tcsdzz/xinde/m/667383.html",
            "http://news.4399.com/tcsdzz/xinde/m/667544.html",
            "http://news.4399.com/tcsdzz/xinde/m/667744.html",
            "http://news.4399.com/tcsdzz/xinde/m/672930.html",
            "http://news.4399.com/tcsdzz/wenda/m/671427.html",
            "http://news.4399.com/tcsdzz/xinde/m/667568.html",
            "http://news.4399.com/tcsdzz/xinde/m/673706.html",
            "http://news.4399.com/tcsdzz/wenda/m/685129.html",
            "http://news.4399.com/tcsdzz/wenda/m/689283.html"};
    /**
     * Four banner slides, each a triple of image URL, target page URL and title. Defaults are set
     * in onActivityCreated and may be replaced by remote config before the pages are built.
     */
    String imgurl01,contenturl01,title01,imgurl02,contenturl02,title02,imgurl03,contenturl03,title03,imgurl04,contenturl04,title04;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        mActivity=getActivity();
        context = mActivity.getApplicationContext();
        queue = Volley.newRequestQueue(context);
        imageLoader = new ImageLoader(queue,new BitmapCache());

        // With a null root the layout's own root layout params are not applied. The parent check
        // below detaches the view if it is already attached anywhere.
        view = inflater.inflate(R.layout.home_frame_layout, null);
        xsgridview=(GridView)view.findViewById(R.id.xsgridview);
        gsgridview=(GridView)view.findViewById(R.id.gsgridview);
        jqgridview=(GridView)view.findViewById(R.id.jqgridview);
        hcgridview=(GridView)view.findViewById(R.id.hcgridview);
        tjgridview=(GridView)view.findViewById(R.id.tjgridview);
        wdgridview=(GridView)view.findViewById(R.id.wdgridview);

        // The two database image grids start hidden, but their click handlers are still installed
        // in onActivityCreated.
        hcgridview.setVisibility(View.GONE);
        tjgridview.setVisibility(View.GONE);
        wdall=(Button)view.findViewById(R.id.wdall);
        hcall=(Button)view.findViewById(R.id.hcall);
        // Fills and sizes all six grids before the view is returned. The grids must already be
        // found above, since initListview sets their adapters directly.
        initListview();
        // A view that already has a parent cannot be handed back for the fragment to attach, so it
        // is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Each onCreateView builds a new queue, so this view's queue and its threads end with it.
        queue.stop();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // Each getConfigParams result below is treated as a comma-separated string. The
        // game_content read is discarded.
        OnlineConfigAgent.getInstance().updateOnlineConfig(mActivity);
        String value = OnlineConfigAgent.getInstance().getConfigParams(mActivity, "tcsdzz_app_banner_id");
        String valuebd = OnlineConfigAgent.getInstance().getConfigParams(mActivity, "tcsdzz_app_banner_id_bd");
        String valueop = OnlineConfigAgent.getInstance().getConfigParams(mActivity, "tcsdzz_app_banner_id_oppo");
        String homeimages= OnlineConfigAgent.getInstance().getConfigParams(mActivity, "tcsdzz_home_images");
        OnlineConfigAgent.getInstance().getConfigParams(mActivity, "game_content");
        OnlineConfigAgent.getInstance().setDebugMode(true);
        // Defaults for the four slides, kept unless tcsdzz_home_images yields exactly 12 fields.
        imgurl01="http://video.5054399.com/video/upload/1481166041.jpg";
        contenturl01="http://v.4399pk.com/tcsdzz/video_309329.htm";
        title01="新纪录2.5W的大蛇视频";
        imgurl02="http://video.5054399.com/video/upload/1479880488.jpg";
        contenturl02="http://v.4399pk.com/tcsdzz/video_308157.htm";
        title02="830W分！腻害了我的蛇";
        imgurl03="http://video.5054399.com/video/upload/1479713650.jpg";
        contenturl03="http://v.4399pk.com/tcsdzz/video_308029.htm";
        title03="悲催的蛋挞君视频";
        imgurl04="http://video.5054399.com/video/upload/1479453182.jpg";
        contenturl04="http://v.4399pk.com/tcsdzz/video_307858.htm";
        title04="无限模式继续找虐视频";

        if (!homeimages.equals("")&&!homeimages.equals(null)){
            // Fields are taken in groups of three per slide: image, page, title. With 12 fields
            // 'a,b,c,...', slide 1 becomes a, b, c, while 11 or 13 fields keep all defaults. split
            // drops trailing empty fields, so a value ending in empty titles counts fewer than 12
            // and is ignored.
            String[] midstr=homeimages.split(",");
            if(midstr.length==12) {
                imgurl01=midstr[0];contenturl01=midstr[1];title01=midstr[2];
                imgurl02=midstr[3];contenturl02=midstr[4];title02=midstr[5];
                imgurl03=midstr[6];contenturl03=midstr[7];title03=midstr[8];
                imgurl04=midstr[9];contenturl04=midstr[10];title04=midstr[11];
            }
        }
        if(!value.equals("")&&!value.equals(null)){
            // The value is read as appid,bannerid: element 0 is the app id and element 1 the
            // banner id. Extra fields are ignored, and a single field leaves both empty. Example:
            // 'A1,B2,C3' gives appid A1 and bannerid B2.
            String[] midstr=value.split(",");
            if (midstr.length>1) {
                bannerid = midstr[1];
                appid = midstr[0];
            }
        }
        // Constants are overwritten only with non-empty ids, so any earlier value stays when
        // config gives nothing.
        if(!bannerid.equals("")&&!bannerid.equals(null)){
            Constants.BannerPosID=bannerid;
        }
        if(!appid.equals("")&&!appid.equals(null)){
            Constants.APPID=appid;
        }
        // Same appid,bannerid layout as above, written to the SDK_ constants.
        if(!valuebd.equals("")&&!valuebd.equals(null)){
            String[] midstr=valuebd.split(",");
            if (midstr.length>1) {
                banneridbd = midstr[1];
                appidbd = midstr[0];
            }
        }
        if(!banneridbd.equals("")&&!banneridbd.equals(null)){
            Constants.SDK_BANNER_AD_ID=banneridbd;
        }
        if(!appidbd.equals("")&&!appidbd.equals(null)){
            Constants.SDK_APP_KEY=appidbd;
        }
        Log.i("banner_id in mainactivity", "" + Constants.SDK_BANNER_AD_ID);
        Log.i("app_id in mainactivity", "" + Constants.SDK_APP_KEY);
        Log.i("banner_id in mainactivity", "" + Constants.BannerPosID);
        Log.i("app_id in mainactivity", "" + Constants.APPID);
        // Same layout again; this pair is written into both the test and the release constants.
        if(!valueop.equals("")&&!valueop.equals(null)){
            String[] midstr=valueop.split(",");
            if (midstr.length>1) {
                banneridop = midstr[1];
                appidop = midstr[0];
            }
        }
        if(!banneridop.equals("")&&!banneridop.equals(null)){
            Constants.BANNER_POS_ID_TEST=banneridop;
            Constants.BANNER_POS_ID_RELEASE=banneridop;
        }
        if(!appidop.equals("")&&!appidop.equals(null)){
            Constants.APP_ID_TEST=appidop;
            Constants.APP_ID_RELEASE=appidop;
        }
        // Found through the activity's whole view hierarchy, not through this fragment's view
        // field.
        myPager = (MyImgScroll) mActivity.findViewById(R.id.myvp);
        ovalLayout = (LinearLayout) mActivity.findViewById(R.id.vb);
        // Pages must be built after the slide fields are final and before start, which receives
        // listViews.
        InitViewPagerNetWork();
        myPager.start(mActivity, listViews, 4000, ovalLayout,
                R.layout.ad_bottom_item, R.id.ad_item_v,
                R.drawable.dot_focused, R.drawable.dot_normal);

        // Each cell's map comes from initListview, and its url and name go to Web_Content as the
        // url and title extras.
        xsgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                GridView gridview = (GridView) arg0;
                Map<String, Object> map = (Map<String, Object>) gridview.getItemAtPosition(arg2);
                String url=(String)map.get("url");
                String title=(String)map.get("name");
                Log.i("url--page","==="+url);
                Log.i("title","==="+title);
                Intent intent = new Intent();
                intent.putExtra("url",url);
                intent.putExtra("title",title);
                intent.setClass(mActivity, Web_Content.class);
                mActivity.startActivity(intent);

            }
        });
        // Same handling as the grid above, applied to this grid's own item list.
        gsgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                GridView gridview = (GridView) arg0;
                Map<String, Object> map = (Map<String, Object>) gridview.getItemAtPosition(arg2);
                String url=(String)map.get("url");
                String title=(String)map.get("name");
                Log.i("url--page","==="+url);
                Log.i("title","==="+title);
                Intent intent = new Intent();
                intent.putExtra("url",url);
                intent.putExtra("title",title);
                intent.setClass(mActivity, Web_Content.class);
                mActivity.startActivity(intent);

            }
        });
        jqgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                GridView gridview = (GridView) arg0;
                Map<String, Object> map = (Map<String, Object>) gridview.getItemAtPosition(arg2);
                String url=(String)map.get("url");
                String title=(String)map.get("name");
                Log.i("url--page","==="+url);
                Log.i("title","==="+title);
                Intent intent = new Intent();
                intent.putExtra("url",url);
                intent.putExtra("title",title);
                intent.setClass(mActivity, Web_Content.class);
                mActivity.startActivity(intent);

            }
        });
        hcgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                GridView gridview = (GridView) arg0;
                Map<String, Object> map = (Map<String, Object>) gridview.getItemAtPosition(arg2);
                String url=(String)map.get("url");
                String title=(String)map.get("name");
                Intent intent = new Intent();

                // The trailing 更多 cell, added by initListview without a url, opens SearchList with
                // a query over the whole hecheng table instead of a page. Any other cell opens its
                // own url.
                if(title.equals("更多")){
                    intent.putExtra("sql","select * from  hecheng");
                    intent.putExtra("type","hecheng");
                    intent.setClass(mActivity.getApplicationContext(), SearchList.class);
                }else {
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    intent.setClass(mActivity,Web_Content.class);
                }
                mActivity.startActivity(intent);

            }
        });
        tjgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                GridView gridview = (GridView) arg0;
                Map<String, Object> map = (Map<String, Object>) gridview.getItemAtPosition(arg2);
                String url=(String)map.get("url");
                String title=(String)map.get("name");
                Intent intent = new Intent();

                // Same sentinel check as the hecheng grid, here listing the whole tujian table.
                if(title.equals("更多")){
                    intent.putExtra("sql","select * from  tujian");
                    intent.putExtra("type","tujian");
                    intent.setClass(mActivity.getApplicationContext(), SearchList.class);
                }else {
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    intent.setClass(mActivity,Web_Content.class);
                }
                mActivity.startActivity(intent);

            }
        });
    }
    /**
     * Sets a grid's height to the sum of its row heights, assuming 3 columns. It measures only the
     * first item of each row (i = 0, 3, 6, ...) with no size limits. For example, 8 items give
     * rows at 0, 3 and 6, so three heights are summed; 9 items also give three. Every item in a
     * row is taken to be as tall as the row's first item. It returns without change when no
     * adapter is set, so call it after setAdapter.
     */
    public static void setGridViewHeightBasedOnChildren(GridView gridView) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = gridView.getAdapter();

        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // 一共多少列
        int col = 3;
        int count = listAdapter.getCount();
        for (int i = 0; i < count; i += col) {
            View listItem = listAdapter.getView(i, null, gridView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();// 计算行高的总和
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        // The cast requires the grid's layout params to be margin params, as a LinearLayout parent
        // gives; otherwise it throws ClassCastException. A margin of 10 pixels is then set on each
        // side.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
        mlp.setMargins(10, 10, 10, 10);
        gridView.setLayoutParams(params);
    }
    /**
     * Same as the method above but with 2 columns, so items 0, 2, 4, ... are measured; 5 items
     * give three rows.
     */
    public static void setGridViewHeightBasedOnChildren2(GridView gridView) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = gridView.getAdapter();

        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // 一共多少列
        int col = 2;
        int count = listAdapter.getCount();
        for (int i = 0; i < count; i += col) {
            View listItem = listAdapter.getView(i, null, gridView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();// 计算行高的总和
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
        mlp.setMargins(10, 10, 10, 10);
        gridView.setLayoutParams(params);
    }
    /**
     * Builds four banner pages from bundled drawables. Every page shares the same click logic,
     * which switches on the pager's current index, so what opens depends on the page shown, not on
     * the loop index i.
     */
    private void InitViewPager() {
        listViews = new ArrayList<View>();
        int[] imageResId = new int[] { R.drawable.one, R.drawable.two, R.drawable.three, R.drawable.four };
        for (int i = 0; i < imageResId.length; i++) {
            ImageView imageView = new ImageView(mActivity);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Indexes 0 to 2 open a video page and 3 opens a web page. Index 4 repeats the
                    // target of 0, and an index outside 0 to 4 starts nothing.
                    switch (myPager.getCurIndex()){
                        case 0:
                            intent.putExtra("url","http://v.4399pk.com/mnsj/video_323371.htm");
                            intent.putExtra("title","怪物大讲解");
                            intent.setClass(mActivity, video_Content.class);
                            mActivity.startActivity(intent);
                            break;
                        case 1:
                            intent.putExtra("url","http://v.4399pk.com/mnsj/video_323689.htm");
                            intent.putExtra("title","直播越狱");
                            intent.setClass(mActivity, video_Content.class);
                            mActivity.startActivity(intent);
                            break;
                        case 2:
                            intent.putExtra("url","http://v.4399pk.com/mnsj/video_323941.htm");
                            intent.putExtra("title","蓄力时代");
                            intent.setClass(mActivity, video_Content.class);
                            mActivity.startActivity(intent);
                            break;
                        case 3:
                            intent.putExtra("url","http://news.4399.com/mnsj/zixun/m/697669.html");
                            intent.putExtra("title","每日签到");
                            intent.setClass(mActivity, Web_Content.class);
                            mActivity.startActivity(intent);
                            break;
                        case 4:
                            intent.putExtra("url","http://v.4399pk.com/mnsj/video_323371.htm");
                            intent.putExtra("title","怪物大讲解");
                            intent.setClass(mActivity, video_Content.class);
                            mActivity.startActivity(intent);
                            break;
                    }
                }
            });
            imageView.setImageResource(imageResId[i]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            listViews.add(imageView);
        }
    }
    /**
     * Same page setup as InitViewPager, but each image is fetched from a slide URL field through
     * the image loader, so those fields must be set first. Each click reads the content and title
     * fields at the moment of the click.
     */
    private void InitViewPagerNetWork() {
        listViews = new ArrayList<View>();
        String[] imageurl=new String[] { imgurl01,imgurl02,imgurl03,imgurl04 };
        for (int i = 0; i < imageurl.length; i++) {
            NetworkImageView imageView = new NetworkImageView(mActivity);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Each slide index maps to its own content URL and title. Index 4 repeats
                    // slide 1, and any other index starts nothing.
                    switch (myPager.getCurIndex()){
                        case 0:
                            intent.putExtra("url",contenturl01);
                            intent.putExtra("title",title01);
                            intent.setClass(mActivity, video_Content.class);
                            mActivity.startActivity(intent);
                            break;
                        case 1:
                            intent.putExtra("url",contenturl02);
                            intent.putExtra("title",title02);
                            intent.setClass(mActivity, video_Content.class);
                            mActivity.startActivity(intent);
                            break;
                        case 2:
                            intent.putExtra("url",contenturl03);
                            intent.putExtra("title",title03);
                            intent.setClass(mActivity, video_Content.class);
                            mActivity.startActivity(intent);
                            break;
                        case 3:
                            intent.putExtra("url",contenturl04);
                            intent.putExtra("title",title04);
                            intent.setClass(mActivity, video_Content.class);
                            mActivity.startActivity(intent);
                            break;
                        case 4:
                            intent.putExtra("url",contenturl01);
                            intent.putExtra("title",title01);
                            intent.setClass(mActivity, video_Content.class);
                            mActivity.startActivity(intent);
                            break;
                    }
                }
            });
            // The image is requested through the loader built on this view's queue in
            // onCreateView.
            imageView.setImageUrl(imageurl[i], imageLoader);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            listViews.add(imageView);
        }
    }
    /**
     * Rebuilds all six item lists, then attaches new adapters and resizes each grid. The three
     * text grids come from the fixed arrays. The three image grids each get up to 8 random
     * database rows plus a trailing 更多 cell.
     */
    private void initListview()
    {
        xsgridviewrz.clear();
        gsgridviewrz.clear();
        jqgridviewrz.clear();
        hcgridviewrz.clear();
        tjgridviewrz.clear();
        wdgridviewrz.clear();
        try{
            // ORDER BY RANDOM() with limit 8 gives a fresh random sample of up to 8 rows on each
            // build.
            String  hcsql="select * from hecheng ORDER BY RANDOM() limit 8";
            String  tjsql="select * from tujian ORDER BY RANDOM() limit 8";
            String  wdsql="select * from wenda ORDER BY RANDOM() limit 8";
            dbHelper=new DBManager(mActivity);
            dbHelper.openDatabase();
            Cursor hccursor= dbHelper.getDatabase().rawQuery(hcsql,null);
            Cursor tjcursor= dbHelper.getDatabase().rawQuery(tjsql,null);
            Cursor wdcursor= dbHelper.getDatabase().rawQuery(wdsql,null);
            int hccount=hccursor.getCount();
            int tjcount=tjcursor.getCount();
            int wdcount=wdcursor.getCount();
            int hc=0,tj=0,wd=0;
            // Builds 8 text cells; the next loop fills two grids with 9 cells each from their
            // parallel arrays.
            for (int i = 0; i < 8; i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("name", xsrm[i]);
                map.put("url", xsurl[i]);
                xsgridviewrz.add(map);
            }
            for (int i = 0; i < 9; i++) {
                Map<String, Object> map1 = new HashMap<String, Object>();
                Map<String, Object> map2 = new HashMap<String, Object>();
                map1.put("name", gsjj[i]);
                map1.put("url", gsurl[i]);
                map2.put("name", syjq[i]);
                map2.put("url", jqurl[i]);
                gsgridviewrz.add(map1);
                jqgridviewrz.add(map2);
            }
            // Each row becomes a cell holding name, img taken from the imgname column, and url.
            while (hccursor.moveToNext()) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("name", hccursor.getString(hccursor.getColumnIndex("name")));
                map.put("img", hccursor.getString(hccursor.getColumnIndex("imgname")));
                map.put("url", hccursor.getString(hccursor.getColumnIndex("url")));
                hcgridviewrz.add(map);
                hc++;
            }
            Log.i("hc","hc"+hc);
            Log.i("hccount","tjcount"+hccount);
            // Once the loop has read every row, hc equals the cursor count, so the 更多 cell goes
            // after the rows. It has no url, and the click handlers check for its name.
            if (hc==hccount){
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("name", "更多");
                map.put("img", "more");
                hcgridviewrz.add(map);
            }
            while (tjcursor.moveToNext()) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("name", tjcursor.getString(tjcursor.getColumnIndex("name")));
                map.put("img", tjcursor.getString(tjcursor.getColumnIndex("imgname")));
                map.put("url", tjcursor.getString(tjcursor.getColumnIndex("url")));
                tjgridviewrz.add(map);
                tj++;
            }
            if (tj==tjcount){
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("name", "更多");
                map.put("img", "more");
                tjgridviewrz.add(map);
            }
            while (wdcursor.moveToNext()) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("name", wdcursor.getString(wdcursor.getColumnIndex("name")));
                map.put("img", wdcursor.getString(wdcursor.getColumnIndex("imgname")));
                map.put("url", wdcursor.getString(wdcursor.getColumnIndex("url")));
                wdgridviewrz.add(map);
                wd++;
            }
            if (wd==wdcount){
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("name", "更多");
                map.put("img", "moren1");
                wdgridviewrz.add(map);
            }
            // Cursors and the database are closed only after all rows are copied into the maps,
            // which the adapters use afterwards.
            hccursor.close();
            tjcursor.close();
            wdcursor.close();
            dbHelper.closeDatabase();
        }catch (Exception e){
            e.printStackTrace();
            dbHelper.closeDatabase();
        }
        // Adapters are set before sizing because the height methods return early without one. All
        // six grids are sized as 3 columns, so a 9-cell image grid (8 rows plus 更多) measures cells
        // 0, 3 and 6.
        xsgvadapter=new gridviewAdapter(mActivity,xsgridviewrz);
        gsgvadapter=new gridviewAdapter(mActivity,gsgridviewrz);
        jqgvadapter=new gridviewAdapter(mActivity,jqgridviewrz);
        hcgvpadapter=new gridviewPicAdapter(mActivity,hcgridviewrz);
        tjgvpadapter=new gridviewPicAdapter(mActivity,tjgridviewrz);
        wdgvpadapter=new gridviewPicAdapterL(mActivity,wdgridviewrz);
        xsgridview.setAdapter(xsgvadapter);
        gsgridview.setAdapter(gsgvadapter);
        jqgridview.setAdapter(jqgvadapter);
        hcgridview.setAdapter(hcgvpadapter);
        tjgridview.setAdapter(tjgvpadapter);
        wdgridview.setAdapter(wdgvpadapter);

        setGridViewHeightBasedOnChildren(xsgridview);
        setGridViewHeightBasedOnChildren(gsgridview);
        setGridViewHeightBasedOnChildren(jqgridview);
        setGridViewHeightBasedOnChildren(hcgridview);
        setGridViewHeightBasedOnChildren(tjgridview);
        setGridViewHeightBasedOnChildren(wdgridview);
    }
}
