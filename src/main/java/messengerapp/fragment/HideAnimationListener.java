package messengerapp.fragment;

import android.view.View;

import com.e.a.a_2;
import com.e.a.b_2;

import messengerapp.api.RandomMessage;

/**
 * In b, the judgement is applied before interaction is turned back on, so input stays blocked
 * until the card's outcome is recorded.
 */
class HideAnimationListener implements b_2 {
    final messengerapp.fragment.InBoxFragment fragment;
    final RandomMessage user;
    final boolean liked;
    final View view;

    HideAnimationListener(InBoxFragment target, RandomMessage u, boolean l, View v) {
        fragment = target;
        user = u;
        liked = l;
        view = v;
    }

    @Override
    public void a(a_2 p0) {}

    @Override
    public void b(a_2 p0) {
        fragment.applyJudgement(user, liked, view);
        fragment.setInteractionEnabled(true);
    }

    @Override
    public void c(a_2 p0) {}

    @Override
    public void d(a_2 p0) {}

}
