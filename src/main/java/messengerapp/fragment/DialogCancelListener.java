/*
 * When the like or nope dialog is cancelled, for example by back or an outside touch, the card is
 * faded back in through InBoxFragment.fadeInCard.
 */
package messengerapp.fragment;

import android.content.DialogInterface;
import android.view.View;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final InBoxFragment fragment;
    final View view;

    DialogCancelListener(InBoxFragment target, View v) {
        fragment = target;
        view = v;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        InBoxFragment.fadeInCard(fragment, view);
    }
}
