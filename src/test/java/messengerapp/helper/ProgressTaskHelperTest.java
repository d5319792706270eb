/*
 * Tests how ProgressTaskHelper handles task outcomes against the stub server: no network, a
 * refused session, server error numbers that open dialogs, and the point confirmation before a
 * paid send. setUp installs a PrepareCallback that records the response and the success flag and
 * sets done. Each test waits on done and then checks the recorded response together with the toast
 * or dialog that was shown. execute shows a confirmation before sending a letter, while runTask
 * reaches the server without that step.
 */
package messengerapp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import info.sativusdot.msb.android.R;
import messengerapp.api.BaseResponse;
import messengerapp.badge.CurrentPointTask;
import messengerapp.badge.PostRandomMessageTask;
import messengerapp.testing.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ProgressTaskHelperTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private Activity activity;
    private ProgressTaskHelper<BaseResponse> helper;
    private int me;
    /**
     * Written by finish; outcome stays null when a failure has no response, as in the offline
     * case.
     */
    private final BaseResponse[] outcome = new BaseResponse[1];
    private final boolean[] succeeded = new boolean[1];
    /**
     * Polled through waitFor; the two-run test resets it before its second run.
     */
    private boolean done;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        me = stub.loginApp("Me");
        helper = new ProgressTaskHelper<>(activity);
        helper.setListener(new PrepareCallback<BaseResponse>() {
            public void onSuccess(BaseResponse data) { finish(data, true); }
            public void onFailure(BaseResponse data) { finish(data, false); }
            // The listener supplies no progress dialog.
            public ProgressDialog createProgressDialog() { return null; }
        });
    }

    private void finish(BaseResponse data, boolean success) {
        outcome[0] = data;
        succeeded[0] = success;
        done = true;
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.messageText)).getText().toString();
    }

    private PostRandomMessageTask letter(String text) {
        return new PostRandomMessageTask(activity, text, 2, null, null);
    }

    @Test
    public void offlineShowsTheOfflineToastAndFails() {
        // With no active network the task fails without a response and shows the offline toast.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        helper.execute(new CurrentPointTask(activity));
        assertTrue(StubServerRule.waitFor(() -> done));
        assertTrue(!succeeded[0] && outcome[0] == null);
        assertEquals(activity.getString(R.string.offline), toastText());
    }

    @Test
    public void sessionRefusedShowsTheAuthenticationToast() {
        // Forgetting the sessions and changing the user's device id makes the server refuse
        // re-authentication; the response carries error 9 and the helper shows the authentication
        // toast.
        stub.server().forgetSessions();
        stub.server().user(me).devId = "ANOTHER-DEVICE";
        helper.execute(new CurrentPointTask(activity));
        assertTrue(StubServerRule.waitFor(() -> done));
        assertEquals(9, outcome[0].errNum);
        assertEquals(activity.getString(R.string.authentication_error), toastText());
    }

    @Test
    public void shortPointsAndNgWordsShowTheirDialogs() {
        // With 2 points, a letter that costs 5 is refused with error 71, and the dialog formats
        // point_required_message with 2 and 5.
        stub.server().setPoints(me, 2);
        helper.runTask(letter("hello"));
        assertTrue(StubServerRule.waitFor(() -> done));
        assertEquals(71, outcome[0].errNum);
        assertEquals(activity.getString(R.string.point_required_message, 2, 5),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // done is reset and the points restored, so the second run fails only on the word filter,
        // with error 90.
        done = false;
        stub.server().setPoints(me, 100);
        helper.runTask(letter("an ngword here"));
        assertTrue(StubServerRule.waitFor(() -> done));
        assertEquals(90, outcome[0].errNum);
        assertEquals(activity.getString(R.string.ng_word_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Neither refused letter reached the server's store.
        assertTrue(stub.server().letters().isEmpty());
    }

    @Test
    public void pointConfirmationRunsTheMainTaskOnlyAfterSend() {
        helper.execute(letter("hello"));
        assertTrue(StubServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)));
        // The confirmation shows 100 before and 95 after; until Send is pressed, nothing is sent
        // and the callback has not run.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("100", ((TextView) confirm.findViewById(R.id.currentPointText)).getText().toString());
        assertEquals("95", ((TextView) confirm.findViewById(R.id.afterPointText)).getText().toString());
        assertTrue(stub.server().letters().isEmpty());
        assertNull(outcome[0]);

        // Send runs the task, so the letter is stored and the server takes 5 points: 100 − 5 = 95.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StubServerRule.waitFor(() -> done));
        assertTrue(succeeded[0]);
        assertNotNull(outcome[0]);
        assertEquals("hello", stub.server().letters().get(0).text);
        assertEquals(95, stub.server().user(me).points);
    }
}
