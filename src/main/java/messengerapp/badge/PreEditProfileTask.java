package messengerapp.badge;

import android.content.Context;

import messengerapp.api.BaseResponse;
import messengerapp.api.ResultsResponse;
import messengerapp.message.Profile;

/**
 * Requests the profile data from the server before editing it.
 */
public class PreEditProfileTask extends ApiTask {

    Profile profile;

    public PreEditProfileTask(Context context, Profile profile) {
        super(context);
        this.profile = profile;
    }

    @Override
    protected BaseResponse request() {
        return buildRequest();
    }

    protected ResultsResponse buildRequest() {
        return apiClient.preEditProfile();
    }

    /**
     * The ProfileChargeCounter is bound to this task, which holds the Profile passed to the
     * constructor.
     */
    @Override
    public CountProvider getCountProvider() {
        return new ProfileChargeCounter(this);
    }
}
