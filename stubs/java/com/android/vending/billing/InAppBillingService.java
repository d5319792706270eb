package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Google Play in-app billing service (API 3), which can't be had here. It answers
 * unpaid: nothing is owned and every purchase is cancelled. Only a test's own call to setPurchase
 * makes the next buy of that sku answer paid, with the data and signature the test hands in.
 * One store per application.
 */
public class InAppBillingService {
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String BUY_INTENT = "BUY_INTENT";
    public static final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String INAPP_DATA_SIGNATURE = "INAPP_DATA_SIGNATURE";
    public static final String INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    public static final String INAPP_DATA_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    static final String EXTRA_SKU = "sku";

    private static InAppBillingService instance;

    private final Context application;
    private final Map<String, String[]> forSale = new LinkedHashMap<String, String[]>();
    private final Map<String, String[]> owned = new LinkedHashMap<String, String[]>();

    private InAppBillingService(Context application) {
        this.application = application;
    }

    public static synchronized InAppBillingService bind(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new InAppBillingService(application);
        }
        return instance;
    }

    /** A test's own call: the next buy of sku answers paid with this data and signature. */
    public synchronized void setPurchase(String sku, String purchaseData, String signature) {
        forSale.put(sku, new String[] {purchaseData, signature});
    }

    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return 0;
    }

    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> data = new ArrayList<String>();
        ArrayList<String> signatures = new ArrayList<String>();
        for (String[] purchase : owned.values()) {
            data.add(purchase[0]);
            signatures.add(purchase[1]);
        }
        Bundle bundle = new Bundle();
        bundle.putInt(RESPONSE_CODE, 0);
        bundle.putStringArrayList(INAPP_PURCHASE_DATA_LIST, data);
        bundle.putStringArrayList(INAPP_DATA_SIGNATURE_LIST, signatures);
        return bundle;
    }

    /** An owned sku answers 7 (already owned); otherwise the buy screen, PurchaseActivity. */
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle bundle = new Bundle();
        bundle.putInt(RESPONSE_CODE, owned.containsKey(sku) ? 7 : 0);
        bundle.putParcelable(BUY_INTENT, new Intent(application, PurchaseActivity.class).putExtra(EXTRA_SKU, sku));
        return bundle;
    }

    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        for (Map.Entry<String, String[]> entry : owned.entrySet()) {
            try {
                if (purchaseToken.equals(new JSONObject(entry.getValue()[0]).optString("purchaseToken"))) {
                    owned.remove(entry.getKey());
                    return 0;
                }
            } catch (JSONException e) {
                // not a purchase this store can consume
            }
        }
        return 8;
    }

    /** The buy screen's answer: the purchase set for sku (now owned), or null for cancelled. */
    synchronized String[] buy(String sku) {
        String[] purchase = forSale.remove(sku);
        if (purchase != null) {
            owned.put(sku, purchase);
        }
        return purchase;
    }
}
