/*
 * Fetches the charge item list, sending only the session and device tokens, which are read each
 * time the call runs.
 */
package messengerapp.api;

class ChargeItemsCall implements ApiCall<ChargeItemsResponse> {
    final MessengerApiClient service;

    ChargeItemsCall(MessengerApiClient service) {
        this.service = service;
    }

    @Override
    public ChargeItemsResponse call(Object... params) {
        return service.api.getChargeItems(service.getSessionToken(), service.getDeviceToken());
    }
}
