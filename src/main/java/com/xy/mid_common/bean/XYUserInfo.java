/*
 * id and token are what account() sends as xyuid and token; reportRole sends id alone.
 */
package com.xy.mid_common.bean;

/** The logged-in XY account as the game sees it. */
public class XYUserInfo {
    public String id;
    public String token;
    public String loginTime;

    /** The name, real-name state and phone are not kept: nothing reads them. */
    public XYUserInfo(String id, String name, String realName, String phone, String token, String loginTime) {
        this.id = id;
        this.token = token;
        this.loginTime = loginTime;
    }
}
