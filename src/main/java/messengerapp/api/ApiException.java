/*
 * Unchecked error the client throws for missing authentication or unreadable image files.
 */
package messengerapp.api;

public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
