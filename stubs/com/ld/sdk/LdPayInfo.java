/*
 * Charge fields only; no methods.
 */
package com.ld.sdk;

/** Stand-in for the LD SDK's charge request (see LdSdkManger). */
public class LdPayInfo {
    public String orderId;
    public String amount;
    public String productDesc;
    public String productName;
    public String roleId;
    public String roleName;
    public String serverId;
    public String serverName;
}
