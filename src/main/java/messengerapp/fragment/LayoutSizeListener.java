/*
 * Waits for the first layout pass in which InBoxFragment's match-user container has a non-zero
 * size. It then unregisters itself, stores that width and height on the fragment, and runs any
 * refresh that was deferred until the size was known.
 */
package messengerapp.fragment;

import android.view.ViewTreeObserver;

class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final InBoxFragment fragment;

    LayoutSizeListener(InBoxFragment target) {
        fragment = target;
    }

    @Override
    public void onGlobalLayout() {
        if (fragment.mMatchUsersContainer != null) {
            final int width = fragment.mMatchUsersContainer.getWidth();
            final int height = fragment.mMatchUsersContainer.getHeight();
            // Passes with a zero width or height, such as before the first measure, are ignored,
            // and the listener stays registered.
            if (width > 0 && height > 0) {
                // removeOnGlobalLayoutListener exists only from API 16, so older releases use the
                // deprecated name.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    final ViewTreeObserver v = fragment.mMatchUsersContainer.getViewTreeObserver();
                    v.removeOnGlobalLayoutListener(this);
                } else {
                    //noinspection deprecation
                    final ViewTreeObserver v = fragment.mMatchUsersContainer.getViewTreeObserver();
                    v.removeGlobalOnLayoutListener(this);
                }

                fragment.containerWidth = width;
                fragment.containerHeight = height;

                if (fragment.layoutPending) {
                    fragment.layoutPending = false;
                    fragment.refreshMatchUsers(false);
                }
            }
        }
    }
}
