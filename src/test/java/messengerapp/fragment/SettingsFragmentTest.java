/*
 * Shows SettingsFragment in a plain FragmentActivity against the stub server. The read-mark switch
 * is stored in AppPrefs and decides whether ChatActivity pushes a read mark to the sender. The
 * help, inquiry, tutorial and block-list buttons start their screens. Deleting the account after
 * confirmation removes the server user, the session token and the local user store, then restarts
 * on MainActivity. A refused deletion keeps the session and shows a toast. show() replaces host
 * each time, so click() and the finishing checks act on the latest page.
 */
package messengerapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import info.sativusdot.msb.android.R;
import messengerapp.activity.BlockUserListActivity;
import messengerapp.activity.ChatActivity;
import messengerapp.activity.MainActivity;
import messengerapp.activity.TutorialActivity;
import messengerapp.activity.WebViewActivity;
import messengerapp.api.FriendInfo;
import messengerapp.core.AppPrefs;
import messengerapp.core.MessageStore;
import messengerapp.core.SessionManager;
import messengerapp.core.UserStore;
import messengerapp.core.UserSyncer;
import messengerapp.message.ChatMessage;
import messengerapp.testing.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Context app = RuntimeEnvironment.getApplication();
    private FragmentActivity host;

    private SettingsFragment show() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingsFragment f = SettingsFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, f).commitNow();
        return f;
    }

    /** Clicks a button of the page and answers the screen it started. */
    private Intent click(int id) {
        // Idling runs what the click posted; the result is the next started intent, or null if
        // none.
        host.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }

    /** Opens the chat with a message from peer that was just received; answers whether peer got a read mark. */
    private boolean chatSendsReadMark(int me, StubServerRule.Peer peer) {
        ChatMessage m = new ChatMessage();
        m.partnerUserId = String.valueOf(peer.id);
        // The id the server gave Bob's message is stored with it, so the read mark can be matched
        // by mid.
        m.messageId = peer.send(me, "hi");
        m.datetime = new Date();
        m.type = 1;
        m.message = "hi";
        new MessageStore(app).insertMessage(m);
        // Counted just before the chat opens, so only the chat's own start-up calls are compared.
        int before = stub.server().requestCount();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, ChatActivity.newIntent(app, m.partnerUserId)).setup().get();
        ListView list = chat.findViewById(R.id.chatListView);
        // the chat's own start-up first: its calls (profile, block list, read status) and its messages shown
        assertTrue(StubServerRule.waitFor(() -> stub.server().requestCount() >= before + 3 && !list.getAdapter().isEmpty()));
        // Pushes are collected across every poll, so one seen in an earlier poll still counts. A
        // read mark is a push with action "4" and mid equal to the message id; without one,
        // waitFor gives false once its wait runs out.
        List<Map<String, String>> pushes = new ArrayList<>();
        return StubServerRule.waitFor(() -> {
            pushes.addAll(stub.pushesFor(peer.id));
            return pushes.stream().anyMatch(p -> "4".equals(p.get("action")) && m.messageId.equals(p.get("mid")));
        });
    }

    @Test
    public void readMarkSwitchIsStoredAndTheChatSkipsOrSendsReadMarks() {
        int me = stub.loginApp("Me");
        StubServerRule.Peer bob = stub.peer("Bob");
        SettingsFragment f = show();
        // Read marks are on by default; one click turns them off and stores that in AppPrefs.
        assertTrue(f.mReadNotificationSwitch.isChecked());
        f.mReadNotificationSwitch.performClick();
        assertFalse(AppPrefs.isReadNotificationEnabled(app));
        assertFalse(chatSendsReadMark(me, bob));

        // A fresh host and fragment, so the switch state shown comes from the stored preference.
        f = show();
        assertFalse(f.mReadNotificationSwitch.isChecked());
        f.mReadNotificationSwitch.performClick();
        assertTrue(AppPrefs.isReadNotificationEnabled(app));
        assertTrue(chatSendsReadMark(me, bob));
    }

    @Test
    public void helpInquiryTutorialAndBlockListOpenTheirScreens() {
        show();
        Intent help = click(R.id.helpButton);
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, help).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // WebViewActivity loads the help_url string; the inquiry intent carries its url as the
        // "url" extra.
        assertEquals(app.getString(R.string.help_url), shadowOf(web).getLastLoadedUrl());

        Intent inquiry = click(R.id.inquiryButton);
        assertEquals(WebViewActivity.class.getName(), inquiry.getComponent().getClassName());
        assertEquals(app.getString(R.string.inquiry_url), inquiry.getStringExtra("url"));
        assertEquals(TutorialActivity.class.getName(), click(R.id.tutorialButton).getComponent().getClassName());
        assertEquals(BlockUserListActivity.class.getName(), click(R.id.blockListButton).getComponent().getClassName());
    }

    @Test
    public void deleteAccountAfterConfirmingClearsEverythingAndRestartsOnTheMainScreen() {
        int me = stub.loginApp("Me");
        FriendInfo bob = new FriendInfo();
        bob.facebookId = String.valueOf(stub.peer("Bob").id);
        bob.name = "Bob";
        // Bob is stored locally so the deletion can be shown to clear the user store too.
        new UserSyncer(app).upsertUser(bob, 1L);
        show();

        host.findViewById(R.id.deleteAccountButton).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Deletion completes asynchronously, ending with the host finishing and MainActivity
        // started.
        assertTrue(StubServerRule.waitFor(() -> host.isFinishing()));
        assertEquals(MainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertNull(stub.server().user(me));
        assertFalse(SessionManager.hasSessionToken(app));
        assertNull(new UserStore(app).findUser(bob.facebookId));
    }

    @Test
    public void refusedDeletionKeepsTheSessionAndSaysSo() {
        stub.loginApp("Me");
        String token = SessionManager.getSessionToken(app);
        stub.server().callAs(token, "deleteAccount"); // gone on the server: the call is refused
        show();
        host.findViewById(R.id.deleteAccountButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The failure toast uses its own layout, so its text is read from the messageText view.
        assertTrue(StubServerRule.waitFor(() -> ShadowToast.getLatestToast() != null && app.getString(R.string.failed_to_delete_account)
                .equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.messageText)).getText().toString())));
        // The host keeps running and the session token stays stored.
        assertFalse(host.isFinishing());
        assertNotNull(SessionManager.getSessionToken(app));
    }
}
