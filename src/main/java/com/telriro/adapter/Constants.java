package com.telriro.adapter;

/**
 * Values shared by the screens: ad ids (replaced by the online config when it holds them), the
 * comment service account, and download and content addresses from the online config.
 */
public class Constants {
    public static String BannerPosID = "";
    public static String APPID = "";
    public static String SDK_BANNER_AD_ID = "";
    public static String SDK_APP_KEY = "";
    public static String BANNER_POS_ID_TEST = "";
    public static String BANNER_POS_ID_RELEASE = "";
    public static String APP_ID_TEST = "";
    public static String APP_ID_RELEASE = "";

    // 畅言评论
    public static String CY_APPID = "YOUR_CYAN_APP_ID";
    public static String CY_KEY = "YOUR_CYAN_APP_KEY";
    public static String CY_URL = "http://www.baidu.com";

    public static String GAME_DOWNLOAD = "";
    public static String APP_DOWNLOAD = "";
    public static String GAME_CONTENT = "";

    // The update check reads this package's own versionCode.
    public static String APP_PACKAGENAME = "com.telriro.qqdwhz";
}
