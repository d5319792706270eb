/*
 * Drags one card view with the finger and reports the release to a SwipeCallback as swiped or
 * cancelled. DOWN locks the parent's swiping and starts a VelocityTracker. MOVE translates the
 * view once past the slop and fades in the like or nope stamp. UP or CANCEL unlocks the parent,
 * decides the swipe and resets the drag state.
 */
package messengerapp.ui;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import info.sativusdot.msb.android.R;

public class SwipeTouchListener implements View.OnTouchListener {
	private final static String TAG = SwipeTouchListener.class.getSimpleName();
	
	// Current content view position changes as user swipes
	private float deltaX;
	private float deltaY;
	
	// Cached ViewConfiguration and system-wide constant values
	private int touchSlop;
	private int minFlingVelocity;
	private int maxFlingVelocity;
	private int animTime;
	
	// Size of content view
	private int viewWidth = 1; // 1 and not 0 to prevent dividing by zero
	
	// Swiping state
	private boolean swiping;
	private VelocityTracker velocityTracker;
	private float downX;
	private float downY;
	
	private View view;
	private Object item;
	
	private SwipeLockListener listener;
	private SwipeCallback callback;
	
	public SwipeTouchListener(SwipeLockListener listener, View view, Object item, SwipeCallback callback) {
		ViewConfiguration vc = ViewConfiguration.get(view.getContext());
		// Twice the system slop, so small jitters do not start a drag.
		touchSlop = vc.getScaledTouchSlop() * 2;
		minFlingVelocity = vc.getScaledMinimumFlingVelocity();
		maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
		animTime = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
		
		this.listener = listener;
		this.view = view;
		this.item = item;
		this.callback = callback;
	}
	
	private void updateStamps() {
		// Move the content view
		com.nineoldandroids.view.ViewHelper.setTranslationX(view, deltaX);
		com.nineoldandroids.view.ViewHelper.setTranslationY(view, deltaY);
		
		// Show Nope / Like stamps
		float animFraction = deltaX / viewWidth;
		if (animFraction > 0) {
			View likedStamp = view.findViewById(R.id.text_liked_stamp);
			if (likedStamp != null) likedStamp.setAlpha(Math.min(animFraction, 1));
		} else {
			View nopeStamp = view.findViewById(R.id.text_nope_stamp);
			if (nopeStamp != null) nopeStamp.setAlpha(Math.min(-animFraction, 1));
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent e) {
		e.offsetLocation(deltaX, deltaY);
		
		// Keeps reading the view's width on each touch until a value of 2 or more is stored.
		if (viewWidth < 2) {
			viewWidth = view.getWidth();
		}
		
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: {
				listener.setSwipeEnabled(false);
				downX = e.getRawX();
				downY = e.getRawY();
				
				// Recycles a tracker left over from a gesture that never saw UP or CANCEL.
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(e);
				break;
			}
			// A cancelled gesture ends like a release that did not swipe.
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: {
				listener.setSwipeEnabled(true);
				// Without a prior DOWN there is no tracker, so a release only unlocks the parent.
				if (velocityTracker != null) {
					float deltaX = e.getRawX() - downX;
					float deltaY = e.getRawY() - downY;
					velocityTracker.addMovement(e);
					velocityTracker.computeCurrentVelocity(1000);
					float xVelocity = velocityTracker.getXVelocity();
					float yVelocity = velocityTracker.getYVelocity();
					
					boolean dismiss = false;
					boolean dismisRight = false;
					// Swipe if past a threshold
					if (Math.abs(deltaX) > viewWidth / 2) {
						dismiss = true;
						dismisRight = deltaX > 0;
					}
					// Swipe if fling faster (px/sec) than a threshold
					else if (minFlingVelocity <= Math.abs(xVelocity) && Math.abs(xVelocity) <= maxFlingVelocity && Math.abs(yVelocity) < Math.abs(xVelocity)) {
						dismiss = true;
						// Decide the direction by X component
						dismisRight = xVelocity > 0;
					}
					// Swipe OK
					if (dismiss && e.getActionMasked() == MotionEvent.ACTION_UP) {
						callback.onSwiped(view, item, dismisRight ? 2 : 1, xVelocity, yVelocity);
					} else { // Swipe failed
						callback.onSwipeCancelled(view, item);
					}
					velocityTracker.recycle();
					velocityTracker = null;
					
					// Reset + Release
					this.deltaX = 0;
					this.deltaY = 0;
					downX = 0;
					downY = 0;
					swiping = false;
				}
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				if (velocityTracker != null) {
					velocityTracker.addMovement(e);
					float deltaX = e.getRawX() - downX;
					float deltaY = e.getRawY() - downY;
					
					// Ignore if not moved enough
					if (Math.abs(deltaX) > touchSlop || Math.abs(deltaY) > touchSlop) {
						swiping = true;
						// Prevent parent scrolling.
						view.getParent().requestDisallowInterceptTouchEvent(true);
						
						// Sends the view a cancel so its own press handling stops once the drag
						// starts.
						MotionEvent cancelEvent = MotionEvent.obtain(e);
						cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
								(e.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						view.onTouchEvent(cancelEvent);
						cancelEvent.recycle();
					}
					
					// swiping stays true until release, so moves back inside the slop still follow
					// the finger.
					if (swiping) {
						this.deltaX = deltaX;
						this.deltaY = deltaY;
						updateStamps();
					}
				}
				break;
			}
			default: break;
		}
		// Consuming every event keeps the whole gesture coming to this listener.
		return true;
	}
}
