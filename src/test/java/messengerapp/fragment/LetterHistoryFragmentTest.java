/*
 * Shows LetterHistoryFragment in a plain FragmentActivity and checks that it lists only the
 * logged-in user's own letters, newest first. The first page holds two letters, and further pages
 * load on scroll until the server's total is reached. Without letters, an empty state is shown.
 * Letters are posted straight to the server under the app's token, with one peer letter that must
 * never appear.
 */
package messengerapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import messengerapp.core.SessionManager;
import messengerapp.testing.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class LetterHistoryFragmentTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Context app = RuntimeEnvironment.getApplication();

    private LetterHistoryFragment show() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LetterHistoryFragment f = LetterHistoryFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its views exist when show() returns.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, f).commitNow();
        return f;
    }

    @Test
    public void listsOwnLettersNewestFirstAndLoadsMoreOnScrollUntilTotal() {
        stub.loginApp("Me");
        String token = SessionManager.getSessionToken(app);
        for (String text : new String[]{"first", "second", "third"}) {
            // Posting under the stored token makes these letters the app user's own without going
            // through the UI.
            stub.server().callAs(token, "postRandomMessage", "ent_message", text, "ent_lang", "en", "ent_target", "2");
        }
        stub.peer("Bob").postLetter("not mine");

        LetterHistoryFragment f = show();
        // Two of the three own letters arrive in the first page, while totalCount already reports
        // all three.
        assertTrue(StubServerRule.waitFor(() -> f.adapter.getItemCount() == 2));
        assertEquals(View.VISIBLE, f.mRecyclerView.getVisibility());
        assertEquals("third", f.adapter.getLetters().get(0).message);
        assertEquals("second", f.adapter.getLetters().get(1).message);
        assertEquals(3, f.totalCount);

        // Scrolling the list triggers the next page, which brings "first", the oldest.
        f.mRecyclerView.smoothScrollBy(0, 10);
        assertTrue(StubServerRule.waitFor(() -> f.adapter.getItemCount() == 3));
        assertEquals("first", f.adapter.getLetters().get(2).message);

        // All loaded: scrolling again starts no further page.
        f.mRecyclerView.stopScroll();
        f.mRecyclerView.smoothScrollBy(0, 10);
        assertNull(f.pagedTask);
    }

    @Test
    public void noLettersShowsTheEmptyState() {
        stub.loginApp("Me");
        LetterHistoryFragment f = show();
        // The empty text shows, and the list and progress bar are hidden.
        assertTrue(StubServerRule.waitFor(() -> f.mEmptyText.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, f.mRecyclerView.getVisibility());
        assertEquals(View.GONE, f.mProgressBar.getVisibility());
    }
}
