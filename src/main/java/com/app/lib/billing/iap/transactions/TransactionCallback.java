/*
 * Verification outcome; retry says whether the failed purchase should be rescheduled with backoff.
 */
package com.app.lib.billing.iap.transactions;

import com.app.lib.billing.iap.helper.Purchase;

public interface TransactionCallback {
    void onTransactionCompleted(Purchase purchase);

    void onTransactionFailed(Purchase purchase, TransactionFailure reason, boolean retry);
}
