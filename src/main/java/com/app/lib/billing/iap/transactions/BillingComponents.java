/*
 * Supplies the verifier, persistent store and consumer that TransactionScheduler depends on.
 */
package com.app.lib.billing.iap.transactions;

public interface BillingComponents {
	VerificationService getVerifier();

	KeyValueStore getStore();

	ConsumeHandler getConsumer();
}
