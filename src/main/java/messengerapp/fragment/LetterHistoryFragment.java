/*
 * Shows the letter history in a RecyclerView with one of four panels visible: progress, list,
 * error or empty. onCreate starts one PagedListTask through a ProgressTaskHelper whose listener is
 * a LetterHistoryCallback, and it builds the adapter, so both outlive any single view.
 * onCreateView binds the views, attaches the adapter and a scroll listener, and reapplies the
 * current state. setState records the state and shows the matching panel whenever the views exist.
 * The class can also create a CursorLoader over LetterContract.contentUri ordered by datetime,
 * whose result goes to onCursorLoaded.
 */
package messengerapp.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.sativusdot.msb.android.R;

import messengerapp.api.PostedMessagesResponse;
import messengerapp.badge.PagedListTask;
import messengerapp.data.LetterContract;
import messengerapp.helper.ProgressTaskHelper;
import messengerapp.widget.LetterAdapter;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link messengerapp.fragment.LetterHistoryFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LetterHistoryFragment extends BaseFragment implements LoaderManager.LoaderCallbacks {

    @InjectView(android.R.id.list)
    RecyclerView mRecyclerView;

    @InjectView(R.id.progressBar)
    ProgressBar mProgressBar;
    @InjectView(R.id.errorText)
    TextView mErrorText;
    @InjectView(R.id.emptyText)
    TextView mEmptyText;

    LetterAdapter adapter;
    /**
     * Null until setState runs; updateVisibility then hides all four panels.
     */
    private LetterHistoryState state;
    int page;
    int totalCount;
    /**
     * offset 0 and limit 2 are passed once to PagedListTask in onCreate.
     */
    int offset = 0;
    int limit = 2;
    ProgressTaskHelper<PostedMessagesResponse> progressHelper;
    PagedListTask pagedTask;


    public LetterHistoryFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment LetterHistoryFragment.
     */
    public static LetterHistoryFragment newInstance() {
        LetterHistoryFragment fragment = new LetterHistoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * May run before onCreateView or after onDestroyView. The state is still stored and is applied
     * the next time the views are bound.
     */
    final void setState(LetterHistoryState state) {
        this.state = state;
        this.updateVisibility();
    }

    /**
     * Shows only the panel that matches state and hides the other three. Does nothing unless all
     * four views are bound.
     */
    private void updateVisibility() {
        if (mProgressBar != null && mRecyclerView != null && mErrorText != null && mEmptyText != null) {
            mProgressBar.setVisibility(state == LetterHistoryState.PROGRESS ? View.VISIBLE : View.GONE);
            mRecyclerView.setVisibility(state == LetterHistoryState.CONTENT ? View.VISIBLE : View.GONE);
            mErrorText.setVisibility(state == LetterHistoryState.ERROR ? View.VISIBLE : View.GONE);
            mEmptyText.setVisibility(state == LetterHistoryState.EMPTY ? View.VISIBLE : View.GONE);
        }
    }

    public void onCursorLoaded(android.support.v4.content.Loader<Cursor> loader, Cursor data) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The task starts here, once per fragment instance, so recreating the view starts no new
        // request.
        progressHelper = new ProgressTaskHelper<>(getActivity());
        progressHelper.setListener(new LetterHistoryCallback(this));
        pagedTask = new PagedListTask(getActivity(), offset, limit);
        progressHelper.execute(pagedTask);
        adapter = new LetterAdapter(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_letter_history, container, false);
        ButterKnife.inject(this, root);
        mRecyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new android.support.v7.widget.DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnScrollListener(new LetterHistoryScrollListener(this));
        // Applies any state that arrived while there was no view.
        updateVisibility();
        return root;
    }

    @Override
    public void onLoadFinished(android.support.v4.content.Loader loader, Object data) {
        // The callbacks use raw types, so the data is cast to Cursor here.
        this.onCursorLoaded(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(android.support.v4.content.Loader loader) {
    }

    @Override
    public android.support.v4.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The application context keeps the loader from holding the activity. Rows are sorted by
        // the datetime column.
        return new android.support.v4.content.CursorLoader(
                this.getActivity().getApplicationContext(),
                LetterContract.contentUri,
                null,
                null,
                null,
                "datetime");
    }


    @Override
    public void onDestroy() {
        // Releases the helper before dropping the reference.
        progressHelper.release();
        progressHelper = null;
        adapter = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The adapter lives as long as the fragment, so it is detached from the RecyclerView
        // before the views are released.
        mRecyclerView.setAdapter(null);
        ButterKnife.reset(this);
        super.onDestroyView();
    }
}
