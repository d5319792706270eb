/*
 * Robolectric tests of when ads appear on the main screen, on the splash screen and around the
 * letter screen. They cover the exit ad and confirm dialogs shown on Back, the interstitial, the
 * native ad, impression logging and the release of sensor listeners. Dialogs come from
 * ShadowDialog, and buttons in the ads' own layouts are found by label through a recursive search
 * of the window's views. latest() runs the main looper before reading the newest dialog, so
 * dialogs shown through posted work are counted. The Back test is one sequence in which each step
 * depends on which ads finished reloading after the step before.
 */
package messengerapp.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.File;

import app.ad.layout.AdDialog;
import messengerapp.activity.LetterEditActivity;
import messengerapp.activity.MainActivity;
import messengerapp.activity.SplashActivity;
import messengerapp.core.AppPrefs;
import messengerapp.testing.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private ActivityController<MainActivity> mainScreen() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The unconditional wait gives startup work its turn; the controller is returned so tests
        // can drive pause, resume and destroy.
        StubServerRule.waitFor(() -> true);
        return main;
    }

    private static int showing() {
        // Counts only dialogs still showing, because dialogs in the shown list may have been
        // dismissed since.
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            n += d.isShowing() ? 1 : 0;
        }
        return n;
    }

    static Dialog latest() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the button with this word in a dialog's own (non-Alert) layout. */
    static void press(Dialog dialog, String word) {
        find(dialog.getWindow().getDecorView(), word).performClick();
    }

    private static Button find(View v, String word) {
        // Depth-first search for a Button whose text equals word; it returns null when none
        // matches, which press does not check.
        if (v instanceof Button && word.contentEquals(((Button) v).getText())) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = find(((ViewGroup) v).getChildAt(i), word);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void backShowsTheExitAdThenTheInterstitialThenTheConfirmDialog() {
        MainActivity main = mainScreen().get();

        // the exit ad; Cancel keeps the screen and reloads the ads
        main.onBackPressed();
        // The first Back shows an AdDialog; Cancel closes it and keeps the screen open.
        Dialog ad = latest();
        assertTrue(ad instanceof AdDialog && ad.isShowing());
        press(ad, "Cancel");
        assertFalse(ad.isShowing() || main.isFinishing());

        // while the exit ad reloads, the interstitial shows
        main.onBackPressed();
        // On the second Back the exit ad is still reloading, so a different dialog that is not an
        // AdDialog, the interstitial, shows instead.
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial != ad && !(interstitial instanceof AdDialog) && interstitial.isShowing());
        press(interstitial, "Close");

        // neither ready: the confirm dialog at once; the closed interstitial asks to confirm too
        main.onBackPressed();
        // Both negative answers must leave the screen open; latest() runs the looper so the second
        // confirm and any finish would have taken effect.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AlertDialog again = (AlertDialog) latest();
        assertTrue(again != confirm && again.isShowing());
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        latest();
        assertFalse(main.isFinishing());

        // reloaded: the exit ad again, and its Exit finishes the screen
        main.onBackPressed();
        Dialog ad2 = latest();
        // The reloaded exit ad is a new AdDialog instance, and its Exit button finishes
        // MainActivity.
        assertTrue(ad2 instanceof AdDialog && ad2 != ad);
        press(ad2, "Exit");
        assertTrue(main.isFinishing());
    }

    @Test
    public void theExitAdCountsItsOwnImpressionAndTheAdsLeaveTheSensorWhenTheScreenCloses() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // An accelerometer is added so the ads can register a sensor listener, which is checked
        // right after the screen opens.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<MainActivity> main = mainScreen();
        assertFalse(sensors.getListeners().isEmpty());

        // the shown ad's impression is sent, whether or not a fallback copy is kept
        for (File f : app.getFilesDir().listFiles((dir, name) -> name.endsWith("_TEMP"))) {
            assertTrue(f.delete());
        }
        main.get().onBackPressed();
        assertTrue(latest() instanceof AdDialog && latest().isShowing());
        assertTrue(ShadowLog.getLogsForTag("Bead").stream().anyMatch(l -> l.msg.startsWith("impression imp-")));

        // Taking the controller through pause, stop and destroy must remove every sensor listener.
        main.pause().stop().destroy();
        assertTrue(sensors.getListeners().isEmpty());
    }

    @Test
    public void splashInterstitialCompletesItsTaskAndTheStartGoesOnWhenClosed() {
        // With consent already given, the splash goes straight to its interstitial; it stays open
        // until Close, then finishes and starts MainActivity.
        AppPrefs.setDeviceIdAccepted(RuntimeEnvironment.getApplication(), true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog interstitial = latest();
        assertTrue(interstitial.isShowing());
        assertFalse(splash.isFinishing());
        press(interstitial, "Close");
        latest();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void interstitialLoadedBeforeALetterScreenShowsWhenTheCallerResumes() {
        server.loginApp("Me");
        ActivityController<MainActivity> main = mainScreen();
        // After LetterEditActivity is started, main is paused as it would be when covered; no
        // dialog may be shown while paused, even after the looper runs.
        LetterEditActivity.open(main.get());
        assertEquals(LetterEditActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        main.pause();
        int shown = ShadowDialog.getShownDialogs().size();
        latest();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // On resume exactly one new dialog, the interstitial, is shown; after Close, a further
        // pause and resume shows nothing new.
        main.resume();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        press(interstitial, "Close");
        main.pause().resume();
        assertSame(interstitial, latest());
    }

    @Test
    public void mainScreenAdsShowOneAtATime() {
        mainScreen();
        // The main screen first shows one interstitial with no Open button; closing it brings up
        // the native ad as the only showing dialog, and Open leaves none showing.
        Dialog interstitial = latest();
        assertEquals(1, showing());
        assertNull(find(interstitial.getWindow().getDecorView(), "Open"));
        press(interstitial, "Close");
        Dialog nativeAd = latest();
        assertEquals(1, showing());
        assertTrue(nativeAd != interstitial && nativeAd.isShowing());
        press(nativeAd, "Open");
        latest();
        assertEquals(0, showing());
    }
}
