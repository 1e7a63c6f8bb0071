/*
 * Shows one image, loaded with Volley from the URL in the "imgurl" intent extra, and closes when a
 * finger is lifted from the screen. onCreate creates the request queue before initView, because
 * the ImageLoader wraps that queue. onDestroy stops the queue.
 */
package com.telriro.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.telriro.adapter.BitmapCache;
import com.telriro.qqdwhz.R;

public class PictureDisplayActivity extends Activity  {

    private ProgressDialog pd;
    private final String TAG= "PictureDisplayActivity";
    private TextView pictureDisplayText;
    private NetworkImageView imageView;
    private RequestQueue queue;
    Handler handler;
    int downX=0;
    int moveX=0;
    int upX=0;
    int index=1;
    int imageKey=1;
    String imgurl="";
    Bitmap bitmap=null;
    private ImageLoader imageLoader;
  
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_picture_display);
        
        // Must exist before initView, which builds the ImageLoader on top of it.
        queue = Volley.newRequestQueue(PictureDisplayActivity.this);
        Intent i = getIntent();
        imgurl=i.getStringExtra("imgurl");
        initView();
    }
    
    private void initView(){
        imageView = (NetworkImageView) findViewById(R.id.picture_display_image);
        // BitmapCache is passed as the loader's image cache.
        imageLoader = new ImageLoader(queue, new BitmapCache());
        // Placeholder shown until the network image arrives or if loading fails.
        imageView.setDefaultImageResId(R.drawable.loading3);
        imageView.setImageUrl(imgurl, imageLoader);
	}
    
	// 抬起手指时关闭图片页
	@Override
	public boolean onTouchEvent(MotionEvent event ) {
		switch(event.getAction())
		{
			// Any finger release that reaches the activity closes the page. Events consumed by a
			// child view do not get here.
			case MotionEvent.ACTION_UP:
				finish();
				break;
		}
		return super.onTouchEvent(event);
	}

    private Handler getHandler() {
        return new Handler() {
            @Override
             public void handleMessage(Message msg) {
                pd.dismiss();
                 if (msg.what < 0) {
                     Toast.makeText(PictureDisplayActivity.this, "网络异常。。。", Toast.LENGTH_SHORT).show();
                 } else {
                	 Log.i("getHandler", "getHandler"+msg.what);
                 }
             }
         };
    }
    
    @Override
	protected void onDestroy() {
		// Stopping the queue keeps pending requests from being dispatched after the activity is
		// gone.
		queue.stop();
		super.onDestroy();
	}
}
