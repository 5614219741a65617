package com.ld.sdk.account.api;

/** Stand-in for the LD SDK's callback of the same name (see LdSdkManger). */
public interface ExitCallBack {
    void onFinish(int code, String desc);
}
