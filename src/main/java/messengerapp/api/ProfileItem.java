/*
 * Short profile entry: an id, a name from the fName key and a picture URL.
 */
package messengerapp.api;

import com.google.gson.annotations.SerializedName;

public class ProfileItem {
    @SerializedName("fbId")
    public String facebookId;

    @SerializedName("fName")
    public String fullName;

    @SerializedName("pPic")
    public String picUrl;
}
