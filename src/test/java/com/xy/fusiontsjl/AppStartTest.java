/*
 * Covers start to finish without a login: config filled at app start, both answers to the splash
 * agreement, LD's init and release tied to the activity lifecycle, the simple bridge calls, and
 * how the back key and onBackPressed differ.
 */
package com.xy.fusiontsjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.XyConfig;

import org.junit.Test;

import java.util.List;

/** App and activity start, lifecycle, Init, the no-op bridge calls, back key. */
public class AppStartTest extends HostedTest {

    @Test
    public void appStartFillsConfigAndJoinsTheLdAdapter() {
        // These are static config values read right after setup, so the app's start must already
        // have filled them.
        assertEquals("1663", XyConfig.gameId);
        assertEquals("1628", XyConfig.fgameId);
        assertEquals("YOUR_CHANNEL_PUBLIC_KEY", ChannelConfig.cAppPublKey);
        // Lines under the Soul and XYSDK tags show the app-level start ran.
        assertTrue(Host.logs("Soul").contains("litBonfire debug=false"));
        assertTrue(Host.logs("XYSDK").stream().anyMatch(message -> message.startsWith("attachBaseContext")));
        // Only XYFunction, found by XYSdk, passes onCreate on to LD's init.
        assertEquals(1, ld("init YOUR_CHANNEL_PUBLIC_KEY"));
    }

    @Test
    public void splashAgreementAgreeKeepsTheGame() {
        host.click("同意");
        assertNull(host.dialog());
        assertFalse(host.activity.isFinishing());
    }

    @Test
    public void splashAgreementDisagreeFinishes() {
        // Refusing the agreement finishes the activity without any bridge call.
        host.click("不同意");
        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void destroyReleasesLd() {
        host.click("同意");
        // A whole pause, stop, restart, resume and destroy cycle must release LD exactly once.
        host.controller.pause().stop().restart().resume().pause().stop().destroy();
        assertEquals(1, ld("DoRelease"));
    }

    @Test
    public void initAndPlainBridgeCalls() throws Exception {
        host.call("Init");
        // Init's only onSDKInitSuccess message to Unity is 100.
        assertEquals(List.of("100"), unity("PreSDKAndroid.onSDKInitSuccess"));
        assertEquals("106_8", host.call("SDKChannelId"));
        // Exit and UnityReStart return an empty string, not null.
        assertEquals("", host.call("Exit"));
        assertEquals("", host.call("UnityReStart"));
    }

    @Test
    public void backKeyExitsThroughLdButOnBackPressedDoesNothing() {
        host.click("同意");
        // onBackPressed alone leaves the activity running; host.back sends a real key down and up,
        // which opens LD's exit view, and the stub answers that at once, so the activity finishes.
        host.activity.onBackPressed();
        assertFalse(host.activity.isFinishing());
        host.back();
        assertEquals(1, ld("showExitView"));
        assertTrue(host.activity.isFinishing());
    }
}
