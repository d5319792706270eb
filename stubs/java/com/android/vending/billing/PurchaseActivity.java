package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Google Play buy screen. It answers at once: cancelled (response 1), unless a
 * test set a purchase for the sku on InAppBillingService, then paid with that data and signature.
 */
public class PurchaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] purchase = InAppBillingService.bind(this).buy(getIntent().getStringExtra(InAppBillingService.EXTRA_SKU));
        Intent result = new Intent();
        if (purchase == null) {
            result.putExtra(InAppBillingService.RESPONSE_CODE, 1);
            setResult(RESULT_CANCELED, result);
        } else {
            result.putExtra(InAppBillingService.RESPONSE_CODE, 0);
            result.putExtra(InAppBillingService.INAPP_PURCHASE_DATA, purchase[0]);
            result.putExtra(InAppBillingService.INAPP_DATA_SIGNATURE, purchase[1]);
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
