/*
 * Fetches one page of random messages in the background. On the UI thread it merges the page into
 * InBoxFragment's message list and switches the fragment between its no-match views and its card
 * view. doInBackground delegates to doLoad, and onPostExecute delegates to applyPage. The
 * fragment's loading, exhausted and offset fields carry the paging state from one task to the
 * next.
 */
package messengerapp.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import info.sativusdot.msb.android.R;

import messengerapp.api.MessengerApiClient;
import messengerapp.api.RandomMessagesResponse;

class LoadPageTask extends AsyncTask {
    final InBoxFragment fragment;
    /**
     * Built from the context given to the constructor, so each task has its own client.
     */
    private MessengerApiClient pageApi;
    private Context context;
    private String query;
    private Long timestamp;
    private int offset;
    private int pageSize;

    protected RandomMessagesResponse doLoad(Void... params) {
        RandomMessagesResponse response = null;
        // Any exception yields null, which applyPage treats as the end of the list.
        try {
            response = pageApi.getRandomMessages(
                query, timestamp, offset, pageSize);
        } catch (Exception e) {
            // 例外が出た場合はNULLを返しておしまい
        }
        return response;
    }

    public LoadPageTask(InBoxFragment inboxFragment,
                        Context context,
                        String query,
                        Long timestamp,
                        int offset,
                        int pageSize) {

        super();
        fragment = inboxFragment;
        this.context = context;
        pageApi = new MessengerApiClient(context);
        this.query = query;
        this.timestamp = timestamp;
        this.offset = offset;
        this.pageSize = pageSize;
    }

    protected void applyPage(RandomMessagesResponse response)
    {
        super.onPostExecute(response);

        // Cleared first, so loading ends even when the page is empty or the request failed.
        fragment.loading = false;
        if(response==null){
            fragment.exhausted = true;
        }else {
            // A response without a message list changes neither offset nor exhausted.
            if (response.messages != null )
            {
                fragment.messages.addAll(response.messages);
                int responseListSize = response.messages.size();
                // A short page means nothing more remains. With pageSize 20 and 7 messages,
                // exhausted becomes true and offset grows by 7.
                if (pageSize != responseListSize)
                    fragment.exhausted =  true;

                fragment.offset = responseListSize + fragment.offset;
            }
            // This tests the whole accumulated list, not just this page, so an empty later page
            // does not bring back the no-match views while cards are loaded.
            if(fragment.messages == null || fragment.messages.isEmpty() )
            {
                fragment.swipeviewlayout.setVisibility(View.GONE);
                fragment.noMatchFound.setVisibility(View.VISIBLE);
                fragment.amimagetedview.setVisibility(View.VISIBLE);
                fragment.messagetextview.setText(R.string.no_one_new_around_you);
                fragment.amimagetedview.startAnimation(fragment.zoomAnimation);
                fragment.invitebuttonlayout.setVisibility(View.VISIBLE);

            }else {
                fragment.firstLoadComplete = true;
                // The cards are built only once the container has been measured; until then
                // LayoutSizeListener builds them.
                if (fragment.containerWidth > 0 && fragment.containerHeight > 0)
                {
                    fragment.refreshMatchUsers(false);
                } else {
                    fragment.layoutPending = true;
                }

                fragment.showMatches();
            }
        }
    }
    
    @Override
    protected Object doInBackground(Object params[])
    {
        return doLoad((Void[])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        applyPage((RandomMessagesResponse)result);
    }
}
