/*
 * Binds the views of an inflated InBoxFragment layout to the fragment's fields, wires its four
 * buttons, and later undoes the binding. ButterKnife.inject in the fragment's onCreateView runs
 * inject over the root view, and ButterKnife.reset in onDestroyView runs reset.
 */
package messengerapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import info.sativusdot.msb.android.R;

public class InBoxFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the given description when the id
   * is missing from source. So every id here must exist in the layout, with the widget type its
   * cast names.
   */
  public static void inject(final ButterKnife.Finder finder, final messengerapp.fragment.InBoxFragment target, Object source) {
    target.swipeviewlayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.swipeviewlayout, "field 'swipeviewlayout'");
    target.mMatchUsersContainer = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.match_users_container, "field 'mMatchUsersContainer'");
    target.noMatchFound = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.noMatchFound, "field 'noMatchFound'");
    target.userProfilImage = (android.widget.ImageView) finder.findRequiredView(source, R.id.userProfilImage, "field 'userProfilImage'");
    // Field name and layout id differ here: amimagetedview holds the view whose id is
    // circleimageview.
    target.amimagetedview = (android.widget.ImageView) finder.findRequiredView(source, R.id.circleimageview, "field 'amimagetedview'");
    target.messagetextview = (android.widget.TextView) finder.findRequiredView(source, R.id.messagetextview, "field 'messagetextview'");
    View view;
    // One View variable is reused for each button. The field gets the cast view, and the same view
    // gets a listener built around the target fragment.
    view = finder.findRequiredView(source, R.id.matchedUserInfoButton, "field 'matchedUserInfoButton' and method 'onMatchedUserInfoButtonClick'");
    target.matchedUserInfoButton = (android.widget.Button) view;
    view.setOnClickListener(new MatchedUserClickListener(target));
    view = finder.findRequiredView(source, R.id.likeButton, "field 'likeButton' and method 'onLikeButtonClick'");
    target.likeButton = (android.widget.Button) view;
    view.setOnClickListener(new LikeClickListener(target));
    view = finder.findRequiredView(source, R.id.dislikeButton, "field 'dislikeButton' and method 'onDislikeButtonClick'");
    target.dislikeButton = (android.widget.Button) view;
    view.setOnClickListener(new DislikeClickListener(target));
    target.invitebuttonlayout = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.invitebuttonlayout, "field 'invitebuttonlayout'");
    target.findingpeopletextlayout = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.findingpeopletextlayout, "field 'findingpeopletextlayout'");
    view = finder.findRequiredView(source, R.id.inviteButton, "field 'inviteButton' and method 'onInviteButtonClick'");
    target.inviteButton = (android.widget.Button) view;
    view.setOnClickListener(new InviteClickListener(target));
  }

  /**
   * Nulls every field that inject set, so the fragment keeps no reference to views of a destroyed
   * hierarchy.
   */
  public static void reset(messengerapp.fragment.InBoxFragment target) {
    target.swipeviewlayout = null;
    target.mMatchUsersContainer = null;
    target.noMatchFound = null;
    target.userProfilImage = null;
    target.amimagetedview = null;
    target.messagetextview = null;
    target.matchedUserInfoButton = null;
    target.likeButton = null;
    target.dislikeButton = null;
    target.invitebuttonlayout = null;
    target.findingpeopletextlayout = null;
    target.inviteButton = null;
  }
}
