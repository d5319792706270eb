/*
 * Round-trips friends and chat messages through the app's content provider using UserSyncer,
 * UserStore and MessageStore on Robolectric's application context. The first test covers friend
 * rows: the upsert, the increaseBadgeCount update path, and a sync that keeps listed friends and
 * deletes the rest. The second covers chat rows: insert, mark as sent, a lookup that joins in the
 * partner's picture, a read mark scoped to one partner, and delete.
 */
package messengerapp.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import messengerapp.api.FriendInfo;
import messengerapp.core.MessageStore;
import messengerapp.core.UserStore;
import messengerapp.core.UserSyncer;
import messengerapp.data.ChatMessageContract;
import messengerapp.data.FriendContract;
import messengerapp.message.ChatMessage;
import messengerapp.message.Friend;

@RunWith(RobolectricTestRunner.class)
public class MessengerContentProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    /**
     * The picture URL is derived from the id, and the second test expects it back on Bob's joined
     * message row.
     */
    private static FriendInfo friend(String id, String name) {
        FriendInfo fi = new FriendInfo();
        fi.facebookId = id;
        fi.name = name;
        fi.picUrl = "http://127.0.0.1/" + id + ".jpg";
        return fi;
    }

    @Test
    public void friendsRoundTripWithBadgeCountAndSync() {
        new UserSyncer(context).upsertUser(friend("7", "Bob"), 1L);
        Friend bob = new UserStore(context).findUser("7");
        assertEquals("Bob", bob.name);
        assertEquals(0, bob.badgeCount);

        ContentValues latest = new ContentValues();
        latest.put("latest_message", "hi");
        // The badge URI is the friend row's URI plus an increaseBadgeCount segment; each update
        // adds 1 to the count, stores latest_message and reports one row changed, so two calls
        // give 2.
        Uri badge = ContentUris.withAppendedId(FriendContract.contentUri, bob.rowId)
                .buildUpon().appendPath("increaseBadgeCount").build();
        assertEquals(1, resolver.update(badge, latest, null, null));
        resolver.update(badge, latest, null, null);
        bob = new UserStore(context).findUser("7");
        assertEquals(2, bob.badgeCount);
        assertEquals("hi", bob.latestMessage);

        // A sync keeps listed friends (updated in place) and deletes the others.
        new UserSyncer(context).upsertUser(friend("8", "Carol"), 1L);
        // Carol is not in the synced list and is deleted, while Bob is renamed in place and keeps
        // his badge count of 2.
        new UserSyncer(context).syncUsers(Collections.singletonList(friend("7", "Bobby")));
        assertEquals("Bobby", new UserStore(context).findUser("7").name);
        assertEquals(2, new UserStore(context).findUser("7").badgeCount);
        assertNull(new UserStore(context).findUser("8"));
    }

    @Test
    public void chatMessagesRoundTripJoinsFriendPictureAndMarksReadPerPartner() {
        new UserSyncer(context).upsertUser(friend("7", "Bob"), 1L);
        MessageStore store = new MessageStore(context);
        ChatMessage toBob = message("7", "m1", 1000);
        // The returned row URI serves both for markSent and for a single-row query.
        Uri row = store.insertMessage(toBob);
        store.markSent(row, "m1", "7");
        // A message to partner 9, who has no friend row, at time 500, earlier than Bob's 1000.
        store.markSent(store.insertMessage(message("9", "m2", 500)), "m2", "9");

        Cursor one = resolver.query(row, null, null, null, null);
        assertEquals(1, one.getCount());
        one.close();

        ChatMessage stored = store.findMessage("7", "m1");
        assertEquals("hello", stored.message);
        assertEquals("http://127.0.0.1/7.jpg", stored.partnerProfilePictureUrl);
        assertEquals(true, stored.isSent());

        // Bob's read mark reads only own messages to Bob.
        assertEquals(1, store.markReadBefore(stored));
        assertEquals(true, store.findMessage("7", "m1").isRead());
        assertEquals(false, store.findMessage("9", "m2").isRead());

        // Deleting partner 9's message leaves only Bob's row in the table.
        assertEquals(1, store.deleteMessages(store.findMessage("9", "m2")));
        Cursor cursor = resolver.query(ChatMessageContract.contentUri, null, null, null, null);
        assertEquals(1, cursor.getCount());
        cursor.close();
    }

    /**
     * Builds an outgoing text message with the fixed flag, type and text "hello"; only the
     * partner, id and time vary.
     */
    private static ChatMessage message(String partner, String mid, long time) {
        ChatMessage m = new ChatMessage();
        m.senderFlag = 1;
        m.partnerUserId = partner;
        m.messageId = mid;
        m.datetime = new Date(time);
        m.type = 1;
        m.message = "hello";
        return m;
    }
}
