/*
 * Registration check reply carrying the same fields as ProfileResponse.
 */
package messengerapp.api;

public class RegisteredResponse extends ProfileResponse {
}
