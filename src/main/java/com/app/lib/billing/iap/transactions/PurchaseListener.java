/*
 * App-facing notifications of each verification outcome for a managed purchase.
 */
package com.app.lib.billing.iap.transactions;

import com.app.lib.billing.iap.helper.Purchase;

public interface PurchaseListener {
    void onPurchaseCompleted(Purchase purchase);
    void onPurchaseFailed(Purchase purchase, TransactionFailure reason);
}
