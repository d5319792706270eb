/*
 * Login reply; MessengerApiClient.login stores its token as the session token when it is not null.
 */
package messengerapp.api;

import com.google.gson.annotations.SerializedName;

public class LoginResponse extends BaseResponse {
    @SerializedName("token")
    public String token;
}
