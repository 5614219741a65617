/*
 * Read field by field by the role report that the XYSDKInterface hooks build.
 */
package com.xy.mid_common.config;

import org.json.JSONObject;

/** A game role, as reported to the XY server. */
public class RoleInfo {
    public String uid;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String level;
    public String createRoleTime;
    /**
     * roleSum, ext1, itemType and itemId are not part of that report.
     */
    public int roleSum;
    public String ext1;
    public int itemType;
    public String itemId;
    /** The event type and its parameters, for game events only. */
    public String type;
    public JSONObject paramsObj;

    /**
     * Also leaves out roleSum, ext1, itemType and itemId.
     */
    @Override
    public String toString() {
        return "RoleInfo{uid=" + uid + ", serverId=" + serverId + ", serverName=" + serverName
                + ", roleId=" + roleId + ", roleName=" + roleName + ", level=" + level
                + ", createRoleTime=" + createRoleTime + ", type=" + type + ", paramsObj=" + paramsObj + "}";
    }
}
