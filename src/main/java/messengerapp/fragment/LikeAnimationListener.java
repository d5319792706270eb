package messengerapp.fragment;

import com.nineoldandroids.animation.Animator;

/**
 * Re-enables the like and dislike buttons when the animation ends. The other callbacks do
 * nothing.
 */
class LikeAnimationListener implements Animator.AnimatorListener {
    final InBoxFragment fragment;

    LikeAnimationListener(InBoxFragment target) {
        fragment = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.likeButton.setEnabled(true);
        fragment.dislikeButton.setEnabled(true);
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}
}
