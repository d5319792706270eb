/*
 * Reply carrying one chat body under the JSON chat key.
 */
package messengerapp.api;

import com.google.gson.annotations.SerializedName;

public class ChatMessageResponse extends BaseResponse {
    @SerializedName("chat")
    public ChatBody chat;
}
