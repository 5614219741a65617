/*
 * Carries the XY server work that every channel shares. init fetches the settings into
 * XYSdk.settings while the agreement dialog is shown. The role hooks post reports, and the web
 * screens, account deletion and praise requests use the logged-in userInfo through account().
 * Every server call goes through HttpUtil, so every callback here runs on the main thread. The
 * screenshot upload is split across two calls: submitPraiseImage stores a form and callback in
 * fields, and onActivityResult, which the host must forward, uses them up.
 */
package com.xy.mid_common;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.xy.mid_common.bean.XY2NewSettings;
import com.xy.mid_common.bean.XYUserInfo;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.callback.UserListener;
import com.xy.mid_common.callback.XYCallback;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.RoleInfo;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.utils.HttpUtil;
import com.xy.mid_common.utils.LogUtil;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The base of every channel adapter. A channel implements login, logout and recharge and overrides
 * the callbacks it needs; the XY server's own parts (settings, agreement, role reports, customer
 * service, account deletion, praise) are done here.
 */
public abstract class XYSDKInterface {
    /**
     * Request code that ties the image picker started by submitPraiseImage to onActivityResult;
     * results with any other code are ignored here.
     */
    private static final int REQUEST_PRAISE_IMAGE = 9001;

    /** The game's listener, handed on by XYSdk. */
    protected UserListener mUserListener;
    /** The XY account once the XY server has verified a login; null before. */
    protected XYUserInfo userInfo;
    /**
     * Form and callback of the one pending screenshot upload, set by submitPraiseImage and read by
     * onActivityResult.
     */
    private Map<String, String> mPraiseForm;
    private XYCallback mPraiseCallback;

    public abstract void login(Activity activity);

    public abstract void logout(Activity activity);

    public abstract void recharge(Activity activity, PayInfo payInfo, MidCallback callback);

    /**
     * XYSdk.initApplication calls this right after the adapter is created and given the listener;
     * the default does nothing.
     */
    public void initApplication(Application application) {
    }

    public void onConfigurationChanged(Context context, Configuration configuration) {
    }

