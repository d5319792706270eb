/*
 * Binds LetterHistoryFragment's list, progress bar and two message views from the root view, and
 * clears them again. The fragment calls inject in onCreateView and reset in onDestroyView.
 */
package messengerapp.fragment;

import butterknife.ButterKnife;

import info.sativusdot.msb.android.R;

public class LetterHistoryFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final messengerapp.fragment.LetterHistoryFragment target, Object source) {
    // The list is found by the platform id android.R.id.list, not an app id.
    target.mRecyclerView = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, android.R.id.list, "field 'mRecyclerView'");
    target.mProgressBar = (android.widget.ProgressBar) finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mErrorText = (android.widget.TextView) finder.findRequiredView(source, R.id.errorText, "field 'mErrorText'");
    target.mEmptyText = (android.widget.TextView) finder.findRequiredView(source, R.id.emptyText, "field 'mEmptyText'");
  }

  public static void reset(messengerapp.fragment.LetterHistoryFragment target) {
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mErrorText = null;
    target.mEmptyText = null;
  }
}
