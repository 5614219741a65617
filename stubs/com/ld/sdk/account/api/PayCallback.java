package com.ld.sdk.account.api;

/** Stand-in for the LD SDK's callback of the same name (see LdSdkManger). */
public interface PayCallback {
    void paySuccess(String ldOrderId, String productId, String amount);

    void payFail(String desc);

    void payCancel();
}
