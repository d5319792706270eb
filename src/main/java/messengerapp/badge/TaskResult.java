package messengerapp.badge;

/**
 * Holds the error state of an {@link ApiTask}.
 */
public class TaskResult {

    public final boolean success;

    public final Throwable error;

    /**
     * Package-private. ApiTask passes (true, null) when offline and (false, e) after an exception.
     */
    TaskResult(boolean success, Throwable error) {
        this.success = success;
        this.error = error;
    }
}
