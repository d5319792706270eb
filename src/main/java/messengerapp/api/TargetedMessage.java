/*
 * Random message that also carries an int target from JSON.
 */
package messengerapp.api;

import com.google.gson.annotations.SerializedName;

public class TargetedMessage extends RandomMessage {
    @SerializedName("target")
    public int target;
}
