/*
 * Supplies a CursorLoader over the chat message provider that returns only the mid column for the
 * current partner's rows with sender_flag 0, newest first. Each finished cursor is handed to the
 * activity, which then fetches the latest mid; a reset clears the activity's cursor.
 */
package messengerapp.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import messengerapp.data.ChatMessageContract;

/**
 * Loader callbacks that keep the chat activity's messageCursor current for the partner in
 * partnerUserId.
 */
class ChatLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    private final ChatActivity activity;

    ChatLoaderCallbacks(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // partnerUserId is read once, when the loader is created, so a different partner needs a
        // restarted loader.
        return new CursorLoader(activity.getApplicationContext(), ChatMessageContract.contentUri,
                new String[]{"mid"},
                "partner_user_id = ? AND sender_flag = 0",
                new String[]{activity.partnerUserId},
                "datetime DESC "
        );
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        activity.messageCursor = data;
        activity.fetchLatestMid();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // After a reset the old cursor must no longer be used, so the activity's reference is
        // dropped.
        activity.messageCursor = null;
    }
}
