/*
 * Turns a channel login into an XY account with a GET to the XY server, mapping its data into a
 * LoginUserInfo. The callback runs on the main thread, and failures pass on HttpUtil's code and
 * message unchanged.
 */
package com.xy.mid_common.utils;

import android.app.Activity;

import com.xy.mid_common.bean.LoginUserInfo;
import com.xy.mid_common.callback.LoginVerifyCallback;

import org.json.JSONObject;

/** Verifies a channel login with the XY server, which answers with the XY account. */
public class ChannelLoginUtil {

    /** tempUrl holds the channel's own parameters, each starting with "&", appended to the query. */
    public static void loginVerify(Activity activity, String appChannel, StringBuilder tempUrl,
                                   final LoginVerifyCallback callback) {
        // Neither appChannel nor tempUrl is encoded here, so their values must already be
        // URL-safe. Example: channel x with tempUrl &token=abc requests
        // /user/loginVerify?app_channel=x&token=abc, a GET because the form is null.
        HttpUtil.request("/user/loginVerify?app_channel=" + appChannel + tempUrl, null, new HttpUtil.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                LoginUserInfo info = new LoginUserInfo();
                info.xyuid = data.optString("xyuid");
                info.token = data.optString("token");
                info.overtime = data.optString("overtime");
                callback.onSuccess(info);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }
}
