/*
 * Debounced listener for the start time button that passes the view to onSleepClockTimeClick,
 * where it selects startTime.
 */
package messengerapp.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SleepStartClickListener extends DebouncingOnClickListener {
  final SleepClockOffDialog dialog;

  SleepStartClickListener(SleepClockOffDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void doClick(View view) {
    dialog.onSleepClockTimeClick(view);
  }
}
