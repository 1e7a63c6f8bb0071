// Stand-in for an outside comment-service library: topics and comments live in this
// process's memory only. Told how setting the account went.
package com.sohu.cyan.android.sdk.api;

import com.sohu.cyan.android.sdk.exception.CyanException;

public interface CallBack {
    void success();

    void error(CyanException e);
}
