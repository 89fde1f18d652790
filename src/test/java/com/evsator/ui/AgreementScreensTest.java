/*
 * Drives the agreement screens under Robolectric. DeclareActivity is built from an intent with two
 * page URLs, a name and the permissions to request; RejectActivity is what it opens on refusal;
 * AgreeActivity shows a single page. The tests read the declaration's spans, click its links and
 * buttons, and deliver permission and activity results by hand. They then check the result code
 * each activity finishes with. declare builds a fresh declaration on every call, so no activity is
 * shared between checks.
 */
package com.evsator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The declaration, its refusal, and the agreement page. */
@RunWith(RobolectricTestRunner.class)
public class AgreementScreensTest {
    /**
     * The same array feeds declare's PM extra and the hand-made permission answer, so the
     * permissions asked for and the permissions answered always match.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    private static DeclareActivity declare() {
        // The extras are keyed U, P, NAME and PM. The NAME value 星辰 reappears inside both link
        // titles checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeclareActivity.class)
                .putExtra("U", "https://example.com/user").putExtra("P", "https://example.com/privacy")
                .putExtra("NAME", "星辰").putExtra("PM", PERMISSIONS);
        // setup runs create, start, resume and visible, so the views exist by the time a test
        // looks them up.
        return Robolectric.buildActivity(DeclareActivity.class, intent).setup().get();
    }

    private static String spanned(Spanned text, Object span) {
        // Returns exactly the text between the span's start and end, so a span covering too much
        // or too little fails the equality checks.
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    @Test
    public void linksCoverTheTitlesAndOpenTheirPages() {
        DeclareActivity activity = declare();
        TextView text = activity.findViewById(R.id.user_agree);
        Spanned spans = (Spanned) text.getText();
        ClickableSpan[] links = spans.getSpans(0, spans.length(), ClickableSpan.class);
        // The spans are indexed, so these checks depend on the order getSpans returns them in: the
        // user agreement link first, then the privacy policy link.
        assertEquals("《星辰游戏用户服务协议》", spanned(spans, links[0]));
        assertEquals("《星辰隐私政策》", spanned(spans, links[1]));
        StyleSpan[] bold = spans.getSpans(0, spans.length(), StyleSpan.class);
        assertEquals("设备权限", spanned(spans, bold[0]));
        assertEquals("存储权限", spanned(spans, bold[1]));

        links[0].onClick(text);
        // Each click starts an activity whose data is that link's URL. getNextStartedActivity
        // removes the intent it returns, so the second check sees only the second click's intent.
        assertEquals("https://example.com/user", shadowOf(activity).getNextStartedActivity().getDataString());
        links[1].onClick(text);
        assertEquals("https://example.com/privacy", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void agreeAsksForMissingPermissionsThenFinishesWithOne() {
        DeclareActivity activity = declare();
        activity.findViewById(R.id.agree).performClick();
        // The permission is not yet granted, so agreeing requests it with code 100, and the
        // activity stays open until an answer arrives.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertFalse(activity.isFinishing());
        // The answer is delivered by calling the callback directly. Even a denial ends the
        // declaration with result code 1, the same code as an agreement.
        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());

        // Once the permission is granted, a new declaration has nothing to ask, so it finishes
        // right at the click, again with 1.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        activity = declare();
        activity.findViewById(R.id.agree).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
    }

    /**
     * Walks one refusal round trip. The reject button starts RejectActivity, which is built from
     * that very intent, and one of its buttons is pressed. Its result code is then handed back
     * through receiveResult, which reaches the declaration's onActivityResult as Android would
     * deliver it.
     */
    private static int rejectAndPress(DeclareActivity activity, int button) {
        activity.findViewById(R.id.reject).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        RejectActivity reject = Robolectric.buildActivity(RejectActivity.class, started).setup().get();
        reject.findViewById(button).performClick();
        assertTrue(reject.isFinishing());
        int result = shadowOf(reject).getResultCode();
        shadowOf(activity).receiveResult(started, result, null);
        return result;
    }

    @Test
    public void rejectReadsAgainOrFinishesBothWithZero() {
        DeclareActivity activity = declare();
        // read gives 1 and leaves the declaration open for another reading. back gives 0 and ends
        // the declaration too, with RESULT_CANCELED, which is also 0.
        assertEquals(1, rejectAndPress(activity, R.id.read));
        assertFalse(activity.isFinishing());
        assertEquals(0, rejectAndPress(activity, R.id.back));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void agreePageShowsTitleLoadsUrlAndClosesOnBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreeActivity.class)
                .putExtra("title", "用户协议").putExtra("url", "https://example.com/user");
        AgreeActivity activity = Robolectric.buildActivity(AgreeActivity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // The WebView shadow records the URL passed to loadUrl instead of fetching the page.
        assertEquals("https://example.com/user", shadowOf((WebView) activity.findViewById(R.id.content)).getLastLoadedUrl());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
