/*
 * Handles the result of each paged sent-letter request for LetterHistoryFragment and updates its
 * state, counters and adapter. The fragment's offset tells whether a result is the first page.
 * Only a first page can replace the list with the progress, empty or error state. Later pages only
 * append rows or show a toast. Both outcomes clear pagedTask, which lets the scroll listener
 * request the next page.
 */
package messengerapp.fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

import info.sativusdot.msb.android.R;

import java.util.List;

import messengerapp.api.BaseResponse;
import messengerapp.api.PostedMessagesResponse;
import messengerapp.api.TargetedMessage;
import messengerapp.helper.PrepareCallback;
import messengerapp.message.LetterItem;
import messengerapp.widget.ToastBuilder;

class LetterHistoryCallback implements PrepareCallback {
    final LetterHistoryFragment fragment;

    LetterHistoryCallback(LetterHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onLettersLoaded((PostedMessagesResponse) response);
    }

    @Override
    public void onFailure(BaseResponse response) {
        onLettersFailed((PostedMessagesResponse) response);
    }

    @Override
    public ProgressDialog createProgressDialog() {
        // No dialog is returned. The first page instead switches the fragment to its progress
        // state, and later pages load with no indicator.
        if(0 == fragment.offset)
            fragment.setState(LetterHistoryState.PROGRESS);
       return null;
    }

    public void onLettersLoaded(PostedMessagesResponse response) {
        fragment.pagedTask = null;
       if(null!=response.messages && !response.messages.isEmpty()) {

           fragment.setState(LetterHistoryState.CONTENT);

           fragment.totalCount = response.total;

           // offset is the offset for the next page and is compared with totalCount to decide
           // whether more remain.
           fragment.offset = fragment.offset + response.messages.size();

           int count = response.messages.size();
           List<LetterItem> letters = fragment.adapter.getLetters();
           // Inserting after the current last row keeps earlier pages in place. With 20 letters
           // shown and 10 received, start is 20 and rows 20 to 29 are announced.
           int start = letters.size();
           for (TargetedMessage message : response.messages)
           {
               letters.add(new LetterItem(message));
           }

           fragment.adapter.notifyItemRangeInserted(start, count);
       }else {
           // An empty later page leaves the list as it is; only an empty first page shows the
           // empty state.
           if(fragment.offset!=0)
               return;

           fragment.setState(LetterHistoryState.EMPTY);
       }
    }
    
    public void onLettersFailed(PostedMessagesResponse response) {
        fragment.pagedTask = null;

        // A failed later page keeps the letters already shown, but the toast below appears either
        // way.
        if(fragment.offset==0)
            fragment.setState(LetterHistoryState.ERROR);

        new ToastBuilder(fragment.getActivity().getApplicationContext())
                .showErrorFromResource(R.string.failed_to_load_sent_letters, Toast.LENGTH_SHORT).show();
    }
}
