/*
 * Checks SDK's static calls that pass through to the com.quicksdk classes or read from the device:
 * event logging, the device id, the two channel values, and the calls this flavour answers with
 * dummies. Before each test a game activity is built and set up, and the log is then cleared, so
 * quick() and lua() hold only the test's own lines.
 */
package org.cocos2dx.lua;

import static org.cocos2dx.lua.StartTest.lua;
import static org.cocos2dx.lua.StartTest.idle;
import static org.cocos2dx.lua.StartTest.quick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.quicksdk.Extend;
import com.quicksdk.User;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Events, ids, the channel, and this flavour's dummies. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    @Before
    public void startGame() {
        Robolectric.buildActivity(AppActivity.class).setup();
        ShadowLog.clear();
    }

    @Test
    public void eventsReachUploadNodeAndTheLoggerKeepsItsChannel() {
        SDK.initLogger("ch9");
        assertEquals("ch9", SDK.getChannel());
        // Both forms of logEvent, with and without order and role, reach uploadNode with the event
        // name as the node and the session id as the value.
        SDK.logEvent("level_up", 1.0, "session1", "{}");
        SDK.logEvent("pay", 6.0, "session2", "order1", "role1", "{}");
        assertEquals("uploadNode level_up session1", quick().get(0));
        assertEquals("uploadNode pay session2", quick().get(1));
    }

    @Test
    public void deviceIdIsTheAndroidIdOr123456WhereItIsEmpty() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", SDK.getDeviceId());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "");
        // An empty ANDROID_ID gives the fixed "123456" instead of an empty id.
        assertEquals("123456", SDK.getDeviceId());
    }

    @Test
    public void customChannelIsCustomchlOrZeroAndSdkChannelTheChannelType() {
        // Extend is one static instance whose settings survive from test to test, so each check
        // sets its own value before reading.
        Extend.getInstance().setExtrasConfig("customchl", "");
        // An empty customchl gives 0 rather than a parse failure; "12" gives 12.
        assertEquals(0, SDK.getCustomChannel());
        Extend.getInstance().setExtrasConfig("customchl", "12");
        assertEquals(12, SDK.getCustomChannel());
        Extend.getInstance().setChannelType(5);
        // The channel type comes back as text, so 5 becomes "5".
        assertEquals("5", SDK.getSDKChannel());
    }

    @Test
    public void dummiesAnswerAsSetWithoutThrowingToLua() throws Exception {
        // Logs in first so the dummies run as they would for a player. The log is cleared after
        // the login, so lua() can only show what the dummies send, and they must send nothing.
        User.getInstance().enterAccount("u1");
        SDK.login();
        idle();
        ShadowLog.clear();
        assertFalse(SDK.loadAd("role1"));
        assertEquals("dummy.AdSDK", SDK.playAd("role1"));
        assertFalse(SDK.hasSocialMedia());
        assertFalse(SDK.share(new byte[4], 1, 1, "desc"));
        SDK.checkBill();
        SDK.showSDKStore();
        SDK.openStore();
        SDK.dashboard();
        SDK.changelanguage("en");
        SDK.uncacheCurrentAccount();
        SDK.showAgree("1");
        idle();
        // None of the dummy calls ends the login or tells Lua anything.
        assertTrue(SDK.isLogined());
        assertEquals(List.of(), lua());
    }
}
