/*
 * Robolectric tests of the launch flow and the main screen: the splash consent and the
 * interstitial that follows it, and the left menu, which either swaps the content fragment or
 * starts another activity. They also cover the first-run tutorial, the sleep clock dialogs and the
 * invite share intent. Screens are opened through small helpers that build the activity and then
 * wait on the stub-server rule, and menu entries are picked by row index using the constants. A
 * @Before step turns ButterKnife's static debounce flag back on before each test. Started
 * activities are read from Robolectric's shadow queue, by class name, or by action when the intent
 * names no component.
 */
package messengerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import butterknife.internal.DebouncingOnClickListener;
import info.sativusdot.msb.android.R;
import messengerapp.core.AppPrefs;
import messengerapp.core.TimeOfDay;
import messengerapp.fragment.InBoxFragment;
import messengerapp.fragment.LetterHistoryFragment;
import messengerapp.fragment.MyProfileFragment;
import messengerapp.fragment.SettingsFragment;
import messengerapp.testing.StubServerRule;
import messengerapp.widget.SleepClockOffDialog;
import messengerapp.widget.SleepClockOnDialog;

@RunWith(RobolectricTestRunner.class)
public class StartAndMainScreenTest {
    // the left menu's rows, in SlidingMenuHelper's order
    static final int PROFILE = 0, WRITE = 2, LETTER_HISTORY = 3, SETTINGS = 5, INVITE = 6, SLEEP_CLOCK = 8;

    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clicksEnabled() {
        // ButterKnife's debounce flag is static; a test that ended right after a click leaves it off
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** A tap, then the main looper runs (which also ends ButterKnife's debounce). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SplashActivity launch() {
        // A device id is set up but the consent is reset to not accepted, so the splash must ask
        // again; the helper returns once an alert dialog, the consent, is showing.
        server.appDeviceId();
        AppPrefs.setDeviceIdAccepted(app, false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StubServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return splash;
    }

    /** Closes the splash interstitial (shown after the consent) with its "Close" button. */
    public static void closeAd(Dialog consent) {
        // The interstitial replaces the consent as the latest dialog; its Close button is found by
        // text in the window's view tree and the first match is clicked.
        StubServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != consent);
        ArrayList<View> close = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
    }

    private MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The unconditional wait gives the screen's startup requests their turn before the test
        // inspects it.
        StubServerRule.waitFor(() -> true);
        return main;
    }

    private static void clickMenu(MainActivity main, int row) {
        ListView list = (ListView) main.findViewById(R.id.list_left_menu);
        // The row is clicked with a null view and the row index used as both position and id; the
        // wait afterwards lets the fragment swap or activity start take place.
        list.performItemClick(null, row, row);
        StubServerRule.waitFor(() -> true);
    }

    private static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static String nextStarted(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // Returns null when nothing was started, the action for an intent without a component such
        // as the chooser, and otherwise the target class name.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void launcherAsksConsentThenOpensTheMainScreenWithTheInbox() {
        SplashActivity splash = launch();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        // Accepting and then closing the interstitial must finish the splash and start
        // MainActivity; built from that intent, MainActivity must show InBoxFragment once its
        // content appears.
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        closeAd(consent);
        StubServerRule.waitFor(splash::isFinishing);

        assertTrue(AppPrefs.isDeviceIdAccepted(app));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        StubServerRule.waitFor(() -> content(main) != null);
        assertTrue(content(main) instanceof InBoxFragment);
    }

