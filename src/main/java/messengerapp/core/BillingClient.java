package messengerapp.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * Wraps the payment service. init() must run before purchase() or getInventory(), because both
 * dereference paymentService.
 */
public class BillingClient {
    private String licenseKey;
    private String developerPayload;
    private com.f.a.b.a.b.d_2 billingSession;
    private com.f.a.b.a.a.e_2 listener = new HttpExecutor(this);
    Context context;
    com.f.a.b.a.a.h paymentService;
    com.f.a.b.a.a.q stateStore;

    public BillingClient(Context context, String licenseKey) {
        this.context = context;
        this.licenseKey = licenseKey;
    }

    /**
     * True for API level 8 and below. HttpExecutor uses PinnedHttpClient only on these devices.
     */
    final boolean isLegacyDevice() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO;
    }

    /**
     * Reads developerPayload at call time, so setDeveloperPayload must be called before a gateway
     * is created.
     */
    final com.f.a.b.a.b.b_2 createGateway() {
        com.f.a.b.a.a.o requestBuilder = new com.f.a.b.a.a.o()
                .a(context)
                .b(developerPayload);
        return new com.f.a.b.a.a.a_2(com.f.a.b.a.a.b_2.Version_1_1, requestBuilder, listener);
    }

    public void init() {
        // The null check makes repeated init calls no-ops.
        if (paymentService == null) {
            SharedPreferences preferences = context.getSharedPreferences(
                    "billGatewayTransactionState", Context.MODE_PRIVATE);
            stateStore = new com.f.a.b.a.a.q(preferences);
            billingSession = new com.f.a.b.a.b.d_2(new BillingProvider(this));
            billingSession.a(new PaymentListener(this));
            paymentService = new com.f.a.b.a.a.h(context, licenseKey);
            paymentService.a(billingSession);
        }
    }

    public void purchase(android.app.Activity activity, String productCode, int whichActivityCode, com.f.a.b.a.c.m callback) {
        paymentService.a(activity, productCode, whichActivityCode, callback);
    }

    public void setDeveloperPayload(String userModelId) {
        developerPayload = userModelId;
    }

    public com.f.a.b.a.c.d_2 getInventory() {
        return paymentService.a();
    }
}
