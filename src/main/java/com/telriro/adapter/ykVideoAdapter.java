/*
 * Binds video rows to cards. Each card's "imgurl" thumbnail is loaded through one Volley
 * ImageLoader backed by a BitmapCache, and three text fields are filled from the row. A tap on the
 * thumbnail starts PictureDisplayActivity with that URL as the "imgurl" extra. The first adapter
 * creates the loader in a static field and every later adapter reuses it, so all cards share one
 * request queue and one memory cache.
 */
package com.telriro.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.telriro.main.PictureDisplayActivity;
import com.telriro.qqdwhz.R;

import java.util.List;
import java.util.Map;

/**
 * Video cards: the "imgurl" thumbnail, "content", "username" and "playtime". A tap on the
 * thumbnail shows the picture; a tap elsewhere reaches the grid's item click.
 */
public class ykVideoAdapter extends gridviewAdapter {
    /** One loader, with its request queue, for every adapter: each reload builds a new adapter. */
    private static ImageLoader imageLoader;

    public ykVideoAdapter(Context context, List<Map<String, Object>> data) {
        super(context, data);
        // The loader is created lazily, the first time any adapter is constructed.
        if (imageLoader == null) {
            // The application context keeps the long-lived static queue from holding on to the
            // screen that built the first adapter.
            imageLoader = new ImageLoader(Volley.newRequestQueue(context.getApplicationContext()), new BitmapCache());
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.yk_video_item, parent, false);
        }
        Map<String, Object> row = data.get(position);
        final String imgurl = (String) row.get("imgurl");
        NetworkImageView img = (NetworkImageView) convertView.findViewById(R.id.yk_img);
        // Setting a new URL on a NetworkImageView replaces its earlier request, so a recycled card
        // does not end up showing the previous row's thumbnail.
        img.setImageUrl(imgurl, imageLoader);
        // A new listener is set on every bind and captures this row's URL. A listener left over
        // from a recycled card would otherwise open the wrong picture.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PictureDisplayActivity.class);
                intent.putExtra("imgurl", imgurl);
                context.startActivity(intent);
            }
        });
        ((TextView) convertView.findViewById(R.id.yk_content)).setText((String) row.get("content"));
        ((TextView) convertView.findViewById(R.id.yk_username)).setText((String) row.get("username"));
        ((TextView) convertView.findViewById(R.id.yk_playtime)).setText((String) row.get("playtime"));
        return convertView;
    }
}
