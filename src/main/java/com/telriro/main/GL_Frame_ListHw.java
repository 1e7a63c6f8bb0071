/*
 * Shows the rows of the local all_table table whose tag is 'wf' in a pull-to-refresh grid, and
 * opens a tapped row's url in Web_Content. Each load takes the same path: a caller sets sql and
 * handler, then ThreadStart shows a progress dialog and runs getData on a worker thread. The
 * handler then dismisses the dialog on the main thread and either reports failure or rebuilds the
 * grid adapter through initListview. The category popup, the all button and pulling the header
 * down each clear data, reset count and start such a load; pulling the footer only shows an
 * end-of-list notice. The shared fields sql, handler, pd, data, result and count tie these steps
 * together, so a load's fields must be set before its thread starts.
 */
package com.telriro.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.telriro.adapter.DBManager;
import com.telriro.adapter.gridviewPicAdapterL;
import com.telriro.qqdwhz.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.jsoup.nodes.Document;

public class GL_Frame_ListHw extends Fragment {

    /**
     * Query the next load runs; each entry point assigns it before calling ThreadStart, and the
     * category popup narrows it to one cata value.
     */
    String sql;
    private gridviewPicAdapterL adapter;
    private Document doc;
    ViewGroup bannerContainer;
    Button selectmode, all;
    GridView spgridview;

    private ProgressDialog pd;
    /**
     * Replaced by getHandler() before each load. Handler() binds to the looper of the thread that
     * creates it, and it is always created from UI callbacks, so the worker's message is handled
     * on the main thread.
     */
    Handler handler;
    String CSDNURL, CSDNURL1;

    private PullToRefreshGridView mPullRefreshGridView;//下拉刷新的gridview


    private ArrayAdapter<String> mAdapter;
    private View view;
    private Activity mActivity = null;
    /**
     * count is the number of rows getData has appended since the last reset, and it is what the
     * toasts report; callers zero it alongside data.clear() before reloading.
     */
    int count = 0,
            urlpage = 1;
    String url = "http://news.4399.com/mnsj/cundan/";

    {


        CSDNURL1 = "http://v.4399pk.com/mnsj/list_page_";


    }

    /**
     * data holds the rows of the latest load and is reassigned by the worker thread. getData
     * appends to result and returns that same list, so after the first load both names refer to
     * one list and data.clear() empties result too. Example: a load of 12 rows leaves data and
     * result as one 12-entry list, and the next clear drops all 12 before getData refills it.
     */
    List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
    List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
    String myselected = null;

