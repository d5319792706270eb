package messengerapp.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Any event given to post ends up handled on the main thread, whichever thread sends it.
 */
public class MainThreadBus extends com.squareup.otto.Bus {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override public void post(final Object event) {
        // On the main thread the event goes straight through, with no handler round trip.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            // Off the main thread the event is queued and re-sent from the main looper.
            handler.post(new PostEventRunnable(this, event));
        }
    }
}
