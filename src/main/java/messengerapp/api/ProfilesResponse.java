/*
 * Reply holding a list of short profile entries under profiles.
 */
package messengerapp.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfilesResponse extends BaseResponse {
    @SerializedName("profiles")
    public List<ProfileItem> profiles;
}
