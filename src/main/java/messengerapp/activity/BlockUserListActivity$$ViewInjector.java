/*
 * Copies the four views the block list screen needs from a layout source into the activity's
 * fields, and later clears those same fields again. inject must run after the layout exists, and
 * reset undoes it.
 */
package messengerapp.activity;

import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.sativusdot.msb.android.R;

public class BlockUserListActivity$$ViewInjector {
    /**
     * findRequiredView takes the source, a view id and a description that names the field if the
     * view is missing. The list uses the platform id android.R.id.list rather than an app id.
     */
    public static void inject(ButterKnife.Finder finder, final BlockUserListActivity activity, Object source) {
        activity.mListView = ((ListView) finder.findRequiredView(source, android.R.id.list, "field 'mListView'"));
        activity.mProgressBar = ((ProgressBar) finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'"));
        activity.mErrorText = ((TextView) finder.findRequiredView(source, R.id.errorText, "field 'mErrorText'"));
        activity.mEmptyText = ((TextView) finder.findRequiredView(source, R.id.emptyText, "field 'mEmptyText'"));
    }

    /**
     * Once these fields are null, updateVisibility in the activity skips its work.
     */
    public static void reset(BlockUserListActivity activity) {
        activity.mListView = null;
        activity.mProgressBar = null;
        activity.mErrorText = null;
        activity.mEmptyText = null;
    }
}
