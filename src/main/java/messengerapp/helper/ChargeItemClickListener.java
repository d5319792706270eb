/*
 * Starts a purchase for the charge item the user picks in a list dialog, tagging it with the
 * device token as developer payload and passing the helper as the purchase callback.
 */
package messengerapp.helper;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import messengerapp.core.SessionManager;

class ChargeItemClickListener implements DialogInterface.OnClickListener {

    ArrayAdapter adapter;
    PointPurchaseHelper helper;

    ChargeItemClickListener(PointPurchaseHelper helper, ArrayAdapter adapter) {
        this.helper = helper;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The adapter's items must be ChargeItemChoice instances, or this cast throws
        // ClassCastException.
        ChargeItemChoice item = (ChargeItemChoice) this.adapter.getItem(which);
        // The choice's name serves as the account code and its code as the product id given to
        // purchase.
        String accountCode = item.name;
        int productId = item.code;
        // Set before purchase is called, so this purchase carries the current device token.
        helper.billing.setDeveloperPayload(SessionManager.getDeviceToken(helper.activity));
        helper.billing.purchase(helper.activity, accountCode, productId, helper);
    }
}
