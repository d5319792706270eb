/*
 * Listener for the purchase button, built on ButterKnife's debouncing base so near-simultaneous
 * repeat clicks are dropped. It passes the view to onButtonClick, which dispatches on the id.
 */
package messengerapp.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PointPurchaseClickListener extends DebouncingOnClickListener {
  final PointAddDialog dialog;

  PointPurchaseClickListener(PointAddDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void doClick(View view) {
    dialog.onButtonClick(view);
  }
}
