/*
 * Receives push bundles; returning true stops later listeners from seeing the bundle.
 */
package messengerapp.core;

import android.os.Bundle;

public interface PushMessageListener {
    boolean onMessage(Bundle message);
}
