/*
 * Drives the point-purchase and share-for-points flows for one Activity. showPointAddDialog opens
 * a dialog whose listener callbacks land here. A purchase click loads charge items and shows them
 * as a choice list. A share click opens the share target and then reports the share to the server.
 * The usage click opens a web page. Loader results come back through callback objects that are
 * handed this helper. release dismisses the dialog, frees both loaders and drops the activity, so
 * the helper cannot be used after it.
 */
package messengerapp.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;

import info.sativusdot.msb.android.R;

import java.util.List;
import java.util.Locale;

import messengerapp.activity.WebViewActivity;
import messengerapp.api.AccountInfo;
import messengerapp.api.ChargeItemsResponse;
import messengerapp.api.SharedPointsResponse;
import messengerapp.badge.ChargeItemsTask;
import messengerapp.badge.SharedPointsTask;
import messengerapp.core.BillingClient;
import messengerapp.widget.PointAddDialog;
import messengerapp.widget.PointAddListener;

public class PointPurchaseHelper implements com.app.lib.billing.iap.helper.PurchaseFinishedListener, PointAddListener {
    Activity activity;
    BillingClient billing;
    private PointAddDialog pointAddDialog;
    private ProgressTaskHelper<SharedPointsResponse> sharePointLoader;
    private ProgressTaskHelper<ChargeItemsResponse> chargeItemsLoader;

    public PointPurchaseHelper(Activity activity) {
        super();
        this.activity = activity;
        Activity contextActivity = activity;
        String publicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        // The billing client is created here, but it is initialised only when startBilling is
        // called.
        billing = new BillingClient(contextActivity, publicKey);
        sharePointLoader = new ProgressTaskHelper<>(activity);
        chargeItemsLoader = new ProgressTaskHelper<>(activity);
    }

    /**
     * Each account becomes one row. Its label is the charge_item_name string filled with the
     * account's points and money. The third ChargeItemChoice value is 257 for the first row and
     * rises by one for each row after it.
     */
    private void showPointChoices(List<AccountInfo> list) {
        ArrayAdapter adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, android.R.id.text1);
        int i = 1;
        for (AccountInfo account : list) {
            String label = activity.getString(R.string.charge_item_name, account.points,
                    account.money);
            adapter.add(new ChargeItemChoice(account.userId, label, i + 256));
            i++;
        }

        // Picking a row goes to ChargeItemClickListener; Cancel only closes the dialog.
        ChargeItemClickListener listener = new ChargeItemClickListener(this, adapter);
        new AlertDialog.Builder(activity).setTitle(R.string.choose_point_you_buy).setNegativeButton(R.string.cancel, null)
                .setAdapter(adapter, listener).show();
    }

    /**
     * Gives package classes a way into the private overload. It takes a raw list whose elements
     * must be AccountInfo, or the loop throws ClassCastException.
     */
    static void showPointChoices(PointPurchaseHelper helper, List list) {
        helper.showPointChoices(list);
    }

    private void launchShare(ShareTarget target) {
        // The share screen is started first, and the server report is sent straight away without
        // waiting for the user to finish sharing.
        Intent intent = target.createIntent(activity);
        activity.startActivity(intent);

        Context context = activity.getApplicationContext();
        // The listener is replaced on every share, and both the listener and the task use the
        // application context rather than the activity.
        sharePointLoader.setListener(new SharePointCallback(this, context));

        // Locale.ENGLISH keeps the media name independent of the device locale. LINE becomes line
        // even under a locale such as Turkish, where default lower-casing would change the I.
        String media = target.name().toLowerCase(Locale.ENGLISH);
        sharePointLoader.execute(new SharedPointsTask(context, media));
    }

    private void loadChargeItems() {
        Context context = activity.getApplicationContext();
        chargeItemsLoader.setListener(new ChargeItemsLoadCallback(this, context));
        chargeItemsLoader.execute(new ChargeItemsTask(context));
    }

    public void showPointAddDialog() {
        // Only one dialog is kept. A previous one is dismissed and detached so its buttons can no
        // longer call back here.
        if(pointAddDialog != null)
        {
            pointAddDialog.dismiss();
            pointAddDialog.setListener(null);
        }

        pointAddDialog = new PointAddDialog(activity);
        pointAddDialog.setListener(this);
        pointAddDialog.show();
    }

    @Override
    public void onPurchaseFinished(com.app.lib.billing.iap.helper.BillingResult p, com.app.lib.billing.iap.helper.Purchase r) {
    }

    public boolean handleActivityResult(int i, int j, Intent intent) {
        // Returns whether the billing inventory consumed the result, so callers can tell whether
        // the result was handled.
        return billing.getInventory().handleActivityResult(i, j, intent);
    }

    public void release() {

        // The loaders are released and set to null, so any later share or charge-item request
        // would throw NullPointerException.
        sharePointLoader.release();
        sharePointLoader = null;

        chargeItemsLoader.release();
        chargeItemsLoader = null;

        if(pointAddDialog != null) {
            pointAddDialog.dismiss();
            pointAddDialog.setListener(null);
            pointAddDialog = null;
        }
        activity = null;
    }

    @Override
    public void onPurchaseClick() {
        // Each purchase click starts a fresh charge-item request.
        refreshChargeItems();
    }

    @Override
    public void onPointUsageMenuClick() {
        WebViewActivity.start(activity, activity.getString(R.string.point_usage_menu_url));
    }

    @Override
    public void onFacebookClick() {
        launchShare(ShareTarget.FACEBOOK);
    }

    @Override
    public void onTwitterClick() {
        launchShare(ShareTarget.TWITTER);
    }

    @Override
    public void onLineClick() {
        launchShare(ShareTarget.LINE);
    }

    public void refreshChargeItems() {
        loadChargeItems();
    }

    public void startBilling() {
        billing.init();
    }
}
