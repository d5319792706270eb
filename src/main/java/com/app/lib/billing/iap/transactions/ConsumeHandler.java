/*
 * Consumes a purchase once the scheduler has verified it.
 */
package com.app.lib.billing.iap.transactions;

import com.app.lib.billing.iap.helper.Purchase;

public interface ConsumeHandler {
    void consume(Purchase purchase);
}
