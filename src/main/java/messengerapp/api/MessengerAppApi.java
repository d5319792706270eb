/*
 * Declares the server's POST endpoints for a Retrofit RestAdapter. Each method is sent as a
 * form-encoded body named by its @Field annotations, and the JSON reply is converted into the
 * declared response type. Every method returns its response directly instead of taking a callback,
 * so each call blocks the calling thread until the reply arrives. isRegistered and login are the
 * only endpoints sent without a session token; the rest pair ent_sess_token with ent_dev_id.
 */
package messengerapp.api;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface MessengerAppApi {

    /**
     * Adds a named option with an integer term; removeOption sends the same ent_option_name, and
     * all three option endpoints reply with GenericResponse.
     */
    @POST("/addOption")
    @FormUrlEncoded
    GenericResponse addOption(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId,
            @Field("ent_option_name") String optionName,
            @Field("ent_option_term") int optionTerm
    );

    /**
     * The integer flag goes in ent_flag beside the user id. Only the common fields come back, so
     * success is read from errFlag.
     */
    @POST("/blockUser")
    @FormUrlEncoded
    BaseResponse blockUser(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId,
            @Field("ent_user_fbid") String facebokId,
            @Field("ent_flag") int flag
    );

    /**
     * Takes only the session and device, so it acts on the account those identify and returns only
     * the common fields.
     */
    @POST("/deleteAccount")
    @FormUrlEncoded
    BaseResponse deleteAccount(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId
    );

    /**
     * Identifies the image by name plus an integer flag, the same ent_image_name and
     * ent_image_flag pairing that uploadChunk sends.
     */
    @POST("/deleteImage")
    @FormUrlEncoded
    BaseResponse deleteImage(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId,
            @Field("ent_image_name") String imageName,
            @Field("ent_image_flag") int imageFlag
    );

    /**
     * The birth date goes as a string in ent_dob and sex as an integer, in the same forms login
     * uses.
     */
    @POST("/editProfile")
    @FormUrlEncoded
    SimpleResponse editProfile(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId,
            @Field("ent_first_name") String firstName,
            @Field("ent_pers_desc") String personalDesc,
            @Field("ent_area") String area,
            @Field("ent_sex") int sex,
            @Field("ent_dob") String datetimeOfBirth
    );

    /**
     * The pre* endpoints below also return ChargeItem lists, through ResultsResponse.
     */
    @POST("/getChargeItems")
    @FormUrlEncoded
    ChargeItemsResponse getChargeItems(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId
    );

    /**
     * History is selected by the other user's id in ent_user_fbid and wrapped in
     * ChatMessageWrapper.
     */
    @POST("/getChatHistory")
    @FormUrlEncoded
    ChatMessageWrapper getChatHistory(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId,
            @Field("ent_user_fbid") String facebokId
    );

    /**
     * Needs both a message id and an image id. uploadChatImage replies in the same shape, since
     * ImageUploadResponse extends ChatImageInfoResponse.
     */
    @POST("/getChatImageInfo")
    @FormUrlEncoded
    ChatImageInfoResponse getChatImageInfo(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId,
            @Field("ent_mid") String messageId,
            @Field("ent_image_id") String imageId
    );

    @POST("/getChatMessage")
    @FormUrlEncoded
    ChatMessageResponse getChatMessage(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId,
            @Field("ent_msg_id") String messageId
    );

    @POST("/getCurrentOptions")
    @FormUrlEncoded
    GenericResponse getCurrentOptions(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId
    );

    /**
     * BaseResponse also has point and requiredPoint fields, so other replies can carry a balance
     * as well.
     */
    @POST("/getCurrentPoint")
    @FormUrlEncoded
    CurrentPointResponse getCurrentPoint(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId
    );

    /**
     * The integer ent_status selects which friends return; setFriendStatus writes an integer
     * through the same field name.
     */
    @POST("/getFriends")
    @FormUrlEncoded
    FriendsResponse getFriends(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId,
            @Field("ent_status") int status
    );

    @POST("/getMessageHistory")
    @FormUrlEncoded
    BasicResponse getMessageHistory(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId,
            @Field("ent_msg_id") String messageId,
            @Field("ent_datetime") Long datetime,
            @Field("ent_fbid") String facebookId,
            @Field("ent_offset") int offset,
            @Field("ent_limit") int limit
    );

    /**
     * Same paging fields as getMessageHistory, without a user id.
     */
    @POST("/getPostedRandomMessages")
    @FormUrlEncoded
    PostedMessagesResponse getPostedRandomMessages(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId,
            @Field("ent_msg_id") String messageId,
            @Field("ent_datetime") Long datetime,
            @Field("ent_offset") int offset,
            @Field("ent_limit") int limit
    );

    /**
     * Replies with ProfileResponse, whose firstName and profilePic ProfileCallback applies to the
     * chat header.
     */
    @POST("/getProfile")
    @FormUrlEncoded
    ProfileResponse getProfile(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId,
            @Field("ent_user_fbid") String facebookId
    );

    /**
     * Takes no user id: the whole list returns, and BlockStatusCallback searches its profiles for
     * the partner's id.
     */
    @POST("/getProfileBlocks")
    @FormUrlEncoded
    ProfilesResponse getProfileBlocks(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId
    );

    /**
     * Paging fields as in getPostedRandomMessages, plus a language code in ent_lang, the same
     * field postRandomMessage sends.
     */
    @POST("/getRandomMessages")
    @FormUrlEncoded
    RandomMessagesResponse getRandomMessages(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId,
            @Field("ent_lang") String language,
            @Field("ent_msg_id") String messageId,
            @Field("ent_datetime") Long datetime,
            @Field("ent_offset") int offset,
            @Field("ent_limit") int limit
    );

    /**
     * Reads status for one user; updateReadStatus writes to the same user field.
     */
    @POST("/getReadStatus")
    @FormUrlEncoded
    ReadStatusResponse getReadStatus(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId,
            @Field("ent_user_fbid") String facebookId
    );

    @POST("/getSharedPoints")
    @FormUrlEncoded
    SharedPointsResponse getSharedPoints(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId,
            @Field("ent_media") String media
    );

    /**
     * The only endpoint keyed by device id alone.
     */
    @POST("/isRegistered")
    @FormUrlEncoded
    RegisteredResponse isRegistered(
            @Field("ent_dev_id") String deviceId
    );

    /**
     * Sends no session token. deviceType and autoPost are integers, and the birth date is a string
     * as in editProfile.
     */
    @POST("/login")
    @FormUrlEncoded
    LoginResponse login(
            @Field("ent_first_name") String firstName,
            @Field("ent_fbid") String facebookId,
            @Field("ent_sex") int sex,
            @Field("ent_pers_desc") String personalDesc,
            @Field("ent_tag_line") String tagLine,
            @Field("ent_area") String area,
            @Field("ent_dob") String datetimeOfBirth,
            @Field("ent_dev_id") String deviceId,
            @Field("ent_push_token") String pushToken,
            @Field("ent_pcode") String passwordCode,
            @Field("ent_device_type") int deviceType,
            @Field("ent_auto_post") int autoPost
    );

    @POST("/logout")
    @FormUrlEncoded
    BaseResponse logout(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId
    );

    /**
     * An optional image travels in the same request as a string chunk with its name; the new
     * message's id returns in mid.
     */
    @POST("/postRandomMessage")
    @FormUrlEncoded
    MessageIdResponse postRandomMessage(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId,
            @Field("ent_message") String message,
            @Field("ent_lang") String language,
            @Field("ent_target") int target,
            @Field("ent_image_chunk") String imageChunk,
            @Field("ent_image_name") String imageName
    );

    /**
     * Takes only session and device and returns ChargeItem results; prePostRandomMessage and
     * preUploadChatImage have the same shape.
     */
    @POST("/preEditProfile")
    @FormUrlEncoded
    ResultsResponse preEditProfile(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId
    );

    @POST("/prePostRandomMessage")
    @FormUrlEncoded
    ResultsResponse prePostRandomMessage(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId
    );

    @POST("/preUploadChatImage")
    @FormUrlEncoded
    ResultsResponse preUploadChatImage(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId
    );

    /**
     * Removes by name only; no term is sent, unlike addOption.
     */
    @POST("/removeOption")
    @FormUrlEncoded
    GenericResponse removeOption(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId,
            @Field("ent_option_name") String optionName
    );

    /**
     * Replies to the message in ent_msg_id, with the same optional image chunk and name fields as
     * postRandomMessage.
     */
    @POST("/replyRandomMessage")
    @FormUrlEncoded
    MessageIdResponse replyRandomMessage(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId,
            @Field("ent_msg_id") String messageId,
            @Field("ent_message") String message,
            @Field("ent_image_chunk") String imageChunk,
            @Field("ent_image_name") String imageName
    );

    /**
     * The countdown goes as an integer in ent_countdown, the same field uploadChatImage sends.
     */
    @POST("/sendMessage")
    @FormUrlEncoded
    MessageIdResponse sendMessage(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId,
            @Field("ent_user_fbid") String facebookId,
            @Field("ent_message") String message,
            @Field("ent_countdown") int countdown
    );

    /**
     * Writes an integer status for one user; only the common fields return, so errFlag decides
     * success.
     */
    @POST("/setFriendStatus")
    @FormUrlEncoded
    BaseResponse setFriendStatus(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId,
            @Field("ent_user_fbid") String facebookId,
            @Field("ent_status") int status
    );

    /**
     * EmptyResponse means only the common fields are read back from this write.
     */
    @POST("/updateReadStatus")
    @FormUrlEncoded
    EmptyResponse updateReadStatus(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId,
            @Field("ent_user_fbid") String facebookId,
            @Field("ent_msg_id") String messageId
    );

    /**
     * Sends the current token and receives a token back in SessionResponse.sessionToken.
     */
    @POST("/updateSession")
    @FormUrlEncoded
    SessionResponse updateSession(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId
    );

    /**
     * Sends the image and a separate thumbnail in one form body, each as a string chunk with its
     * own name, plus a countdown and an identity string.
     */
    @POST("/uploadChatImage")
    @FormUrlEncoded
    ImageUploadResponse uploadChatImage(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId,
            @Field("ent_user_fbid") String facebookId,
            @Field("ent_image_chunk") String imageChunk,
            @Field("ent_image_name") String imageName,
            @Field("ent_image_thumb_chunk") String imageThumbChunk,
            @Field("ent_image_thumb_name") String imageThumbName,
            @Field("ent_countdown") int countdown,
            @Field("ent_image_identity") String imageIdentity
    );

    /**
     * Uploads one string chunk with a name and an integer flag; the reply returns a picture URL in
     * picUrl.
     */
    @POST("/uploadChunk")
    @FormUrlEncoded
    PicUrlResponse uploadChunk(
            @Field("ent_sess_token") String sessionToken,
            @Field("ent_dev_id") String deviceId,
            @Field("ent_image_chunk") String imageChunk,
            @Field("ent_image_name") String imageName,
            @Field("ent_image_flag") int imageFlag
    );
}
