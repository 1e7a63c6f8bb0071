/*
 * Turns a list of comment objects into list rows, one row per element. A row layout is inflated
 * only when no recycled view is passed in. Each row's two text views are filled from the element's
 * nickname and content.
 */
package com.telriro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.cyan.android.sdk.entity.Comment;
import com.telriro.qqdwhz.R;

import java.util.List;

/**
 * Comment rows: the commenter's nickname and the comment.
 */
public class CycommentAdapter extends BaseAdapter {
    private Context context;
    /**
     * Only a reference to the caller's list is stored, so later changes to that list appear after
     * notifyDataSetChanged. An empty list gives no rows.
     */
    private List<Comment> comments;

    public CycommentAdapter(Context context, List<Comment> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place, not the comment.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; both texts are overwritten below, so no value from an
        // earlier comment stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false);
        }
        Comment comment = comments.get(position);
        ((TextView) convertView.findViewById(R.id.comment_nickname)).setText(comment.passport.nickname);
        ((TextView) convertView.findViewById(R.id.comment_content)).setText(comment.content);
        return convertView;
    }
}
