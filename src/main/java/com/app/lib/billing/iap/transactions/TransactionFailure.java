/*
 * Marker type for failure reasons passed to transaction and purchase listeners.
 */
package com.app.lib.billing.iap.transactions;

public interface TransactionFailure {
}
