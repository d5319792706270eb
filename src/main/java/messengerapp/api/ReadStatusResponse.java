/*
 * Reply whose readStatus key is parsed into a MessageDate.
 */
package messengerapp.api;

import com.google.gson.annotations.SerializedName;

public class ReadStatusResponse extends BaseResponse {
    @SerializedName("readStatus")
    public MessageDate readStatus;
}
