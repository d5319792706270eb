/*
 * One friend entry from JSON: id, name, picture URL and a favorite value kept as an int.
 */
package messengerapp.api;

import com.google.gson.annotations.SerializedName;

public class FriendInfo {
    @SerializedName("fbId")
    public String facebookId;

    @SerializedName("name")
    public String name;

    @SerializedName("pPic")
    public String picUrl;

    @SerializedName("favorite")
    public int favorite;
}
