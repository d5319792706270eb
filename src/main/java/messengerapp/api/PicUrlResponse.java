/*
 * Common reply fields plus the picture URL returned under "picURL".
 */
package messengerapp.api;

import com.google.gson.annotations.SerializedName;

public class PicUrlResponse extends BaseResponse {
    @SerializedName("picURL")
    public String picUrl;
}
