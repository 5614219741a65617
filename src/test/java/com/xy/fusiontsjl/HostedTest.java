/*
 * The base of every hosted test. Before each test it starts a new XyServer and launches
 * MainActivity through Host; after the test it stops that server. The helpers drive LD's login and
 * read Unity and LD traffic back from the Android log by message prefix.
 */
package com.xy.fusiontsjl;

import com.xy.standin.XyServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Each test: MyApp from the manifest, MainActivity launched, the XY server stand-in in-process. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostedTest {
    /**
     * JSON members without braces, to be spliced into a report payload after its reportType.
     */
    static final String ROLE = "\"uid\":\"u1\",\"serverId\":\"s1\",\"serverName\":\"S1\",\"roleId\":\"r1\","
            + "\"roleName\":\"Hero\",\"roleLevel\":\"3\",\"roleCreateTime\":\"1700000000\"";
    protected Host host;

    @Before
    public void launch() throws Exception {
        host = new Host(new XyServer());
    }

    @After
    public void stopServer() {
        host.server.stop();
    }

    /** Agrees at the splash and logs in at LD with the account. */
    protected void login(String account) throws Exception {
        // The splash agreement shows only while not yet accepted, so login works from either
        // state.
        if (host.dialog() != null) {
            host.click("同意");
        }
        host.call("Login");
        host.type(account);
        host.click("登录");
    }

    /** What Unity received whose message starts with the prefix, such as "PreSDKAndroid.onLogout". */
    protected static List<String> unity(String prefix) {
        List<String> found = new ArrayList<>();
        for (String message : Host.logs("Unity")) {
            if (message.startsWith(prefix)) {
                // Removes the prefix and surrounding spaces, leaving only the payload.
                found.add(message.substring(prefix.length()).trim());
            }
        }
        return found;
    }

    protected static long ld(String prefix) {
        // Counts LD log lines that start with the prefix; the LD stub logs one line per call.
        return Host.logs("LD").stream().filter(message -> message.startsWith(prefix)).count();
    }
}
