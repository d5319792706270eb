package messengerapp.badge;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import messengerapp.api.BaseResponse;
import messengerapp.api.MessengerApiClient;
import messengerapp.api.ResultsResponse;

/**
 * Defines an API request to happen in an {@link AsyncTask}.
 * <p/>
 * The execution is composed like this:
 *      1 prepare       -> in background thread
 *      2 request       -> in background thread, only if a network is connected
 *      3 onSuccess     -> in background thread on success
 *      4 onFailure     -> in background thread on failure
 *      5 onFinished    -> in background thread after on success or on failure
 *      6 deliverResult -> on UI thread, informs the listener
 */
public abstract class ApiTask<T extends BaseResponse>
        extends AsyncTask<Void, Void, T> {

    protected Context context;

    private TaskListener<T> listener;

    protected MessengerApiClient apiClient;

    protected TaskResult error;

    /**
     * Constructs a default {@link ApiTask}.
     *
     * @param context the context which the app and API client should refer to
     */
    public ApiTask(Context context) {
        this.context = context;
        // Each task builds its own API client.
        apiClient = new MessengerApiClient(context);
    }

    /**
     * Runs on the background thread, and only when hasNetwork is true. A RuntimeException thrown
     * here is recorded in error.
     */
    protected abstract T request();

    @Override
    protected T doInBackground(Void... vs) {
        return runRequest(vs);
    }

    /**
     * Runs before the network check and outside the try block, so it always runs and its
     * exceptions are not caught.
     */
    protected void prepare() {}

    /**
     * Runs the request and the result hooks on the calling thread.
     *
     * @return the result of the request, or null if it could not be made
     */
    protected T runRequest(Void... vs) {
        T result = null;

        prepare();

        try {
            if (hasNetwork()) {
                result = request();
            } else {
                // Offline, result stays null and error holds (true, null). An exception gives
                // (false, e) instead.
                error = new TaskResult(true, null);
            }
        } catch (RuntimeException e) {
            error = new TaskResult(false, e);
        }

        // A null result, whether from being offline or from an exception, goes to onFailure as
        // null. A response that is not a success also goes to onFailure.
        if (result != null && result.isSuccess()) {
            onSuccess(result);
        } else {
            onFailure(result);
        }

        // Always runs, after exactly one of the two hooks.
        onFinished(result);

        return result;
    }

    @Override
    protected void onPostExecute(T result) {
        deliverResult(result);
    }

    /**
     * Hook method to be overridden.
     *
     * @return the task to run after this one, or null
     */
    public ApiTask<ResultsResponse> nextTask() {
        return null;
    }

    /**
     * Hook method to be overridden. Called when the request failed or could not be made.
     */
    protected void onFailure(T result) {

    }

    /**
     * Hook method to be overridden. Called when the request succeeded.
     */
    protected void onSuccess(T result) {

    }

    protected void onFinished(T result) {

    }

    /**
     * Informs the observers or listeners about the result of the request.
     */
    protected void deliverResult(T result) {
        super.onPostExecute(result);
        if (listener != null) {
            // error is null whenever request returned, including when it returned a failed
            // response.
            listener.onResult(result, error);
        }
    }

    /**
     * Hook method to be overridden.
     *
     * @return a provider which counts the items of a response, or null
     */
    public CountProvider getCountProvider() {
        return null;
    }

    protected boolean hasNetwork() {
        ConnectivityManager manager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground. Set the listener before execute so that it
        // receives this call.
        if (listener != null) listener.onStart();
    }

    public void setListener(TaskListener<T> listener) {
        this.listener = listener;
    }
}
