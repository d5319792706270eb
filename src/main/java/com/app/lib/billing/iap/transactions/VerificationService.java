package com.app.lib.billing.iap.transactions;

import com.app.lib.billing.iap.helper.Purchase;

/**
 * Must eventually call exactly one callback method for each purchase it verifies.
 */
public interface VerificationService {
    void verify(Purchase purchase, TransactionCallback callback);
}
