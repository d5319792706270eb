/*
 * Shows the list of blocked users in one of four exclusive states: progress, content, error or
 * empty. onCreate binds the views, wires the adapter and two ProgressTaskHelper loaders, then
 * starts the fetch. One loader fetches blocked profiles through ProfileBlocksTask and reports to
 * BlockedUsersCallback; the other runs unblock requests and reports to UnblockCallback.
 * setViewState stores the current state and refreshes which view is visible. onDestroy releases
 * both loaders and clears the views, so loadData is only valid between onCreate and onDestroy.
 */
package messengerapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import info.sativusdot.msb.android.R;

import messengerapp.api.BaseResponse;
import messengerapp.api.ProfilesResponse;
import messengerapp.badge.ProfileBlocksTask;
import messengerapp.core.SessionManager;
import messengerapp.helper.ProgressTaskHelper;
import messengerapp.message.EmptyEntity;
import messengerapp.widget.BlockUserAdapter;

public class BlockUserListActivity extends BaseActivity {

    BlockUserAdapter adapter;
    /**
     * Runs unblock requests; its results go to the UnblockCallback set in onCreate.
     */
    ProgressTaskHelper<BaseResponse> blockLoader;
    @InjectView(android.R.id.list)
    ListView mListView;
    @InjectView(R.id.progressBar)
    ProgressBar mProgressBar;
    @InjectView(R.id.errorText)
    TextView mErrorText;
    @InjectView(R.id.emptyText)
    TextView mEmptyText;
    /**
     * Null until setViewState is first called, and no view matches null, so all four stay hidden
     * until then.
     */
    private BlockUserListState viewState;
    private ProgressTaskHelper<ProfilesResponse> userLoader;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BlockUserListActivity.class));
    }

    void setViewState(BlockUserListState state) {
        viewState = state;
        updateVisibility();
    }

    /**
     * Needs userLoader, so it only works after onCreate and before onDestroy; the result goes to
     * BlockedUsersCallback.
     */
    final void loadData() {
        userLoader.execute(new ProfileBlocksTask(this));
    }

    /**
     * Each view is visible only when its state matches, so at most one shows; for example, ERROR
     * shows mErrorText and hides the other three. The null check skips the work before injection
     * and after ButterKnife.reset.
     */
    private void updateVisibility() {
        if ( mProgressBar!=null
                && mListView!=null && mErrorText!=null && mEmptyText!=null ) {
            mProgressBar.setVisibility(viewState == BlockUserListState.PROGRESS ? View.VISIBLE : View.GONE);
            mListView.setVisibility(viewState == BlockUserListState.CONTENT ? View.VISIBLE : View.GONE);
            mErrorText.setVisibility(viewState == BlockUserListState.ERROR ? View.VISIBLE : View.GONE);
            mEmptyText.setVisibility(viewState == BlockUserListState.EMPTY ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Otto bus handler: any posted EmptyEntity opens the side menu.
     */
    @com.squareup.otto.Subscribe
    public void onAddPointClick(EmptyEntity event) {
        showSideMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_list);
        // Must follow setContentView so the required views can be found; injection fails if any of
        // them is missing.
        ButterKnife.inject(this);
        if (!SessionManager.hasSessionToken(getApplicationContext())) {
            finish();
        }
        // viewState is still null here, so this hides all four views until the first state
        // arrives.
        updateVisibility();
        adapter = new BlockUserAdapter(this);
        adapter.setListener(new BlockUserItemListener(this));
        mListView.setAdapter(adapter);
        // Both loaders are created before loadData, which uses userLoader.
        userLoader = new ProgressTaskHelper<>(this);
        userLoader.setListener(new BlockedUsersCallback(this));
        blockLoader = new ProgressTaskHelper<>(this);
        blockLoader.setListener(new UnblockCallback(this));
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_block_list, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        userLoader.release();
        userLoader = null;
        blockLoader.release();
        blockLoader = null;
        // The adapter is detached before ButterKnife.reset nulls mListView; after reset there
        // would be no list to detach it from.
        mListView.setAdapter(null);
        adapter = null;
        ButterKnife.reset(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }
}