    /** Fetches the settings from the XY server and shows the agreement; agreeing answers callback. */
    public void init(Activity activity, MidCallback callback) {
        // The fetch is not awaited: the dialog opens at once, so settings can still be null when
        // the user agrees, and a failed fetch leaves it null, which showUserAgrement answers with
        // a toast.
        HttpUtil.request("/sdk/settings?game_id=" + XyConfig.gameId, null, new HttpUtil.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                XY2NewSettings settings = new XY2NewSettings();
                settings.agreementUrl = data.optString("agreementUrl");
                settings.privacyUrl = data.optString("privacyUrl");
                // Replaces the whole settings object; a key missing from data reads as an empty
                // string through optString.
                XYSdk.getInstance().settings = settings;
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
        onSplashShowUserAgreementNew(activity, callback);
    }

    /** Agree answers callback.onSuccess; disagree finishes the activity. */
    public void onSplashShowUserAgreementNew(final Activity activity, final MidCallback callback) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.activity_user_agreement_new);
        // Back and outside taps cannot close the dialog, so the game goes on only through one of
        // the two buttons.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tv_xyyou_agree).setOnClickListener(v -> {
            dialog.dismiss();
            // Always an empty Bundle; the disagree path never answers callback at all.
            callback.onSuccess(new Bundle());
        });
        dialog.findViewById(R.id.tv_xyyou_disagree).setOnClickListener(v -> {
            dialog.dismiss();
            activity.finish();
        });
        dialog.show();
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * False leaves the key to the activity; XYSdk hands this value back to the game.
     */
    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        return false;
    }

    /** Takes the answer to the screenshot pick of submitPraiseImage and uploads the image. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or with no upload pending, pass through untouched.
        if (requestCode != REQUEST_PRAISE_IMAGE || mPraiseCallback == null) {
            return;
        }
        XYCallback callback = mPraiseCallback;
        // Cleared before any exit, so the callback is answered once and a repeated result is
        // ignored.
        mPraiseCallback = null;
        // A cancelled pick or an empty result fails with -1, and no request is made.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            callback.onFail(-1, "未选择截图");
            return;
        }
        try {
            // The whole image is read into memory and Base64-encoded without line breaks, so it
            // travels as a single form field next to the account and praise fields.
            byte[] image = HttpUtil.read(activity.getContentResolver().openInputStream(data.getData()));
            mPraiseForm.put("image", Base64.encodeToString(image, Base64.NO_WRAP));
        } catch (Exception e) {
            // Any read error, including a uri that cannot be opened, fails with -1 and skips the
            // upload.
            callback.onFail(-1, "读取截图失败:" + e);
            return;
        }
        // Success answers an empty Bundle.
        HttpUtil.request("/praise/image", mPraiseForm, answer(callback, null));
    }

    /**
     * Each of these five hooks posts the same role report, with only kind differing: create,
     * enter, levelup, tutorial or event.
     */
    public void createRoleInfo(Activity activity, RoleInfo roleInfo) {
        reportRole("create", roleInfo);
    }

    public void loadGameInfo(Activity activity, RoleInfo roleInfo) {
        reportRole("enter", roleInfo);
    }

    public void upgradeRoleInfo(Activity activity, RoleInfo roleInfo) {
        reportRole("levelup", roleInfo);
    }

    public void gameTutorial(Activity activity, RoleInfo roleInfo) {
        reportRole("tutorial", roleInfo);
    }

    public void gameOnEvent(Activity activity, RoleInfo roleInfo) {
        reportRole("event", roleInfo);
    }

    /**
     * Fire-and-forget: failures are dropped and success only logs. Before login xyuid is sent
     * empty. roleInfo must not be null. paramsObj goes as its JSON text, and the LinkedHashMap
     * keeps this field order in the body.
     */
    private void reportRole(final String kind, RoleInfo roleInfo) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("kind", kind);
        form.put("game_id", XyConfig.gameId);
        form.put("xyuid", userInfo == null ? "" : userInfo.id);
        form.put("uid", roleInfo.uid);
        form.put("serverId", roleInfo.serverId);
        form.put("serverName", roleInfo.serverName);
        form.put("roleId", roleInfo.roleId);
        form.put("roleName", roleInfo.roleName);
        form.put("level", roleInfo.level);
        form.put("createRoleTime", roleInfo.createRoleTime);
        form.put("type", roleInfo.type);
        form.put("params", roleInfo.paramsObj == null ? "" : roleInfo.paramsObj.toString());
        HttpUtil.request("/role/report", form, new HttpUtil.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                LogUtil.d("role report " + kind + " sent");
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /** Shows the user agreement from the settings, with a link to the privacy policy. */
    public void showUserAgrement(final Activity activity) {
        final XY2NewSettings settings = XYSdk.getInstance().settings;
        if (settings == null) {
            Toast.makeText(activity, "协议获取失败，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        // The returned dialog is kept so that the privacy link swaps the title and page in place
        // instead of opening a second screen.
        final Dialog dialog = showWebScreen(activity, activity.getString(R.string.xyyou_user_agreement_new),
                settings.agreementUrl);
        View privacy = dialog.findViewById(R.id.xyyou_tv_useragreement_privacy);
        privacy.setVisibility(View.VISIBLE);
        privacy.setOnClickListener(v -> {
            ((TextView) dialog.findViewById(R.id.xyyou_tv_useragreementprivacytitle))
                    .setText(R.string.xyyou_useragreement_privacy_new);
            ((WebView) dialog.findViewById(R.id.xyyou_useragreementprivacy_webview)).loadUrl(settings.privacyUrl);
        });
    }

    /**
     * Opens any given url under the agreement title and needs no settings.
     */
    public void showUserAgrement(Activity activity, String url) {
        showWebScreen(activity, activity.getString(R.string.xyyou_user_agreement_new), url);
    }

    /** Shows the XY server's customer-service page for the role. */
    public void showHelpService(String uid, String serverId, String roleName, String roleId, Activity activity) {
        // Each value is URL-encoded, so a role name such as a&b arrives as the single value a%26b;
        // serverUrl itself is used as set.
        showWebScreen(activity, "客服中心", XyConfig.serverUrl + "/service?uid=" + Uri.encode(uid)
                + "&sid=" + Uri.encode(serverId) + "&roleName=" + Uri.encode(roleName) + "&roleId=" + Uri.encode(roleId));
    }

    /** The web screen: closing it, by its back view or the back key, hands the game back its turn. */
    private Dialog showWebScreen(Activity activity, String title, String url) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar);
        dialog.setContentView(R.layout.xyyou_activity_useragreementprivacy_new);
        ((TextView) dialog.findViewById(R.id.xyyou_tv_useragreementprivacytitle)).setText(title);
        WebView webView = dialog.findViewById(R.id.xyyou_useragreementprivacy_webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        LogUtil.d("web screen " + title + ": " + url);
        dialog.findViewById(R.id.xyyou_iv_useragreementprivacy_back).setOnClickListener(v -> dialog.dismiss());
        // Every close, by the back view, the back key or code, calls resume, so mUserListener must
        // be set before a web screen opens.
        dialog.setOnDismissListener(d -> mUserListener.resume());
        dialog.show();
        return dialog;
    }

    /** Asks to confirm, then has the XY server delete the logged-in account and logs out. */
    public void SDKShowCancelAccount(final Activity activity) {
        if (userInfo == null) {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.activity_new_cancel_account);
        dialog.findViewById(R.id.xyyou_tv_cancel_dialog).setOnClickListener(v -> dialog.dismiss());
        // The deletion request starts only on confirm; on failure the dialog stays open, so the
        // user can retry or cancel.
        dialog.findViewById(R.id.xyyou_tv_ok_dialog).setOnClickListener(v ->
                HttpUtil.request("/user/cancel", account(), new HttpUtil.Callback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        dialog.dismiss();
                        // Cleared before the listener runs, so later praise and deletion calls see
                        // no login.
                        userInfo = null;
                        mUserListener.logout();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                }));
        dialog.show();
    }

    /** Answers FLAG_IS_SUBMIT_IMAGE, FLAG_IS_GET_GIFT and FLAG_STATUS for the logged-in user. */
    public void getPraiseStatus(Activity activity, String data, XYCallback callback) {
        // loggedIn has already answered callback.onFail, so nothing more is sent.
        if (!loggedIn(callback)) {
            return;
        }
        // account() builds a fresh map each time, so adding data here touches no other request.
        Map<String, String> form = account();
        form.put("data", data);
        // Example: data {"isSubmitImage":true,"status":"ok"} gives FLAG_IS_SUBMIT_IMAGE true,
        // FLAG_IS_GET_GIFT false because the key is missing, and FLAG_STATUS ok.
        HttpUtil.request("/praise/status", form, answer(callback, status -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("FLAG_IS_SUBMIT_IMAGE", status.optBoolean("isSubmitImage"));
            bundle.putBoolean("FLAG_IS_GET_GIFT", status.optBoolean("isGetGift"));
            bundle.putString("FLAG_STATUS", status.optString("status"));
            return bundle;
        }));
    }

    /** Answers FLAG_CHANNEL_LINK, the review page for the channel. */
    public void getPraiseLinkUrl(Activity activity, String channel, XYCallback callback) {
        // Needs no login: only the encoded channel is sent, as a GET.
        HttpUtil.request("/praise/link?channel=" + Uri.encode(channel), null, answer(callback, link -> {
            Bundle bundle = new Bundle();
            bundle.putString("FLAG_CHANNEL_LINK", link.optString("link"));
            return bundle;
        }));
    }

    /** Lets the user pick the screenshot; onActivityResult uploads it with these fields. */
    public void submitPraiseImage(Activity activity, String rmbSubsidy, String payWay, String areaId, String vipIv,
                                  String ct, String roleId, String roleName, String channel, XYCallback callback) {
        if (!loggedIn(callback)) {
            return;
        }
        // Only one upload can be pending: a second call before the result replaces this form and
        // callback, and the first caller is never answered.
        mPraiseForm = praiseForm(rmbSubsidy, payWay, areaId, vipIv, ct, roleId, roleName, channel);
        mPraiseCallback = callback;
        // The answer arrives only if the host activity forwards its result through
        // XYSdk.onActivityResult.
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PRAISE_IMAGE);
    }

    public void getPraiseGift(Activity activity, String rmbSubsidy, String payWay, String areaId, String vipIv,
                              String ct, String roleId, String roleName, String channel, XYCallback callback) {
        if (!loggedIn(callback)) {
            return;
        }
        // The same fields as the screenshot upload but without the image; success answers an empty
        // Bundle.
        HttpUtil.request("/praise/gift", praiseForm(rmbSubsidy, payWay, areaId, vipIv, ct, roleId, roleName, channel),
                answer(callback, null));
    }

    /**
     * Starts from account(), so callers must have passed loggedIn; null arguments are sent as
     * empty values by HttpUtil.
     */
    private Map<String, String> praiseForm(String rmbSubsidy, String payWay, String areaId, String vipIv,
                                           String ct, String roleId, String roleName, String channel) {
        Map<String, String> form = account();
        form.put("rmbSubsidy", rmbSubsidy);
        form.put("payWay", payWay);
        form.put("areaId", areaId);
        form.put("vipIv", vipIv);
        form.put("ct", ct);
        form.put("roleId", roleId);
        form.put("roleName", roleName);
        form.put("channel", channel);
        return form;
    }

    /**
     * When false, this has already answered callback.onFail(-1, ...), so callers just return.
     */
    private boolean loggedIn(XYCallback callback) {
        if (userInfo == null) {
            callback.onFail(-1, "请先登录");
        }
        return userInfo != null;
    }

    /**
     * userInfo must be non-null when this runs, which is why the calling methods check it first.
     */
    private Map<String, String> account() {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("xyuid", userInfo.id);
        form.put("token", userInfo.token);
        return form;
    }

    private interface ToBundle {
        Bundle from(JSONObject data);
    }

    /**
     * Adapts HttpUtil results to XYCallback: with a null toBundle, success answers an empty
     * Bundle, and failures pass the code and message through unchanged.
     */
    private static HttpUtil.Callback answer(final XYCallback callback, final ToBundle toBundle) {
        return new HttpUtil.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                callback.onSuccess(toBundle == null ? new Bundle() : toBundle.from(data));
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        };
    }
}
