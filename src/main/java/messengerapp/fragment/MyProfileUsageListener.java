/*
 * Forwards clicks on the point-usage control to MyProfileFragment.onPointUsageMenuClick, with
 * rapid repeat clicks dropped by the debouncing base class.
 */
package messengerapp.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MyProfileUsageListener extends DebouncingOnClickListener {
    final MyProfileFragment fragment;

    MyProfileUsageListener(MyProfileFragment target) {
        super();
        fragment = target;
    }

    @Override
    public void doClick(View view) {
        fragment.onPointUsageMenuClick();
    }
}
