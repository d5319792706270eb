/*
 * One random message as read from JSON.
 */
package messengerapp.api;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class RandomMessage {
    @SerializedName("fbId")
    public int facebookId;

    @SerializedName("mid")
    public String messageId;

    @SerializedName("message")
    public String message;

    @SerializedName("name")
    public String name;

    @SerializedName("lang")
    public String language;

    @SerializedName("date")
    public Date date;

    @SerializedName("imageUrl")
    public String imageUrl;

    @SerializedName("pPic")
    public String picUrl;

    public String extra;

    /**
     * Declared transient, so Gson skips it when reading and writing JSON; any value must be set in
     * code.
     */
    public transient String translatedMessage;
}
