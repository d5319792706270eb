// Stand-in for the listener of the maker's in-house native-ad module (shrunk com.f.a.f.a.d).
package com.app.lib.nativead.ui;

import com.app.lib.nativead.NativeAdItem;

public interface NativeAdControllerListener {
    /** An item is ready: true lets the module show it now; false, the app shows it later. */
    boolean onItemReady(NativeAdController controller, NativeAdItem item);

    /** The dialog's "Open" button was pressed. */
    void onOpen(NativeAdController controller, NativeAdItem item);

    /** The dialog was closed. */
    void onClose(NativeAdController controller, NativeAdItem item);
}
