/*
 * Answers every call at once: init, checkUserEmpower and enterGame succeed, verifyIdCard fails
 * with -1, and DoRelease only logs.
 */
package com.ld.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ld.sdk.account.api.EntryCallback;
import com.ld.sdk.account.api.ExitCallBack;
import com.ld.sdk.account.api.InitCallBack;
import com.ld.sdk.account.api.LoginCallBack;
import com.ld.sdk.account.api.PayCallback;
import com.ld.sdk.account.api.UserEmpowerCallback;
import com.ld.sdk.account.api.VerifyIdCardListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the LD channel SDK (sign-in, billing, exit view), not the LD SDK: only the members
 * the channel adapter calls. Each call is logged under the tag "LD". The login view is a plain
 * dialog taking an account name; the charge view answers unpaid; the exit view answers code 0.
 */
public class LdSdkManger {
    private static final String TAG = "LD";
    private static final LdSdkManger INSTANCE = new LdSdkManger();
    /** The LD uid of each account name, issued at its first login. */
    private final Map<String, String> uids = new HashMap<>();

    public static LdSdkManger getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String appPublicKey, InitCallBack callback) {
        Log.i(TAG, "init " + appPublicKey);
        callback.onSuccess();
    }

    public void checkUserEmpower(Activity activity, String desc, UserEmpowerCallback callback) {
        Log.i(TAG, "checkUserEmpower");
        callback.callback(true);
    }

    /** An empty account fails; any other logs in with its LD uid and a token issued now. */
    public void showLoginView(Activity activity, final LoginCallBack callback) {
        Log.i(TAG, "showLoginView");
        final EditText account = new EditText(activity);
        account.setHint("LD账号");
        Button login = new Button(activity);
        login.setText("登录");
        LinearLayout view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        view.addView(account);
        view.addView(login);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("LD登录").setView(view).show();
        login.setOnClickListener(v -> {
            dialog.dismiss();
            String name = account.getText().toString().trim();
            if (name.isEmpty()) {
                Log.i(TAG, "login failed: empty account");
                callback.loginFail("账号为空");
                return;
            }
            // New names get uids counting up from 10001, one per name; a name keeps its uid in
            // this instance.
            String uid = uids.computeIfAbsent(name, n -> String.valueOf(10001 + uids.size()));
            Log.i(TAG, "login " + name + " uid=" + uid);
            callback.loginSuccess(uid, String.valueOf(System.currentTimeMillis()), UUID.randomUUID().toString());
        });
    }

    public void showChargeView(Activity activity, LdPayInfo info, PayCallback callback) {
        Log.i(TAG, "charge orderId=" + info.orderId + " amount=" + info.amount + " product=" + info.productName
                + " role=" + info.roleId + "/" + info.roleName + " server=" + info.serverId + "/" + info.serverName
                + " -> unpaid");
        callback.payFail("未支付");
    }

    public void enterGame(Activity activity, LdGameInfo info, EntryCallback callback) {
        Log.i(TAG, "enterGame uid=" + info.uid + " role=" + info.roleId + "/" + info.roleName
                + " server=" + info.serverId + " level=" + info.level);
        callback.callback(0, "ok");
    }

    public void verifyIdCard(boolean force, VerifyIdCardListener listener) {
        Log.i(TAG, "verifyIdCard");
        listener.callback(-1, "未实名", false);
    }

    public void showExitView(Activity activity, ExitCallBack callback) {
        Log.i(TAG, "showExitView -> 0");
        callback.onFinish(0, "exit");
    }

    public void DoRelease(Activity activity) {
        Log.i(TAG, "DoRelease");
    }
}
