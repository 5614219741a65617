package com.xy.fusion;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "武道对决_leidianLeidian";
  public static final String FLAVOR_app = "武道对决_leidian";
  public static final String FLAVOR_channel = "leidian";
  public static final String APPLICATION_ID = "com.sh.wddj.ld";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.1";
  public static final String cAppId = "YOUR_APP_ID";
  public static final String cAppKey = "YOUR_APP_KEY";
  public static final String cAppPublKey = "YOUR_APP_PUBLIC_KEY";
  public static final String cAppSecret = "YOUR_APP_SECRET";
  public static final String gameId = "YOUR_GAME_ID";
  public static final boolean isInit = true;
  public static final boolean isExit = true;
  public static final int exchangeRate = 10;
  public static final String product_unit = "元";
  public static final String payPackageName = "com.sh.wddj.ld";
  public static final String gameFlag = "jhstb";
  public static final String channelFlag = "xy";
  public static final String channelId = "12603354";
  public static final String appChannel = "leidian";
  public static final boolean isXYPlat = true;
  public static final boolean fenbao = false;

  public static final String merchantName = "";

  public static final String yyb_pay_key = "";//->应用宝专用

  public static final boolean isYYBNewKey = true;//->应用宝专用
  public static final boolean isYYBZhiGou = false;//->应用宝专用
  public static final boolean isHWNewGame = true;
  public static final boolean isFaInit = false;
  public static final String game_opName = "xy3";
  public static final String game_channel = "106_8";
  public static final String game_pid = "5";
}
