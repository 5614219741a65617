/*
 * Runs the account bridge calls end to end against the LD login dialog, then checks three places:
 * what Unity received (read back from the Unity log tag), what XyServer logged, and what LD
 * logged. A logout counts only when all three logout prefixes move together. Deletion counts only
 * when the same LD account, logged in again, gets a new XY uid.
 */
package com.xy.fusiontsjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Login with XY verification, logout, account deletion. */
public class AccountTest extends HostedTest {
    /**
     * Each logout must appear under all three prefixes; each count is asserted separately, with
     * the prefix as the message, so a failure names the missing one.
     */
    private static final String[] LOGOUT = {"SDKAndroid.onLogout", "PreSDKAndroid.onLogout", "pre_Login.LogoutCallBack"};

    private static void assertLogouts(int count) {
        for (String message : LOGOUT) {
            assertEquals(message, count, unity(message).size());
        }
    }

    /**
     * login is the success's position in order, 0 being the first; its payload is parsed as JSON.
     */
    private static String xyuid(int login) throws Exception {
        return new JSONObject(unity("PreSDKAndroid.onLoginSuccess").get(login)).getString("uid");
    }

    @Test
    public void loginSendsTheVerifiedXyAccountOnce() throws Exception {
        login("player1");
        List<String> logins = unity("PreSDKAndroid.onLoginSuccess");
        assertEquals(1, logins.size());
        JSONObject user = new JSONObject(logins.get(0));
        // XyServer's most recent request must be the login verification, carrying exactly the uid
        // and token that Unity received.
        String verified = host.server.log.get(host.server.log.size() - 1);
        assertTrue(verified, verified.startsWith("/user/loginVerify")
                && verified.contains("\"xyuid\":\"" + user.getString("uid") + "\"")
                && verified.contains("\"token\":\"" + user.getString("token") + "\""));
        // time is in seconds, so it is compared with the current milliseconds divided by 1000 and
        // must lie ahead of now.
        assertTrue(Long.parseLong(user.getString("time")) > System.currentTimeMillis() / 1000);
        assertEquals("106_8", user.getString("channel"));
        assertEquals("1663", user.getString("gid"));

        // Calling Login again while logged in must not open LD's login view a second time.
        host.call("Login");
        assertEquals(1, ld("showLoginView"));
    }

    @Test
    public void failedLoginsSendUnityNothing() throws Exception {
        // An empty account makes LD's login fail; then, with the server stopped, a valid LD login
        // cannot be verified. Neither attempt may reach Unity, though LD's view opened twice.
        login("");
        host.server.stop();
        login("player1");
        assertTrue(unity("PreSDKAndroid.onLoginSuccess").isEmpty());
        assertEquals(2, ld("showLoginView"));
    }

    @Test
    public void logoutOnlyAfterLoginAndLoginAgain() throws Exception {
        // Logout before any login must send none of the three messages.
        host.click("同意");
        host.call("Logout");
        assertLogouts(0);
        login("player1");
        host.call("Logout");
        assertLogouts(1);
        login("player1");
        // After a logout, the same account logs in again and Unity gets a second success.
        assertEquals(2, unity("PreSDKAndroid.onLoginSuccess").size());
    }

    @Test
    public void deleteAccountLogsOutAndForgetsTheAccount() throws Exception {
        login("player1");
        host.call("DeleteAccount");
        host.click("确认注销");
        // Confirming closes the dialog and sends exactly one logout.
        assertNull(host.dialog());
        assertLogouts(1);
        login("player1");
        // The same LD account now maps to a different XY uid.
        assertNotEquals(xyuid(0), xyuid(1));
    }

    @Test
    public void deleteAccountNeedsLoginAndConfirm() throws Exception {
        host.click("同意");
        host.call("DeleteAccount");
        // Before login there is only a toast and no confirm dialog.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(host.dialog());
        login("player1");
        host.call("DeleteAccount");
        // Cancelling must neither log out nor send any /user/cancel request.
        host.click("取消");
        assertNull(host.dialog());
        assertLogouts(0);
        assertTrue(host.server.log.stream().noneMatch(line -> line.startsWith("/user/cancel")));
    }
}
