/*
 * Receives the outcome of a card swipe: swiped in a direction, or cancelled.
 */
package messengerapp.ui;

import android.view.View;

public interface SwipeCallback {
	// RIGHT => Like
	// LEFT => Nope
	public void onSwiped(View v, Object item, int direction, float linVelocity, float yVelocity);
	public void onSwipeCancelled(View v, Object item);
}
