/*
 * Delivers pushes that the stub server queued to the app's push receiver as GCM broadcasts, and
 * checks what PushNotificationIntentService does with them. For a message, the service stores it,
 * updates the friend's badge and latest text, posts a notification and posts the message on the
 * Otto bus. Each push goes through the real receiver; the service intent it starts is taken from
 * Robolectric and run by hand. The cases are a text, an image, the partner's read mark and a
 * message inside the sleep-clock window.
 */
package messengerapp.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import messengerapp.api.MessengerApiClient;
import messengerapp.core.AppPrefs;
import messengerapp.core.BusProvider;
import messengerapp.core.MessageStore;
import messengerapp.core.TimeOfDay;
import messengerapp.core.UserStore;
import messengerapp.message.ChatMessage;
import messengerapp.message.Friend;
import messengerapp.service.PushNotificationIntentService;
import messengerapp.testing.StubServerRule;

/** Pushes the stub server queued, delivered to PushNotificationReceiver as GCM would. */
@RunWith(RobolectricTestRunner.class)
public class PushDeliveryTest {
    @Rule public StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final MessageStore store = new MessageStore(app);
    /**
     * Filled by onChatMessage, but only once a test has registered this object on the bus.
     */
    private final List<ChatMessage> posted = new ArrayList<>();

    /** The app started before the rule set messengerapp.endpoint: start it again so its receiver calls the stub server. */
    @Before
    public void restartApp() {
        app.onCreate();
    }

    /**
     * Otto calls this for each ChatMessage posted on the bus while this object is registered.
     */
    @Subscribe
    public void onChatMessage(ChatMessage message) {
        posted.add(message);
    }

    /** Delivers every push queued for the user as a GCM broadcast and lets the service handle it. */
    private void deliverPushesTo(int userId) {
        for (Map<String, String> push : server.pushesFor(userId)) {
            Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE");
            // Each queued push, a map of strings, becomes the broadcast's extras.
            gcm.putExtras(StubServerRule.bundle(push));
            app.sendBroadcast(gcm);
            // Idling lets the receiver run and start its service; the started intent must target
            // PushNotificationIntentService, which is then built, created and started with start
            // id 1.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(PushNotificationIntentService.class.getName(), started.getComponent().getClassName());
            Robolectric.buildService(PushNotificationIntentService.class, started).create().startCommand(0, 1);
        }
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void textMessageIsStoredNotifiedCountedAndPosted() {
        int me = server.loginApp("Me");
        StubServerRule.Peer bob = server.peer("Bob");
        String bobId = String.valueOf(bob.id);
        // Registering before the send ensures the service's bus post lands in posted.
        BusProvider.getBus().register(this);
        String mid = bob.send(me, "hello there");

        deliverPushesTo(me);

        // The bus post is awaited first, and the stored row, friend and notification are checked
        // after it.
        assertTrue(StubServerRule.waitFor(() -> !posted.isEmpty()));
        ChatMessage row = store.findMessage(bobId, mid);
        assertEquals("hello there", row.message);
        assertEquals(false, row.isSentByMe());
        Friend friend = new UserStore(app).findUser(bobId);
        assertEquals("Bob", friend.name);
        // The first message from Bob creates his friend row with a badge count of 1 and his text
        // as the latest message.
        assertEquals(1, friend.badgeCount);
        assertEquals("hello there", friend.latestMessage);
        assertEquals("hello there", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(mid, posted.get(0).messageId);
    }

    @Test
    public void imageMessageIsStoredWithItsUrlsAndNotified() {
        int me = server.loginApp("Me");
        StubServerRule.Peer bob = server.peer("Bob");
        // The same three bytes, base64-encoded, serve as both the image and the thumbnail.
        String image = Base64.encodeToString(new byte[]{1, 2, 3}, Base64.DEFAULT);
        // The upload's imageId is the message id the stored row is looked up by.
        String mid = (String) bob.call("uploadChatImage", "ent_user_fbid", String.valueOf(me),
                "ent_image_chunk", image, "ent_image_thumb_chunk", image, "ent_countdown", "0").get("imageId");

        BusProvider.getBus().register(this);
        deliverPushesTo(me);

        // posted last, after the row, the notification and the conversation's badge
        assertTrue(StubServerRule.waitFor(() -> !posted.isEmpty()));
        ChatMessage row = store.findMessage(String.valueOf(bob.id), mid);
        assertTrue(row.isImage());
        assertTrue(row.imageUrl.startsWith("http://127.0.0.1:"));
        assertTrue(row.thumbnailUrl.startsWith("http://127.0.0.1:"));
        // For an image, the notification shows a fixed text instead of the content.
        assertEquals("Image received", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(1, new UserStore(app).findUser(String.valueOf(bob.id)).badgeCount);
    }

    @Test
    public void partnersReadMarkMarksOwnMessagesRead() {
        int me = server.loginApp("Me");
        StubServerRule.Peer bob = server.peer("Bob");
        String bobId = String.valueOf(bob.id);
        ChatMessage mine = new ChatMessage();
        mine.senderFlag = 1;
        mine.partnerUserId = bobId;
        mine.datetime = new java.util.Date();
        mine.type = 1;
        mine.message = "hi Bob";
        // Sent through the real API client so the server knows the message, then stored locally
        // and marked sent under the server's message id.
        String mid = new MessengerApiClient(app).sendMessage(bobId, mine.message, 0).messageId;
        store.markSent(store.insertMessage(mine), mid, bobId);
        server.pushesFor(bob.id);
        // Bob marks the message read, which queues a push for the user.
        bob.call("updateReadStatus", "ent_user_fbid", String.valueOf(me), "ent_msg_id", mid);

        deliverPushesTo(me);

        assertTrue(StubServerRule.waitFor(() -> store.findMessage(bobId, mid).isRead()));
        // A read mark updates the row but raises no notification.
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void insideSleepClockMessageIsStoredButNotNotified() {
        // The window runs from one hour before now to one hour after, wrapped over 1440 minutes:
        // at 00:30 (30), start is 1410 (23:30) and end is 90 (01:30), each split by / 60 and % 60
        // into hour and minute.
        int now = new TimeOfDay().toMinutes();
        int start = Math.floorMod(now - 60, 24 * 60);
        int end = Math.floorMod(now + 60, 24 * 60);
        AppPrefs.setSleepClockStart(app, start / 60, start % 60);
        AppPrefs.setSleepClockEnd(app, end / 60, end % 60);
        AppPrefs.setSleepClockEnabled(app, true);
        int me = server.loginApp("Me");
        StubServerRule.Peer bob = server.peer("Bob");
        String mid = bob.send(me, "late night");

        deliverPushesTo(me);

        // With no notification to wait on, the wait is for the friend row to appear with a badge
        // count of 1.
        assertTrue(StubServerRule.waitFor(() -> new UserStore(app).findUser(String.valueOf(bob.id)) != null
                && new UserStore(app).findUser(String.valueOf(bob.id)).badgeCount == 1));
        assertEquals("late night", store.findMessage(String.valueOf(bob.id), mid).message);
        assertTrue(notifications().isEmpty());
    }
}
