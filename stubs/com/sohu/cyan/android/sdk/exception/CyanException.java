// Stand-in for an outside comment-service library: topics and comments live in this
// process's memory only. The error a request fails with.
package com.sohu.cyan.android.sdk.exception;

public class CyanException extends Exception {

    public String error_msg;

    public CyanException(String errorMsg) {
        super(errorMsg);
        error_msg = errorMsg;
    }
}
