/*
 * Wires SleepClockOffDialog to its layout. inject stores the start and end buttons in the dialog's
 * fields and gives each of the four buttons a listener that forwards to one dialog method; reset
 * nulls the two stored buttons. Each field is assigned before its listener is attached, so the
 * fields are already set when onSleepClockTimeClick compares its argument against them.
 */
package messengerapp.widget;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;

import info.sativusdot.msb.android.R;

public class SleepClockOffDialog$$ViewInjector {
  /**
   * The start and end buttons both reach onSleepClockTimeClick, which tells them apart by
   * identity. A missing id fails with the quoted field and method names.
   */
  public static void inject(Finder finder, final SleepClockOffDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.buttonSleepClockStart, "field 'mSleepClockStartButton' and method 'onSleepClockTimeClick'");
    target.mSleepClockStartButton = (Button) view;
    view.setOnClickListener(new SleepStartClickListener(target));
    view = finder.findRequiredView(source, R.id.buttonSleepClockEnd, "field 'mSleepClockEndButton' and method 'onSleepClockTimeClick'");
    target.mSleepClockEndButton = (Button) view;
    view.setOnClickListener(new SleepEndClickListener(target));
    // OK and Cancel are only given listeners and are not kept as fields, so reset has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.id.buttonOk, "method 'onOkClick'");
    view.setOnClickListener(new SleepOkClickListener(target));
    view = finder.findRequiredView(source, R.id.buttonCancel, "method 'onCancel'");
    view.setOnClickListener(new SleepCancelClickListener(target));
  }

  public static void reset(SleepClockOffDialog target) {
    target.mSleepClockStartButton = null;
    target.mSleepClockEndButton = null;
  }
}
