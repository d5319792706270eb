/*
 * Common reply fields plus a session token returned under "token".
 */
package messengerapp.api;

import com.google.gson.annotations.SerializedName;

public class SessionResponse extends BaseResponse {
    @SerializedName("token")
    public String sessionToken;
}
