/*
 * Reports billing outcomes to the user. Success shows a toast and then posts an EmptyMarker on the
 * shared bus; failure shows an error toast whose text depends on the failure kind.
 */
package messengerapp.core;

import android.widget.Toast;

import info.sativusdot.msb.android.R;

import messengerapp.message.EmptyMarker;
import messengerapp.widget.ToastBuilder;

class PaymentListener implements com.app.lib.billing.iap.transactions.PurchaseListener {
    final BillingClient owner;

    PaymentListener(BillingClient owner) {
        this.owner = owner;
    }

    @Override
    public void onPurchaseCompleted(com.app.lib.billing.iap.helper.Purchase purchase) {
        new ToastBuilder(owner.context)
                .showSuccessFromResource(R.string.payment_completed, Toast.LENGTH_SHORT)
                .show();
        // Subscribers to EmptyMarker on this bus learn that a purchase completed; the purchase
        // object itself is not passed on.
        BusProvider.getBus().post(new EmptyMarker());
    }

    @Override
    public void onPurchaseFailed(com.app.lib.billing.iap.helper.Purchase purchase, com.app.lib.billing.iap.transactions.TransactionFailure failure) {
        // Assumes every failure is a BillingError. Any other type throws ClassCastException.
        com.app.lib.billing.iap.gateway.BillingError error = (com.app.lib.billing.iap.gateway.BillingError) failure;
        // Rejected and BackendError get their own messages, and every other kind falls to the
        // generic unknown-error text. No bus event is posted on failure.
        switch (error.getKind()) {
        case Rejected:
            new ToastBuilder(owner.context)
                    .showErrorFromResource(R.string.payment_failed, Toast.LENGTH_SHORT)
                    .show();
            break;

        case BackendError:
            new ToastBuilder(owner.context)
                    .showErrorFromResource(R.string.payment_failed_try_later, Toast.LENGTH_SHORT)
                    .show();
            break;

        default:
            new ToastBuilder(owner.context)
                    .showErrorFromResource(R.string.payment_failed_due_to_unknown_error, Toast.LENGTH_SHORT)
                    .show();
            break;
        }

    }
}
