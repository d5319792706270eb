/*
 * Drives InBoxFragment inside a real MainActivity under Robolectric, with StubServerRule providing
 * the login and peers who post letters. Helpers open the screen and drain the intents it starts on
 * its own. Others pump the main looper with its clock until a condition holds, send synthetic
 * swipe gestures and click a button of the latest AlertDialog. The tests cover paging letters into
 * cards, the empty and offline states, like and dislike with a confirmation the first time, swipes
 * without a session, drag cancel and drop, and the author and translate buttons. Assertions read
 * the fragment's fields directly.
 */
package messengerapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import info.sativusdot.msb.android.R;
import messengerapp.activity.LetterReplyActivity;
import messengerapp.activity.MainActivity;
import messengerapp.activity.MyProfileEditActivity;
import messengerapp.activity.ProfileViewActivity;
import messengerapp.api.RandomMessage;
import messengerapp.core.AppPrefs;
import messengerapp.helper.SlidingMenuHelper;
import messengerapp.testing.StubServerRule;

/** The inbox on the main screen, against the stub server with letters posted by another user. */
@RunWith(RobolectricTestRunner.class)
public class InBoxFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open(); the offline test checks through it that OK finishes the screen.
     */
    private MainActivity activity;

    /** Lets ButterKnife's debounced buttons re-enable (a posted runnable) before the next test. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private InBoxFragment open() {
        // setup() takes the activity through create, start and resume, so the inbox fragment is
        // already attached in R.id.content.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        InBoxFragment f = (InBoxFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertNotNull(f);
        // Each call removes one started intent, so this loop empties the queue and later
        // nextStarted() calls see only what the test's own actions started.
        while (nextStarted() != null) {
            // What the main screen opens at start (the tutorial) is not the inbox's.
        }
        return f;
    }

    /** Runs the main looper, clock included (animations), until cond holds, as StubServerRule.waitFor waits. */
    private static boolean settle(BooleanSupplier cond) {
        return StubServerRule.waitFor(() -> {
            // idleFor advances the looper clock 50 ms per poll, so delayed runnables and
            // animations progress; idle() alone would run only what is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return cond.getAsBoolean();
        });
    }

    private static View topCard(InBoxFragment f) {
        // The last child is drawn on top, so this is the card the user sees and swipes.
        return f.mMatchUsersContainer.getChildAt(f.mMatchUsersContainer.getChildCount() - 1);
    }

    /**
     * Down, move and up within 100 ms at one row. The tests pass dx = 2000 to the right to like
     * and -2000 to the left to dislike, far past the card's width.
     */
    private static void swipe(View card, float dx) {
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100 + dx, 100, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100 + dx, 100, 0));
    }

    private Intent nextStarted() {
        // Removes the intent it returns from the queue, and gives null once nothing more was
        // started.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Runs what the dialog click posted, so its effects are visible on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsLettersAsCardsAndTheNextPageWhenFewAreLeft() {
        server.loginApp("Me");
        StubServerRule.Peer bob = server.peer("Bob");
        for (int i = 0; i < 12; i++) bob.postLetter("letter " + i);
        // With this flag set, the dislike clicks below go through without the confirmation dialog
        // that likeRepliesAndDislikePassesAskingTheFirstTime has to answer.
        AppPrefs.setNoped(app);
        InBoxFragment f = open();

        // Twelve letters exist, but the first page brings 10, of which four are laid out as cards;
        // the newest ("letter 11") is on top.
        assertTrue(settle(() -> f.mMatchUsersContainer.getChildCount() == 4));
        assertEquals(10, f.messages.size());
        assertEquals(View.VISIBLE, f.swipeviewlayout.getVisibility());
        assertEquals("letter 11", ((TextView) topCard(f).findViewById(R.id.message)).getText().toString());

        // Seven passes leave three letters, and the next (last, short) page is fetched.
        for (int i = 0; i < 7; i++) {
            RandomMessage top = f.topMessage();
            f.dislikeButton.performClick();
            // Waits until the card has left both the list and the screen; likeButton becomes
            // enabled again once the pass has finished.
            assertTrue(settle(() -> !f.messages.contains(top) && f.likeButton.isEnabled()));
        }
        assertTrue(settle(() -> f.exhausted && !f.loading));
        // 10 − 7 = 3 letters remain, plus the last page of 2 gives 5, with the oldest, "letter 0",
        // at the end.
        assertEquals(5, f.messages.size());
        assertEquals("letter 0", f.messages.get(4).message);
        assertEquals(4, f.mMatchUsersContainer.getChildCount());
    }

    @Test
    public void withNoLettersTheNoMatchViewShowsTheInviteButton() {
        server.loginApp("Me");
        InBoxFragment f = open();

        // exhausted with nothing loading means the empty first page has come back.
        assertTrue(settle(() -> f.exhausted && !f.loading));
        assertEquals(View.VISIBLE, f.noMatchFound.getVisibility());
        assertEquals(View.GONE, f.swipeviewlayout.getVisibility());
        assertEquals(app.getString(R.string.no_one_new_around_you), f.messagetextview.getText().toString());
        assertEquals(View.VISIBLE, f.invitebuttonlayout.getVisibility());

        f.inviteButton.performClick();
        // The invite button shares through a chooser rather than a fixed app.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
    }

    @Test
    public void offlineItAlertsAndLoadsNothingAndOkClosesTheScreen() {
        server.loginApp("Me");
        server.peer("Bob").postLetter("hello");
        // A null active network makes the device look offline before the screen opens.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        InBoxFragment f = open();

        // Offline, no load is started at all.
        assertFalse(f.loading);
        assertTrue(f.messages.isEmpty());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void likeRepliesAndDislikePassesAskingTheFirstTime() {
        server.loginApp("Me");
        StubServerRule.Peer bob = server.peer("Bob");
        String first = bob.postLetter("first");
        String second = bob.postLetter("second");
        String third = bob.postLetter("third");
        InBoxFragment f = open();
        // Three letters give three cards, with "third" on top as the newest.
        assertTrue(settle(() -> f.mMatchUsersContainer.getChildCount() == 3));

        // First like (button): confirmation, then the reply screen with the letter, card gone.
        f.likeButton.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(settle(() -> f.messages.size() == 2 && f.likeButton.isEnabled()));
        Intent reply = nextStarted();
        assertEquals(LetterReplyActivity.class.getName(), reply.getComponent().getClassName());
        assertTrue(reply.getStringExtra("replyMessage").contains(third));
        // The stored flag is what makes the second like below skip the confirmation.
        assertTrue(AppPrefs.hasLiked(app));

        // Second like (swipe right): no confirmation.
        swipe(topCard(f), 2000);
        assertTrue(settle(() -> f.messages.size() == 1 && f.likeButton.isEnabled()));
        assertTrue(nextStarted().getStringExtra("replyMessage").contains(second));

        // First dislike (swipe left): confirmation; Cancel puts the card back, OK takes it off.
        swipe(topCard(f), -2000);
        answer(DialogInterface.BUTTON_NEGATIVE);
        // Cancel animates the card back to translationX 0, and the only letter left is still
        // "first".
        assertTrue(settle(() -> topCard(f).getTranslationX() == 0 && f.likeButton.isEnabled()));
        assertEquals(first, f.messages.get(0).messageId);
        f.dislikeButton.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(settle(() -> f.messages.isEmpty()));
        // Passing a letter starts no screen, and the emptied list shows the no-match view.
        assertNull(nextStarted());
        assertEquals(View.VISIBLE, f.noMatchFound.getVisibility());
    }

    @Test
    public void withoutSessionASwipePutsTheCardBackAndOpensTheProfileEditor() {
        // No loginApp here, so the app has no session while Bob's letter is shown.
        server.peer("Bob").postLetter("hello");
        InBoxFragment f = open();
        assertTrue(settle(() -> f.mMatchUsersContainer.getChildCount() == 1));

        swipe(topCard(f), 2000);
        assertEquals(MyProfileEditActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The card comes back fully in place and opaque, and its letter stays in the list.
        assertTrue(settle(() -> topCard(f).getTranslationX() == 0 && topCard(f).getAlpha() == 1));
        assertEquals(1, f.messages.size());
    }

    @Test
    public void aCancelledDragPutsTheCardBackAndADroppedCardMovesIntoTheInbox() {
        server.loginApp("Me");
        server.peer("Bob").postLetter("hello");
        InBoxFragment f = open();
        assertTrue(settle(() -> f.mMatchUsersContainer.getChildCount() == 1));
        View card = topCard(f);
        // The sliding menu's enabled state is private, so it is read by reflection.
        Object menu = ((SlidingMenuHelper) ReflectionHelpers.getField(activity, "slidingMenuHelper")).getSlidingMenu();

        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 400, 100, 0));
        // While a card is dragged, the side menu's sliding is switched off; a cancel switches it
        // back on.
        assertFalse(ReflectionHelpers.<Boolean>getField(menu, "slidingEnabled"));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_CANCEL, 400, 100, 0));
        assertTrue(ReflectionHelpers.<Boolean>getField(menu, "slidingEnabled"));
        assertTrue(settle(() -> card.getTranslationX() == 0 && f.likeButton.isEnabled()));
        assertEquals(1, f.messages.size());

        // DragEvent has no public constructor, so a drop carrying the card as local state is built
        // by reflection.
        DragEvent drop = ReflectionHelpers.callConstructor(DragEvent.class);
        ReflectionHelpers.setField(drop, "mAction", DragEvent.ACTION_DROP);
        ReflectionHelpers.setField(drop, "mLocalState", card);
        assertTrue(f.onDrag(f.swipeviewlayout, drop));
        // Handling the drop moves the card into swipeviewlayout as its parent.
        assertSame(f.swipeviewlayout, card.getParent());
    }

    @Test
    public void authorButtonOpensTheLetterWritersProfile() {
        server.loginApp("Me");
        StubServerRule.Peer bob = server.peer("Bob");
        bob.postLetter("hello");
        InBoxFragment f = open();
        assertTrue(settle(() -> f.mMatchUsersContainer.getChildCount() == 1));

        f.matchedUserInfoButton.performClick();
        // Viewing the author's profile asks for confirmation first; OK opens ProfileViewActivity
        // with Bob's id as a string.
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent profile = nextStarted();
        assertEquals(ProfileViewActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(String.valueOf(bob.id), profile.getStringExtra("userId"));
        assertTrue(AppPrefs.hasViewedProfile(app));
    }

    @Test
    public void translateReplacesTheCardTextAndMarksItTranslated() {
        server.loginApp("Me");
        server.peer("Bob").postLetter("bonjour");
        InBoxFragment f = open();
        assertTrue(settle(() -> f.mMatchUsersContainer.getChildCount() == 1));
        TextView translate = topCard(f).findViewById(R.id.translate);
        TextView text = topCard(f).findViewById(R.id.message);
        // The text is cleared, so the later assertion proves that translate wrote it back.
        text.setText("");

        translate.performClick();
        // The server's translation, which here equals the original, replaces the text; the button
        // reads "translated" and is disabled.
        assertTrue(settle(() -> app.getString(R.string.translated).contentEquals(translate.getText())));
        assertFalse(translate.isEnabled());
        assertEquals("bonjour", text.getText().toString());
        assertEquals("bonjour", f.messages.get(0).translatedMessage);
    }
}
