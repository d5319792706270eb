/*
 * Debounced listener for the cancel button that calls SleepClockOffDialog.onCancel, which closes
 * the dialog without saving anything.
 */
package messengerapp.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SleepCancelClickListener extends DebouncingOnClickListener {
  final SleepClockOffDialog dialog;

  SleepCancelClickListener(SleepClockOffDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void doClick(View view) {
    dialog.onCancel();
  }
}
