/*
 * Filled in init's success callback and read by showUserAgrement through XYSdk.settings.
 */
package com.xy.mid_common.bean;

/** Settings fetched from the XY server at init: the pages of the user agreement. */
public class XY2NewSettings {
    public String agreementUrl;
    public String privacyUrl;
}
