/*
 * Runs the blocked-users screen under Robolectric against a stub server. One test blocks two peers
 * on the server, opens the list and unblocks them one tap at a time until the empty state shows.
 * The other deletes the account first, so loading ends in the error state. Every check polls with
 * waitFor because the activity's requests finish asynchronously.
 */
package messengerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import info.sativusdot.msb.android.R;
import messengerapp.core.SessionManager;
import messengerapp.testing.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class BlockUserListActivityTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void listsBlockedUsersAndUnblocksOnTapUntilEmpty() {
        int me = stub.loginApp("Me");
        // The session token stored by loginApp lets the test call the server directly as this
        // user.
        String token = SessionManager.getSessionToken(RuntimeEnvironment.getApplication());
        for (String name : new String[]{"Bob", "Ann"}) {
            // Blocking happens on the server before the activity starts, so the screen only knows
            // what it loads.
            stub.server().callAs(token, "blockUser", "ent_user_fbid", String.valueOf(stub.peer(name).id), "ent_flag", "4");
        }

        BlockUserListActivity a = Robolectric.buildActivity(BlockUserListActivity.class).setup().get();
        // waitFor's result goes to assertTrue, so a condition that is never met fails the test.
        assertTrue(StubServerRule.waitFor(() -> a.mListView.getVisibility() == View.VISIBLE));
        assertEquals(2, a.adapter.getCount());
        assertEquals(View.GONE, a.mProgressBar.getVisibility());

        // Tapping a row's button unblocks that user on the server and reloads the list.
        String first = a.adapter.getItem(0).fullName;
        // getView builds a new row view for position 0, and its unblock button is clicked
        // directly.
        a.adapter.getView(0, null, a.mListView).findViewById(R.id.unblockButton).performClick();
        // Both sides are checked: the reloaded adapter and the server's block list.
        assertTrue(StubServerRule.waitFor(() -> a.adapter.getCount() == 1 && stub.server().user(me).blocks.size() == 1));
        // The remaining row must be the other user, not the one just unblocked.
        assertTrue(!first.equals(a.adapter.getItem(0).fullName));

        // The last one: the server answers errNum 51, shown as the empty state.
        a.adapter.getView(0, null, a.mListView).findViewById(R.id.unblockButton).performClick();
        assertTrue(StubServerRule.waitFor(() -> a.mEmptyText.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, a.mListView.getVisibility());
        assertTrue(stub.server().user(me).blocks.isEmpty());
    }

    @Test
    public void unknownAccountShowsTheErrorState() {
        stub.loginApp("Me");
        // Deleting the account on the server before the activity starts makes its block-list
        // request fail.
        stub.server().callAs(SessionManager.getSessionToken(RuntimeEnvironment.getApplication()), "deleteAccount");
        BlockUserListActivity a = Robolectric.buildActivity(BlockUserListActivity.class).setup().get();
        assertTrue(StubServerRule.waitFor(() -> a.mErrorText.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, a.mListView.getVisibility());
        assertEquals(View.GONE, a.mEmptyText.getVisibility());
    }
}
