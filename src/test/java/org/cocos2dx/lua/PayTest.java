/*
 * Checks how SDK hands role and bill data to the com.quicksdk classes and what it tells Lua after
 * a pay. Payment answers each order on the main looper, as unpaid by default or as paid or
 * cancelled once set, so pay() sets the answer, sends the bill, then runs the looper. quick()
 * shows what QuickSDK was handed and lua() what Lua heard, both from a log cleared before each
 * test.
 */
package org.cocos2dx.lua;

import static org.cocos2dx.lua.StartTest.idle;
import static org.cocos2dx.lua.StartTest.lua;
import static org.cocos2dx.lua.StartTest.quick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quicksdk.Payment;
import com.quicksdk.User;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The role and the bill, as QuickSDK gets them, and what Lua is told of a pay. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Before
    public void startGame() {
        Robolectric.buildActivity(AppActivity.class).setup();
        ShadowLog.clear();
    }

    @Test
    public void submitRoleCreatesForZeroAndUpdatesForOneToThree() throws Exception {
        // The ten-argument setRole. The checks below show the values arriving under other keys:
        // the third argument appears as gameRoleID and the fourth as gameRoleName.
        SDK.setRole(7, "s1", "Server 1", "Hero", 12, 3, 500, 9.5, 1, "guild");
        SDK.submitRole(0);
        SDK.submitRole(3);
        // Only 0 creates a role and 1 to 3 update it; 4 sends nothing, which is why just two lines
        // are logged.
        SDK.submitRole(4);
        List<String> sent = quick();
        assertEquals(2, sent.size());
        assertTrue(sent.get(0).startsWith("create role {serverID=7, serverName=s1, gameRoleName=Hero, gameRoleID=Server 1,"));
        assertTrue(sent.get(0).contains("roleCreateTime=9.5,"));
        assertTrue(sent.get(1).startsWith("update role {serverID=7,"));

        // The eighteen-argument setRole. Its seventeenth value, 1234, becomes roleCreateTime in
        // place of the 9.5 given in eighth place.
        SDK.setRole(8, "s2", "Server 2", "Hero", 13, 3, 500, 9.5, 1, "guild", 60, 1, 0, "m", 100, 0, 1234, 0);
        SDK.submitRole(1);
        // quick() is read again, so index 2 is the third line logged in this test.
        assertTrue(quick().get(2).contains("serverID=8,"));
        assertTrue(quick().get(2).contains("roleCreateTime=1234,"));
    }

    /**
     * answerNext must come before peyBill, because Payment reads the answer and resets it to
     * unpaid when pay is called.
     */
    private static void pay(String goods, Payment.Answer answer) throws Exception {
        Payment.getInstance().answerNext(answer);
        // Every bill sends count 60 and amount "6"; only the goods name changes between calls.
        SDK.setBill("goods1", goods, 60, "desc", "6", "order1", "idfa", "idfv", "http://cb");
        SDK.peyBill();
        idle();
    }

    @Test
    public void peyBillSendsTheOrderAndTellsLuaItsResult() throws Exception {
        User.getInstance().enterAccount("u1");
        SDK.login();
        SDK.initLogger("ch9");
        idle();
        ShadowLog.clear();
        pay("月卡", Payment.Answer.UNPAID);
        // For 月卡 the order carries count 1, not the 60 given, while the amount "6" arrives as 6.0.
        assertTrue(quick().get(0).startsWith("pay {cpOrderID=order1, goodsName=月卡, count=1, amount=6.0,"));
        // extrasParams carries the channel that initLogger set, ch9.
        assertTrue(quick().get(0).contains("extrasParams=ch9}"));
        pay("钻石", Payment.Answer.PAID);
        // For 钻石 the given count of 60 is kept.
        assertTrue(quick().get(1).contains("count=60,"));
        pay("钻石", Payment.Answer.CANCELLED);
        // Lua hears 1 for unpaid, the order id for paid and 2 for cancelled, in the order the pays
        // were made.
        assertEquals(List.of("SDKdidPey(1)", "SDKdidPey('order1')", "SDKdidPey(2)"), lua());
    }

    @Test
    public void peyBillLogsOutWhenNotLoggedIn() throws Exception {
        pay("钻石", Payment.Answer.PAID);
        // Without a login the bill is never sent: Lua is told of a logout and QuickSDK receives
        // nothing.
        assertEquals(List.of("SDKdidLogout()"), lua());
        assertTrue(quick().isEmpty());
    }
}
