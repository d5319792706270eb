/*
 * Debounced listener for the No button that calls SleepClockOnDialog.onNoClick, which only
 * dismisses the dialog.
 */
package messengerapp.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SleepNoClickListener extends DebouncingOnClickListener {
  final SleepClockOnDialog dialog;

  SleepNoClickListener(SleepClockOnDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void doClick(View view) {
    dialog.onNoClick();
  }
}
