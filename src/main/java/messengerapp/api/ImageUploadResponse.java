/*
 * Upload reply shaped exactly like ChatImageInfoResponse, adding nothing of its own.
 */
package messengerapp.api;

public class ImageUploadResponse extends ChatImageInfoResponse {
}