    @Test
    public void decliningTheConsentClosesTheApp() {
        SplashActivity splash = launch();
        // Declining finishes the splash without starting anything and leaves the consent
        // unaccepted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StubServerRule.waitFor(splash::isFinishing);

        assertTrue(splash.isFinishing());
        assertFalse(AppPrefs.isDeviceIdAccepted(app));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void leftMenuSwitchesScreensAndOpensTheEditor() {
        server.loginApp("Me");
        MainActivity main = main();
        // The queue is cleared so only activities started by the menu clicks are checked, not ones
        // started on creation such as the tutorial.
        shadowOf(main).clearNextStartedActivities();

        // Profile, Settings and Letter history each replace the content fragment and set the
        // toolbar title; Write starts LetterEditActivity instead.
        clickMenu(main, PROFILE);
        assertTrue(content(main) instanceof MyProfileFragment);
        assertEquals(main.getString(R.string.myprofile), main.mToolbar.getTitle().toString());
        clickMenu(main, SETTINGS);
        assertTrue(content(main) instanceof SettingsFragment);
        assertEquals(main.getString(R.string.settings), main.mToolbar.getTitle().toString());
        clickMenu(main, LETTER_HISTORY);
        assertTrue(content(main) instanceof LetterHistoryFragment);
        assertEquals(main.getString(R.string.letter_history), main.mToolbar.getTitle().toString());

        clickMenu(main, WRITE);
        assertEquals(LetterEditActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void withoutSessionProfileItemsOpenTheProfileEditor() {
        server.appDeviceId();
        MainActivity main = main();
        shadowOf(main).clearNextStartedActivities();

        // Without a session, Settings opens the profile editor and the content stays on the inbox.
        clickMenu(main, SETTINGS);
        assertEquals(MyProfileEditActivity.class.getName(), nextStarted(main));
        assertTrue(content(main) instanceof InBoxFragment);
    }

    @Test
    public void tutorialShowsAtTheFirstStartOnlyAndAgainFromSettings() {
        server.loginApp("Me");
        // The first MainActivity starts the tutorial and a second one in the same test does not,
        // so the first start is remembered.
        MainActivity first = main();
        assertEquals(TutorialActivity.class.getName(), nextStarted(first));
        MainActivity second = main();
        assertNull(nextStarted(second));

        clickMenu(second, SETTINGS);
        // The tutorial button in the settings fragment starts the tutorial again.
        tap(content(second).getView().findViewById(R.id.tutorialButton));
        assertEquals(TutorialActivity.class.getName(), nextStarted(second));
    }

    @Test
    public void sleepClockOnStoresTheChosenWindowAndOffClearsIt() {
        server.loginApp("Me");
        MainActivity main = main();

        clickMenu(main, SLEEP_CLOCK);
        // With the clock off, the menu row opens SleepClockOffDialog, whose start button opens a
        // TimePickerDialog.
        Dialog off = ShadowDialog.getLatestDialog();
        assertTrue(off instanceof SleepClockOffDialog);
        tap(off.findViewById(R.id.buttonSleepClockStart));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 23:15 is set and confirmed, then OK in the off dialog enables the clock with a start of
        // 23 * 60 + 15 = 1395 minutes.
        picker.updateTime(23, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(off.findViewById(R.id.buttonOk));

        assertTrue(AppPrefs.isSleepClockEnabled(main));
        TimeOfDay start = AppPrefs.getSleepClockStart(main);
        assertEquals(23 * 60 + 15, start.toMinutes());

        // The same row now opens SleepClockOnDialog showing the start time; Yes turns the clock
        // off.
        clickMenu(main, SLEEP_CLOCK);
        Dialog on = ShadowDialog.getLatestDialog();
        assertTrue(on instanceof SleepClockOnDialog);
        assertTrue(((TextView) on.findViewById(R.id.text_slee_time)).getText().toString().startsWith("23:15"));
        tap(on.findViewById(R.id.buttonYes));
        assertFalse(AppPrefs.isSleepClockEnabled(main));
    }

    @Test
    public void inviteOpensAShareChooser() {
        // Invite is available without a session.
        server.appDeviceId();
        MainActivity main = main();
        shadowOf(main).clearNextStartedActivities();

        clickMenu(main, INVITE);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent of type text/plain that carries some text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertNotNull(send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