    public DBManager dbHelper;
    String mystr = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The buttons are looked up in the hosting activity's layout, not this fragment's view, so
        // that layout must contain selectmode and all. The grid comes from the fragment's own
        // view, which onCreateView has already inflated.
        bannerContainer = (ViewGroup) mActivity.findViewById(R.id.bannerContainer);
        selectmode = (Button) mActivity.findViewById(R.id.selectmode);
        all = (Button) mActivity.findViewById(R.id.all);
        selectmode.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                showPopMenu(v);


            }


        });

        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Restores the unfiltered query, dropping any category filter, and reloads from
                // scratch.
                selectmode.setText("选择模式");

                data.clear();
                count = 0;
                sql = "select * from all_table where tag='wf'";
                handler = getHandler();
                ThreadStart();

            }
        });

        mPullRefreshGridView = (PullToRefreshGridView) view.findViewById(R.id.mygridview);

        //设置PullToRefresh监听器
        mPullRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {

            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {

                // Abbreviated date and time of this moment, used in both the header and footer
                // labels.
                String label = DateUtils.formatDateTime(
                        mActivity,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                //下拉刷新业务代码
                if (refreshView.isShownHeader()) {

                    //更新显示的label
                    mPullRefreshGridView.getLoadingLayoutProxy()
                            .setRefreshingLabel("正在刷新");
                    mPullRefreshGridView.getLoadingLayoutProxy()
                            .setPullLabel("下拉刷新");
                    mPullRefreshGridView.getLoadingLayoutProxy()
                            .setReleaseLabel("释放开始刷新");
                    refreshView.getLoadingLayoutProxy()
                            .setLastUpdatedLabel("最后更新时间:" + label);

                    //开始执行异步任务，重新加载数据
                    new DisplayDataTask().execute();


                }
                //上拉加载业务代码
                if (refreshView.isShownFooter()) {
                    //更新底部
                    mPullRefreshGridView.getLoadingLayoutProxy()
                            .setRefreshingLabel("正在加载");
                    mPullRefreshGridView.getLoadingLayoutProxy()
                            .setPullLabel("上拉加载更多");
                    mPullRefreshGridView.getLoadingLayoutProxy()
                            .setReleaseLabel("释放开始加载");
                    mPullRefreshGridView.getLoadingLayoutProxy()
                            .setLastUpdatedLabel("最后加载时间:" + label);

                    // A footer pull never fetches more rows; GetDataTask only reports the end of
                    // the list and closes the footer.
                    new GetDataTask().execute();

                }

            }

        });


    }


    //下面为fragment的重写方法
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // mActivity must be set before the first load, since ThreadStart, DBManager and the toasts
        // all use it.
        mActivity = getActivity();

        dbHelper = new DBManager(mActivity);

        //因为获取到的View对象之前判断过不为null， 可能已经与某个对象形成了联接，
        //所有必须先移除然后在返回，否则会报错
        if (view == null) {
            //根据布局文件获得layout对象
            view = inflater.inflate(R.layout.wf_main_list, null);

            // The view is inflated once per fragment instance and the first load starts here, so a
            // later onCreateView reuses the existing grid without reloading.
            sql = "select * from all_table where tag='wf'";


            handler = getHandler();
            ThreadStart();

        }

        //根据视图父容器获得视图容器对象
        ViewGroup parent = (ViewGroup) view.getParent();

        //当父容器不为null，必须先把试图视图从父容器中移除，然后把它交给
        //调用这个方法的Activity管理
        if (parent != null) {
            //将视图从容器中移除
            parent.removeView(view);
        }


        return view;
    }


    /**
     * Called on the main thread by the handler after a successful load. It re-registers the click
     * listener each time and reports count, which after a reset equals the rows loaded.
     */
    private void initListview() {

        // A new adapter is built over a copy of data on every completed load, replacing the
        // previous one, so the next load's clear and its worker's appends never touch the rows
        // on screen.
        adapter = new gridviewPicAdapterL(mActivity, new ArrayList<Map<String, Object>>(data));


        mPullRefreshGridView.setAdapter(adapter);
        mPullRefreshGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GridView gridView = (GridView) parent;
                // Each row map carries the keys name, img and url filled by getData; only url and
                // name are passed on, name as the title extra.
                Map<String, Object> map = (Map<String, Object>) gridView.getItemAtPosition(position);

                String url = (String) map.get("url");

                String title = (String) map.get("name");
                Log.i("url--page", "===" + title);
                Intent intent = new Intent();
                //key value 对
                intent.putExtra("url", url);

                intent.putExtra("title", title);


                intent.setClass(mActivity, Web_Content.class);
                //启动目标界面
                mActivity.startActivity(intent);



            }
        });


        Toast.makeText(mActivity, "数据获取" + count + "条", Toast.LENGTH_SHORT).show();
    }

    /**
     * Fetches url as a UTF-8 string, retrying only on IOException, up to three attempts one second
     * apart. A non-200 status ends the loop at once with an empty string. Trace: attempts one and
     * two throw, error_count becomes 1 then 2 and each sleeps; attempt three throws, error_count
     * reaches 3, the trace is printed and the loop breaks with result still empty.
     */
    private String http_get(String url) {

        String result = "";
        int error_count = 0; // 出错重试计数器
        while (true) {
            try {
                HttpClient httpclient = getHttpClient();
                HttpGet method = new HttpGet(url);
                HttpResponse response = httpclient.execute(method);
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    // 读取信息
                    byte[] bResult = EntityUtils.toByteArray(response
                            .getEntity());
                    if (bResult != null) {
                        result = new String(bResult, "utf-8");
                    }
                }
                // Reached on any completed response, including non-200 ones, so only I/O errors
                // are retried.
                break;
            } catch (IOException e) {
                error_count++;
                if (error_count < 3) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {
                    }
                } else {
                    e.printStackTrace();
                }
            }
            if (error_count < 3) {
                continue;
            }

            break;
        }

        return result;
    }

    // http链接对象统一管理
    private HttpClient getHttpClient() {

        // 设置连接超时
        HttpParams httpParameters = new BasicHttpParams();
        // Each call builds a fresh client with a 6 second connect timeout and a 30 second limit on
        // waiting for data between reads.
        HttpConnectionParams.setConnectionTimeout(httpParameters, 6000);
        HttpConnectionParams.setSoTimeout(httpParameters, 30000);

        return new DefaultHttpClient(httpParameters);

    }

    /**
     * Runs on the worker thread. It walks the cursor by its row count and builds one map per row
     * from the columns name, imgname (stored under img) and url. Each map is appended to result
     * and bumps count. The method returns result itself rather than a new list.
     */
    private List<Map<String, Object>> getData(String sql) {


        try {
            dbHelper.openDatabase();
            Cursor cursor = dbHelper.getDatabase().rawQuery(sql, null);
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();
                Map<String, Object> map = new HashMap<String, Object>();


                map.put("name", cursor.getString(cursor.getColumnIndex("name")));

                map.put("img", cursor.getString(cursor.getColumnIndex("imgname")));

                map.put("url", cursor.getString(cursor.getColumnIndex("url")));


                result.add(map);
                count++;
            }
            cursor.close();
            dbHelper.closeDatabase();
        } catch (Exception e) {
            dbHelper.closeDatabase();
            // ThreadStart reports the failure.
            throw new RuntimeException(e);
        }


        return result;

    }


    private void ThreadStart() {

        // The dialog is cancelable, but cancelling it only hides it; the worker thread still runs
        // and the handler still fires.
        pd = ProgressDialog.show(mActivity, "芝麻开门", "努力加载中……");
        pd.setCancelable(true);

        new Thread() {

            public void run() {
                Message msg = new Message();
                try {
                    data = getData(sql);
                    // what carries the total row count, or -1 on failure; a count of 0 counts as
                    // success and gives an empty grid.
                    msg.what = data.size();
                } catch (Exception e) {

                    e.printStackTrace();
                    msg.what = -1;
                }
                // Callers assign the handler before ThreadStart(), so it is set when this runs.
                handler.sendMessage(msg);
            }

        }.start();
    }

    /**
     * Same load and message as ThreadStart but with no progress dialog, so it relies on the
     * handler and pd left by an earlier load.
     */
    private void ThreadStart1() {
        new Thread() {

            public void run() {
                Message msg = new Message();
                try {
                    data = getData(sql);
                    msg.what = data.size();
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }

        }.start();
    }

    private Handler getHandler() {

        // Handler for full loads: it dismisses whichever dialog pd refers to now, then shows a
        // failure toast for a negative what or rebuilds the grid.
        return new Handler() {
            public void handleMessage(Message msg) {
                pd.dismiss();
                if (msg.what < 0) {
                    Toast.makeText(mActivity, "数据获取失败", Toast.LENGTH_SHORT).show();
                } else {

                    initListview();

                }
            }
        };

    }

    private Handler getHandler1() {
        // On success this handler reports count as newly fetched rows, asks the current adapter to
        // redraw and closes the pull-to-refresh header or footer.
        return new Handler() {
            public void handleMessage(Message msg) {
                pd.dismiss();
                if (msg.what < 0) {
                    Toast.makeText(mActivity, "网络不给力哇。。", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity, "再挖取" + count + "条", Toast.LENGTH_SHORT).show();
                    adapter.notifyDataSetChanged();
                    mPullRefreshGridView.onRefreshComplete();

                }
            }
        };
    }

    /**
     * 下面的显示menu图标
     */
    private void setIconEnable(Menu menu, boolean enable) {
        // Turns on item icons by calling the internal MenuBuilder's setOptionalIconsVisible
        // through reflection; on any failure the trace is printed and the menu shows without
        // icons.
        try {
            Class<?> clazz = Class
                    .forName("com.android.internal.view.menu.MenuBuilder");
            Method m = clazz.getDeclaredMethod(
                    "setOptionalIconsVisible", boolean.class);
            m.setAccessible(true);

            // MenuBuilder实现Menu接口，创建菜单时，传进来的menu其实就是MenuBuilder对象(java的多态特征)
            m.invoke(menu, enable);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示popmenu菜单
     */
    void showPopMenu(View view) {
        // The menu is rebuilt on every tap from the distinct cata values of the wf rows, one item
        // each with the same icon. If the query fails, the trace is printed and the menu opens
        // with whatever items were added before the failure.
        PopupMenu popupMenu = new PopupMenu(mActivity, view);
        Menu menu_more = popupMenu.getMenu();
        setIconEnable(menu_more, true);


        int i = 0;
        try {
            String sql1 = "select distinct cata from all_table where tag='wf' ";
            mystr = "当前模式：";

            // dbHelper is replaced by a new DBManager here, so later loads use this instance.
            dbHelper = new DBManager(mActivity);
            dbHelper.openDatabase();
            Cursor cursor1 = dbHelper.getDatabase().rawQuery(sql1, null);

            cursor1.getCount();

            while (cursor1.moveToNext()) {
                menu_more.add(cursor1.getString(cursor1.getColumnIndex("cata"))).setIcon(R.drawable.ioc_2);
                i++;
            }
            cursor1.close();
            dbHelper.closeDatabase();

        } catch (Exception e) {
            e.printStackTrace();
            dbHelper.closeDatabase();
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The item title is the cata value itself, so it goes straight into the filter.
                String itemcontent = (String) item.getTitle();


                selectmode.setText(mystr + ":" + itemcontent);
                // sqlEscapeString wraps the value in single quotes and doubles any quote inside,
                // so a category such as it's becomes 'it''s' and stays one string literal.
                sql = "select * " +
                        "from all_table  " +
                        "where tag='wf' and cata =" + DatabaseUtils.sqlEscapeString(itemcontent);

                // Rows of the old filter are dropped and count reset, so the toast reports only
                // this load's rows.
                data.clear();
                count = 0;
                handler = getHandler();
                ThreadStart();


                return true;
            }
        });
        popupMenu.show();
    }


    //下拉刷新异步任务
    private class DisplayDataTask
            extends AsyncTask<Void, Void, List<Map<String, Object>>> {

        @Override
        protected List<Map<String, Object>> doInBackground(Void... params) {
            try {
                // Only a 500 ms pause; onPostExecute ignores the returned list and starts the real
                // reload on the main thread.
                Thread.sleep(500);
            } catch (InterruptedException e) {

            }
            return result;
        }

        @Override
        protected void onPostExecute(List<Map<String, Object>> result) {


            // The header closes right after the reload starts, so the progress dialog, not the
            // header, shows the rest of the loading.
            data.clear();
            count = 0;
            handler = getHandler();
            ThreadStart();
            //表示刷新结束，隐藏刷新的头部或者尾部
            mPullRefreshGridView.onRefreshComplete();


            super.onPostExecute(result);
        }

    }

    //上拉加载更多异步任务
    private class GetDataTask
            extends AsyncTask<Void, Void, List<Map<String, Object>>> {

        @Override
        protected List<Map<String, Object>> doInBackground(Void... params) {
            try {
                // A one second pause keeps the footer visible briefly before the end-of-list
                // toast.
                Thread.sleep(1000);
            } catch (InterruptedException e) {

            }
            return result;
        }

        @Override
        protected void onPostExecute(List<Map<String, Object>> result) {
            Toast.makeText(mActivity, "木有啦~~到底啦~~", Toast.LENGTH_SHORT).show();
            mPullRefreshGridView.onRefreshComplete();
            super.onPostExecute(result);
        }

    }


}
