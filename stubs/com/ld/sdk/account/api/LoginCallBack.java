package com.ld.sdk.account.api;

/** Stand-in for the LD SDK's callback of the same name (see LdSdkManger). */
public interface LoginCallBack {
    void loginSuccess(String uid, String ticket, String token);

    void loginFail(String desc);

    void loginLogout();

    void accountCancellation();

    void exitGame();
}
