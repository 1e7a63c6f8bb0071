/*
 * Adds nothing to gridviewPicAdapter: the same picture-and-name tiles under a separate type name.
 */
package com.telriro.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

public class gridviewPicAdapterL2 extends gridviewPicAdapter {

    public gridviewPicAdapterL2(Context context, List<Map<String, Object>> data) {
        super(context, data);
    }
}
