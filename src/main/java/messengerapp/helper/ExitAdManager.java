/*
 * Runs an exit flow for the back button. loadAds prepares an interstitial and a native ad for each
 * non-empty unit id. handleBackPress then tries the native ad, then a ready interstitial, then a
 * confirm dialog. The small listener classes read the package-private activity and listener fields
 * and route clicks back to either reload the ads or finish the activity. release nulls the
 * activity and destroys both ads, so a later loadAds builds them afresh.
 */
package messengerapp.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.mopub.mobileads.MoPubInterstitial;

import info.sativusdot.msb.android.R;

import app.bead.AdManager;

public class ExitAdManager {

	Activity activity;
	private AdManager nativeAd;
	private MoPubInterstitial interstitial;
	ExitAdCallback listener = new ExitAdHandler(this);
	private String interstitialUnitId;
	private String nativeUnitId;

	public ExitAdManager(Activity activity, String interstitialUnitId,
			String nativeUnitId) {
		this.activity = activity;
		this.interstitialUnitId = interstitialUnitId;
		this.nativeUnitId = nativeUnitId;
	}

	/**
	 * Creates the interstitial once and reuses it. Load is requested only while it isn't ready, so
	 * repeated calls don't reload an ad that is already loaded.
	 */
	private void loadInterstitial() {
		if (!TextUtils.isEmpty(interstitialUnitId)) {
			if (interstitial == null) {
				interstitial = new MoPubInterstitial(activity,
						interstitialUnitId);
				interstitial
						.setInterstitialAdListener(new InterstitialAdHandler(
								this));
			}
			if (!interstitial.isReady()) {
				interstitial.load();
			}
		}
	}

	private void loadNativeAd() {
		if (!TextUtils.isEmpty(nativeUnitId)) {
			// The native ad and its three listeners are created once per manager. Later calls
			// repeat only the start(activity) call.
			if (nativeAd == null) {
				nativeAd = AdManager.create(nativeUnitId);
				nativeAd.setCancelListener(new AdCancelReloadListener(this));
				nativeAd.setActionListener(new AdActionReloadListener(this));
				nativeAd.setClickListener(new AdFinishClickListener(this));
			}
			nativeAd.start(activity);
		}
	}

	private boolean showInterstitial() {
		if (interstitial != null && interstitial.isReady()) {
			return interstitial.show();
		}
		return false;
	}

	/**
	 * Any exception from showing the native ad counts as not shown, so handleBackPress falls
	 * through to the next option.
	 */
	private boolean showNativeAd() {
		if (nativeAd == null)
			return false;

		try {
			return nativeAd.show(activity);
		} catch (Exception ex) {
			return false;
		}
	}

	final void showExitDialog() {
		new AlertDialog.Builder(activity)
				.setMessage(R.string.exitad_confirm_message)
				.setCancelable(false)
				.setPositiveButton(R.string.exitad_button_exit,
						new ExitConfirmListener(this))
				.setNegativeButton(R.string.exitad_button_cancel,
						new ExitCancelListener(this)).show();
	}

	private void destroyInterstitial() {
		if (interstitial != null) {
			interstitial.setInterstitialAdListener(null);
			interstitial.destroy();
			interstitial = null;
		}
	}

	private void destroyNativeAd() {
		if (nativeAd != null) {
			nativeAd.setCancelListener(null);
			nativeAd.stop();
			nativeAd = null;
		}
	}

	public void release() {
		activity = null;
		destroyInterstitial();
		destroyNativeAd();
	}

	public void loadAds() {
		loadInterstitial();
		loadNativeAd();
	}

	/**
	 * Returns true in every case: when neither ad shows, the exit dialog is shown and still counts
	 * as handled.
	 */
	public boolean handleBackPress() {
		boolean handled = showNativeAd();
		if (handled == false) {
			handled = showInterstitial();
		}
		if (handled == false) {
			showExitDialog();
			handled = true;
		}
		return handled;
	}
}
