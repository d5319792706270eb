/*
 * Sends an image chat message in the order ApiTask.runRequest sets. prepare copies a new message's
 * image into app storage, makes a JPEG thumbnail when none exists, and saves the message, keeping
 * its store URI in cachedUri. request then uploads the image and thumbnail for the partner. The
 * success or failure hook marks that stored entry sent or failed. prepare runs before runRequest's
 * try block, so an exception it throws skips the hooks.
 */
package messengerapp.badge;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;

import info.sativusdot.msb.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import messengerapp.api.BaseResponse;
import messengerapp.api.ImageUploadResponse;
import messengerapp.api.ResultsResponse;
import messengerapp.core.FileUtils;
import messengerapp.core.MessageStore;
import messengerapp.message.ChatMessage;

/**
 * Copies the image of an image message to local storage, creates its thumbnail, stores the
 * message locally and sends it to the chat partner.
 */
public class ChatImageSendTask extends ApiTask {

    private MessageStore messageStore;

    private ChatMessage message;

    /**
     * URI of the locally saved message, set by prepare and read by both hooks so they update that
     * same entry.
     */
    private Uri cachedUri;

    public ChatImageSendTask(Context context, ChatMessage message) {
        super(context);
        this.message = message;
        messageStore = new MessageStore(context);
    }

    /**
     * Loads the image with Picasso, resized to the thumbnail dimensions and center-cropped, writes
     * it as JPEG at quality 80 to a new file, and records that file's URI in message.thumbnailUrl.
     * Picasso's get() blocks, so this runs on the background thread inside prepare.
     */
    private void saveThumbnail() throws IOException {
        Bitmap bmp = null;
        if (message.imageUrl != null) {
            Uri uri = Uri.parse(message.imageUrl);
            bmp = Picasso.with(context).load(uri).
                    resizeDimen(R.dimen.chat_thumbnail_width, R.dimen.chat_thumbnail_height).centerCrop().get();
        }
        if (bmp != null) {
            OutputStream out = null;
            try {
                File file = ChatMessage.createThumbnailFile(context);
                File dir = file.getParentFile();
                // Creates the parent folder on first use so FileOutputStream can open the file.
                if (!dir.exists()) dir.mkdirs();
                out = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
                // Closing here and then nulling the stream stops the finally block from closing it
                // twice. If an exception comes before this point, the stream is still closed
                // there.
                out.close();
                out = null;
                message.thumbnailUrl = Uri.fromFile(file).toString();
            } finally {
                // The bitmap is recycled whether or not the write succeeded, which frees its pixel
                // memory.
                bmp.recycle();
                if (out != null) try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    protected BaseResponse request() {
        return buildImageRequest();
    }

    @Override
    protected void onSuccess(BaseResponse baseResponse) {
        // runRequest only calls onSuccess with a non-null successful result, and here that result
        // is the ImageUploadResponse from buildImageRequest.
        applySuccess((ImageUploadResponse) baseResponse);
    }

    protected void applySuccess(ImageUploadResponse response) {
        super.onSuccess(response);
        messageStore.markSent(cachedUri, response.imageId, response.imageUrl);
    }

    protected ImageUploadResponse buildImageRequest() {
        // Each null URL becomes a null URI argument, for example when no thumbnail bitmap could be
        // loaded.
        Uri imageUri = null;
        if (message.imageUrl != null)
            imageUri = Uri.parse(message.imageUrl);
        Uri thumbnailUri = null;
        if (message.thumbnailUrl != null)
            thumbnailUri = Uri.parse(message.thumbnailUrl);
        return apiClient.uploadChatImage(
                message.partnerUserId, imageUri, null, thumbnailUri, null, message.countdown, null);
    }

    @Override
    protected void onFailure(BaseResponse baseResponse) {
        // This also runs with null when there was no network or request threw; casting null
        // succeeds, so markFailed still runs.
        applyFailure((ImageUploadResponse) baseResponse);
    }

    protected void applyFailure(ImageUploadResponse response) {
        super.onFailure(response);
        messageStore.markFailed(cachedUri);
    }

    @Override
    public ApiTask<ResultsResponse> nextTask() {
        // Offers a PreUploadChatImageTask as the follow-up; ApiTask itself never runs it.
        return new PreUploadChatImageTask(context);
    }

    @Override
    protected void prepare() {
        super.prepare();
        if (TextUtils.isEmpty(message.imageUrl)) {
            throw new IllegalArgumentException("imageUrl should be set.");
        }
        // Only when rowId is 0 is the source image copied into a new app file and imageUrl
        // repointed to it; otherwise the existing URLs are kept.
        if (message.rowId == 0) {
            File file = ChatMessage.createImageFile(context);
            Uri imageUri = Uri.parse(message.imageUrl);
            try {
                FileUtils.downloadToFile(context, imageUri, file);
                message.imageUrl = Uri.fromFile(file).toString();
            } catch (IOException e) {
                throw new RuntimeException("Could not create image file", e);
            }
            // The thumbnail is made from the freshly copied local file, since imageUrl was just
            // replaced.
            if (message.thumbnailUrl == null) {
                try {
                    saveThumbnail();
                } catch (IOException e) {
                    throw new RuntimeException("Could not create thumbnail file", e);
                }
            }
        }
        // Saved on every run, so the stored entry exists before the upload and either hook can
        // update it.
        cachedUri = messageStore.saveMessage(message);
    }
}
