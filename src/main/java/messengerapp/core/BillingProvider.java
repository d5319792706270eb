/*
 * Hands the billing scheduler the parts it needs from BillingClient: the BillingManager as
 * consumer, the state store, and a verifier.
 */
package messengerapp.core;

/**
 * Returns live BillingClient fields, so getConsumer() and getStore() return null before init().
 */
class BillingProvider implements com.app.lib.billing.iap.transactions.BillingComponents {

    final BillingClient owner;

    BillingProvider(BillingClient owner) {
        this.owner = owner;
    }

    @Override
    public com.app.lib.billing.iap.transactions.ConsumeHandler getConsumer() {
        return owner.paymentService;
    }

    @Override
    public com.app.lib.billing.iap.transactions.VerificationService getVerifier() {
        // A new verification service is built on every call, using the payload set at that moment.
        return owner.createGateway();
    }

    @Override
    public com.app.lib.billing.iap.transactions.KeyValueStore getStore() {
        return owner.stateStore;
    }

}
