/*
 * Passes every touch event on the attached view to MyProfileFragment.onTouch and returns that
 * method's result as the consumed flag.
 */
package messengerapp.fragment;

import android.view.MotionEvent;
import android.view.View;

final class MyProfileTouchListener implements View.OnTouchListener {
    final MyProfileFragment fragment;

    MyProfileTouchListener(MyProfileFragment target) {
        fragment = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return fragment.onTouch(view, event);
    }
}
