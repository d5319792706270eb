package messengerapp.fragment;

import com.e.a.a_2;
import com.e.a.b_2;

/**
 * Re-enables the like and dislike buttons when its b callback runs. The other callbacks do
 * nothing.
 */
class LikeAnimationListener implements b_2 {
    final InBoxFragment fragment;

    LikeAnimationListener(InBoxFragment target) {
        fragment = target;
    }

    @Override
    public void a(a_2 p0) {}

    @Override
    public void b(a_2 p0) {
        fragment.likeButton.setEnabled(true);
        fragment.dislikeButton.setEnabled(true);
    }

    @Override
    public void c(a_2 p0) {}

    @Override
    public void d(a_2 p0) {}
}
