/*
 * Binds the profile layout's views into MyProfileFragment's fields and wires its touch and click
 * listeners; reset clears the same fields. Each lookup uses findRequiredView, so a layout lacking
 * any of these ids fails during inject. The string argument names the field or method in that
 * failure message.
 */
package messengerapp.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import info.sativusdot.msb.android.R;

public class MyProfileFragment$$ViewInjector {
  public static void inject(Finder finder, final messengerapp.fragment.MyProfileFragment target, Object source) {
    View view;
    target.mProgressBar = (android.widget.ProgressBar) finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mContent = (android.widget.ScrollView) finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mErrorText = (android.widget.TextView) finder.findRequiredView(source, R.id.errorText, "field 'mErrorText'");
    // The pager is kept both as the field and as the view given a MyProfileTouchListener for the
    // fragment, matching the onTouch binding named in the description.
    view = finder.findRequiredView(source, R.id.profileImageViewPager, "field 'mProfileImageViewPager' and method 'onTouch'");
    target.mProfileImageViewPager = (android.support.v4.view.ViewPager) view;
    view.setOnTouchListener(new MyProfileTouchListener(target));
    target.mNameText = (android.widget.TextView) finder.findRequiredView(source, R.id.nameText, "field 'mNameText'");
    target.mAgeText = (android.widget.TextView) finder.findRequiredView(source, R.id.ageText, "field 'mAgeText'");
    target.mSexText = (android.widget.TextView) finder.findRequiredView(source, R.id.sexText, "field 'mSexText'");
    target.mAreaText = (android.widget.TextView) finder.findRequiredView(source, R.id.areaText, "field 'mAreaText'");
    target.mSelfDescriptionText = (android.widget.TextView) finder.findRequiredView(source, R.id.selfDescriptionText, "field 'mSelfDescriptionText'");
    target.mPointContainer = (android.view.ViewGroup) finder.findRequiredView(source, R.id.pointContainer, "field 'mPointContainer'");
    target.mPointsText = (android.widget.TextView) finder.findRequiredView(source, R.id.pointsText, "field 'mPointsText'");
    target.mSpacer = finder.findRequiredView(source, R.id.spacer1, "field 'mSpacer'");
    // The two point buttons only get click listeners and are not stored in fields, so reset has
    // nothing to clear for them.
    finder.findRequiredView(source, R.id.addPointsButton, "method 'onPointAddClick'").setOnClickListener(
      new MyProfileAddPointListener(target));
    finder.findRequiredView(source, R.id.pointUsageMenuButton, "method 'onPointUsageMenuClick'").setOnClickListener(
      new MyProfileUsageListener(target));
  }

  /**
   * Reached from ButterKnife.reset in onDestroyView. It nulls every bound field so the fragment
   * keeps no views of the old layout. Listeners set on those views are left in place.
   */
  public static void reset(messengerapp.fragment.MyProfileFragment target) {
    target.mProgressBar = null;
    target.mContent = null;
    target.mErrorText = null;
    target.mProfileImageViewPager = null;
    target.mNameText = null;
    target.mAgeText = null;
    target.mSexText = null;
    target.mAreaText = null;
    target.mSelfDescriptionText = null;
    target.mPointContainer = null;
    target.mPointsText = null;
    target.mSpacer = null;
  }
}
