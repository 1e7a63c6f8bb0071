/*
 * Shows the update layout and makes the update_download button ask the system to view the address
 * in Constants.APP_DOWNLOAD.
 */
package com.telriro.funtion;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.telriro.adapter.Constants;
import com.telriro.qqdwhz.R;

/**
 * Says a new version is out; the button opens its download address.
 */
public class update_app extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_app);
        findViewById(R.id.update_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the button is tapped, so a value set after this screen
                // opened is still used.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.APP_DOWNLOAD)));
            }
        });
    }
}
