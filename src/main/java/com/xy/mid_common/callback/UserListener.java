/*
 * Implemented by the game and stored in the adapter's mUserListener; the shown code calls logout
 * and resume.
 */
package com.xy.mid_common.callback;

import com.xy.mid_common.bean.XYUserInfo;

/** The game's listener for account events, handed to the channel adapter by XYSdk. */
public interface UserListener {
    void loginSuccess(XYUserInfo xyUserInfo);

    void loginCancel();

    void loginFail(int code, String msg);

    /**
     * Also called after the XY server has deleted the account.
     */
    void logout();

    /** The SDK's screen has closed and the game takes over again. */
    void resume();
}
