/*
 * Builds the XY order form from a PayInfo plus the static game and channel ids, then posts it. The
 * server's order id and notify address come back in a Bundle on the main thread for the channel's
 * payment to use. Failures pass HttpUtil's code and message straight through to the caller.
 */
package com.xy.mid_common.utils;

import android.app.Activity;
import android.os.Bundle;

import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.XyConfig;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** Creates an order with the XY server before the channel's own payment starts. */
public class ChannelPayUtil {
    /**
     * Holds no state, so the single instance serves every purchase.
     */
    private static final ChannelPayUtil INSTANCE = new ChannelPayUtil();

    public static ChannelPayUtil getInstance() {
        return INSTANCE;
    }

    /** Answers a Bundle with the XY server's "orderId" and "notifyUrl". */
    public void startPay(Activity activity, PayInfo payInfo, final MidCallback callback) {
        // Insertion order is kept in the body; null fields are sent as empty values by HttpUtil.
        Map<String, String> form = new LinkedHashMap<>();
        form.put("game_id", XyConfig.gameId);
        form.put("xysdk_pid", ChannelConfig.xyChannelId);
        form.put("sdkUid", payInfo.sdkUid);
        form.put("gameUid", payInfo.gameUid);
        form.put("money", payInfo.money);
        form.put("productId", payInfo.productId);
        form.put("productName", payInfo.productName);
        // The game's own order id goes out as cpOrderId, while the id returned below is the XY
        // server's.
        form.put("cpOrderId", payInfo.orderId);
        form.put("serverId", payInfo.serverId);
        form.put("roleId", payInfo.roleId);
        form.put("roleName", payInfo.roleName);
        // Only extra1 is sent; extra2, roleLevel, serverName, callbackUrl and purchaseType are not
        // part of the order.
        form.put("extra", payInfo.extra1);
        HttpUtil.request("/pay/order", form, new HttpUtil.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                Bundle bundle = new Bundle();
                // Missing keys come back as empty strings through optString rather than as a
                // failure.
                bundle.putString("orderId", data.optString("orderId"));
                bundle.putString("notifyUrl", data.optString("notifyUrl"));
                callback.onSuccess(bundle);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }
}
