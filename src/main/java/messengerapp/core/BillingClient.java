/*
 * Wraps the billing library. init wires a TransactionScheduler, whose parts come from
 * BillingProvider and whose results go to PaymentListener, into a BillingManager built from the
 * license key. init must run before purchase or getInventory, which call paymentService directly.
 * Verification requests go out through HttpExecutor, with the developer payload sent as the user
 * id.
 */
package messengerapp.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class BillingClient {
    private String licenseKey;
    private String developerPayload;
    private com.app.lib.billing.iap.transactions.TransactionScheduler billingSession;
    private com.app.lib.billing.iap.gateway.HttpSender listener = new HttpExecutor(this);
    Context context;
    com.app.lib.billing.iap.gateway.BillingManager paymentService;
    com.app.lib.billing.iap.gateway.PreferencesStorage stateStore;

    public BillingClient(Context context, String licenseKey) {
        this.context = context;
        this.licenseKey = licenseKey;
    }

    /**
     * True up to API level 8; HttpExecutor then uses PinnedHttpClient instead of
     * DefaultHttpClient.
     */
    final boolean isLegacyDevice() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO;
    }

    final com.app.lib.billing.iap.transactions.VerificationService createGateway() {
        // developerPayload is read when the gateway is built, so setDeveloperPayload must be
        // called before the verification that needs it.
        com.app.lib.billing.iap.gateway.PurchaseRequestBuilder requestBuilder = new com.app.lib.billing.iap.gateway.PurchaseRequestBuilder()
                .fromContext(context)
                .setUserId(developerPayload);
        return new com.app.lib.billing.iap.gateway.HttpVerificationService(com.app.lib.billing.iap.gateway.ApiVersion.Version_1_1, requestBuilder, listener);
    }

    public void init() {
        // Guarded by paymentService, so repeated calls do nothing after the first.
        if (paymentService == null) {
            SharedPreferences preferences = context.getSharedPreferences(
                    "billGatewayTransactionState", Context.MODE_PRIVATE);
            stateStore = new com.app.lib.billing.iap.gateway.PreferencesStorage(preferences);
            billingSession = new com.app.lib.billing.iap.transactions.TransactionScheduler(new BillingProvider(this));
            billingSession.addListener(new PaymentListener(this));
            paymentService = new com.app.lib.billing.iap.gateway.BillingManager(context, licenseKey);
            // Started last, once the state store and the listener are in place.
            paymentService.start(billingSession);
        }
    }

    public void purchase(android.app.Activity activity, String productCode, int whichActivityCode, com.app.lib.billing.iap.helper.PurchaseFinishedListener callback) {
        paymentService.purchase(activity, productCode, whichActivityCode, callback);
    }

    public void setDeveloperPayload(String userModelId) {
        developerPayload = userModelId;
    }

    public com.app.lib.billing.iap.helper.BillingHelper getInventory() {
        return paymentService.getService();
    }
}
