package messengerapp.badge;

/**
 * Defines the interface to respond to the task's success or failure.
 */
public interface TaskListener<T> {

    /**
     * Called on success or failure.
     */
    void onResult(T result, TaskResult error);

    /**
     * Called on the UI thread before the background work starts.
     */
    void onStart();
}
