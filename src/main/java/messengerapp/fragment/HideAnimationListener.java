package messengerapp.fragment;

import android.view.View;

import com.nineoldandroids.animation.Animator;

import messengerapp.api.RandomMessage;

/**
 * In onAnimationEnd, the judgement is applied before interaction is turned back on, so input stays blocked
 * until the card's outcome is recorded.
 */
class HideAnimationListener implements Animator.AnimatorListener {
    final messengerapp.fragment.InBoxFragment fragment;
    final RandomMessage user;
    final boolean liked;
    final View view;

    HideAnimationListener(InBoxFragment target, RandomMessage message, boolean like, View cardView) {
        fragment = target;
        user = message;
        liked = like;
        view = cardView;
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.onSwipeCompleted(user, liked, view);
        fragment.setInteractionEnabled(true);
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}

}
