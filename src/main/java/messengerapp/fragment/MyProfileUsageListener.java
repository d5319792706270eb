package messengerapp.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced, so quick repeated taps on the usage menu give one call.
 */
final class MyProfileUsageListener extends DebouncingOnClickListener {
    final MyProfileFragment fragment;

    MyProfileUsageListener(MyProfileFragment myprofilefragment) {
        super();
        fragment = myprofilefragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onPointUsageMenuClick();
    }
}
