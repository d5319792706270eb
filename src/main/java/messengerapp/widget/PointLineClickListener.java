/*
 * Listener for the Line button, built on ButterKnife's debouncing base so near-simultaneous repeat
 * clicks are dropped. It passes the view to onButtonClick for id dispatch.
 */
package messengerapp.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PointLineClickListener extends DebouncingOnClickListener {
  final PointAddDialog dialog;

  PointLineClickListener(PointAddDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void doClick(View view) {
    dialog.onButtonClick(view);
  }
}
