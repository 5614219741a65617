/*
 * Role fields only; no methods.
 */
package com.ld.sdk;

/** Stand-in for the LD SDK's role report (see LdSdkManger). */
public class LdGameInfo {
    public String uid;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String roleType;
    public String level;
    public String money;
    public String partyName;
    public int vipLevel;
}
