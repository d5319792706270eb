/*
 * Fetches the charge item list through the API client. request delegates to buildStatusRequest,
 * and no result hook is overridden, so the response reaches the listener unchanged.
 */
package messengerapp.badge;

import android.content.Context;

import messengerapp.api.BaseResponse;
import messengerapp.api.ChargeItemsResponse;

/**
 * Requests the charge item list.
 */
public class ChargeItemsTask extends ApiTask {

    public ChargeItemsTask(Context context) {
        super(context);
    }

    @Override
    protected BaseResponse request() {
        return buildStatusRequest();
    }

    protected ChargeItemsResponse buildStatusRequest() {
        return apiClient.getChargeItems();
    }
}
