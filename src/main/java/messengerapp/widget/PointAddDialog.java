/*
 * Titled dialog offering five ways to add points, which reports the chosen one through
 * PointAddListener. The constructor sets the title and layout and then binds the clicks, so the
 * buttons are wired as soon as the dialog exists. setListener can be called at any time before a
 * click.
 */
package messengerapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import info.sativusdot.msb.android.R;

public class PointAddDialog extends Dialog {

    private PointAddListener listener;

    public PointAddDialog(final Context context) {
        super(context);

        initViews();
    }

    private void initViews() {
        setTitle(R.string.add_point);
        setContentView(R.layout.dialog_point_add);
        ButterKnife.inject(this);
    }

    public void setListener(PointAddListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.button_purchase, R.id.button_point_usage_menu, R.id.button_facebook,
        R.id.button_twitter, R.id.button_line})
    /* package */ void onButtonClick(final View button) {
        // Dismisses first, so any button closes the dialog even when no listener is set. An id
        // outside the five cases also just closes it.
        dismiss();

        if (listener == null) {
            return;
        }

        switch (button.getId()) {
            case R.id.button_purchase:
                listener.onPurchaseClick();
                break;

            case R.id.button_point_usage_menu:
                listener.onPointUsageMenuClick();
                break;

            case R.id.button_facebook:
                listener.onFacebookClick();
                break;

            case R.id.button_twitter:
                listener.onTwitterClick();
                break;

            case R.id.button_line:
                listener.onLineClick();
                break;
        }
    }
}
