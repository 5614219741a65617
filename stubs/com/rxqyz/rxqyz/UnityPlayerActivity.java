package com.rxqyz.rxqyz;

import android.app.Activity;

import org.json.JSONException;

/**
 * Stand-in for Unity's exported player activity: no engine, a plain Activity declaring the bridge
 * methods Unity's C# calls by name, for the game's activity to override, and the login state.
 */
public class UnityPlayerActivity extends Activity {
    protected boolean hadLogin;

    public String Init() {
        return "";
    }

    public String Login() {
        return "";
    }

    public String Pay(String json) throws JSONException {
        return "";
    }

    public String ReportEvent(String json) throws JSONException {
        return "";
    }

    public String Logout() {
        return "";
    }

    public String Exit() {
        return "";
    }

    public String UnityReStart() {
        return "";
    }
}
