package com.ys.soul;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Soul library: logs the two calls the game makes under "Soul". */
public class Soul {
    public static void litBonfire(Context context, boolean debug) {
        Log.i("Soul", "litBonfire debug=" + debug);
    }

    public static String getUserAgent(Context context) {
        String agent = System.getProperty("http.agent", "");
        Log.i("Soul", "getUserAgent " + agent);
        return agent;
    }
}
