package com.telriro.youku;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.telriro.qqdwhz.R;

/**
 * Plays the video whose id is in the "url" extra in the video site's embed player page.
 */
public class PlayerActivity extends Activity {
    static final String EMBED_URL = "http://player.youku.com/embed/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_activity);
        ((TextView) findViewById(R.id.player_title)).setText(getIntent().getStringExtra("title"));
        WebView webview = (WebView) findViewById(R.id.player_webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(EMBED_URL + getIntent().getStringExtra("url"));
    }
}
