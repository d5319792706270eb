/*
 * Exercises the chat screen with one peer, Bob, against a stub server: sending text and images,
 * resending after a network drop, point checks, per-message actions, countdown messages, read
 * marks, blocking and the header. setUp logs in and creates Bob, open() starts the activity and
 * waits for its start-up calls, and insert() seeds the content provider before open so the rows
 * show at load. The helpers read rows through the adapter's getView and answer dialogs through the
 * latest AlertDialog shadow.
 */
package messengerapp.activity;

import static messengerapp.testing.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import info.sativusdot.msb.android.R;
import messengerapp.core.MessageStore;
import messengerapp.core.SessionManager;
import messengerapp.data.ChatMessageContract;
import messengerapp.data.MessageType;
import messengerapp.message.ChatMessage;
import messengerapp.stubserver.StubServer;
import messengerapp.widget.PointAddDialog;
import messengerapp.testing.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * The application context, shared by the content provider, the connectivity service and the
     * clipboard.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private int me;
    private StubServerRule.Peer bob;
    private String bobId;
    private ActivityController<ChatActivity> controller;
    private ChatActivity activity;

    @Before
    public void setUp() {
        // me holds the logged-in user's id, used below to inspect that user on the server.
        me = stub.loginApp("Me");
        bob = stub.peer("Bob");
        bobId = String.valueOf(bob.id);
    }

    /** Opens the chat with Bob; waits for its start-up calls (profile, block list, read status). */
    private void open() {
        // Requests are counted from before the launch, so calls made in setUp do not count toward
        // the three awaited; blockState must also become non-zero.
        int before = stub.server().requestCount();
        // The intent from newIntent carries Bob's id, and setup drives the activity through
        // creation up to resume.
        controller = Robolectric.buildActivity(ChatActivity.class, ChatActivity.newIntent(context, bobId)).setup();
        activity = controller.get();
        assertTrue(waitFor(() -> stub.server().requestCount() >= before + 3 && activity.blockState != 0));
    }

    /** Stores a chat row with Bob as the provider would hold it. */
    private void insert(int senderFlag, int type, String text, String mid, int countdown, long time) {
        ChatMessage m = new ChatMessage();
        m.senderFlag = senderFlag;
        m.partnerUserId = bobId;
        m.type = type;
        m.message = text;
        m.messageId = mid;
        m.countdown = countdown;
        m.datetime = new Date(time);
        m.sendStatus = 2;
        // Image rows point imageUrl and thumbnailUrl at a real JPEG whose name includes the time,
        // so two rows never share a file; a later test checks that removal deletes it.
        if (type == MessageType.IMAGE.code) m.imageUrl = m.thumbnailUrl = Uri.fromFile(jpeg("row" + time + ".jpg")).toString();
        // The row goes in through the content resolver, the same path the app's stored messages
        // take.
        context.getContentResolver().insert(ChatMessageContract.contentUri, m.toContentValues());
    }

    private File jpeg(String name) {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40x30 bitmap at quality 90 gives a small valid JPEG; any IO failure becomes an
            // AssertionError, so no test goes on without its file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return file;
    }

    private boolean rows(int n) {
        // Compares the adapter's count, not the list view's children.
        return activity.messageAdapter.getCount() == n;
    }

    private View row(int position) {
        // A null convertView makes the adapter build a fresh row on each call, so texts and tags
        // reflect the current data.
        return activity.messageAdapter.getView(position, null, activity.mChatListView);
    }

    private String status(int position) {
        // Returns the row's send-status label, such as Sending, Sent, Failed or Read, which the
        // tests compare as text.
        return ((TextView) row(position).findViewById(R.id.sendStatusText)).getText().toString();
    }

    private void send(String text) {
        activity.mChatEditText.setText(text);
        activity.findViewById(R.id.sendButton).performClick();
    }

    private static void chooseOption(int which) {
        // clickOnItem picks list entry which in the newest alert dialog; the indexes follow each
        // dialog's option order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void sendsTextWithCountdownThenResendsAFailedOne() {
        open();
        // Spinner position 2 is the choice the server then records as a countdown of 5, as checked
        // below.
        activity.mCountdownChooseSpinner.setSelection(2);
        synchronized (stub.server()) { // the server holds its answer back
            send("hello");
            // This check must stay inside the block: once the block exits the server answers and
            // the status moves on to Sent.
            assertTrue(waitFor(() -> rows(1) && "Sending".equals(status(0))));
        }
        assertTrue(waitFor(() -> "Sent".equals(status(0))));
        StubServer.Message sent = stub.server().messages().get(0);
        assertEquals("hello", sent.text);
        assertEquals(5, sent.countdown);
        // The id the server issued is written back to the row and shows in the tag of the message
        // text view.
        assertEquals(sent.mid, ((ChatMessage) row(0).findViewById(R.id.messageText).getTag()).messageId);
        // Bob's first push carries the same mid, with the text as its payload.
        Map<String, String> push = stub.pushesFor(bob.id).get(0);
        assertEquals(sent.mid, push.get("mid"));
        assertEquals("hello", push.get("payload"));

        // Being offline is simulated by clearing the shadow's active network; the original
        // NetworkInfo is kept so it can be restored.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        network.setActiveNetworkInfo(null);
        send("again");
        // Offline, the second row fails without reaching the server, so the message only arrives
        // at index 1 after the resend.
        assertTrue(waitFor(() -> rows(2) && "Failed".equals(status(1))));
        network.setActiveNetworkInfo(online);
        // Tapping the failed row's text opens its options, and option 2 is chosen after the
        // network is back.
        row(1).findViewById(R.id.messageText).performClick();
        chooseOption(2); // copy, remove, resend
        assertTrue(waitFor(() -> "Sent".equals(status(1))));
        assertEquals("again", stub.server().messages().get(1).text);
    }

    /** Picks a picture, which previews, and presses Send; waits for the point confirmation. */
    private AlertDialog pickAndSendImage() {
        activity.mAttachImageButton.performClick();
        // Clicking attach must start an ACTION_PICK for a result; the test answers it with a file
        // Uri.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg("picked.jpg"))));
        assertTrue(waitFor(() -> activity.mPreviewImageContainer.getChildCount() == 1));
        // While an image waits in the preview, the text field is disabled.
        assertFalse(activity.mChatEditText.isEnabled());

        activity.findViewById(R.id.sendButton).performClick();
        // A ProgressDialog is also an AlertDialog, so it is skipped in order to wait for the point
        // confirmation itself.
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void picksPreviewsAndSendsAnImageAfterThePointConfirmation() {
        open();
        pickAndSendImage();
        confirm(); // points: 100 now, 95 after
        assertTrue(waitFor(() -> rows(1) && "Sent".equals(status(0))));
        assertNotNull(row(0).findViewById(R.id.image));
        StubServer.Message sent = stub.server().messages().get(0);
        assertEquals(2, sent.type);
        // The uploaded file must exist on the server under the message's imageUrl.
        assertNotNull(stub.server().file(sent.imageUrl));
        // The charge must show in the server's balance, not only in the dialog text.
        assertEquals(StubServer.START_POINTS - 5, stub.server().user(me).points);
        // Sending clears the preview.
        assertEquals(0, activity.mPreviewImageContainer.getChildCount());
    }

    @Test
    public void anImageShortOfPointsOffersAddPointWhichOpensThePointDialog() {
        // Three points is less than the five an image costs in the test above.
        stub.server().setPoints(me, 3);
        open();
        AlertDialog shortage = pickAndSendImage();
        // With too few points, the positive button carries the add-point label instead of a send
        // confirmation.
        assertEquals(context.getString(R.string.add_point), shortage.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        confirm();
        // Idling the main looper runs whatever the click posted before the dialog is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PointAddDialog && ShadowDialog.getLatestDialog().isShowing());
        // No message reaches the server when points are short.
        assertTrue(stub.server().messages().isEmpty());
    }

    @Test
    public void messageActionsCopyRemoveAndOpenTheFullScreenPhoto() {
        // Times 1000 and 2000 put the text row at position 0 and the image row at 1, as the taps
        // below assume.
        insert(0, MessageType.TEXT.code, "copy me", "m1", 0, 1000);
        insert(0, MessageType.IMAGE.code, null, "m2", 0, 2000);
        open();
        assertTrue(waitFor(() -> rows(2)));

        row(0).findViewById(R.id.messageText).performClick();
        chooseOption(0);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The tag is read before removal, because the row and its message are gone afterwards.
        ChatMessage image = (ChatMessage) row(1).findViewById(R.id.image).getTag();
        row(1).findViewById(R.id.image).performClick();
        // On an image row, option 0 opens the full-screen photo; its intent is kept for the
        // countdown check at the end.
        chooseOption(0);
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());

        row(1).findViewById(R.id.image).performClick();
        // Option 1 removes the message after confirmation; both the row and its image file must
        // disappear.
        chooseOption(1);
        confirm();
        assertTrue(waitFor(() -> rows(1)));
        assertFalse(new File(Uri.parse(image.imageUrl).getPath()).exists());

        // a countdown photo opened long ago closes at once
        photo.putExtra("countdown", 1).putExtra("openedTimestamp", 0L);
        // The photo view is started with the intent captured above plus the countdown extras.
        PhotoViewActivity photoView = Robolectric.buildActivity(PhotoViewActivity.class, photo).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(photoView.isFinishing());
    }

    @Test
    public void tappingAReceivedCountdownMessageOpensItAndStoresWhen() {
        // A countdown of 5 on a received message keeps its text hidden until it is opened.
        insert(0, MessageType.TEXT.code, "secret", "m1", 5, 1000);
        open();
        assertTrue(waitFor(() -> rows(1)));
        assertEquals(View.GONE, row(0).findViewById(R.id.messageText).getVisibility());

        row(0).findViewById(R.id.openButton).performClick();
        // Opening writes openedTimestamp to the store, read back through a new MessageStore.
        assertTrue(waitFor(() -> new MessageStore(context).findMessage(bobId, "m1").openedTimestamp != null));
        assertTrue(waitFor(() -> row(0).findViewById(R.id.messageText).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.countdown).getVisibility());

        // leaving while the countdown ticks stops the ticks
        controller.pause().stop().destroy();
        // The looper is advanced two seconds after destroy, so a tick left scheduled would run
        // here.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @Test
    public void openingSendsTheReadMarkAndOwnMessagesAreMarkedRead() {
        // Bob's message to me; its mid is what the read mark must point at.
        String theirs = bob.send(me, "hi");
        // My message is sent through the server directly, not through the screen.
        String mine = (String) stub.server().callAs(SessionManager.getSessionToken(context), "sendMessage",
                "ent_user_fbid", bobId, "ent_message", "yo", "ent_countdown", "0").get("mid");
        insert(0, MessageType.TEXT.code, "hi", theirs, 0, 1000);
        insert(1, MessageType.TEXT.code, "yo", mine, 0, 2000);
        // Bob marks my message read before the screen opens, so the start-up read-status call can
        // show Read on row 1.
        bob.call("updateReadStatus", "ent_user_fbid", String.valueOf(me), "ent_msg_id", mine);

        open();
        assertTrue(waitFor(() -> rows(2) && "Read".equals(status(1))));
        // The activity sends its own read mark for Bob's message; this waits until the server
        // holds it.
        assertTrue(waitFor(() -> bob.call("getReadStatus", "ent_user_fbid", String.valueOf(me)).get("readStatus") != null));
        Map<?, ?> read = (Map<?, ?>) bob.call("getReadStatus", "ent_user_fbid", String.valueOf(me)).get("readStatus");
        assertEquals(theirs, read.get("mid"));
    }

    private MenuItem blockItem() {
        return activity.mToolBar.getMenu().findItem(R.id.menu_block);
    }

    @Test
    public void blocksAndUnblocksFromTheMenuAfterConfirming() {
        open();
        // blockState is 3 before any blocking, and the menu icon is block_off.
        assertEquals(3, activity.blockState);
        assertTrue(waitFor(() -> blockItem().isVisible()));
        assertEquals(R.drawable.block_off, shadowOf(blockItem().getIcon()).getCreatedFromResId());

        // The menu item is selected by calling the handler directly, then the confirmation is
        // accepted.
        activity.onOptionsItemSelected(blockItem());
        confirm();
        // After confirming, blockState becomes 4, Bob is on the server's block list and the icon
        // changes to block_on.
        assertTrue(waitFor(() -> activity.blockState == 4));
        assertTrue(stub.server().user(me).blocks.contains(bob.id));
        assertTrue(waitFor(() -> shadowOf(blockItem().getIcon()).getCreatedFromResId() == R.drawable.block_on));

        activity.onOptionsItemSelected(blockItem());
        confirm();
        // Unblocking restores state 3 and re-enables the item, and Bob leaves the block list.
        assertTrue(waitFor(() -> activity.blockState == 3 && blockItem().isEnabled()));
        assertFalse(stub.server().user(me).blocks.contains(bob.id));
    }

    @Test
    public void headerShowsThePartnerAndThePictureOpensTheProfile() throws Exception {
        // Bob uploads a JPEG as one Base64 chunk, so the header has a picture to load.
        bob.call("uploadChunk", "ent_image_chunk", Base64.encodeToString(Files.readAllBytes(jpeg("bob.jpg").toPath()), Base64.NO_WRAP),
                "ent_image_name", "bob.jpg", "ent_image_flag", "1");
        open();
        assertTrue(waitFor(() -> "Bob".equals(String.valueOf(activity.getSupportActionBar().getTitle()))));
        // Picasso hands finished loads over in batches, 200 ms apart on the looper clock
        assertTrue(waitFor(() -> {
            SystemClock.sleep(50);
            return activity.mProfileImageView.getDrawable() instanceof BitmapDrawable;
        }));
        // The screen must keep the same Uri the server stores as Bob's profile picture.
        assertEquals(stub.server().user(bob.id).profilePic, activity.profileImageUri.toString());

        activity.mProfileImageView.performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife take clicks again
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals("messengerapp.activity.ProfileViewActivity", profile.getComponent().getClassName());
        // The profile screen receives Bob's id in the userId extra.
        assertEquals(bobId, profile.getStringExtra("userId"));
    }
}
