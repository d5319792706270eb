/*
 * Chat message content; Gson maps the JSON msg key to message.
 */
package messengerapp.api;

import com.google.gson.annotations.SerializedName;

public class ChatBody {
    @SerializedName("msg")
    public String message;
}
