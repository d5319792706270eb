/*
 * Bridges swipe events from the card stack to InBoxFragment: a cancelled swipe fades the card back
 * in, and a finished swipe passes the RandomMessage item, a like flag and both fling velocities to
 * swipeCard.
 */
package messengerapp.fragment;

import android.view.View;

import messengerapp.api.RandomMessage;
import messengerapp.ui.SwipeCallback;

class ItemEventListener implements SwipeCallback {
    final InBoxFragment fragment;

    ItemEventListener(InBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwipeCancelled(View view, Object item) {
        InBoxFragment.fadeInCard(fragment, view);
    }

    @Override
    public void onSwiped(View view, Object item, int direction, float xVelocity, float yVelocity) {
        // Only direction 2 counts as a like; any other direction is passed as false.
        boolean like = direction == 2;
        InBoxFragment.swipeCard(
            fragment, (RandomMessage) item, like, view, xVelocity, yVelocity);
    }
}
