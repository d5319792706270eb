package messengerapp.core;

/**
 * Returns live BillingClient fields, so a() and c() return null before init().
 */
class BillingProvider implements com.f.a.b.a.b.g {

    final BillingClient owner;

    BillingProvider(BillingClient owner) {
        this.owner = owner;
    }

    @Override
    public com.f.a.b.a.b.i a() {
        return owner.paymentService;
    }

    @Override
    public com.f.a.b.a.b.b_2 b() {
        // Uses developerPayload as it is when called.
        return owner.createGateway();
    }

    @Override
    public com.f.a.b.a.b.k c() {
        return owner.stateStore;
    }

}
