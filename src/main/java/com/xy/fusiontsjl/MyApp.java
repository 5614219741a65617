/*
 * Assigns game and channel settings to the static XyConfig and ChannelConfig fields when the
 * process starts, then starts Soul and the XYSdk application layer. ChannelConfig.game_channel
 * holds the same string that MainActivity.SDKChannelId sends to Unity at login. The class also
 * forwards base-context attachment and configuration changes to the SDK.
 */
package com.xy.fusiontsjl;

import android.content.Context;
import android.content.res.Configuration;

import com.xy.mid_common.XYSdk;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.ui.CommonApplication;
import com.ys.soul.Soul;

public class MyApp extends CommonApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        /**
         * SDK对接的通用参数
         */
        XyConfig.gameId="1663";
        XyConfig.gameFlag ="jhstb";
        XyConfig.isInit = true;
        XyConfig.isFaInit = false;
        XyConfig.payPackageName = "com.sh.wddj.ld";

        /**
         * 渠道接入相关
         */
        //渠道名称
        ChannelConfig.appChannel = "leidian";
        //渠道参数
        ChannelConfig.cAppId="YOUR_CHANNEL_APP_ID";
        ChannelConfig.cAppKey="YOUR_CHANNEL_APP_KEY";
        ChannelConfig.cAppSecret="YOUR_CHANNEL_APP_SECRET";
        ChannelConfig.cAppPublKey="YOUR_CHANNEL_PUBLIC_KEY";
        ChannelConfig.xyChannelId="12603354";
        //货币单位
        ChannelConfig.productUnit="元";

        //华为，是否走分包
        ChannelConfig.huawei_fenbao = false;
        ChannelConfig.isHWNewGame = true;

        //渠道标识
        ChannelConfig.game_channel = "106_8";

        //是否是新的key
        ChannelConfig.isYYBNewKey = true;

        //汇率
        ChannelConfig.exchangeRate = 10;

        //是否应用宝支持直购
        ChannelConfig.isYYBZhiGou = false;
        ChannelConfig.yybPayKey = "";

        ChannelConfig.screenOrientation = 0;

        // Soul and the SDK start only after every static setting above is assigned, Soul first.
        Soul.litBonfire(this, false);
        XYSdk.getInstance().initApplication(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The SDK receives the base context after super has attached it.
        XYSdk.getInstance().attachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        XYSdk.getInstance().onConfigurationChanged(this, newConfig);
    }
}
