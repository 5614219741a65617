/*
 * Checks pay and role reports after an LD login. Pay must create one order at XyServer and hand it
 * to LD's charge view with the amount and role details. Reports must reach both the server's role
 * history and LD's enterGame. recharge calls XYSdk directly to collect the codes the pay flow
 * answers.
 */
package com.xy.fusiontsjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;

import com.xy.mid_common.XYSdk;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.config.PayInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Orders at the XY server, the LD charge, role reports. */
public class PayAndReportTest extends HostedTest {
    /**
     * A complete pay request; one test removes a key from it. goodsPrice 6 must reach LD as
     * amount=600.
     */
    private static final String PAY = "{\"goodsPrice\":\"6\",\"goodsId\":\"g1\",\"goodsName\":\"60元宝\","
            + "\"uid\":\"u1\",\"orderId\":\"cp1\",\"serverId\":\"s1\",\"serverName\":\"S1\",\"roleId\":\"r1\","
            + "\"roleName\":\"Hero\",\"roleLevel\":12,\"extra\":\"x\"}";

    /** The codes the pay flow answers for an order of the given price. */
    private List<Integer> recharge(String money) {
        PayInfo payInfo = new PayInfo();
        payInfo.money = money;
        // Success is recorded as 0 and a failure as its code; the list is read after settle, so
        // answers that arrive later are included.
        List<Integer> codes = new ArrayList<>();
        XYSdk.getInstance().recharge(host.activity, payInfo, new MidCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                codes.add(0);
            }

            @Override
            public void onFail(int code, String msg) {
                codes.add(code);
            }
        });
        host.settle();
        return codes;
    }

    @Test
    public void payCreatesTheOrderAndChargesItAtLd() throws Exception {
        login("player1");
        host.call("Pay", PAY);
        assertEquals(1, host.server.orders.size());
        Map.Entry<String, Map<String, String>> order = host.server.orders.entrySet().iterator().next();
        assertEquals("10001", order.getValue().get("sdkUid"));
        assertEquals("cp1", order.getValue().get("cpOrderId"));
        // LD is charged under the server's order id (the map key), not the game's cp1, and price 6
        // becomes 600.
        assertEquals(1, ld("charge orderId=" + order.getKey() + " amount=600 product=60元宝 role=r1/Hero server=s1/S1"));
        // A direct recharge after login is refused with -103.
        assertEquals(List.of(-103), recharge("6"));
    }

    @Test
    public void payRefusalsAndMissingKeys() throws Exception {
        host.click("同意");
        // Before login the refusal code is -101.
        assertEquals(List.of(-101), recharge("6"));
        login("player1");
        JSONObject missing = new JSONObject(PAY);
        // Without roleName, Pay must throw JSONException and create no order.
        missing.remove("roleName");
        try {
            host.call("Pay", missing.toString());
            fail("a missing key must throw");
        } catch (JSONException expected) {
            assertTrue(host.server.orders.isEmpty());
        }
    }

    @Test
    public void roleReportsReachTheServerAndLd() throws Exception {
        login("player1");
        for (int type : new int[] {2, 3, 4, 6, 7}) {
            // Each report goes out as one call, its reportType followed by the ROLE members.
            host.call("ReportEvent", "{\"reportType\":" + type + "," + ROLE + "}");
        }
        host.call("onEvent", "u1", "s1", "r1", "Hero", "S1", "3", "100", "p", "1", "0", "0", "1700000000", "0",
                "pay", "{\"k\":\"v\"}");
        // Role r1's history must read in exactly this order, ending with the onEvent entry named
        // after its event argument.
        assertEquals(List.of("create", "enter", "levelup", "tutorial", "event:pay"), host.server.roles.get("r1"));
        // Exactly two of the calls reach LD's enterGame, under 10001, the LD uid the stub issues
        // to the first new account.
        assertEquals(2, ld("enterGame uid=10001 role=r1/Hero server=s1 level=3"));
    }
}
