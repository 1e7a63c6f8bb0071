// Stand-in for an outside comment-service library: topics and comments live in this
// process's memory only. Told, on the main thread, how a request went.
package com.sohu.cyan.android.sdk.http;

import com.sohu.cyan.android.sdk.exception.CyanException;

public interface CyanRequestListener<T> {
    void onRequestSucceeded(T data);

    void onRequestFailed(CyanException e);
}
