/*
 * Named item with its point cost, read from JSON by Gson.
 */
package messengerapp.api;

import com.google.gson.annotations.SerializedName;

public class ChargeItem {
    @SerializedName("name")
    public String name;

    @SerializedName("requiredPoint")
    public int requiredPoints;
}
