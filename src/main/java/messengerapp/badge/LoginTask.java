package messengerapp.badge;

import android.content.Context;

import messengerapp.api.LoginResponse;
import messengerapp.core.DateUtils2;
import messengerapp.message.Profile;

/**
 * Logs in with the submitted profile data.
 */
public class LoginTask<T extends LoginResponse> extends ApiTask<T> {

	protected Profile profile;

	protected String pushToken;

	protected String passwordCode;

	protected boolean autoPost;

	public LoginTask(Context context, Profile profile, String pushToken,
                           String passwordCode, boolean autoPost) {
		super(context);
		this.profile = profile;
		this.pushToken = pushToken;
		this.passwordCode = passwordCode;
		this.autoPost = autoPost;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected T request() {
		return (T) buildRequest();
	}

	/**
	 * Sends the profile fields in one login call. The fifth argument is always
	 * null, autoPost goes as 1 or 0, and a null date of birth is sent as null.
	 */
	protected LoginResponse buildRequest() {
        String birthdayText = null;
        if (profile.dateOfBirth != null) {
            birthdayText = DateUtils2.dateFormat.format(profile.dateOfBirth);
        }
		return apiClient.login(
                profile.name, profile.interests, profile.sex, profile.selfDescription, null,
                profile.area, birthdayText,
                pushToken, passwordCode, autoPost ? 1 : 0);
	}
}
