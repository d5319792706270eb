/*
 * Common reply fields plus a ChargeItem list returned under "results".
 */
package messengerapp.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultsResponse extends BaseResponse {
    @SerializedName("results")
    public List<ChargeItem> results;
}
