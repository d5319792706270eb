/*
 * Wires SleepClockOnDialog to its layout. inject stores the sleep time text view in the dialog and
 * gives Yes and No listeners that call onYesClick and onNoClick. reset clears only the text view,
 * because the buttons are not kept as fields.
 */
package messengerapp.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import info.sativusdot.msb.android.R;

public class SleepClockOnDialog$$ViewInjector {
  public static void inject(Finder finder, final SleepClockOnDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_slee_time, "field 'mSleepTimeText'");
    target.mSleepTimeText = (TextView) view;
    view = finder.findRequiredView(source, R.id.buttonYes, "method 'onYesClick'");
    view.setOnClickListener(new SleepYesClickListener(target));
    view = finder.findRequiredView(source, R.id.buttonNo, "method 'onNoClick'");
    view.setOnClickListener(new SleepNoClickListener(target));
  }

  public static void reset(SleepClockOnDialog target) {
    target.mSleepTimeText = null;
  }
}
