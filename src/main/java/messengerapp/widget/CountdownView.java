/*
 * An ImageView that shows one of eleven countdown drawables chosen by an integer count. Each
 * constructor builds the frame table before drawing, because updateFrame reads it. setCount
 * redraws only when the value changes, and counts outside 0 to 10 show frame 0. For example,
 * setCount(7) shows countdown_timer_7, while setCount(12) or setCount(-1) shows countdown_timer_0.
 */
package messengerapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import info.sativusdot.msb.android.R;

public class CountdownView extends ImageView {
    private int[] frameResources;
    private int count;

    public CountdownView(Context context) {
        super(context);
        initFrames();
        // count starts at 0, so a new view shows frame 0.
        updateFrame();
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFrames();
        updateFrame();
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFrames();
        updateFrame();
    }

    private void initFrames() {
        frameResources = new int[] {
            R.drawable.countdown_timer_0,
            R.drawable.countdown_timer_1,
            R.drawable.countdown_timer_2,
            R.drawable.countdown_timer_3,
            R.drawable.countdown_timer_4,
            R.drawable.countdown_timer_5,
            R.drawable.countdown_timer_6,
            R.drawable.countdown_timer_7,
            R.drawable.countdown_timer_8,
            R.drawable.countdown_timer_9,
            R.drawable.countdown_timer_10
        };
    }

    private void updateFrame() {
        int resource;
        if (count >= 0 && count < frameResources.length) {
            resource = frameResources[count];
        } else {
            resource = frameResources[0];
        }
        setImageResource(resource);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int newCount) {
        // Skips setImageResource when the value is unchanged, such as when a row is rebound with
        // the same count.
        boolean updated = (count != newCount);
        count = newCount;
        if (updated) {
            updateFrame();
        }
    }
}
