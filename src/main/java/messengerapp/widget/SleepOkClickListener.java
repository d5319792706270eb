/*
 * Debounced listener for the OK button that calls onOkClick, which saves both times and enables
 * the sleep clock.
 */
package messengerapp.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SleepOkClickListener extends DebouncingOnClickListener {
  final SleepClockOffDialog dialog;

  SleepOkClickListener(SleepClockOffDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void doClick(View view) {
    dialog.onOkClick();
  }
}
