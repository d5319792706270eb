/*
 * Callback a host implements to receive MyProfileFragment's profile response, on success or
 * failure.
 */
package messengerapp.fragment;

import messengerapp.api.ProfileResponse;

public interface ProfileLoadListener {
    void onProfileLoaded(ProfileResponse response);
}
