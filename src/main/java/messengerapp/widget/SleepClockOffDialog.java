/*
 * Dialog for choosing the sleep clock's start and end times and turning the sleep clock on. It
 * reads both times from AppPrefs when built. Each time button opens a 24-hour TimePickerDialog
 * that edits the matching TimeOfDay in place and refreshes the labels. OK writes the enabled flag
 * and both times back, while Cancel dismisses without saving. The window has no title, a
 * transparent background and 80% of the screen width.
 */
package messengerapp.widget;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TimePicker;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import info.sativusdot.msb.android.R;

import java.util.Locale;

import messengerapp.core.AppPrefs;
import messengerapp.core.TimeOfDay;

public class SleepClockOffDialog extends Dialog {

    /**
     * Start time being edited. The picker mutates this object's fields, and the values reach
     * AppPrefs only in onOkClick.
     */
    private TimeOfDay startTime;

    private TimeOfDay endTime;

    @InjectView(R.id.buttonSleepClockStart)
    Button mSleepClockStartButton;

    @InjectView(R.id.buttonSleepClockEnd)
    Button mSleepClockEndButton;

    public SleepClockOffDialog(Context context) {
        super(context);

        // Must come before setContentView, since Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_sleep_clock_off);
        // Binds views and clicks from the dialog itself. It must run before updateTimeLabels,
        // which writes to the injected buttons.
        ButterKnife.inject(this, this);

        startTime = AppPrefs.getSleepClockStart(getContext());
        endTime = AppPrefs.getSleepClockEnd(getContext());
        updateTimeLabels();

        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Takes 80% of the display width in pixels, truncated; a 1080 px wide screen gives 864.
        final int dialogWidth = (int) (metrics.widthPixels * 0.8);

        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = dialogWidth;
        // The width only takes effect once the modified attributes are written back to the window.
        getWindow().setAttributes(lp);
    }

    /**
     * Formats each time as a two-digit hour and minute, so hour 7 and minute 5 give 07:05.
     * Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
     */
    final void updateTimeLabels() {
        mSleepClockStartButton.setText(String.format(Locale.ENGLISH,
            "%02d:%02d", startTime.hour, startTime.minute));
        mSleepClockEndButton.setText(String.format(Locale.ENGLISH,
            "%02d:%02d", endTime.hour, endTime.minute));
    }

    @OnClick(R.id.buttonCancel)
    /* package */ void onCancel() {
        dismiss();
    }

    @OnClick(R.id.buttonOk)
    /* package */ void onOkClick() {
        // Saves the enabled flag and both times even when neither time was changed, then closes.
        AppPrefs.setSleepClockEnabled(getContext(), true);
        AppPrefs.setSleepClockStart(getContext(), startTime.hour, startTime.minute);
        AppPrefs.setSleepClockEnd(getContext(), endTime.hour, endTime.minute);
        dismiss();
    }

    @OnClick({R.id.buttonSleepClockStart, R.id.buttonSleepClockEnd})
    /* package */ void onSleepClockTimeClick(final View button) {
        final TimeOfDay time;
        // Compares by reference with the injected start button; any other view, including the end
        // button, edits endTime.
        if (button == mSleepClockStartButton) {
            time = startTime;
        } else {
            time = endTime;
        }

        // The listener captures the chosen TimeOfDay, so a picked time is written straight into
        // startTime or endTime. The picker opens at the current value, and the final true selects
        // 24-hour mode.
        TimePickerDialog dialog = new TimePickerDialog(getContext(),
            new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(final TimePicker timePicker, final int hour, final int minute) {
                time.hour = hour;
                time.minute = minute;
                updateTimeLabels();
            }
        }, time.hour, time.minute, true);
        dialog.show();
    }
}
