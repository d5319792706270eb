/*
 * Callback told each new registration id before GcmRegistrar saves it.
 */
package messengerapp.core;

public interface RegistrationListener {
    void onRegistered(String registrationId);
}
