/*
 * Plain reply type; it adds nothing to BaseResponse.
 */
package messengerapp.api;

public class SimpleResponse extends BaseResponse {
}
