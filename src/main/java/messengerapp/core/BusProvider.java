package messengerapp.core;

/**
 * Single process-wide bus; every caller of getBus shares this one MainThreadBus.
 */
public class BusProvider {
    private static final com.g.b.b_2 bus = new MainThreadBus();

    public static com.g.b.b_2 getBus() {
        return bus;
    }
}
