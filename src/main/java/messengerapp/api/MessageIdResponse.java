/*
 * Common reply fields plus the message id returned under "mid".
 */
package messengerapp.api;

import com.google.gson.annotations.SerializedName;

public class MessageIdResponse extends BaseResponse {
    @SerializedName("mid")
    public String messageId;
}
