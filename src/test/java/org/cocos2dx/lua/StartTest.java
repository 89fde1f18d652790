/*
 * Follows the app's start from the launcher intent through the splash screen to the game activity
 * and SDK's init. It also holds helpers that the other tests in this package import. lua and quick
 * filter Robolectric's captured log by tag, so they only show lines logged since the last
 * ShadowLog.clear. idle drains tasks posted to the main looper, where the com.quicksdk classes
 * deliver their answers.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.elvovel.SplashActivity;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The launcher's splash leads to the game, whose QuickSDK init reaches Lua. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** What Lua was told, in order: the bridge logs each call as function(argument). */
    static List<String> lua() {
        return ShadowLog.getLogsForTag("Lua").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** What the QuickSDK stand-in was handed, in order. */
    static List<String> quick() {
        return ShadowLog.getLogsForTag("QuickSDK").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** Runs what is due on the main thread, where the stand-ins answer. */
    static void idle() {
        // idle runs only what is due now; delayed tasks need idleFor, as the splash below does.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashStartsTheGameWhoseInitReachesLuaOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so this checks that SplashActivity is the
        // launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        assertEquals(Color.WHITE, ((ColorDrawable) ((ViewGroup) splash.get().findViewById(android.R.id.content))
                .getChildAt(0).getBackground()).getColor());
        // Advancing the looper's clock by one second is enough for the splash to finish and start
        // the game.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.get().isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());

        Robolectric.buildActivity(AppActivity.class, next).setup();
        // Setting up the activity alone completes init. The log is cleared afterwards, so the
        // single SDKdidInit line can only come from the explicit init call.
        assertTrue(SDK.isInitDone());
        ShadowLog.clear();
        SDK.init();
        idle();
        assertEquals(List.of("SDKdidInit()"), lua());
    }
}
