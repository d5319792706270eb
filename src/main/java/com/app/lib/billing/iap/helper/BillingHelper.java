package com.app.lib.billing.iap.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.InAppBillingService;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * Talks to the store's in-app billing service (API 3, in-app items). Store calls run one after
 * another on a background thread, so a call made while another runs waits its turn; every listener
 * is called on the main thread. Each purchase the store reports must carry a signature that the
 * public key verifies, or it is refused.
 */
public class BillingHelper {
	private static final String TAG = "BillingHelper";
	private static final int API_VERSION = 3;
	private static final String ITEM_TYPE_INAPP = "inapp";

	private final Context context;
	private final String base64PublicKey;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService worker = new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());

	private volatile InAppBillingService service;

	private int pendingRequestCode = -1;
	private PurchaseFinishedListener pendingListener;

	public BillingHelper(Context ctx, String base64PublicKey) {
		this.context = ctx.getApplicationContext();
		this.base64PublicKey = base64PublicKey;
	}

	public void startSetup(final SetupFinishedListener listener) {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				service = InAppBillingService.bind(context);
				int response = service == null ? BillingResult.BILLING_UNAVAILABLE
						: service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
				final BillingResult result = new BillingResult(response,
						response == BillingResult.OK ? "Setup successful." : "In-app billing unavailable.");
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onSetupFinished(result);
					}
				});
			}
		});
	}

	/**
	 * Owned purchases whose signature does not verify are left out. Item details are not queried.
	 */
	public void queryInventory(boolean querySkuDetails, final InventoryQueryListener listener) {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				Inventory inventory = new Inventory();
				BillingResult result = new BillingResult(BillingResult.OK, "Inventory refresh successful.");
				Bundle owned = service == null ? null
						: service.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, null);
				int response = owned == null ? BillingResult.BILLING_UNAVAILABLE
						: owned.getInt(InAppBillingService.RESPONSE_CODE);
				if (response != BillingResult.OK) {
					inventory = null;
					result = new BillingResult(response, "Error refreshing inventory.");
				} else {
					ArrayList<String> dataList = owned.getStringArrayList(InAppBillingService.INAPP_PURCHASE_DATA_LIST);
					ArrayList<String> signatureList = owned.getStringArrayList(InAppBillingService.INAPP_DATA_SIGNATURE_LIST);
					for (int i = 0; i < dataList.size(); i++) {
						Purchase purchase = verifiedPurchase(dataList.get(i), signatureList.get(i));
						if (purchase != null) {
							inventory.addPurchase(purchase);
						}
					}
				}
				final BillingResult queryResult = result;
				final Inventory queryInventory = inventory;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onInventoryQueried(queryResult, queryInventory);
					}
				});
			}
		});
	}

	/**
	 * Opens the store's buy screen; its answer comes back through handleActivityResult with the
	 * same request code.
	 */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode, PurchaseFinishedListener listener) {
		Bundle buyIntentBundle = service == null ? null
				: service.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE_INAPP, "");
		int response = buyIntentBundle == null ? BillingResult.BILLING_UNAVAILABLE
				: buyIntentBundle.getInt(InAppBillingService.RESPONSE_CODE);
		if (response != BillingResult.OK) {
			listener.onPurchaseFinished(new BillingResult(response, "Unable to buy item"), null);
			return;
		}
		pendingRequestCode = requestCode;
		pendingListener = listener;
		Intent buyIntent = buyIntentBundle.getParcelable(InAppBillingService.BUY_INTENT);
		act.startActivityForResult(buyIntent, requestCode);
	}

	/**
	 * Returns false when the result is not the answer to the pending purchase.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != pendingRequestCode || pendingListener == null) {
			return false;
		}
		PurchaseFinishedListener listener = pendingListener;
		pendingRequestCode = -1;
		pendingListener = null;

		if (data == null) {
			listener.onPurchaseFinished(new BillingResult(BillingResult.BAD_RESPONSE, "Null data in purchase result."), null);
			return true;
		}
		int response = data.getIntExtra(InAppBillingService.RESPONSE_CODE, BillingResult.USER_CANCELED);
		if (resultCode != Activity.RESULT_OK || response != BillingResult.OK) {
			if (response == BillingResult.OK) {
				response = BillingResult.USER_CANCELED;
			}
			listener.onPurchaseFinished(new BillingResult(response, "Purchase not completed."), null);
			return true;
		}
		String purchaseData = data.getStringExtra(InAppBillingService.INAPP_PURCHASE_DATA);
		String signature = data.getStringExtra(InAppBillingService.INAPP_DATA_SIGNATURE);
		Purchase purchase = purchaseData == null || signature == null ? null : verifiedPurchase(purchaseData, signature);
		if (purchase == null) {
			listener.onPurchaseFinished(new BillingResult(BillingResult.VERIFICATION_FAILED,
					"Signature verification failed."), null);
			return true;
		}
		listener.onPurchaseFinished(new BillingResult(BillingResult.OK, "Success"), purchase);
		return true;
	}

	public void consume(final Purchase purchase, final ConsumeFinishedListener listener) {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				int response = service.consumePurchase(API_VERSION, context.getPackageName(), purchase.getToken());
				final BillingResult result = new BillingResult(response,
						response == BillingResult.OK ? "Successful consume of sku " + purchase.getSku()
								: "Error consuming sku " + purchase.getSku());
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onConsumeFinished(purchase, result);
					}
				});
			}
		});
	}

	/**
	 * The purchase read from the signed data, or null when the signature does not verify or the
	 * data is not a purchase.
	 */
	private Purchase verifiedPurchase(String purchaseData, String signature) {
		if (!verify(purchaseData, signature)) {
			Log.w(TAG, "Purchase signature verification failed: " + purchaseData);
			return null;
		}
		try {
			return new Purchase(purchaseData, signature);
		} catch (JSONException e) {
			Log.w(TAG, "Bad purchase data: " + purchaseData);
			return null;
		}
	}

	/**
	 * SHA1withRSA over the data with the app's public key. A key that does not decode verifies
	 * nothing.
	 */
	private boolean verify(String signedData, String signature) {
		try {
			byte[] keyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT);
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(key);
			sig.update(signedData.getBytes("UTF-8"));
			return sig.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			Log.w(TAG, "Signature check failed: " + e);
			return false;
		}
	}
}
