/*
 * Gson-mapped pair: a message id read from "mid" and its date read from "date".
 */
package messengerapp.api;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class MessageDate {
    @SerializedName("mid")
    public String messageId;
    @SerializedName("date")
    public Date messageDate;
}
