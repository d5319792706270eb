/*
 * Fills the three view fields of a BlockUserAdapter row holder by resource id through
 * ButterKnife's Finder, and reset nulls them again. Each lookup is required, so a layout lacking
 * any of these ids fails at inject time instead of leaving a null field.
 */
package messengerapp.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import info.sativusdot.msb.android.R;

public class BlockUserAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final BlockUserAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profileImage, "field 'profileImage'");
    target.profileImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = (TextView) view;
    view = finder.findRequiredView(source, R.id.unblockButton, "field 'unblockButton'");
    target.unblockButton = (Button) view;
  }

  public static void reset(BlockUserAdapter.ViewHolder target) {
    target.profileImage = null;
    target.userName = null;
    target.unblockButton = null;
  }
}
