// Stand-in for an outside pull-to-refresh widget library: a list that can be pulled to
// refresh. The inner list gets the layout tag's attributes.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context, attrs);
        // Its own id, so finding the layout's id finds this wrapper.
        list.setId(android.R.id.list);
        return list;
    }
}
