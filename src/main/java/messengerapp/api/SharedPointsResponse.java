/*
 * Reply type with no fields beyond BaseResponse.
 */
package messengerapp.api;

public class SharedPointsResponse extends BaseResponse {
}
