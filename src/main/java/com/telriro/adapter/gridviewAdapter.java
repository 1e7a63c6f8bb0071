/*
 * A base grid adapter over a list of string-keyed maps, one tile per map. It inflates
 * gridview_item only when no recycled view is passed in, and it shows the map's "name" value.
 * Subclasses reuse the protected context and data and override getView to use other layouts.
 */
package com.telriro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telriro.qqdwhz.R;

import java.util.List;
import java.util.Map;

/**
 * Text tiles: each row's "name".
 */
public class gridviewAdapter extends BaseAdapter {
    protected Context context;
    /**
     * Each map must hold a String or null under "name", because getView casts that value to
     * String.
     */
    protected List<Map<String, Object>> data;

    public gridviewAdapter(Context context, List<Map<String, Object>> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so item listeners can index data with either value.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.item_name);
        // The text is set on every bind, so a recycled tile never keeps another row's name.
        name.setText((String) data.get(position).get("name"));
        return convertView;
    }
}
