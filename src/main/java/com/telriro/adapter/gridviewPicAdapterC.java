/*
 * Extends the picture tile: after the parent has bound the picture and the name, it fills the
 * item_base text view with the row's "base" value and makes it visible.
 */
package com.telriro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telriro.qqdwhz.R;

import java.util.List;
import java.util.Map;

/**
 * Picture tiles that also show the row's "base".
 */
public class gridviewPicAdapterC extends gridviewPicAdapter {

    public gridviewPicAdapterC(Context context, List<Map<String, Object>> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View tile = super.getView(position, convertView, parent);
        TextView base = (TextView) tile.findViewById(R.id.item_base);
        base.setText((String) data.get(position).get("base"));
        // Visibility is set on every bind, so a recycled tile shows its base line every time.
        base.setVisibility(View.VISIBLE);
        return tile;
    }
}
