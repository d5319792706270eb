/*
 * Page of messages the user posted, each with its target, plus a total count.
 */
package messengerapp.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostedMessagesResponse extends BaseResponse {
    @SerializedName("messages")
    public List<TargetedMessage> messages;

    @SerializedName("total")
    public int total;
}
