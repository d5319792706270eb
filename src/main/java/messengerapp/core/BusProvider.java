/*
 * Holds one process-wide MainThreadBus and hands it out through getBus.
 */
package messengerapp.core;

public class BusProvider {
    private static final com.squareup.otto.Bus bus = new MainThreadBus();

    public static com.squareup.otto.Bus getBus() {
        return bus;
    }
}
