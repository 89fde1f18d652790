// Stand-in for QuickSDK's billing, which is not served by a registry. No money moves here:
// each order is logged and answered unpaid (onFailed), unless a test's own call to answerNext
// has set the next answer to paid or cancelled.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

public class Payment {
    public enum Answer { UNPAID, PAID, CANCELLED }

    private static final Payment INSTANCE = new Payment();
    private Answer next = Answer.UNPAID;

    public static Payment getInstance() {
        return INSTANCE;
    }

    /** For a test's own call only: how the next order is answered. */
    public void answerNext(Answer answer) {
        next = answer;
    }

    public void pay(Activity act, OrderInfo order, GameRoleInfo role) {
        Log.i("QuickSDK", "pay " + order + " by " + role);
        final Answer answer = next;
        next = Answer.UNPAID;
        final String cpOrderId = order.getCpOrderID();
        final String extras = order.getExtrasParams();
        final QuickSDK sdk = QuickSDK.getInstance();
        QuickSDK.post(() -> {
            if (answer == Answer.PAID) {
                sdk.payNotifier.onSuccess(UUID.randomUUID().toString(), cpOrderId, extras);
            } else if (answer == Answer.CANCELLED) {
                sdk.payNotifier.onCancel(cpOrderId);
            } else {
                sdk.payNotifier.onFailed(cpOrderId, "unpaid", "");
            }
        });
    }
}
