/*
 * Builds a two-sided SlidingMenu for a FragmentActivity, with a left navigation list and a right
 * list of friends read from FriendContract. setupMenu must run first, because it creates the menu,
 * inflates both layouts and then wires both lists. Opening the right menu shows a progress bar and
 * starts a FriendListTask. The friends cursor arrives through the LoaderCallbacks methods, and
 * showCursor then shows the list again. Left-item clicks go to the MenuItemSelectListener.
 * Favorite and delete actions on friends run through two ProgressTaskHelpers, which release frees.
 */
package messengerapp.helper;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import info.sativusdot.msb.android.R;

import messengerapp.activity.ChatActivity;
import messengerapp.activity.ProfileViewActivity;
import messengerapp.api.BaseResponse;
import messengerapp.api.FriendCategory;
import messengerapp.badge.ContactFavoriteTask;
import messengerapp.badge.FriendListTask;
import messengerapp.data.FriendContract;
import messengerapp.message.Friend;

public class SlidingMenuHelper implements android.support.v4.app.LoaderManager.LoaderCallbacks,
    AdapterView.OnItemClickListener,
        SlidingMenu.OnOpenListener {

    /**
     * This is null until setupMenu runs and null again after release, yet most methods assume it
     * is set.
     */
    private SlidingMenu slidingMenu;
    private MenuItemSelectListener menuItemListener;

    android.support.v4.app.FragmentActivity activity;
    LeftMenuAdapter leftMenuAdapter;

    private ListView leftMenuList;
    private ListView rightMenuList;
    private ProgressBar rightMenuProgress;
    private FriendsCursorAdapter rightMenuAdapter;
    private ProgressTaskHelper<BaseResponse> favoriteLoader;
    ProgressTaskHelper<BaseResponse> deleteLoader;

    public SlidingMenuHelper(android.support.v4.app.FragmentActivity activity) {
        super();
        this.activity = activity;
    }

    private void openChat(Friend friend) {
        ChatActivity.openChat(activity, friend);
    }

    /**
     * Static entry that lets package classes reach the private openChat.
     */
    static void openChat(SlidingMenuHelper helper, Friend friend) {
        helper.openChat(friend);
    }

    final void openProfile(Friend friend) {
        ProfileViewActivity.start(activity, friend.userId);
    }

    final void confirmRemoveFriend(Friend friend) {
        // One listener serves both buttons and carries the friend to remove. Because the dialog is
        // cancelable, dismissing it with back calls neither button.
        DeleteFriendClickListener  listener = new 
                DeleteFriendClickListener(this, friend);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.confirm_deleting_from_friend_list).
                setPositiveButton(R.string.yes, listener).setNegativeButton(R.string.cancel,
                        listener).setCancelable(true);

        builder.create().show();
    }

    // お気に入りをローカルで切り替えてから、サーバーに反映する
    final void toggleFavorite(Friend friend) {
        int actionId = 1; // remove from favorites
        boolean isFav = friend.favorite != 0;//0じゃない場合にtrue isFavはそのまま
        if (!isFav) {
            actionId = 2; // add to favorites
            isFav = true;
        }else {
            isFav = false;
        }

        // The row is updated locally before the server call so the list changes at once. A
        // favorite value of 0 becomes 1 and sends action 2; any nonzero value becomes 0 and sends
        // action 1. The local update is keyed by rowId, while the server task gets userId.
        Uri uri = ContentUris.withAppendedId(FriendContract.contentUri, friend.rowId);
        ContentValues values = new ContentValues();
        values.put("favorite", isFav ? 1 : 0);

        activity.getContentResolver().update(uri, values, null, null);
        rightMenuAdapter.notifyDataSetChanged();

        ContactFavoriteTask task = new ContactFavoriteTask(activity, friend.userId, actionId);
        // Results go to FavoriteSaveCallback, which setupRightMenu attaches, so setupRightMenu
        // must have run first.
        favoriteLoader.execute(task);

    }

    private void setupLeftMenu() {
        // The list is looked up in the left-menu layout that setupMenu sets.
        leftMenuList = (ListView)(slidingMenu.getMenu()).findViewById(R.id.list_left_menu);

        leftMenuList.setOnItemClickListener(this);

        // 左メニューのアイテム
        LeftMenuItem items[] = 
            {LeftMenuItem.PROFILE,
                LeftMenuItem.INBOX,
                LeftMenuItem.WRITE,
                LeftMenuItem.LETTER_HISTORY,
                LeftMenuItem.FRIENDS,
                LeftMenuItem.SETTINGS,
                LeftMenuItem.INVITE,
                LeftMenuItem.ADD_POINT,
                LeftMenuItem.SLEEP_CLOCK};

        // Rows are handed to the adapter in the order of the items array.
        leftMenuAdapter = new LeftMenuAdapter(this, activity, items);
        leftMenuList.setAdapter(leftMenuAdapter);

    }

    /**
     * Must run after the secondary menu layout is set in setupMenu, since its views are looked up
     * there. favoriteLoader handles favorite saves and deleteLoader handles deletions.
     */
    private void setupRightMenu() {
        View secondView = slidingMenu.getSecondaryMenu();

        rightMenuList = (ListView) secondView.findViewById(R.id.menu_right_ListView);
        rightMenuProgress = (ProgressBar)secondView.findViewById(R.id.progressBar);

        rightMenuAdapter = new FriendsCursorAdapter (this, activity);
        rightMenuList.setAdapter(rightMenuAdapter);
        rightMenuList.setOnItemClickListener(new FriendItemClickListener(this));

        favoriteLoader = new ProgressTaskHelper<>(activity);
        favoriteLoader.setListener(new FavoriteSaveCallback(this));

        deleteLoader = new ProgressTaskHelper<>(activity);
        deleteLoader.setListener(new FriendDeleteCallback(this));
    }

    @Override
    public void onOpen() {
        // The list stays hidden behind the progress bar until showCursor runs.
        rightMenuList.setVisibility(View.GONE);
        rightMenuProgress.setVisibility(View.VISIBLE);

        // Every opening starts a new request for all friends, and its result goes to
        // OnlineStatusCallback.
        FriendListTask task = new FriendListTask(activity, FriendCategory.ALL.code);
        task.setListener(new OnlineStatusCallback(this));
        task.execute(new Void[0]);

    }

    /**
     * Reverses what onOpen() did once a cursor arrives.
     */
    public void showCursor(android.support.v4.content.Loader loader, Cursor cursor) {
        rightMenuAdapter.swapCursor(cursor);
        rightMenuList.setVisibility(View.VISIBLE);
        rightMenuProgress.setVisibility(View.GONE);
    }




    public void setMenuItemListener(MenuItemSelectListener listener) {
        this.menuItemListener = listener;
    }


    public void setupMenu() {
        slidingMenu = new SlidingMenu(activity);
        slidingMenu.setSlidingEnabled(true);
        slidingMenu.setMode(2);

        slidingMenu.setTouchModeAbove(1);
        // 影領域幅設定
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.shadow);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35f);

        // 左メニュー設置
        slidingMenu.setMenu(R.layout.leftmenu);
        // 右メニュー設置
        slidingMenu.setSecondaryMenu(R.layout.rightmenu);

        // The primary menu gets its own SlidingMenuRefreshListener, so this helper's onOpen
        // handles only the secondary menu.
        slidingMenu.setOnOpenListener(new SlidingMenuRefreshListener(this));
        slidingMenu.setSecondaryOnOpenListner(this);
        slidingMenu.attachToActivity(activity, 1);

        // Both setup calls look up views inside the layouts set just above, so they must come
        // after setMenu and setSecondaryMenu.
        setupLeftMenu();
        setupRightMenu();
    }

    public void release() {
        // The listener is detached first so the menu cannot call onOpen on a released helper.
        // Afterwards favoriteLoader and deleteLoader are null, so toggleFavorite and deletions
        // must not run.
        slidingMenu.setSecondaryOnOpenListner(null);
        slidingMenu = null;

        favoriteLoader.release();
        favoriteLoader = null;

        deleteLoader.release();
        deleteLoader = null;
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    /**
     * Returns true when a menu was showing and was acted on, and false when only the content is
     * visible.
     */
    public boolean toggleMenu() {
        if (slidingMenu.isMenuShowing()){
            slidingMenu.showContent();
            return true;
        }
        else if (slidingMenu.isSecondaryMenuShowing()){
            slidingMenu.showSecondaryMenu();
            return true;
        }else {
            return false;
        }
    }

    @Override
    public android.support.v4.content.Loader onCreateLoader(int id, Bundle args) {
        Uri uri = FriendContract.contentUri;
        // The loader id and arguments are ignored. Every friend row is loaded with all its
        // columns, ordered by newest latest message first, with ties broken by the newer updated
        // value.
        return new android.support.v4.content.CursorLoader(activity, uri, null, null, null,
                "latest_message_updated DESC, updated DESC");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the left list is handled here, because the right list has its own
        // FriendItemClickListener.
        if(parent == leftMenuList)//左メニューが選択対象
        {
            // The menu closes before the listener is told, and when no listener is set the click
            // only closes the menu.
            slidingMenu.showContent();
            if(menuItemListener!= null) {
                menuItemListener.onItemSelected(leftMenuAdapter.getItem(position));
            }
        }
    }

    @Override
    public void onLoadFinished(android.support.v4.content.Loader loader, Object data) {
        showCursor(loader, (Cursor)data);

    }

    @Override
    public void onLoaderReset(android.support.v4.content.Loader loader) {
        // Dropping the cursor keeps the adapter from using a cursor the loader is about to close.
        rightMenuAdapter.swapCursor(null);

    }

    /**
     * Holds one friend row's views, which ButterKnife.inject fills from the annotated ids; the
     * constructor does not set friend.
     */
    static class FriendItemViewHolder {

        @InjectView(R.id.button_favorite)
        ImageButton favoriteButton;
        @InjectView(R.id.button_remove)
        ImageButton removeButton;
        @InjectView(R.id.text_badge)
        TextView badgeText;
        @InjectView(R.id.text_last_message)
        TextView lastMessageText;
        @InjectView(R.id.text_name)
        TextView nameText;
        @InjectView(R.id.image_profile_thumbnail)
        ImageView profileThumbnailImage;
        Friend friend;

        FriendItemViewHolder(View view) {
            super();
            ButterKnife.inject(this, view);
        }
    }
}
