/*
 * A plain holder, read field by field by ChannelPayUtil.startPay to build the XY order form.
 */
package com.xy.mid_common.config;

/** One purchase as the game asks for it. */
public class PayInfo {
    public String money;
    public String productId;
    public String productName;
    public String gameUid;
    /**
     * Sent as cpOrderId; the id the XY server returns for the order is a separate value.
     */
    public String orderId;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String callbackUrl;
    public String purchaseType;
    public String extra1;
    public String extra2;
    /** The channel's uid of the buyer. */
    public String sdkUid;

    /**
     * callbackUrl and purchaseType are left out of this text.
     */
    @Override
    public String toString() {
        return "PayInfo{money=" + money + ", productId=" + productId + ", productName=" + productName
                + ", gameUid=" + gameUid + ", orderId=" + orderId + ", serverId=" + serverId
                + ", serverName=" + serverName + ", roleId=" + roleId + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel + ", extra1=" + extra1 + ", extra2=" + extra2
                + ", sdkUid=" + sdkUid + "}";
    }
}
