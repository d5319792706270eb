package messengerapp.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the "finding" text while the zoom on the placeholder image runs, and hides it once the
 * zoom is stopped.
 */
class ZoomAnimationListener implements Animation.AnimationListener {
    final InBoxFragment fragment;

    ZoomAnimationListener(InBoxFragment target) {
        fragment = target;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        setTextVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        setTextVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    private void setTextVisibility(int visibility) {
        fragment.findingpeopletextlayout.setVisibility(visibility);
    }
}
