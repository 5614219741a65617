/*
 * Keeps one process-wide instance that holds the loaded channel adapter, the game's UserListener
 * and the server settings. initApplication must run before any other method, setUserListener
 * included, because each of them dereferences mChannel. The listener is also stored here, so an
 * adapter created by a later initApplication receives it. Every other method forwards unchanged,
 * and its results and callbacks come from the adapter.
 */
package com.xy.mid_common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.xy.mid_common.bean.XY2NewSettings;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.callback.UserListener;
import com.xy.mid_common.callback.XYCallback;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.RoleInfo;
import com.xy.mid_common.utils.LogUtil;

/**
 * The game's entry to the XY SDK. When the application starts it finds the channel adapter, a
 * XYSDKInterface named com.xy.XYFunction that each channel's build carries, and forwards every call
 * of the game to it.
 */
public class XYSdk {
    /**
     * The adapter is created by reflection under this exact name, so the class needs a no-argument
     * constructor that reflection can call.
     */
    private static final String CHANNEL_ADAPTER = "com.xy.XYFunction";
    /**
     * Created eagerly when the class loads; the same instance is returned everywhere.
     */
    private static final XYSdk INSTANCE = new XYSdk();

    /** Settings from the XY server, fetched at init; null until they arrive. */
    public XY2NewSettings settings;
    /**
     * Null until initApplication runs.
     */
    private XYSDKInterface mChannel;
    private UserListener mUserListener;

    public static XYSdk getInstance() {
        return INSTANCE;
    }

    /**
     * Only logs; nothing is forwarded to the adapter.
     */
    public void attachBaseContext(Context application, Context base) {
        LogUtil.d("attachBaseContext " + application);
    }

    public void initApplication(Application application) {
        try {
            mChannel = (XYSDKInterface) Class.forName(CHANNEL_ADAPTER).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // A build without the adapter fails at application start instead of on the first SDK
            // call.
            throw new IllegalStateException("no channel adapter " + CHANNEL_ADAPTER, e);
        }
        // Reset so that stale settings are not used; init fills them again.
        settings = null;
        // Passes on a listener stored by an earlier setUserListener; on a first start this is
        // still null.
        mChannel.mUserListener = mUserListener;
        mChannel.initApplication(application);
    }

    public void setUserListener(UserListener listener) {
        mUserListener = listener;
        // mChannel must already exist, so this call has to follow initApplication.
        mChannel.mUserListener = listener;
    }

    public void onConfigurationChanged(Context context, Configuration configuration) {
        mChannel.onConfigurationChanged(context, configuration);
    }

    public void init(Activity activity, MidCallback callback) {
        mChannel.init(activity, callback);
    }

    /**
     * The lifecycle calls go straight to the adapter, whose defaults do nothing.
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        mChannel.onCreate(activity, savedInstanceState);
    }

    public void onStart(Activity activity) {
        mChannel.onStart(activity);
    }

    public void onRestart(Activity activity) {
        mChannel.onRestart(activity);
    }

    public void onResume(Activity activity) {
        mChannel.onResume(activity);
    }

    public void onPause(Activity activity) {
        mChannel.onPause(activity);
    }

    public void onStop(Activity activity) {
        mChannel.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        mChannel.onDestroy(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        mChannel.onNewIntent(activity, intent);
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        mChannel.onSaveInstanceState(activity, outState);
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        mChannel.onWindowFocusChanged(activity, hasFocus);
    }

    /**
     * Must be forwarded, or submitPraiseImage never answers its callback.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        mChannel.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        mChannel.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * The adapter's answer, false by default, tells the game whether the key was consumed.
     */
    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        return mChannel.onKeyDown(activity, keyCode, event);
    }

    public void login(Activity activity) {
        mChannel.login(activity);
    }

    public void logout(Activity activity) {
        mChannel.logout(activity);
    }

    public void recharge(Activity activity, PayInfo payInfo, MidCallback callback) {
        mChannel.recharge(activity, payInfo, callback);
    }

    public void createRoleInfo(Activity activity, RoleInfo roleInfo) {
        mChannel.createRoleInfo(activity, roleInfo);
    }

    public void loadGameInfo(Activity activity, RoleInfo roleInfo) {
        mChannel.loadGameInfo(activity, roleInfo);
    }

    public void upgradeRoleInfo(Activity activity, RoleInfo roleInfo) {
        mChannel.upgradeRoleInfo(activity, roleInfo);
    }

    public void gameTutorial(Activity activity, RoleInfo roleInfo) {
        mChannel.gameTutorial(activity, roleInfo);
    }

    public void gameOnEvent(Activity activity, RoleInfo roleInfo) {
        mChannel.gameOnEvent(activity, roleInfo);
    }

    public void showUserAgrement(Activity activity) {
        mChannel.showUserAgrement(activity);
    }

    public void showUserAgrement(Activity activity, String url) {
        mChannel.showUserAgrement(activity, url);
    }

    public void showHelpService(String uid, String serverId, String roleName, String roleId, Activity activity) {
        mChannel.showHelpService(uid, serverId, roleName, roleId, activity);
    }

    public void SDKShowCancelAccount(Activity activity) {
        mChannel.SDKShowCancelAccount(activity);
    }

    public void getPraiseStatus(Activity activity, String data, XYCallback callback) {
        mChannel.getPraiseStatus(activity, data, callback);
    }

    public void getPraiseLinkUrl(Activity activity, String channel, XYCallback callback) {
        mChannel.getPraiseLinkUrl(activity, channel, callback);
    }

    public void submitPraiseImage(Activity activity, String rmbSubsidy, String payWay, String areaId, String vipIv,
                                  String ct, String roleId, String roleName, String channel, XYCallback callback) {
        mChannel.submitPraiseImage(activity, rmbSubsidy, payWay, areaId, vipIv, ct, roleId, roleName, channel, callback);
    }

    public void getPraiseGift(Activity activity, String rmbSubsidy, String payWay, String areaId, String vipIv,
                              String ct, String roleId, String roleName, String channel, XYCallback callback) {
        mChannel.getPraiseGift(activity, rmbSubsidy, payWay, areaId, vipIv, ct, roleId, roleName, channel, callback);
    }
}
