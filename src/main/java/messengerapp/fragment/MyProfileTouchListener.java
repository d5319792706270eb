package messengerapp.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Passes every touch to the fragment; its return value decides whether the event is consumed.
 */
final class MyProfileTouchListener implements View.OnTouchListener {
    final MyProfileFragment fragment;

    MyProfileTouchListener(MyProfileFragment myprofilefragment) {
        fragment = myprofilefragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        return fragment.onTouch(view, motionevent);
    }
}
