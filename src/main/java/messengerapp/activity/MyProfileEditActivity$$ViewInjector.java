package messengerapp.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import info.sativusdot.msb.android.R;

/**
 * Binds the views and click handlers of MyProfileEditActivity.
 */
public class MyProfileEditActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final messengerapp.activity.MyProfileEditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolBar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.profileImageButton, "field 'mProfileImageButton' and method 'onClickProfileImage'");
    target.mProfileImageButton = (ImageButton) view;
    view.setOnClickListener(new ProfileImageClickListener(target));
    view = finder.findRequiredView(source, R.id.nameEdit, "field 'mNameEdit'");
    target.mNameEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.maleRadio, "field 'mMaleRadio'");
    target.mMaleRadio = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.femaleRadio, "field 'mFemaleRadio'");
    target.mFemaleRadio = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.dobButton, "field 'mDobButton' and method 'onClickDobButton'");
    target.mDobButton = (Button) view;
    view.setOnClickListener(new DobButtonClickListener(target));
    view = finder.findRequiredView(source, R.id.areaEdit, "field 'mAreaEdit'");
    target.mAreaEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.selfDescriptionEdit, "field 'mSelfDescriptionEdit'");
    target.mSelfDescriptionEdit = (EditText) view;
  }

  public static void reset(messengerapp.activity.MyProfileEditActivity target) {
    target.mToolbar = null;
    target.mProfileImageButton = null;
    target.mNameEdit = null;
    target.mMaleRadio = null;
    target.mFemaleRadio = null;
    target.mDobButton = null;
    target.mAreaEdit = null;
    target.mSelfDescriptionEdit = null;
  }
}
