/*
 * Adapts the game's middleware SDK interface to LdSdkManger: each overridden hook defers to the
 * XYSDKInterface superclass, forwards to LdSdkManger, or does both. Login runs in two stages.
 * LdSdkManger's login view yields a channel uid and token, getLogin sends them to the middleware's
 * server verification, and only that result reaches mUserListener. The uid kept from that login is
 * the one piece of state later shared by recharge and the role reports. Payment also has two
 * stages: ChannelPayUtil first obtains a middleware order, then LdSdkManger's charge view is
 * opened with that order id.
 */
package com.xy;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.ld.sdk.LdGameInfo;
import com.ld.sdk.LdPayInfo;
import com.ld.sdk.LdSdkManger;
import com.ld.sdk.account.api.EntryCallback;
import com.ld.sdk.account.api.ExitCallBack;
import com.ld.sdk.account.api.InitCallBack;
import com.ld.sdk.account.api.LoginCallBack;
import com.ld.sdk.account.api.PayCallback;
import com.ld.sdk.account.api.UserEmpowerCallback;
import com.ld.sdk.account.api.VerifyIdCardListener;
import com.xy.mid_common.XYSDKInterface;
import com.xy.mid_common.XYSdk;
import com.xy.mid_common.bean.LoginUserInfo;
import com.xy.mid_common.bean.XY2NewSettings;
import com.xy.mid_common.bean.XYUserInfo;
import com.xy.mid_common.callback.LoginVerifyCallback;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.RoleInfo;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.utils.ChannelLoginUtil;
import com.xy.mid_common.utils.ChannelPayUtil;
import com.xy.mid_common.utils.LogUtil;

public class XYFunction extends XYSDKInterface {

    /**
     * Uid from the last successful LdSdkManger login; it stays null until then, and recharge and
     * both role reports copy it without a check.
     */
    String channelUid;

    @Override
    public void initApplication(Application application) {
        super.initApplication(application);
    }

    @Override
    public void init(Activity activity, final MidCallback callback) {
        super.init(activity, callback);
    }

    @Override
    public void onSplashShowUserAgreementNew(Activity activity, final MidCallback callback) {
        // Only when XyConfig.gameFlag equals "tsjl" does the Ld SDK ask for consent itself; every
        // other game keeps the superclass splash agreement.
        if ( TextUtils.equals("tsjl", XyConfig.gameFlag)) {
            LdSdkManger.getInstance().checkUserEmpower(activity, "", new UserEmpowerCallback() {
                @Override
                public void callback(boolean agreed) {
                    if (agreed) {
                        callback.onSuccess(null);
                    } else {
                        // On refusal the activity finishes and System.exit(0) ends the process, so
                        // callback is never invoked and the game cannot continue without consent.
                        activity.finish();
                        System.exit(0);
                    }
                }
            });
        } else {
            super.onSplashShowUserAgreementNew(activity, callback);
        }
    }

