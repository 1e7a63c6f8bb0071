// Stand-in for an outside comment-service library: topics and comments live in this
// process's memory only. Who wrote a comment.
package com.sohu.cyan.android.sdk.entity;

public class Passport {
    public String nickname;
}
