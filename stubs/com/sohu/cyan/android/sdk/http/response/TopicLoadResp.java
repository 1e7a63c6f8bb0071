// Stand-in for an outside comment-service library: topics and comments live in this
// process's memory only. Answer to loading a topic.
package com.sohu.cyan.android.sdk.http.response;

import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.List;

public class TopicLoadResp {
    public long topic_id;
    // First page, newest first; a new list the caller may change.
    public List<Comment> comments;
    // All comments in the topic.
    public int cmt_sum;
}
