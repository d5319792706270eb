/*
 * Reply whose items array Gson parses into AccountInfo entries.
 */
package messengerapp.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChargeItemsResponse extends BaseResponse {
    @SerializedName("items")
    public List<AccountInfo> items;
}
