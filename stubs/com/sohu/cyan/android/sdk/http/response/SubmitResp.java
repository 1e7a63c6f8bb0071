// Stand-in for an outside comment-service library: topics and comments live in this
// process's memory only. Answer to submitting a comment.
package com.sohu.cyan.android.sdk.http.response;

public class SubmitResp {
    // Id given to the new comment.
    public long id;
}
