// Stand-in for an outside comment-service library: topics and comments live in this
// process's memory only. This holds the options given at registration.
package com.sohu.cyan.android.sdk.api;

public class Config {

    public Ui ui = new Ui();

    // Look of the comment toolbar.
    public static class Ui {
        public int toolbar_bg;
    }
}
