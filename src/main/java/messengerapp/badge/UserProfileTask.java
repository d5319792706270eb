package messengerapp.badge;

import android.content.Context;
import android.net.Uri;

import java.util.Calendar;
import java.util.Date;

import messengerapp.api.BaseResponse;
import messengerapp.api.ProfileResponse;
import messengerapp.message.Profile;

/**
 * Requests the details of a particular user by their ID, or builds them from the locally stored
 * profile when the ID is "me".
 */
public class UserProfileTask extends ApiTask {

    private String userId;

    public UserProfileTask(Context context, String userId) {
        super(context);
        this.userId = userId;
    }

    /**
     * Counts the birthdays after dateOfBirth that are not past now. A null date gives 0,
     * and so does a date in the future.
     */
    private int calculateAge(Date dateOfBirth) {
        int result = 0;
        if (dateOfBirth != null) {
            long now = System.currentTimeMillis();
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateOfBirth);
            cal.add(Calendar.YEAR, 1);
            while (cal.getTimeInMillis() <= now) {
                cal.add(Calendar.YEAR, 1);
                result ++;
            }
        }
        return result;
    }

    private ProfileResponse buildLocalProfile() {
        ProfileResponse response = new ProfileResponse();
        Profile profile = Profile.load(context);
        if (profile == null) {
            response.errFlag = 1;
            response.errNum = 999;
            response.errMsg = "Not registered";
        } else {
            response.firstName = profile.name;
            response.sex = profile.sex;
            response.age = calculateAge(profile.dateOfBirth);
            response.area = profile.area;
            response.persDesc = profile.selfDescription;
            // Only the image at position 0 is used as the profile picture.
            Uri uri = profile.getProfileImage(0);
            response.profilePic = uri != null ? uri.toString() : null;
        }
        return response;
    }

    @Override
    protected BaseResponse request() {
        return buildRequest();
    }

    protected ProfileResponse buildRequest() {
        // "me" builds the answer locally without calling the API. request still runs only when
        // hasNetwork is true, so this path also fails offline.
        if ("me".equals(userId)) {
            return buildLocalProfile();
        } else {
            return apiClient.getProfile(userId);
        }
    }
}
