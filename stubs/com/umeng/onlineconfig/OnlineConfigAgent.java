// Stand-in for an outside remote-config library. There is no server here: the values
// a key has on this device are read from the app's "online_config" SharedPreferences.
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {

    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    // No server to fetch from, so the values already on the device are kept as they are.
    public void updateOnlineConfig(Context context) {
    }

    // The value held for key, or "" when there is none.
    public String getConfigParams(Context context, String key) {
        return context.getSharedPreferences("online_config", Context.MODE_PRIVATE)
                .getString(key, "");
    }

    // Nothing is logged here, so the flag has no effect.
    public void setDebugMode(boolean debug) {
    }
}
