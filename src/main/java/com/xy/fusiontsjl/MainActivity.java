/*
 * Connects a Unity game to the XYSdk. Unity calls the overridden bridge methods (Init, Login,
 * Logout, Pay, ReportEvent and the agreement, account and praise helpers). JSON input is parsed
 * into PayInfo or RoleInfo objects and passed to the XYSdk singleton, and the String-returning
 * methods give back an empty string. Results reach Unity through UnitySendMessage, mainly from
 * mUserListener, which also maintains the inherited hadLogin flag that gates Login and Logout.
 * Lifecycle, permission, result and configuration callbacks are forwarded to the SDK after the
 * base-class call, except onDestroy, which informs the SDK first.
 */
package com.xy.fusiontsjl;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.rxqyz.rxqyz.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;
import com.xy.mid_common.XYSdk;
import com.xy.mid_common.bean.XYUserInfo;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.callback.UserListener;
import com.xy.mid_common.callback.XYCallback;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.RoleInfo;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.utils.LogUtil;
import com.ys.soul.Soul;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {

	/**
	 * Holds the Bundle given to onCreate only to pass it on to the SDK's onCreate; it is null on a
	 * fresh launch.
	 */
	private Bundle mSavedInstanceState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogUtil.e("MainActivity,SDKOnCreate");
		super.onCreate(savedInstanceState);
		mSavedInstanceState = savedInstanceState;

		// The game id and mUserListener are set before init, so both are already in place when the
		// SDK starts and later reports login or logout.
		XyConfig.fgameId = "1628";
		XYSdk.getInstance().setUserListener(mUserListener);
		Soul.getUserAgent(getApplication());
		XYSdk.getInstance().init(this, new MidCallback() {
			@Override
			public void onSuccess(Bundle bundle) {

			}

			@Override
			public void onFail(int code, String msg) {

			}
		});
		// Forwards creation, with the saved state that is null on a first launch, after init has
		// been requested.
		XYSdk.getInstance().onCreate(this, mSavedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		XYSdk.getInstance().onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		XYSdk.getInstance().onStart(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		XYSdk.getInstance().onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		XYSdk.getInstance().onRestart(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		XYSdk.getInstance().onNewIntent(this, intent);
	}

	@Override
	protected void onStop() {
		super.onStop();
		XYSdk.getInstance().onStop(this);
	}

	@Override
	protected void onDestroy() {
		// The SDK is told before super.onDestroy runs, the reverse of every other forwarded
		// callback here.
		XYSdk.getInstance().onDestroy(this);
		LogUtil.e("SDKOnDestroy");
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		XYSdk.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		XYSdk.getInstance().onConfigurationChanged(this, configuration);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		XYSdk.getInstance().onWindowFocusChanged(this, hasFocus);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		XYSdk.getInstance().onSaveInstanceState(this, outState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		XYSdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back presses only log and skip super, so the Activity is not finished from here.
		Log.e("Main", "onBackPressed");

	}

	@Override
	public String Init() {
		LogUtil.e("MainActivity,Init");
		// Tells Unity's PreSDKAndroid object that initialisation succeeded as soon as Unity calls
		// Init, without waiting for the SDK init callback started in onCreate.
		UnityPlayer.UnitySendMessage("PreSDKAndroid", "onSDKInitSuccess", "100");

		Log.e("====Main", "Init");
		return "";
	}

	@Override
	public String Login() {
		// hadLogin, set and cleared by mUserListener, keeps a second login from starting while a
		// session exists; the SDK call is posted to the UI thread whatever thread Unity calls
		// from.
		if (!hadLogin) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					XYSdk.getInstance().login(MainActivity.this);
				}
			});
		}
		return "";
	}

	@Override
	public String Pay(String str) throws JSONException {
		// Expects goodsPrice, goodsId, goodsName, uid, orderId, serverId, serverName, roleId,
		// roleName, roleLevel and extra; any missing key throws JSONException, so recharge is not
		// started for incomplete input.
		JSONObject object = new JSONObject(str);
		PayInfo payInfo = new PayInfo();
		payInfo.money = object.getString("goodsPrice");
		payInfo.productId = object.getString("goodsId");
		payInfo.productName = object.getString("goodsName");
		payInfo.gameUid = object.getString("uid");

		payInfo.orderId = object.getString("orderId");
		payInfo.serverId = object.getString("serverId");
		payInfo.serverName = object.getString("serverName");
		payInfo.roleId = object.getString("roleId");
		payInfo.roleName = object.getString("roleName");
		// roleLevel is read as a number and turned into text, e.g. 35 becomes "35"; a value that
		// cannot be read as a number throws.
		payInfo.roleLevel = object.getInt("roleLevel") + "";

		payInfo.callbackUrl = "";
		payInfo.purchaseType = "";
		// The same extra string fills both extra1 and extra2.
		payInfo.extra1 = object.getString("extra");
		payInfo.extra2 = object.getString("extra");
		Log.e("Main", "payInfo" + payInfo.toString());
		XYSdk.getInstance().recharge(this, payInfo, new MidCallback() {
			@Override
			public void onSuccess(Bundle bundle) {

			}

			@Override
			public void onFail(int code, String msg) {

			}
		});
		return "";
	}

	// ReportType: 2 角色创建, 3 角色登录, 4 角色升级, 6 新手教程, 999 客服
	@Override
	public String ReportEvent(String str) throws JSONException {
		Log.e("TAG", "ReportEvent::" + str);
		JSONObject object = new JSONObject(str);
		// Each handler re-parses the raw string itself; case 999 reads its four fields here, and
		// unlisted report types are ignored but still return an empty string.
		int reportType = object.getInt("reportType");
		switch (reportType) {
			case 2:
				SDKCreateRole(str);
				break;
			case 3:
				SDKLoginGame(str);
				break;
			case 4:
				SDKPlayerInfo(str);
				break;
			case 6:
				gameTutorial(str);
				break;
			case 999:
				String uid = object.getString("uid");
				String serverId = object.getString("serverId");
				String roleName = object.getString("roleName");
				String roleId = object.getString("roleId");
				helpService(uid, serverId, roleName, roleId);
				break;
			default:
				break;
		}
		return "";
	}

	@Override
	public String Logout() {
		// Only asks the SDK to log out while hadLogin is set; the flag is cleared in
		// mUserListener.logout, so it stays set until the SDK reports the logout.
		if (hadLogin) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					XYSdk.getInstance().logout(MainActivity.this);
				}
			});
		}
		return "";
	}

	@Override
	public String Exit() {
		return "";
	}

	@Override
	public String UnityReStart() {
		return "";
	}

	/**
	 * Reports role creation with roleSum fixed at 1 and an empty ext1. Any of the seven keys
	 * missing throws JSONException. roleLevel is read with getString, so a numeric JSON value
	 * becomes its text, unlike Pay, which uses getInt.
	 */
	public void SDKCreateRole(String str) throws JSONException {
		Log.e("Main", "SDKCreateRole");
		JSONObject object = new JSONObject(str);
		RoleInfo roleInfo = new RoleInfo();
		roleInfo.uid = object.getString("uid");
		roleInfo.serverId = object.getString("serverId");
		roleInfo.serverName = object.getString("serverName");
		roleInfo.roleId = object.getString("roleId");
		roleInfo.roleName = object.getString("roleName");
		roleInfo.level = object.getString("roleLevel");
		roleInfo.createRoleTime = object.getString("roleCreateTime");
		roleInfo.roleSum = 1;
		roleInfo.ext1 = "";

		XYSdk.getInstance().createRoleInfo(this, roleInfo);
		Log.e("Main", "SDKCreateRole" + roleInfo.toString());
	}

	/**
	 * Reports a role entering the game with the same seven fields as SDKCreateRole, but without
	 * roleSum or ext1.
	 */
	public void SDKLoginGame(String str) throws JSONException {
		Log.e("Main", "SDKLoginGame");
		JSONObject object = new JSONObject(str);
		RoleInfo roleInfo = new RoleInfo();
		roleInfo.uid = object.getString("uid");
		roleInfo.serverId = object.getString("serverId");
		roleInfo.serverName = object.getString("serverName");
		roleInfo.roleId = object.getString("roleId");
		roleInfo.roleName = object.getString("roleName");
		roleInfo.level = object.getString("roleLevel");
		roleInfo.createRoleTime = object.getString("roleCreateTime");

		XYSdk.getInstance().loadGameInfo(this, roleInfo);
		Log.e("Main", "SDKLoginGame" + roleInfo.toString());
	}

	/**
	 * Reports a level-up; itemType 0 and empty itemId and ext1 are sent alongside the seven role
	 * fields.
	 */
	public void SDKPlayerInfo(String str) throws JSONException {
		Log.e("Main", "SDKPlayerInfo");
		JSONObject object = new JSONObject(str);
		RoleInfo roleInfo = new RoleInfo();
		roleInfo.uid = object.getString("uid");
		roleInfo.serverId = object.getString("serverId");
		roleInfo.serverName = object.getString("serverName");
		roleInfo.roleId = object.getString("roleId");
		roleInfo.roleName = object.getString("roleName");
		roleInfo.level = object.getString("roleLevel");
		roleInfo.createRoleTime = object.getString("roleCreateTime");
		roleInfo.itemType = 0;
		roleInfo.itemId = "";
		roleInfo.ext1 = "";
		XYSdk.getInstance().upgradeRoleInfo(this, roleInfo);
		Log.e("Main", "SDKPlayerInfo" + roleInfo.toString());
	}

	/**
	 * Reports tutorial progress with the same seven role fields, read with the same missing-key
	 * behaviour.
	 */
	public void gameTutorial(String str) throws JSONException {
		Log.e("Main", "gameTutorial");
		JSONObject object = new JSONObject(str);
		RoleInfo roleInfo = new RoleInfo();
		roleInfo.uid = object.getString("uid");
		roleInfo.serverId = object.getString("serverId");
		roleInfo.serverName = object.getString("serverName");
		roleInfo.roleId = object.getString("roleId");
		roleInfo.roleName = object.getString("roleName");
		roleInfo.level = object.getString("roleLevel");
		roleInfo.createRoleTime = object.getString("roleCreateTime");

		XYSdk.getInstance().gameTutorial(this, roleInfo);
	}

	/**
	 * ReportEvent does not call this. It builds a RoleInfo from already-split arguments plus an
	 * event type and a parameter object, and passes it to gameOnEvent.
	 */
	public void onEvent(String sdkUid,
	                    String sdkSid,          //服务器id
	                    String sdkRid,          //角色id
	                    String sdkRname,        //角色名字
	                    String serverName,      //服务器名字
	                    String sdkRlevel,       //等级
	                    String sdkRpower,
	                    String sdkRparty,
	                    String sdkVip,
	                    String balance,
	                    String sdkgold,
	                    String sdkRcdate,       //角色创建时间
	                    String angle,
	                    String type,
	                    JSONObject paramsObj) {
		Log.e("Main", "onEvent");
		Log.e("SDKonEvent", "uid=" + sdkUid);
		Log.e("SDKonEvent", "sid=" + sdkSid);
		Log.e("SDKonEvent", "roleId=" + sdkRid);
		Log.e("SDKonEvent", "roleName=" + sdkRname);
		RoleInfo roleInfo = new RoleInfo();
		roleInfo.uid = sdkUid;
		roleInfo.serverId = sdkSid;
		roleInfo.serverName = serverName;
		roleInfo.roleId = sdkRid;
		roleInfo.roleName = sdkRname;
		roleInfo.level = sdkRlevel;
		roleInfo.createRoleTime = sdkRcdate;
		roleInfo.type = type;
		roleInfo.paramsObj = paramsObj;

		XYSdk.getInstance().gameOnEvent(this, roleInfo);
	}

	/**
	 * Receives account results from the SDK and relays them to Unity, setting hadLogin on success
	 * and clearing it on logout.
	 */
	private UserListener mUserListener = new UserListener() {
		@Override
		public void loginSuccess(XYUserInfo xyUserInfo) {
			// The payload holds the SDK user id, token and login time, the channel id from
			// SDKChannelId and XyConfig.gameId. A failing put is swallowed, so Unity then gets
			// only the fields added before it.
			JSONObject object = new JSONObject();
			try {
				object.put("uid", xyUserInfo.id);
				object.put("token", xyUserInfo.token);
				object.put("time", xyUserInfo.loginTime);
				object.put("channel", SDKChannelId());
				object.put("gid", XyConfig.gameId);

			} catch (Exception e) {
			}
			LogUtil.e("loginSuccess = " + object.toString());
			// hadLogin is set before Unity is notified, so a Login call triggered by
			// onLoginSuccess is already ignored.
			hadLogin = true;
			UnityPlayer.UnitySendMessage("PreSDKAndroid", "onLoginSuccess", object.toString());
		}

		@Override
		public void loginCancel() {
		}

		@Override
		public void loginFail(int code, String msg) {
		}

		@Override
		public void logout() {
			LogUtil.e("logout = ");
			hadLogin = false;
			// Three Unity objects are told about the logout, each with an empty message.
			UnityPlayer.UnitySendMessage("SDKAndroid", "onLogout", "");
			UnityPlayer.UnitySendMessage("PreSDKAndroid", "onLogout", "");
			UnityPlayer.UnitySendMessage("pre_Login", "LogoutCallBack", "");

		}

		@Override
		public void resume() {
			// The SDK's resume event is fed back into its own onResume with this Activity.
			XYSdk.getInstance().onResume(MainActivity.this);
		}
	};

	public String ShowAgreement() {
		XYSdk.getInstance().showUserAgrement(this);
		Log.e("xysdk", "SDKCallUserAgreement");
		return "";
	}

	public String ShowAgreement(String str) {
		XYSdk.getInstance().showUserAgrement(this, str);
		Log.e("xysdk", "SDKCallUserAgreement" + str);
		return "";
	}

	public void helpService(String sdkUid, String sdkSid, String sdkRname, String sdkRid) {
		Log.e("XYSDK", "helpService" + " SDKUid:" + sdkUid + "||sid:" + sdkSid + "||roleName:" + sdkRname + "||roleId:" + sdkRid);
		XYSdk.getInstance().showHelpService(sdkUid, sdkSid, sdkRname, sdkRid, this);
	}

	public String DeleteAccount() {
		XYSdk.getInstance().SDKShowCancelAccount(this);
		LogUtil.e("xysdk" + "   " + "SDKShowCancelAccount");
		return "";
	}

	/**
	 * Same value as ChannelConfig.game_channel in MyApp; it reaches Unity in the login payload.
	 */
	public String SDKChannelId() {
		return "106_8";
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		LogUtil.e("onKeyDown = ");
		// Only back-key down events go to the SDK, whose return value decides whether the event is
		// consumed; every other key returns false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				return XYSdk.getInstance().onKeyDown(MainActivity.this, keyCode, event);
			}
		}
		return false;
	}


	/**
	 * 获取评论状态
	 */
	public void getPraiseStatus(String data) {

		// If the Bundle is null, both flags are false and status is "0", the same as when the keys
		// are absent. The JSON is only logged, not sent to Unity.
		XYSdk.getInstance().getPraiseStatus(MainActivity.this, data, new XYCallback() {

			@Override
			public void onSuccess(Bundle obj) {
				boolean isSubmitImage = obj != null && obj.getBoolean("FLAG_IS_SUBMIT_IMAGE");
				boolean isGetGift = obj != null && obj.getBoolean("FLAG_IS_GET_GIFT");
				String status = obj != null ? obj.getString("FLAG_STATUS", "0") : "0";
				JSONObject json = new JSONObject();
				try {
					json.put("isSubmitImage", isSubmitImage);
					json.put("isGetGift", isGetGift);
					json.put("status", status);
				} catch (JSONException jsonException) {
					jsonException.printStackTrace();
				}
				Log.i("onSDKGetPraiseStatus", json.toString());
			}

			@Override
			public void onFail(int requestCode, String msg) {
				Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
				Log.i("onSDKGetPraiseStatus", "获取状态失败");
			}
		});
	}

	/**
	 * 获取评论页面链接并用浏览器打开
	 */
	public void getPraiseLinkUrl() {
		// Requests the review link with the "xy" tag and opens it through a browser chooser.
		XYSdk.getInstance().getPraiseLinkUrl(MainActivity.this, "xy", new XYCallback() {
			@Override
			public void onSuccess(final Bundle obj) {
				String url = "";
				if(obj != null){
					url = obj.getString("FLAG_CHANNEL_LINK");
				}

				// A null Bundle or an empty link ends here quietly; any exception from starting
				// the chooser is printed rather than thrown.
				if (TextUtils.isEmpty(url)) {
					return;
				}
				try {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					startActivity(Intent.createChooser(intent, "请选择浏览器"));
					MainActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {

						}
					});
					Log.i("onSDKGetPraiseLinkUrl", "打开评论页面");
				} catch (Exception e) {
					e.printStackTrace();

				}
			}

			@Override
			public void onFail(int requestCode, String msg) {
				Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
				Log.i("onSDKGetPraiseLinkUrl", "打开评论页面失败");
			}
		});
	}

	/**
	 * 上传截图
	 */
	public void submitPraiseImage(String rmbSubsidy, String payWay, String areaId, String vipIv,
								  String ct, String roleId, String roleName) {
		Log.i("submitPraiseImage", "start");
		// Passes the seven arguments straight through with the "xy" tag. Success shows a toast and
		// logs {"succ":true}; failure only logs {"succ":false}.
		XYSdk.getInstance().submitPraiseImage(MainActivity.this,
				rmbSubsidy, payWay, areaId, vipIv, ct, roleId, roleName,
				"xy", new XYCallback() {
					@Override
					public void onSuccess(Bundle obj) {
						JSONObject json = new JSONObject();
						try {
							json.put("succ", true);
						} catch (JSONException jsonException) {
							jsonException.printStackTrace();
						}
						Toast.makeText(MainActivity.this, "上传截图成功", Toast.LENGTH_SHORT).show();
						Log.i("onSDKSubmitPraiseImage", json.toString());
					}

					@Override
					public void onFail(int requestCode, String msg) {
						JSONObject json = new JSONObject();
						try {
							json.put("succ", false);
						} catch (JSONException jsonException) {
							jsonException.printStackTrace();
						}
						Log.i("onSDKSubmitPraiseImage", json.toString());
					}
				});
	}

	/**
	 * 领取奖励
	 */
	public void getPraiseGift(String rmbSubsidy, String payWay, String areaId, String vipIv,
							  String ct, String roleId, String roleName) {
		Log.i("getPraiseGift", "start");
		// Follows the same pattern as submitPraiseImage but claims the reward; the result is only
		// logged, never sent to Unity.
		XYSdk.getInstance().getPraiseGift(MainActivity.this, rmbSubsidy, payWay,
				areaId, vipIv, ct, roleId, roleName, "xy",
				new XYCallback() {
					@Override
					public void onSuccess(Bundle obj) {
						JSONObject json = new JSONObject();
						try {
							json.put("succ", true);
						} catch (JSONException jsonException) {
							jsonException.printStackTrace();
						}
						Toast.makeText(MainActivity.this, "领取奖励成功", Toast.LENGTH_SHORT).show();
						Log.i("onSDKGetPraiseGift", json.toString());
					}

					@Override
					public void onFail(int requestCode, String msg) {
						JSONObject json = new JSONObject();
						try {
							json.put("succ", false);
						} catch (JSONException jsonException) {
							jsonException.printStackTrace();
						}
						Log.i("onSDKGetPraiseGift", json.toString());
					}
				});
	}
}
