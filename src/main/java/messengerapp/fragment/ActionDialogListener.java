/*
 * Resolves the confirmation dialog shown for a swiped InBoxFragment card. It carries the card
 * view, its release velocity and an animator listener, so the dialog's answer can either finish
 * the swipe or restore the card.
 */
package messengerapp.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.nineoldandroids.animation.Animator;

import messengerapp.core.AppPrefs;

/**
 * The positive button records the choice and animates the card out at its release velocity. Any
 * other button puts the card back.
 */
class ActionDialogListener implements DialogInterface.OnClickListener {
    final InBoxFragment fragment;
    final boolean like;
    final Context context;
    final View view;
    /**
     * The two velocities are passed unchanged to swipeCardOut, so the card leaves at the speed it
     * was flung.
     */
    final float xVelocity;
    final float yVelocity;
    final Animator.AnimatorListener listener;

    ActionDialogListener(InBoxFragment target, boolean like, Context context, View view,
                         float xVelocity, float yVelocity, Animator.AnimatorListener listener) {
        fragment = target;
        this.like = like;
        this.context = context;
        this.view = view;
        this.xVelocity = xVelocity;
        this.yVelocity = yVelocity;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        // Negative, neutral and any other button value take the else branch.
        if (button == DialogInterface.BUTTON_POSITIVE) {
            if (like) {
                // The choice is stored before the card starts to animate out.
                AppPrefs.setLiked(context);
            } else {
                AppPrefs.setNoped(context);
            }
            InBoxFragment.swipeCardOut(fragment, like, view, xVelocity, yVelocity, listener);
        } else {
            InBoxFragment.fadeInCard(fragment, view);
        }
    }
}
