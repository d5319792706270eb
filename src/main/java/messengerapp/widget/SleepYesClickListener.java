/*
 * Debounced listener for the Yes button that calls onYesClick, which disables the sleep clock and
 * closes the dialog.
 */
package messengerapp.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SleepYesClickListener extends DebouncingOnClickListener {
  final SleepClockOnDialog dialog;

  SleepYesClickListener(SleepClockOnDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void doClick(View view) {
    dialog.onYesClick();
  }
}
