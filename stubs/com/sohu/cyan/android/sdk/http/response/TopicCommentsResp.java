// Stand-in for an outside comment-service library: topics and comments live in this
// process's memory only. Answer to asking for a page of comments.
package com.sohu.cyan.android.sdk.http.response;

import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.List;

public class TopicCommentsResp {
    // The page asked for, newest first; empty past the last page.
    public List<Comment> comments;
}
