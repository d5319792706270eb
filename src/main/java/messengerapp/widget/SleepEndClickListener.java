/*
 * Debounced listener for the end time button that passes the view to onSleepClockTimeClick, where
 * it selects endTime.
 */
package messengerapp.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SleepEndClickListener extends DebouncingOnClickListener {
  final SleepClockOffDialog dialog;

  SleepEndClickListener(SleepClockOffDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void doClick(View view) {
    dialog.onSleepClockTimeClick(view);
  }
}
