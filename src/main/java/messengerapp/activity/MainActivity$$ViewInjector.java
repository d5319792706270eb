/*
 * Binds MainActivity's toolbar from the required R.id.toolbar view during injection, failing with
 * the field name if it is absent, and sets it back to null on reset.
 */
package messengerapp.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife.Finder;

import info.sativusdot.msb.android.R;

public class MainActivity$$ViewInjector {
    public static void inject(Finder finder, MainActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) view;
    }

    public static void reset(MainActivity target) {
        target.mToolbar = null;
    }
}
