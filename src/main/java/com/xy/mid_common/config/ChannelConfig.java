/*
 * Static, process-wide channel settings; each field keeps its Java default until something assigns
 * it.
 */
package com.xy.mid_common.config;

/** Settings of the channel the game is published on, filled by the game's Application. */
public class ChannelConfig {
    public static String appChannel;
    public static String cAppId;
    public static String cAppKey;
    public static String cAppSecret;
    public static String cAppPublKey;
    /**
     * Sent as xysdk_pid with every order that ChannelPayUtil.startPay creates.
     */
    public static String xyChannelId;
    public static String productUnit;
    public static boolean huawei_fenbao;
    public static boolean isHWNewGame;
    public static String game_channel;
    public static boolean isYYBNewKey;
    public static int exchangeRate;
    public static boolean isYYBZhiGou;
    public static String yybPayKey;
    public static int screenOrientation;
}
