/*
 * Reply type that adds no fields and carries only the common error and point fields.
 */
package messengerapp.api;

public class EmptyResponse extends BaseResponse {
}
