package messengerapp.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.ad.layout.AdDialog;
import info.sativusdot.msb.android.R;
import messengerapp.activity.BaseActivity;
import messengerapp.helper.AdLoader;
import messengerapp.helper.ExitAdManager;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    static Dialog latest() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the button with this word in a dialog's own (non-Alert) layout. */
    static void press(Dialog dialog, String word) {
        find(dialog.getWindow().getDecorView(), word).performClick();
    }

    private static Button find(View v, String word) {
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
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExitAdManager exitAds = new ExitAdManager(activity, activity.getString(R.string.mopub_exit_id),
                activity.getString(R.string.bead_exit_id));
        exitAds.loadAds();

        // nothing loaded yet: the plain confirm dialog; Cancel keeps the screen
        exitAds.handleBackPress();
        AlertDialog confirm = (AlertDialog) latest();
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing() || activity.isFinishing());

        // the exit ad; Cancel keeps the screen and reloads the ads
        assertTrue(exitAds.handleBackPress());
        Dialog ad = latest();
        assertTrue(ad instanceof AdDialog && ad.isShowing());
        press(ad, "Cancel");
        assertFalse(ad.isShowing() || activity.isFinishing());

        // while the exit ad reloads, the interstitial shows; closing it asks to confirm again
        exitAds.handleBackPress();
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertFalse(interstitial instanceof AdDialog);
        press(interstitial, "Close");
        AlertDialog again = (AlertDialog) latest();
        assertTrue(again != confirm && again.isShowing());
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // reloaded: the exit ad again, and its Exit finishes the screen
        exitAds.handleBackPress();
        Dialog ad2 = latest();
        assertTrue(ad2 instanceof AdDialog && ad2 != ad);
        press(ad2, "Exit");
        assertTrue(activity.isFinishing());
        exitAds.release();
    }

    @Test
    public void interstitialLoadedBeforeALetterScreenShowsWhenTheCallerResumes() {
        ActivityController<BaseActivity> screen = Robolectric.buildActivity(BaseActivity.class).setup();
        screen.get().loadInterstitial();
        screen.pause();
        assertNull(latest());
        screen.resume();
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        press(interstitial, "Close");
        screen.pause().resume();
        assertSame(interstitial, latest());
        screen.pause().stop().destroy();
    }

    @Test
    public void mainScreenAdsShowOneAtATime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoader ads = new AdLoader(activity);
        ads.loadInterstitialAd();
        ads.loadNativeAd();
        Dialog interstitial = latest();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertNull(find(interstitial.getWindow().getDecorView(), "Open"));
        press(interstitial, "Close");
        Dialog nativeAd = latest();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertFalse(interstitial.isShowing());
        assertTrue(nativeAd.isShowing());
        press(nativeAd, "Open");
        assertFalse(nativeAd.isShowing());
        ads.release();
    }
}
