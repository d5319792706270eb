/*
 * One user's profile as Gson reads it; age, favorite and sex arrive as ints, and the description
 * is read from the persDesc key.
 */
package messengerapp.api;

import com.google.gson.annotations.SerializedName;

public class ProfileResponse extends BaseResponse {
    @SerializedName("age")
    public int age;

    @SerializedName("favorite")
    public int favorite;

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("persDesc")
    public String persDesc;

    @SerializedName("profilePic")
    public String profilePic;

    @SerializedName("sex")
    public int sex;

    @SerializedName("area")
    public String area;
}
