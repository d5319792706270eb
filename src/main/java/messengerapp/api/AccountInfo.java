/*
 * Holds account fields that Gson fills from the JSON keys id, money and point.
 */
package messengerapp.api;

import com.google.gson.annotations.SerializedName;

public class AccountInfo {
    @SerializedName("id")
    public String userId;

    @SerializedName("money")
    public int money;

    @SerializedName("point")
    public int points;
}
