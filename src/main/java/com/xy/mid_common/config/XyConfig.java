/*
 * Static settings that every XY request reads; gameId goes with settings, role reports and orders.
 */
package com.xy.mid_common.config;

/** Game-wide settings of the XY SDK, filled by the game's Application. */
public class XyConfig {
    public static String gameId;
    public static String fgameId;
    public static String gameFlag;
    public static boolean isInit;
    public static boolean isFaInit;
    public static String payPackageName;
    /** Base address of the XY server, such as http://host:port; the host that runs the SDK sets it. */
    public static String serverUrl = "";
}
