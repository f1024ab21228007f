/*
 * Shows PrivacyPolicyDialogFragment in a bare activity, with a listener that records every code it
 * reports. Each test then clicks the confirm or cancel view and checks the recorded code. The
 * shared codes list is how each test sees what the dialog sent. show() must run the pending
 * transaction and idle the main looper before the dialog's views can be looked up.
 */
package com.obretor.dialogFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.obretor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The launch screen starts the app only when the privacy dialog reports "agree". */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyDialogFragmentTest {

    /**
     * The listener fills this list in the order the callbacks arrive. JUnit makes a new instance
     * for each test, so codes.get(0) is always that test's first report.
     */
    private final List<String> codes = new ArrayList<>();

    private PrivacyPolicyDialogFragment show() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PrivacyPolicyDialogFragment dialog = PrivacyPolicyDialogFragment.newInstance("");
        dialog.setDialogListener(new PrivacyPolicyDialogFragment.CallBackListener() {
            @Override
            public void callBack(String code) {
                codes.add(code);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "");
        // dialog.show only queues a transaction. Running it and idling the looper lets getDialog()
        // return the created dialog before the test clicks its views.
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void agreeIsReportedAndClosesTheDialog() {
        PrivacyPolicyDialogFragment dialog = show();
        assertFalse(dialog.isCancelable());
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        // Idling lets any posted dismissal run before the showing state is read. The following
        // check also passes if the dialog has been cleared to null.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, codes.size());
        assertEquals("agree", codes.get(0));
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
    }

    @Test
    public void refusingReportsAgreeNo() {
        // No idle step comes before this assertion, so the test expects the code to be recorded as
        // soon as the click returns.
        show().getDialog().findViewById(R.id.tv_cancle).performClick();
        assertEquals("agreeNo", codes.get(0));
    }
}
