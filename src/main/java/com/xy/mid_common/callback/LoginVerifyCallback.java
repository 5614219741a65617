/*
 * ChannelLoginUtil answers on the main thread; onFail gets HttpUtil's code, which is -1 for
 * network or parse errors.
 */
package com.xy.mid_common.callback;

import com.xy.mid_common.bean.LoginUserInfo;

/** Result of the XY server's check of a channel login. */
public interface LoginVerifyCallback {
    void onSuccess(LoginUserInfo loginUserInfo);

    void onFail(int code, String msg);
}
