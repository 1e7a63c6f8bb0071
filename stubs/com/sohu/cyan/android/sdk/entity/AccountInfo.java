// Stand-in for an outside comment-service library: topics and comments live in this
// process's memory only. The account that comments are posted as.
package com.sohu.cyan.android.sdk.entity;

public class AccountInfo {
    public String isv_refer_id;
    public String nickname;
    public String img_url;
}
