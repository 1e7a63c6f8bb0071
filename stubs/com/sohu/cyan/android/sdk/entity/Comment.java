// Stand-in for an outside comment-service library: topics and comments live in this
// process's memory only. One stored comment.
package com.sohu.cyan.android.sdk.entity;

public class Comment {
    public String content;
    public Passport passport;
}
