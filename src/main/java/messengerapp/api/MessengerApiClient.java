/*
 * Android client for the messenger HTTP API. Most public methods check for a stored session token,
 * build a call object that captures their arguments, and hand it to executeWithRetry. Call objects
 * read the session and device tokens through this client at the moment they run. When a reply
 * reports an authentication error and refreshSession saves a new token, the second attempt
 * therefore sends that new token. Images are read from a Uri and Base64-encoded once, before the
 * call object is built, so a retry resends the same string. SessionManager holds the tokens shared
 * by login, refreshSession and the call objects.
 */
package messengerapp.api;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.Date;

import messengerapp.core.FileUtils;
import messengerapp.core.SessionManager;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class MessengerApiClient {
    /**
     * Used to reach SessionManager storage, to read image files and to get the current locale.
     */
    private Context context;
    /**
     * Retrofit proxy built in the constructor. It is package-private so call objects in this
     * package can invoke it directly.
     */
    MessengerAppApi api;

    public MessengerApiClient(Context context) {
        this.context = context;
        this.api = createApi();
    }

    /**
     * Returns null for a null Uri, so optional images and thumbnails are sent as null. Otherwise
     * the whole file is read into memory and encoded with Base64.DEFAULT, which inserts line
     * breaks into the output.
     */
    private String encodeImage(Uri image) {
        try {
            return image != null ? Base64.encodeToString(FileUtils.readBytes(context, image), Base64.DEFAULT) : null;
        }
        catch (IOException ex) {
            // A read failure becomes an unchecked ApiException whose message includes the Uri.
            throw new ApiException("Could not read image from " + image, ex);
        }
    }

    // Repeats the call once if the response asks for it and the session could be refreshed.
    private <T extends BaseResponse> T executeWithRetry(ApiCall<T> fn, Object... params) {
        // At most two attempts are made. Both reuse the same call object and params, so only
        // values read inside call, such as the tokens and language, can differ between them.
        T response = fn.call(params);
        // refreshSession runs only when the first reply reports isAuthenticationError. If the refresh fails,
        // the first reply is returned as the result.
        if (response.isAuthenticationError() && refreshSession().isSuccess()) {
            // This attempt sees the token that refreshSession just saved, because the call object
            // reads getSessionToken again. Its reply is returned even if it reports an
            // authentication error again, so the calls never loop.
            response = fn.call(params);
        }
        return response;
    }

    /**
     * Builds the Retrofit interface once per client. The endpoint comes from the
     * messengerapp.endpoint system property and falls back to a built-in default when that
     * property is unset.
     */
    private MessengerAppApi createApi() {
        return new RestAdapter.Builder()
            .setConverter(createConverter())
            .setEndpoint(System.getProperty("messengerapp.endpoint", "https://mc.messengerapp.example/process.php"))
            .build()
            .create(MessengerAppApi.class);
    }

    private GsonConverter createConverter() {
        Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(Date.class, new DateTypeAdapter())
            .create();

        return new GsonConverter(gson);
    }

    /**
     * Read from SessionManager on every call rather than cached, so a token saved by login or
     * refreshSession takes effect on the next request.
     */
    final String getSessionToken() {
        return SessionManager.getSessionToken(context);
    }

    final String getDeviceToken() {
        return SessionManager.getDeviceToken(context);
    }

    final String getLanguage() {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Only checks that a session token is stored locally, without contacting the server. It runs
     * before any image is read or any request is sent.
     */
    private void requireAuth() {
        if (!SessionManager.hasSessionToken(context)) {
            throw new ApiException("This API requires User Authentication.");
        }
    }

    public BaseResponse deleteImage(String imageName, int imageFlag) {
        requireAuth();
        return executeWithRetry(new DeleteImageCall(this, imageName, imageFlag));
    }

    public MessageIdResponse postRandomMessage(String message, int target,
                                               Uri image, String imageName) {
        requireAuth();
        String imageData = encodeImage(image);
        return executeWithRetry(new PostRandomMessageCall(
                this, message, target, imageData, imageName));
    }

    public MessageIdResponse sendMessage(String recipientId, String message, int countdown) {
        requireAuth();
        return executeWithRetry(new SendMessageCall(this, recipientId, message, countdown));
    }

    public MessageIdResponse replyRandomMessage(String messageId, String message,
                                                Uri image, String imageName) {
        requireAuth();
        String imageData = encodeImage(image);
        return executeWithRetry(new ReplyRandomMessageCall(this, messageId, message, imageData, imageName));
    }

    /**
     * The image and thumbnail are each optional; a null Uri is sent as null data.
     */
    public ImageUploadResponse uploadChatImage(String recipientId, Uri image, String imageName,
                               Uri thumbnail, String thumbnailName, int countdown, String imageIdentity) {
        requireAuth();
        String imageData = encodeImage(image);
        String thumbnailData = encodeImage(thumbnail);
        return executeWithRetry(new UploadChatImageCall(
                this, recipientId, imageData, imageName, thumbnailData, thumbnailName, countdown, imageIdentity));
    }

    /**
     * The image is required here: unlike encodeImage there is no null branch, and a read failure
     * is reported without the Uri.
     */
    public PicUrlResponse uploadChunk(Uri image, String imageName, int imageFlag) {
        requireAuth();
        String imageData;
        try {
            imageData = Base64.encodeToString(FileUtils.readBytes(context, image), Base64.DEFAULT);
        }
        catch (IOException ex) {
            throw new ApiException("Could not encode image", ex);
        }
        return executeWithRetry(new UploadChunkCall(this, imageData, imageName, imageFlag));
    }

    public SimpleResponse editProfile(String name, String personalDesc, String area, int sex, String dateOfBirth) {
        requireAuth();
        return executeWithRetry(new EditProfileCall(this, name, personalDesc, area, sex, dateOfBirth));
    }

    public ChatImageInfoResponse getChatImageInfo(String messageId, String imageId) {
        requireAuth();
        return executeWithRetry(new ChatImageInfoCall(this, messageId, imageId));
    }

    public FriendsResponse getFriends(int category) {
        requireAuth();
        return executeWithRetry(new FriendsCall(this, category));
    }

    public PostedMessagesResponse getPostedRandomMessages(String messageId, Date timestamp, int offset, int limit) {
        requireAuth();
        return executeWithRetry(new PostedRandomMessagesCall(this, messageId, timestamp, offset, limit));
    }

    public ProfileResponse getProfile(String fbId) {
        requireAuth();
        return executeWithRetry(new ProfileCall(this, fbId));
    }

    /**
     * The only method here that runs a call object without requireAuth, so it can run with no
     * stored session token. A null timestamp is passed on unchanged.
     */
    public RandomMessagesResponse getRandomMessages(
                String messageId, Long timestamp, int offset, int limit) {
        return executeWithRetry(
                new RandomMessagesCall(this, messageId, timestamp, offset, limit));
    }

    /**
     * Direct call with no auth check and no retry. Only the getDeviceToken value is sent.
     */
    public RegisteredResponse isRegistered() {
        return api.isRegistered(getDeviceToken());
    }

    /**
     * Not retried. The request carries the current getDeviceToken value, and a null token in the
     * reply leaves the stored token unchanged.
     */
    public LoginResponse login(String firstName, String facebookId, int sex, String personalDesc,
            String tagLine, String area, String dateOfBirth, String pushToken,
            String passwordCode, int autoPost) {

        // The device token is sent before pushToken, and a fixed 2 is sent between passwordCode
        // and autoPost.
        LoginResponse response = api.login(firstName, facebookId, sex, personalDesc, tagLine,
                area, dateOfBirth, getDeviceToken(), pushToken, passwordCode, 2, autoPost);

        if (response.token != null)
            SessionManager.saveSessionToken(context, response.token);

        return response;
    }

    public BaseResponse deleteAccount() {
        requireAuth();
        return executeWithRetry(new DeleteAccountCall(this));
    }

    public BaseResponse setFriendStatus(String fbId, int category) {
        requireAuth();
        return executeWithRetry(new SetFriendStatusCall(this, fbId, category));
    }

    public BaseResponse blockUser(String fbId, int flag) {
        requireAuth();
        return executeWithRetry(new BlockUserCall(this, fbId, flag));
    }

    public CurrentPointResponse getCurrentPoint() {
        requireAuth();
        return executeWithRetry(new CurrentPointCall(this));
    }

    public SharedPointsResponse getSharedPoints(String media) {
        requireAuth();
        return executeWithRetry(new SharedPointsCall(this, media));
    }

    public ProfilesResponse getProfileBlocks() {
        requireAuth();
        return executeWithRetry(new ProfileBlocksCall(this));
    }

    public ReadStatusResponse getReadStatus(String partnerUserId) {
        requireAuth();
        return executeWithRetry(new ReadStatusCall(this, partnerUserId));
    }

    /**
     * Not wrapped in executeWithRetry, so a failed refresh is not itself retried. It sends the
     * currently stored tokens, and on success the new token replaces the stored one, which the
     * next attempt then reads.
     */
    public SessionResponse refreshSession() {
        SessionResponse response = api.updateSession(getSessionToken(), getDeviceToken());
        if (response.isSuccess())
            SessionManager.saveSessionToken(context, response.sessionToken);
        return response;
    }

    public ResultsResponse prePostRandomMessage() {
        requireAuth();
        return executeWithRetry(new PrePostRandomMessageCall(this));
    }

    public ResultsResponse preEditProfile() {
        requireAuth();
        return executeWithRetry(new PreEditProfileCall(this));
    }

    public ResultsResponse preUploadChatImage() {
        requireAuth();
        return executeWithRetry(new PreUploadChatImageCall(this));
    }

    public ChargeItemsResponse getChargeItems() {
        requireAuth();
        return executeWithRetry(new ChargeItemsCall(this));
    }

    public ChatMessageResponse getChatMessage(String id) {
        requireAuth();
        return executeWithRetry(new ChatMessageCall(this, id));
    }

    public EmptyResponse updateReadStatus(String partnerUserId, String messageId) {
        requireAuth();
        return executeWithRetry(new UpdateReadStatusCall(this, partnerUserId, messageId));
    }
}
