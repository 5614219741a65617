/*
 * Checks the praise flow after an LD login: status reads, the review link opened through a
 * chooser, a screenshot upload through an image pick, and gift claims. Results are read from log
 * tags named after the Unity callbacks. The tests expect status 0 before any upload, 1 after it
 * and 2 after the gift.
 */
package com.xy.fusiontsjl;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Praise status, review link, screenshot upload and gift. */
public class PraiseTest extends HostedTest {
    /**
     * Seven positional arguments shared by submitPraiseImage and getPraiseGift; Host.call picks
     * the overloads by that count.
     */
    private static final String[] FIELDS = {"6", "alipay", "1", "3", "100", "r1", "Hero"};
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String status() throws Exception {
        host.call("getPraiseStatus", "{}");
        // Uses the last message under this tag, so earlier reads in the same test don't matter.
        List<String> logged = Host.logs("onSDKGetPraiseStatus");
        return logged.get(logged.size() - 1);
    }

    private void submitScreenshot() throws Exception {
        host.call("submitPraiseImage", FIELDS);
        // The file is written before pick answers the request that submitPraiseImage opened.
        File image = folder.newFile("shot.png");
        Files.write(image.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        host.pick(image);
    }

    @Test
    public void statusOfTheLoggedInUser() throws Exception {
        login("player1");
        assertEquals("{\"isSubmitImage\":false,\"isGetGift\":false,\"status\":\"0\"}", status());
    }

    @Test
    public void linkOpensTheBrowserChooser() throws Exception {
        host.click("同意");
        host.call("getPraiseLinkUrl");
        // The last started intent must be a chooser wrapping a view intent for the server's praise
        // page.
        Intent chooser = host.started.get(host.started.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(host.server.url() + "/page/praise-xy", view.getDataString());
    }

    @Test
    public void screenshotIsUploaded() throws Exception {
        login("player1");
        submitScreenshot();
        assertEquals("上传截图成功", ShadowToast.getTextOfLatestToast());
        assertEquals("{\"isSubmitImage\":true,\"isGetGift\":false,\"status\":\"1\"}", status());
    }

    @Test
    public void giftAfterTheScreenshot() throws Exception {
        login("player1");
        submitScreenshot();
        host.call("getPraiseGift", FIELDS);
        assertEquals("领取奖励成功", ShadowToast.getTextOfLatestToast());
        assertEquals("{\"isSubmitImage\":true,\"isGetGift\":true,\"status\":\"2\"}", status());
    }

    @Test
    public void refusals() throws Exception {
        host.click("同意");
        host.call("getPraiseStatus", "{}");
        // Before login, a status request only gives a toast.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        login("player1");
        // Order of outcomes: a gift before any upload fails, a cancelled pick fails, an upload
        // succeeds, the first gift then succeeds and a second fails; each list holds every message
        // in order.
        host.call("getPraiseGift", FIELDS);
        host.call("submitPraiseImage", FIELDS);
        host.pick(null);
        submitScreenshot();
        host.call("getPraiseGift", FIELDS);
        host.call("getPraiseGift", FIELDS);
        assertEquals(List.of("{\"succ\":false}", "{\"succ\":true}", "{\"succ\":false}"), Host.logs("onSDKGetPraiseGift"));
        assertEquals(List.of("{\"succ\":false}", "{\"succ\":true}"), Host.logs("onSDKSubmitPraiseImage"));
    }
}
