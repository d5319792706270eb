package messengerapp.core;

import android.widget.Toast;

import info.sativusdot.msb.android.R;

import messengerapp.message.EmptyMarker;
import messengerapp.widget.ToastBuilder;

/**
 * Reports payment outcomes as toasts.
 */
class PaymentListener implements com.f.a.b.a.b.h {
    final BillingClient owner;

    PaymentListener(BillingClient owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.f.a.b.a.c.r purchase) {
        new ToastBuilder(owner.context)
                .showSuccessFromResource(R.string.payment_completed, Toast.LENGTH_SHORT)
                .show();
        // After a successful payment, an EmptyMarker is posted on the bus.
        BusProvider.getBus().c(new EmptyMarker());
    }

    @Override
    public void a(com.f.a.b.a.c.r purchase, com.f.a.b.a.b.a_2 failure) {
        // Assumes every failure is a c_2. Any other type throws ClassCastException.
        com.f.a.b.a.a.c_2 error = (com.f.a.b.a.a.c_2) failure;
        switch (error.a()) {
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

        // Any other error code gets the generic error message.
        default:
            new ToastBuilder(owner.context)
                    .showErrorFromResource(R.string.payment_failed_due_to_unknown_error, Toast.LENGTH_SHORT)
                    .show();
            break;
        }

    }
}
