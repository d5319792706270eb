/*
 * Connects SettingsFragment's layout. The read-notification switch becomes a field with a
 * checked-change listener, and each button is routed by its own listener class to the matching
 * fragment method.
 */
package messengerapp.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import info.sativusdot.msb.android.R;

/**
 * Binds the switch and five buttons. Each id is required, so a missing one fails when inject runs.
 */
public class SettingsFragment$$ViewInjector {
  public static void inject(Finder finder, final messengerapp.fragment.SettingsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.readNotificationSwitch, "field 'mReadNotificationSwitch' and method 'onReadNotificationCheckboxChanged'");
    // The listener is attached here, before onCreateView calls setChecked. So when the stored
    // value differs from the layout default, that first setChecked also fires
    // onReadNotificationCheckboxChanged.
    target.mReadNotificationSwitch = (android.widget.Switch) view;
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new SettingsCheckedListener(target));
    finder.findRequiredView(source, R.id.blockListButton, "method 'onBlockListButtonClick'").setOnClickListener(
      new BlockListClickListener(target));
    finder.findRequiredView(source, R.id.helpButton, "method 'onHelpButtonClick'").setOnClickListener(
      new HelpClickListener(target));
    finder.findRequiredView(source, R.id.tutorialButton, "method 'onTutorialButtonClick'").setOnClickListener(
      new TutorialClickListener(target));
    finder.findRequiredView(source, R.id.inquiryButton, "method 'onInquiryButtonClick'").setOnClickListener(
      new InquiryClickListener(target));
    finder.findRequiredView(source, R.id.deleteAccountButton, "method 'onDeleteAccountButtonClick'").setOnClickListener(
      new DeleteAccountClickListener(target));
  }

  /**
   * Only the switch is a field, so it is the only thing cleared; the button listeners stay on
   * views that are being dropped.
   */
  public static void reset(messengerapp.fragment.SettingsFragment target) {
    target.mReadNotificationSwitch = null;
  }
}
