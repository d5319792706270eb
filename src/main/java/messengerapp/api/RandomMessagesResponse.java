/*
 * Reply holding random messages parsed from the messages array.
 */
package messengerapp.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RandomMessagesResponse extends BaseResponse {
    @SerializedName("messages")
    public List<RandomMessage> messages;
}
