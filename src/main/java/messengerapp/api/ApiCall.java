/*
 * One request step that MessengerApiClient runs and may run again after a session refresh.
 */
package messengerapp.api;

interface ApiCall<T extends BaseResponse> {
    T call(Object... params);
}
