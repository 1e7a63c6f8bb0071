/*
 * A tile adapter that adds a picture to the name. It inflates gridview_pic_item and turns the
 * row's "img" string into a drawable resource id by looking the name up in the app's own package.
 */
package com.telriro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telriro.qqdwhz.R;

import java.util.List;
import java.util.Map;

/**
 * Picture tiles: the drawable named by the row's "img" above its "name".
 */
public class gridviewPicAdapter extends gridviewAdapter {

    public gridviewPicAdapter(Context context, List<Map<String, Object>> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_pic_item, parent, false);
        }
        Map<String, Object> row = data.get(position);
        String imgname = (String) row.get("img");
        ImageView img = (ImageView) convertView.findViewById(R.id.item_img);
        // A null name, or a name with no matching drawable (getIdentifier then returns 0), sets
        // resource 0, which clears any picture a recycled tile still shows. For example, "img" =
        // "one" shows R.drawable.one when that drawable exists.
        img.setImageResource(imgname == null ? 0
                : context.getResources().getIdentifier(imgname, "drawable", context.getPackageName()));
        TextView name = (TextView) convertView.findViewById(R.id.item_name);
        name.setText((String) row.get("name"));
        return convertView;
    }
}
