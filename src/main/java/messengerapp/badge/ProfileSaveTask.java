/*
 * Sends edited profile fields to the server and offers a PreEditProfileTask as its follow-up. A
 * non-null date of birth is formatted with DateUtils2.dateFormat; otherwise null is sent.
 */
package messengerapp.badge;

import android.content.Context;

import messengerapp.api.BaseResponse;
import messengerapp.api.ResultsResponse;
import messengerapp.api.SimpleResponse;
import messengerapp.core.DateUtils2;
import messengerapp.message.Profile;

/**
 * Sends a request with profile data.
 */
public class ProfileSaveTask extends ApiTask {

    private Profile profile;

    public ProfileSaveTask(Context context, Profile profile) {
        super(context);
        this.profile = profile;
    }

    @Override
    protected BaseResponse request() {
        return buildProfileRequest();
    }

    protected SimpleResponse buildProfileRequest() {
        String dateText = null;
        if (profile.dateOfBirth != null) {
            dateText = DateUtils2.dateFormat.format(profile.dateOfBirth);
        }
        // Only name, description, area, sex and date are sent; interests and profile images are
        // not part of this call.
        return apiClient.editProfile(
                profile.name, profile.selfDescription, profile.area, profile.sex, dateText);
    }

    @Override
    public ApiTask<ResultsResponse> nextTask() {
        // Offers a PreEditProfileTask with the same Profile object as the follow-up.
        return new PreEditProfileTask(context, profile);
    }
}
