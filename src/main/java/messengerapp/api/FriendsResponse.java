/*
 * Reply holding the friends list that Gson parses from the friends array.
 */
package messengerapp.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FriendsResponse extends BaseResponse {
    @SerializedName("friends")
    public List<FriendInfo> friends;
}
