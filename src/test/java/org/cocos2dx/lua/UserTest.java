/*
 * Checks login, logout, account switch and the back key through SDK, with User and QuickSDK
 * supplying the accounts and the exit-dialog setting. Each test builds a fresh game activity, kept
 * in game for key events, and clears the log. login() enters an account, calls SDK.login and runs
 * the main looper so the answer reaches Lua. The exit checks install a temporary security manager
 * that turns System.exit into an exception, so the test process survives and the exit status can
 * be checked.
 */
package org.cocos2dx.lua;

import static org.cocos2dx.lua.StartTest.idle;
import static org.cocos2dx.lua.StartTest.lua;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import com.quicksdk.QuickSDK;
import com.quicksdk.User;

import java.security.Permission;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Login, logout and switch, and the back key, as Lua and Android call them. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {
    private AppActivity game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowLog.clear();
    }

    private static void login(String account) throws Exception {
        // The account is entered before SDK.login is called; null enters none, which makes the
        // login fail.
        User.getInstance().enterAccount(account);
        SDK.login();
        idle();
    }

    @Test
    public void loginReportsTheEnteredAccountWithItsToken() throws Exception {
        login("u1");
        // The token must be 36 characters of hex digits and dashes, and the last argument must be
        // -1.
        assertTrue(lua().get(0).matches("SDKdidLogin\\('u1','[0-9a-f-]{36}',-1\\)"));
        assertTrue(SDK.isLogined());
    }

    @Test
    public void loginWithNoAccountEnteredFails() throws Exception {
        login(null);
        assertEquals(List.of("SDKLoginFail()"), lua());
        assertFalse(SDK.isLogined());
    }

    @Test
    public void loginIsRefusedBeforeInitAndWhileLoggedIn() throws Exception {
        login("u1");
        // A second login while logged in throws, and SDK's message is compared word for word.
        assertLoginRefused("Logout first.");
        // Creating a new activity, without running its lifecycle, is enough for login to be
        // refused for lack of init.
        Robolectric.buildActivity(AppActivity.class);
        assertLoginRefused("Init UserSDK first.");
    }

    private static void assertLoginRefused(String message) {
        try {
            SDK.login();
            // fail throws an AssertionError, which is not an Exception, so a login that does not
            // throw still fails the test.
            fail();
        } catch (Exception e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void logoutAndSwitchReachLua() throws Exception {
        login("u1");
        SDK.logout();
        idle();
        assertEquals("SDKdidLogout()", lua().get(1));
        assertFalse(SDK.isLogined());

        ShadowLog.clear();
        // A switch logs out at once; u2 is logged in only after one more second of looper time.
        User.getInstance().switchAccount("u2");
        idle();
        assertEquals(List.of("SDKdidLogout()"), lua());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(lua().get(1).startsWith("SDKdidLogin('u2',"));
        assertTrue(SDK.isLogined());
    }

    private AlertDialog pressBack() {
        // A full press is sent, key down and then key up, as a device would send it.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void backKeyShowsTheGamesDialog() throws Exception {
        // With the channel's exit dialog off, the game shows its own three-button dialog.
        QuickSDK.getInstance().setShowExitDialog(false);
        login("u1");
        AlertDialog dialog = pressBack();
        assertEquals("提示", shadowOf(dialog).getTitle());
        assertEquals("是否退出游戏？", shadowOf(dialog).getMessage());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        // Cancel only closes the dialog and leaves the login alone.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());

        dialog = pressBack();
        assertEquals("重新登录", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
        // The neutral button logs out; its line is at index 1, after the login's.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals("SDKdidLogout()", lua().get(1));

        dialog = pressBack();
        assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEndsTheGame(dialog);
    }

    @Test
    public void backKeyShowsTheChannelsExitDialogWhereItHasOne() {
        // With the channel's dialog on, that dialog and its own message are shown instead.
        QuickSDK.getInstance().setShowExitDialog(true);
        AlertDialog dialog = pressBack();
        assertEquals("确定退出游戏吗？", shadowOf(dialog).getMessage());
        assertEndsTheGame(dialog);
    }

    /** Confirms the dialog, whose end of the process a security manager turns into an exception. */
    private void assertEndsTheGame(AlertDialog dialog) {
        SecurityManager before = System.getSecurityManager();
        // checkPermission is left empty so that every other check passes, including restoring the
        // old manager in finally; only checkExit throws.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The status goes into the message so the catch can check that it was 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            // Reached only if confirming the dialog did not try to exit.
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally, so a failed check does not leave exits blocked for later tests.
            System.setSecurityManager(before);
        }
        // Besides attempting the exit, confirming also finishes the game activity.
        assertTrue(game.isFinishing());
    }
}
