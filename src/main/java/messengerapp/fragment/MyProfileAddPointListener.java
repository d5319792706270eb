/*
 * Forwards clicks on the add-point control to MyProfileFragment.onPointAddClick, with rapid repeat
 * clicks dropped by the debouncing base class.
 */
package messengerapp.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MyProfileAddPointListener extends DebouncingOnClickListener {
    final MyProfileFragment fragment;

    MyProfileAddPointListener(MyProfileFragment target) {
        super();
        fragment = target;
    }

    @Override
    public void doClick(View view) {
        fragment.onPointAddClick();
    }
}
