/*
 * Dialog that shows the stored sleep clock period and offers to turn the sleep clock off. It reads
 * the start and end times from AppPrefs once, in the constructor. Yes writes the enabled flag as
 * false and closes, while No only closes. Like SleepClockOffDialog, it has no title, a transparent
 * background and 80% of the screen width.
 */
package messengerapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.sativusdot.msb.android.R;

import java.util.Locale;

import messengerapp.core.AppPrefs;
import messengerapp.core.TimeOfDay;

public class SleepClockOnDialog extends Dialog {

    @InjectView(R.id.text_slee_time)
    TextView mSleepTimeText;

    public SleepClockOnDialog(Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.dialog_sleep_clock_on);
        ButterKnife.inject(this, this);

        final TimeOfDay startTime = AppPrefs.getSleepClockStart(context);
        final TimeOfDay endTime = AppPrefs.getSleepClockEnd(context);

        // Shows both times as two-digit hour and minute joined by a separator, so 23:00 and 07:30
        // appear with the separator between them. The text is set once here and does not follow
        // later preference changes.
        mSleepTimeText.setText(String.format(Locale.ENGLISH,
            "%02d:%02d \u301c %02d:%02d",
            startTime.hour, startTime.minute,
            endTime.hour, endTime.minute));

        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final int dialogWidth = (int) (metrics.widthPixels * 0.8);

        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = dialogWidth;
        getWindow().setAttributes(lp);
    }

    @OnClick(R.id.buttonNo)
    /* package */ void onNoClick() {
        dismiss();
    }

    @OnClick(R.id.buttonYes)
    /* package */ void onYesClick() {
        AppPrefs.setSleepClockEnabled(getContext(), false);
        dismiss();
    }
}
