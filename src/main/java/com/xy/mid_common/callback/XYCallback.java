/*
 * onFail receives HttpUtil's code, or -1 with a message when no one is logged in.
 */
package com.xy.mid_common.callback;

import android.os.Bundle;

/** Result of a praise request: a Bundle on success, a code and message on failure. */
public interface XYCallback {
    void onSuccess(Bundle obj);

    void onFail(int requestCode, String msg);
}
