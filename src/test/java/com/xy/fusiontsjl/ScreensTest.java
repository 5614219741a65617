/*
 * Checks the SDK's web screen, a dialog with a title view and a WebView: the agreement page opened
 * from the bridge and its privacy link, a page given by the caller, and the customer-service page
 * opened by a report.
 */
package com.xy.fusiontsjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import org.junit.Test;

/** The agreement and customer-service pages in the SDK's web screen. */
public class ScreensTest extends HostedTest {

    private String title() {
        // Reads the topmost dialog, so it throws when no dialog shows.
        return ((TextView) host.dialog().findViewById(com.xy.mid_common.R.id.xyyou_tv_useragreementprivacytitle))
                .getText().toString();
    }

    @Test
    public void agreementFromSettingsLinksToPrivacy() throws Exception {
        host.click("同意");
        host.call("ShowAgreement");
        assertEquals("用户协议", title());
        assertEquals(host.server.url() + "/page/agreement", host.webUrl());
        // The privacy link changes the title and URL in the same dialog; 返回 then closes it.
        host.click("隐私政策");
        assertEquals("隐私政策", title());
        assertEquals(host.server.url() + "/page/privacy", host.webUrl());
        host.click("返回");
        assertNull(host.dialog());
    }

    @Test
    public void agreementOfTheGivenPage() throws Exception {
        host.click("同意");
        // The one-argument overload loads the given URL as is; the back key closes it.
        host.call("ShowAgreement", "http://example.invalid/x");
        assertEquals("http://example.invalid/x", host.webUrl());
        host.back();
        assertNull(host.dialog());
    }

    @Test
    public void customerServiceForTheRole() throws Exception {
        host.click("同意");
        // reportType 999 opens the customer-service screen; uid, serverId, roleName and roleId
        // become query parameters in that order.
        host.call("ReportEvent", "{\"reportType\":999,\"uid\":\"u1\",\"serverId\":\"s1\",\"roleName\":\"Hero\",\"roleId\":\"r1\"}");
        assertEquals("客服中心", title());
        assertEquals(host.server.url() + "/service?uid=u1&sid=s1&roleName=Hero&roleId=r1", host.webUrl());
    }
}
