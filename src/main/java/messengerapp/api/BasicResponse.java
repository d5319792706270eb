/*
 * Reply type that adds no fields to BaseResponse.
 */
package messengerapp.api;

public class BasicResponse extends BaseResponse {
}
