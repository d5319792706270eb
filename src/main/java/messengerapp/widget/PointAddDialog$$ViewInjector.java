/*
 * Attaches a separate listener to each of PointAddDialog's five buttons. Every listener calls
 * onButtonClick with the clicked view, and that method tells the buttons apart by id. No views are
 * stored as fields, so reset has nothing to clear. findRequiredView fails, naming onButtonClick,
 * when any of the five ids is missing from the dialog layout.
 */
package messengerapp.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;

import info.sativusdot.msb.android.R;

public class PointAddDialog$$ViewInjector {
  public static void inject(Finder finder, final PointAddDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_purchase, "method 'onButtonClick'");
    view.setOnClickListener(new PointPurchaseClickListener(target));
    view = finder.findRequiredView(source, R.id.button_point_usage_menu, "method 'onButtonClick'");
    view.setOnClickListener(new PointUsageMenuClickListener(target));
    view = finder.findRequiredView(source, R.id.button_facebook, "method 'onButtonClick'");
    view.setOnClickListener(new PointFacebookClickListener(target));
    view = finder.findRequiredView(source, R.id.button_twitter, "method 'onButtonClick'");
    view.setOnClickListener(new PointTwitterClickListener(target));
    view = finder.findRequiredView(source, R.id.button_line, "method 'onButtonClick'");
    view.setOnClickListener(new PointLineClickListener(target));
  }

  public static void reset(PointAddDialog target) {
  }
}
