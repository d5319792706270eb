// Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib), which is not served:
// a small working replacement with a left menu and a right (secondary) menu inflated from layouts,
// laid over the activity's content. A horizontal swipe on the content opens a menu, a tap beside an
// open menu closes it; the open listeners fire on every opening.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public interface OnOpenListener {
        void onOpen();
    }

    private View menu;
    private View secondaryMenu;
    private OnOpenListener openListener;
    private OnOpenListener secondaryOpenListener;
    private int behindOffset;
    private boolean slidingEnabled = true;
    private float downX;
    private float downY;

    public SlidingMenu(Context context) {
        super(context);
    }

    /**
     * setMode, setTouchModeAbove, setShadowWidthRes, setShadowDrawable and setFadeDegree ignore
     * their arguments in this stub. In the SlidingMenu library they choose which side menus exist,
     * where a swipe may start, and the shadow and fade drawn beside the menu.
     */
    public void setMode(int mode) {
    }

    public void setTouchModeAbove(int mode) {
    }

    public void setShadowWidthRes(int resId) {
    }

    public void setShadowDrawable(int resId) {
    }

    public void setFadeDegree(float degree) {
    }

    /** The menus are as wide as the screen less this offset. */
    public void setBehindOffsetRes(int resId) {
        // The offset is read only when a menu is added, so here it must be set before setMenu and
        // setSecondaryMenu. The library also applies a later change.
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public void setMenu(int layoutResId) {
        menu = addMenu(layoutResId, Gravity.LEFT);
    }

    public void setSecondaryMenu(int layoutResId) {
        secondaryMenu = addMenu(layoutResId, Gravity.RIGHT);
    }

    private View addMenu(int layoutResId, int gravity) {
        View view = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        int width = getResources().getDisplayMetrics().widthPixels - behindOffset;
        addView(view, new LayoutParams(width, LayoutParams.MATCH_PARENT, gravity));
        view.setVisibility(View.GONE);
        return view;
    }

    public View getMenu() {
        return menu;
    }

    public View getSecondaryMenu() {
        return secondaryMenu;
    }

    public void setOnOpenListener(OnOpenListener listener) {
        openListener = listener;
    }

    public void setSecondaryOnOpenListner(OnOpenListener listener) {
        secondaryOpenListener = listener;
    }

    /** Moves the activity's content view into this layout, under the menus. */
    public void attachToActivity(Activity activity, int slideStyle) {
        // slideStyle is ignored in this stub: the content stays in place and the menus are laid
        // over it, where the library slides them in.
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        View content = parent.getChildAt(0);
        parent.removeView(content);
        addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isMenuShowing() {
        return menu.getVisibility() == View.VISIBLE || isSecondaryMenuShowing();
    }

    public boolean isSecondaryMenuShowing() {
        return secondaryMenu != null && secondaryMenu.getVisibility() == View.VISIBLE;
    }

    public void showContent() {
        menu.setVisibility(View.GONE);
        if (secondaryMenu != null) {
            secondaryMenu.setVisibility(View.GONE);
        }
    }

    public void showMenu() {
        open(menu, openListener);
    }

    public void showSecondaryMenu() {
        open(secondaryMenu, secondaryOpenListener);
    }

    private void open(View view, OnOpenListener listener) {
        showContent();
        view.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onOpen();
        }
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            // a tap beside the open menu closes it
            View shown = menu.getVisibility() == View.VISIBLE ? menu : isSecondaryMenuShowing() ? secondaryMenu : null;
            if (shown != null && (downX < shown.getLeft() || downX > shown.getRight())) {
                showContent();
                return true;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && slidingEnabled && !isMenuShowing()) {
            float dx = event.getX() - downX;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 4;
            if (Math.abs(dx) > slop && Math.abs(dx) > 2 * Math.abs(event.getY() - downY)) {
                if (dx > 0) {
                    showMenu();
                } else if (secondaryMenu != null) {
                    showSecondaryMenu();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // the content left the gesture to this layout: follow it the same way
        onInterceptTouchEvent(event);
        return true;
    }
}
