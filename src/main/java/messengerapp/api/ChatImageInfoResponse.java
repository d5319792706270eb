/*
 * Reply for one chat image, giving its id, its message id, and the full and thumbnail image URLs.
 */
package messengerapp.api;

import com.google.gson.annotations.SerializedName;

public class ChatImageInfoResponse extends BaseResponse {
    @SerializedName("imageId")
    public String imageId;

    @SerializedName("mid")
    public String messageId;

    @SerializedName("imageUrl")
    public String imageUrl;

    @SerializedName("thumbnailUrl")
    public String thumbnailUrl;
}