    @Override
    public void onCreate(final Activity activity, Bundle savedInstanceState) {
        // Initialises the Ld SDK with the public key from ChannelConfig. A failure is only logged
        // and success does nothing, so the outcome is not passed on from this hook.
        LdSdkManger.getInstance().init(activity,ChannelConfig.cAppPublKey, new InitCallBack() {
            @Override
            public void onFail(String desc) {
                Log.i("sou", "demo:init返回--\ndesc:" + "\ndesc:" + desc);
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity,requestCode,resultCode,data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void login(final Activity activity) {

        // Results arrive through this callback. Only loginSuccess can lead to a logged-in state,
        // and only after server verification in getLogin.
        LdSdkManger.getInstance().showLoginView(activity, new LoginCallBack() {
            @Override
            public void loginSuccess(String uid, String tTicket, String tToken) {
                // Stored before verification, so channelUid holds the new uid even when the later
                // server check fails.
                channelUid = uid;
                Log.i("sou","demo:登录返回--\ncode:" + "\nuid: " + uid
                        + "\ntimestamp:" + tTicket + "\nsign:" + tToken + "\ndesc:" );

                // tTicket is logged but not sent on; only the uid and tToken reach server
                // verification.
                getLogin(activity,channelUid,tToken);

            }
            @Override
            public void loginFail(String desc) {
                // Reported with code -3, with the SDK's description appended to the message.
                mUserListener.loginFail(-3,"登录失败"+desc);
            }
            @Override
            public void loginLogout() {
                mUserListener.logout();
            }
            @Override
            public void accountCancellation() {
                // Account cancellation is handled the same way as logout.
                mUserListener.logout();
            }

            @Override
            public void exitGame() {
                // Only this activity is finished; the listener is not told.
                activity.finish();
            }

        });
    }

    @Override
    public void logout(Activity activity) {
        // Logout is local: the listener is notified and LdSdkManger is not called.
        mUserListener.logout();
    }


    @Override
    public void recharge(final Activity activity, final PayInfo payInfo, final MidCallback callback) {
        // Tags the middleware order with the channel uid, which is null if no login has succeeded
        // yet.
        payInfo.sdkUid = channelUid;
        // The middleware creates the order first; the Ld charge view is opened only once its
        // orderId is available.
        ChannelPayUtil.getInstance().startPay(activity, payInfo, new MidCallback() {
            @Override
            public void onSuccess(Bundle result) {
                LogUtil.d("===result" + result);
                String orderId = result.getString("orderId");
                // Converts whole units to hundredths, so money "6" becomes 600. money must parse
                // as an integer: "6.5" or null makes Integer.parseInt throw inside this callback.
                int amount = Integer.parseInt(payInfo.money) * 100;
                result.getString("notifyUrl");

                String productName = payInfo.productName;

                LdPayInfo ldPayInfo = new LdPayInfo();
                ldPayInfo.orderId =orderId;
                ldPayInfo.amount = ""+amount;
                // The product name doubles as the description.
                ldPayInfo.productDesc = productName;
                ldPayInfo.productName = productName;
                ldPayInfo.roleId =  payInfo.roleId;
                ldPayInfo.roleName = payInfo.roleName;
                ldPayInfo.serverId = payInfo.serverId;
                ldPayInfo.serverName = payInfo.serverName;
                LdSdkManger.getInstance().showChargeView(activity,ldPayInfo,
                        new PayCallback() {

                    @Override
                    public void paySuccess(String ldOrderId,
                                           String productId,
                                           String amount) {
                        // The Ld order id, product id and amount are dropped; the caller gets only
                        // a fixed message.
                        Bundle bundle = new Bundle();
                        bundle.putString("msg", "支付成功");
                        callback.onSuccess(bundle);

                    }

                    @Override
                    public void payFail(String desc) {
                        // Failure and cancellation share code -103 and differ only in the message.
                        callback.onFail(-103, "支付失败"+desc);
                    }

                    @Override
                    public void payCancel() {
                        callback.onFail(-103, "支付取消");
                    }
                });
            }

            @Override
            public void onFail(int code, String msg) {
                // The middleware's own code and message are replaced with -101 and a fixed text.
                callback.onFail(-101, "获取支付参数失败");
            }
        });


    }

    @Override
    public void createRoleInfo(Activity activity, RoleInfo roleInfo) {
        // The superclass runs first, then the role is reported to the Ld SDK.
        super.createRoleInfo(activity, roleInfo);
        LdGameInfo gameInfo=new LdGameInfo();
        gameInfo.uid=channelUid;
        gameInfo.serverId=roleInfo.serverId;
        gameInfo.serverName=roleInfo.serverName;
        gameInfo.roleId = roleInfo.roleId;
        gameInfo.roleName=roleInfo.roleName;
        // roleType, money, partyName and vipLevel are sent as fixed values; only uid, server, role
        // and level come from the game.
        gameInfo.roleType= "";
        gameInfo.level = roleInfo.level;
        gameInfo.money = "0";
        gameInfo.partyName="";//帮会字段
        gameInfo.vipLevel=0;
        // The result is only logged, so a failed report never reaches the game.
        LdSdkManger.getInstance().enterGame(activity,gameInfo,new EntryCallback() {
            @Override
            public void callback(int code, String desc) {
                Log.i("sou", "创建角色, code(" + code + ") desc:" + desc);
            }
        });
    }


    @Override
    public void loadGameInfo(Activity activity, RoleInfo roleInfo) {
        // Builds the same LdGameInfo fields as createRoleInfo and uses the same enterGame call;
        // only the log text differs.
        super.loadGameInfo(activity, roleInfo);
        LdGameInfo gameInfo=new LdGameInfo();
        gameInfo.uid=channelUid;
        gameInfo.serverId=roleInfo.serverId;
        gameInfo.serverName=roleInfo.serverName;
        gameInfo.roleId = roleInfo.roleId;
        gameInfo.roleName=roleInfo.roleName;
        gameInfo.roleType= "";
        gameInfo.level = roleInfo.level;
        gameInfo.money = "0";
        gameInfo.partyName="";//帮会字段
        gameInfo.vipLevel=0;
        LdSdkManger.getInstance().enterGame(activity,gameInfo,new EntryCallback() {
            @Override
            public void callback(int code, String desc) {
                Log.i("sou", "登录角色, code(" + code + ") desc:" + desc);
            }
        });

    }

    @Override
    public void upgradeRoleInfo(Activity activity, RoleInfo roleInfo) {
        // Level-ups go only to the superclass; the Ld SDK is not informed.
        super.upgradeRoleInfo(activity, roleInfo);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // Releases the Ld SDK after the superclass teardown.
        LdSdkManger.getInstance().DoRelease(activity);
    }

    @Override
    public boolean onKeyDown(final Activity activity, int keyCode, KeyEvent event) {
        // Back opens the Ld exit dialog. The activity finishes only when the dialog reports code
        // 0; any other code leaves the game running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LdSdkManger.getInstance().showExitView(activity, new ExitCallBack() {
                @Override
                public void onFinish(int code, String desc) {
                    if (code == 0 ) {
                        activity.finish();
                    }
                }
            });

        }
        // Returns false for every key, back included.
        return false;
    }

    private void getLogin(final Activity activity, String channelUid, String token) {

        // Builds parameters, each prefixed with '&', for ChannelLoginUtil to append. For example,
        // pid 12, uid abc and token t give "&xysdk_pid=12&useruid=abc&user_token=t".
        StringBuilder tempUrl = new StringBuilder();
        tempUrl.append("&xysdk_pid=" + ChannelConfig.xyChannelId);
        tempUrl.append("&useruid=" + channelUid);
        tempUrl.append("&user_token=" + token);

        // Verification is keyed by ChannelConfig.appChannel. Its result, not the Ld login, decides
        // whether the game sees a login.
        ChannelLoginUtil.loginVerify(activity, ChannelConfig.appChannel, tempUrl, new LoginVerifyCallback() {
            @Override
            public void onSuccess(LoginUserInfo loginUserInfo) {
                try {


                    // The session is built from the middleware's uid, token and expiry; the other
                    // fields are fixed to "" or "0".
                    userInfo = new XYUserInfo(loginUserInfo.xyuid, "", "0", "", loginUserInfo.token,
                            loginUserInfo.overtime);
                    mUserListener.loginSuccess(userInfo);
                } catch (Exception e) {
                    // Any exception here, including one thrown by the listener, is printed and
                    // swallowed, so the game may receive neither success nor failure.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // The verification code and message are discarded in favour of -3 and a fixed
                // text.
                mUserListener.loginFail(-3,"登录失败");
            }
        });
    }

    /**
     * 实名认证
     */
    private void realName(Activity activity) {
        LdSdkManger.getInstance().verifyIdCard(false, new VerifyIdCardListener() {
            @Override
            public void callback(int code, String desc, boolean verified) {

            }
        });
    }

    @Override
    public void showUserAgrement(Activity activity) {
        // For the "tsjl" flag, both agreement addresses are replaced before the superclass shows
        // them. settings is created first if absent, so the assignments cannot hit null.
        if ( TextUtils.equals("tsjl", XyConfig.gameFlag)) {
            if (XYSdk.getInstance().settings == null) {
                XYSdk.getInstance().settings = new XY2NewSettings();
            }
            XYSdk.getInstance().settings.agreementUrl = "https://res.ldmnq.com/html/xieYiSDK.html";
            XYSdk.getInstance().settings.privacyUrl = "https://www.ldmnq.com/ldy/ldyx-yinsi.html";
        }
        // Every game, flagged or not, ends in the superclass display.
        super.showUserAgrement(activity);
    }
}
