/*
 * Filled by ChannelLoginUtil through optString, so missing fields read as empty strings, never
 * null.
 */
package com.xy.mid_common.bean;

/** The XY account the XY server returns for a verified channel login. */
public class LoginUserInfo {
    public String xyuid;
    public String token;
    public String overtime;
}
