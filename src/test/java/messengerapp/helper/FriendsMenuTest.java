/*
 * Drives the main screen's friends list under Robolectric against a stub server that holds the
 * logged-in user and one friend, Bob, and checks what the list shows and what its row controls do.
 * Every test opens the list through the left menu and waits for the asynchronous sync to fill it.
 * It then acts on the first row's view holder and checks up to three places: the adapter, the
 * server's friend map and the local friend provider. Waits go through StubServerRule.waitFor
 * because the sync and the server calls finish off the test thread, and assertTrue fails the test
 * if a wait gives up.
 */
package messengerapp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import info.sativusdot.msb.android.R;
import messengerapp.activity.ChatActivity;
import messengerapp.activity.MainActivity;
import messengerapp.activity.ProfileViewActivity;
import messengerapp.data.FriendContract;
import messengerapp.testing.StubServerRule;

/** The friends list in the main screen's right menu, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class FriendsMenuTest {
    /**
     * Passed to performItemClick as both position and id, so if the left menu's order changes,
     * openFriends clicks the wrong item.
     */
    static final int FRIENDS_ROW = 4; // the left menu's FRIENDS item

    @Rule
    public StubServerRule server = new StubServerRule();

    private int me;
    private StubServerRule.Peer bob;
    private MainActivity main;
    private ListView list;

    /**
     * The order matters: the app logs in first, and the peer and the friendship exist on the
     * server before MainActivity is built, so the first sync already sees one friend.
     */
    @Before
    public void mainScreenWithOneFriend() {
        me = server.loginApp("Me");
        bob = server.peer("Bob");
        server.server().makeFriends(me, bob.id);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The right menu's list is held for every test and stays hidden until the friends menu
        // opens.
        list = (ListView) main.findViewById(R.id.menu_right_ListView);
    }

    /** Opens the friends menu from the left menu's FRIENDS item and waits until it shows count rows. */
    private void openFriends(int count) {
        ListView left = (ListView) main.findViewById(R.id.list_left_menu);
        // No view is passed, so the menu's listener works from the position alone.
        left.performItemClick(null, FRIENDS_ROW, FRIENDS_ROW);
        // Both conditions are needed: visibility alone can hold before the sync has filled the
        // rows, and the count alone can hold before the menu is shown.
        assertTrue(StubServerRule.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getCount() == count));
    }

    /** The first friend's row, as the list binds it. */
    private SlidingMenuHelper.FriendItemViewHolder row() {
        // Binds a fresh view for position 0 with no recycled view and returns the holder the
        // adapter stored as its tag; because each call binds again, a call made after a tap
        // reflects the row's current state.
        return (SlidingMenuHelper.FriendItemViewHolder) list.getAdapter().getView(0, null, list).getTag();
    }

    /**
     * Reads the favorite column of Bob's row in the local friend provider and returns -1 when no
     * row matches, which the remove test uses to show the row is gone.
     */
    private int localFavorite() {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(FriendContract.contentUri,
                new String[]{"favorite"}, "user_id = ?", new String[]{String.valueOf(bob.id)}, null)) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    @Test
    public void openingTheMenuSyncsFriendsAndDropsThoseTheServerNoLongerHas() {
        StubServerRule.Peer carol = server.peer("Carol");
        server.server().makeFriends(me, carol.id);
        openFriends(2);

        // Carol is removed only on the server, so the local list still has two rows until the next
        // sync.
        server.server().user(me).friends.remove(carol.id);
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        // The first action shuts the menu that is already open and the second opens it again;
        // reopening runs the sync that must delete Carol locally.
        toolbar.getMenu().performIdentifierAction(R.id.menu_right_menu, 0); // closes
        toolbar.getMenu().performIdentifierAction(R.id.menu_right_menu, 0); // opens again
        assertTrue(StubServerRule.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getCount() == 1));
        assertEquals("Bob", row().nameText.getText().toString());
    }

    @Test
    public void tappingAFriendOpensTheChatAndTheThumbnailTheProfile() {
        openFriends(1);
        SlidingMenuHelper.FriendItemViewHolder row = row();
        // The row's root view, the parent of the name text, is passed as the clicked view.
        list.performItemClick((View) row.nameText.getParent(), 0, 0);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The partner id travels as a string extra, so it is compared with the decimal form of
        // Bob's int id.
        assertEquals(String.valueOf(bob.id), chat.getStringExtra("partnerUserId"));

        row.profileThumbnailImage.performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileViewActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(String.valueOf(bob.id), profile.getStringExtra("userId"));
    }

    @Test
    public void theStarMarksAFavoriteAndBackLocallyAndOnTheServer() {
        openFriends(1);
        row().favoriteButton.performClick();
        // The server's friend map holds the favorite flag as its value: 1 after the first tap and
        // 0 after the second, and the local row follows it.
        assertTrue(StubServerRule.waitFor(() -> server.server().user(me).friends.get(bob.id) == 1));
        assertEquals(1, localFavorite());
        // The toast uses a custom layout whose messageText view holds the text that is matched.
        assertTrue(StubServerRule.waitFor(() -> ShadowToast.showedCustomToast(
                main.getString(R.string.complete_save_favorite_setting), R.id.messageText)));

        row().favoriteButton.performClick();
        assertTrue(StubServerRule.waitFor(() -> server.server().user(me).friends.get(bob.id) == 0));
        assertEquals(0, localFavorite());
    }

    @Test
    public void aStarTheServerRefusesShowsTheError() {
        openFriends(1);
        // The friendship is dropped only on the server, after the row is on screen, so the star's
        // request fails while the row is still there to tap.
        server.server().user(me).friends.remove(bob.id); // the server answers "Not a friend"
        row().favoriteButton.performClick();
        assertTrue(StubServerRule.waitFor(() -> ShadowToast.showedCustomToast(
                main.getString(R.string.failed_to_save_favorite_setting), R.id.messageText)));
    }

    @Test
    public void removeAsksFirstThenDropsTheFriendHereAndOnTheServer() {
        openFriends(1);
        row().removeButton.performClick();
        // The message and the still-present friend are checked before confirming, which shows that
        // the remove button alone deletes nothing.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.confirm_deleting_from_friend_list),
                shadowOf(confirm).getMessage().toString());
        assertTrue(server.server().user(me).friends.containsKey(bob.id));

        // Confirming must empty the list, the server's map and the local provider, where
        // localFavorite then gives -1.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StubServerRule.waitFor(() -> list.getCount() == 0));
        assertTrue(server.server().user(me).friends.isEmpty());
        assertEquals(-1, localFavorite());
        assertTrue(StubServerRule.waitFor(() -> ShadowToast.showedCustomToast(
                main.getString(R.string.deleted_from_friend_list), R.id.messageText)));
    }
}
