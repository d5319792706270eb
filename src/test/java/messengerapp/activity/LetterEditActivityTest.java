/*
 * Robolectric tests that drive the letter-writing and letter-reply screens against a stub server
 * held by a JUnit rule, then check both the screen and what the server recorded. Each test sets up
 * a session (or none) through the rule and builds the activity with Robolectric. It then sets text
 * straight into the activity's exposed fields, clicks buttons and waits on the rule's waitFor for
 * the asynchronous work. A new letter is sent in two steps: Send opens a confirmation showing the
 * points left, and its positive button posts the letter and finishes the screen, as sendAndConfirm
 * checks. A reply finishes straight after Send.
 */
package messengerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static messengerapp.testing.StubServerRule.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import info.sativusdot.msb.android.R;
import messengerapp.api.RandomMessage;
import messengerapp.stubserver.StubServer;
import messengerapp.testing.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class LetterEditActivityTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Reads a TextView's current text as a String so assertions compare plain strings rather than
     * a CharSequence.
     */
    private static String text(TextView v) {
        return v.getText().toString();
    }

    /**
     * Reads the messageText view inside the latest toast's custom view, so it assumes a toast
     * using the app's own layout has been shown.
     */
    private static String toastText() {
        return text(ShadowToast.getLatestToast().getView().findViewById(R.id.messageText));
    }

    /** Clicks Send, waits for the point confirmation, checks the points left and confirms. */
    private static void sendAndConfirm(LetterEditActivity activity, String pointsAfter) {
        activity.findViewById(R.id.send_button).performClick();
        // A ProgressDialog is also an AlertDialog and can be the latest one while the request
        // runs, so the wait skips it and stops only at the real confirmation.
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // afterPointText shows the balance the user would have after paying, compared as its
        // displayed string.
        assertEquals(pointsAfter, text(confirm.findViewById(R.id.afterPointText)));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Finishing is the sign that the post succeeded; waitFor's boolean is asserted so a
        // timeout fails the test.
        assertTrue(waitFor(activity::isFinishing));
    }

    @Test
    public void writeWithAPickedImageShowsTheCostPostsTheLetterAndCloses() throws Exception {
        // loginApp gives the app a session as "Me"; the peer "Bob" is a second user whose reads of
        // random letters show where the letter went.
        stub.loginApp("Me");
        StubServerRule.Peer bob = stub.peer("Bob");
        File source = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // Writes a real 40x30 PNG into the cache so the Uri returned from the picker points at
            // readable image data.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LetterEditActivity activity = Robolectric.buildActivity(LetterEditActivity.class).setup().get();
        // The text is set on the field directly, so no key events are involved.
        activity.mLetterEditText.setText("Hello world");

        activity.findViewById(R.id.attach_image_button).performClick();
        // The attach button must start an ACTION_PICK activity for result; the test answers it
        // with the file's Uri as the returned data.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));
        // attachedImageUri is filled asynchronously after the result, so the test waits for it
        // before checking that exactly one preview was added.
        assertTrue(waitFor(() -> activity.attachedImageUri != null));
        assertEquals(1, activity.mAttachImageContainer.getChildCount());

        // With an image the expected balance is START_POINTS minus 10; the text-only letter in the
        // next test expects minus 5.
        sendAndConfirm(activity, String.valueOf(StubServer.START_POINTS - 10));
        assertEquals(app.getString(R.string.sent_message), toastText());
        // The first stored letter must carry the typed text and an imageUrl that resolves to a
        // file uploaded to the stub server.
        StubServer.Letter letter = stub.server().letters().get(0);
        assertEquals("Hello world", letter.text);
        assertNotNull(stub.server().file(letter.imageUrl));
        // Bob's getRandomMessages call with offset 0 and limit 10 must contain the text, which
        // shows the letter reaches other users.
        assertTrue(bob.call("getRandomMessages", "ent_offset", "0", "ent_limit", "10").get("messages")
                .toString().contains("Hello world"));
    }

    @Test
    public void aRemovedImageIsNotSentAndAnEmptyLetterNotAtAll() {
        stub.loginApp("Me");
        LetterEditActivity activity = Robolectric.buildActivity(LetterEditActivity.class).setup().get();
        // onImageReady is called directly with a Uri to a file that is never written, because only
        // the attach and detach bookkeeping is checked here.
        activity.onImageReady(Uri.fromFile(new File(app.getCacheDir(), "any.jpg")), 0);
        // Detaching must clear both the preview view and attachedImageUri.
        activity.mAttachImageContainer.findViewById(R.id.detach_image_button).performClick();
        assertEquals(0, activity.mAttachImageContainer.getChildCount());
        assertNull(activity.attachedImageUri);

        // With an empty text field Send must open no dialog; the unconditional waitFor gives
        // anything Send might post a turn before the null check.
        activity.findViewById(R.id.send_button).performClick();
        waitFor(() -> true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        activity.mLetterEditText.setText("Just text");
        sendAndConfirm(activity, String.valueOf(StubServer.START_POINTS - 5));
        assertTrue(waitFor(() -> !stub.server().letters().isEmpty()));
        // The removed image must not be uploaded: the stored letter has a null imageUrl.
        assertNull(stub.server().letters().get(0).imageUrl);
    }

    @Test
    public void replyShowsTheLetterAndTheAuthorGetsAChatMessage() {
        // The returned user id is kept to match the sender of the chat message later.
        int me = stub.loginApp("Me");
        StubServerRule.Peer bob = stub.peer("Bob");
        // The RandomMessage carries the id returned by postLetter, so the reply refers to a letter
        // that exists on the server, plus the text and name the reply screen displays.
        RandomMessage letter = new RandomMessage();
        letter.messageId = bob.postLetter("Hi from Bob");
        letter.message = "Hi from Bob";
        letter.name = "Bob";
        // launch starts from a FragmentActivity; the intent it started is then used to build the
        // reply screen, as the system would.
        FragmentActivity inbox = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LetterReplyActivity.launch(inbox, letter);
        LetterReplyActivity activity = Robolectric.buildActivity(LetterReplyActivity.class,
                shadowOf(inbox).getNextStartedActivity()).setup().get();
        assertEquals("Hi from Bob", text(activity.mReplyMessageContainer.findViewById(R.id.message)));
        assertEquals("Bob", text(activity.mReplyMessageContainer.findViewById(R.id.writerName)));

        activity.mLetterEditText.setText("Hello Bob");
        // Unlike a new letter, a reply finishes right after Send, with no points dialog.
        activity.findViewById(R.id.send_button).performClick();
        assertTrue(waitFor(activity::isFinishing));
        assertEquals(app.getString(R.string.sent_message), toastText());
        // The reply must be stored as a chat message from me to Bob with the typed text, and
        // exactly one push must be queued for Bob.
        assertTrue(stub.server().messages().stream()
                .anyMatch(m -> m.from == me && m.to == bob.id && "Hello Bob".equals(m.text)));
        assertEquals(1, stub.pushesFor(bob.id).size());
    }

    @Test
    public void withoutASessionWritingOrReplyingOpensTheProfileEditor() {
        // No session is set up, so both entry points must start MyProfileEditActivity instead of
        // their own screen.
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LetterEditActivity.open(from);
        assertEquals(MyProfileEditActivity.class.getName(),
                shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        // An empty RandomMessage is enough, since without a session the launch goes to the profile
        // editor whatever letter is passed.
        LetterReplyActivity.launch(from, new RandomMessage());
        assertEquals(MyProfileEditActivity.class.getName(),
                shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }
}
