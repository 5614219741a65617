/*
 * init answers onSuccess with an empty Bundle on agreement; ChannelPayUtil answers with the XY
 * order.
 */
package com.xy.mid_common.callback;

import android.os.Bundle;

/** Result of an SDK step (init, pay): a Bundle on success, a code and message on failure. */
public interface MidCallback {
    void onSuccess(Bundle bundle);

    void onFail(int code, String msg);
}
