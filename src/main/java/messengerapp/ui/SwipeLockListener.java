/*
 * Lets the swipe handler turn a parent's swiping off and on.
 */
package messengerapp.ui;

public interface SwipeLockListener {
	public void setSwipeEnabled(boolean enabled);
}
