package messengerapp.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import messengerapp.badge.PagedListTask;

/**
 * Loads the next page of letters when the list is scrolled to its end.
 */
class LetterHistoryScrollListener extends RecyclerView.OnScrollListener {

    final LetterHistoryFragment fragment;

    /**
     * A changeStatus of 0 is ignored. pagedTask is set before execution, so later scroll events
     * see a load running until the callback clears it.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerview, int changeStatus) {
        super.onScrollStateChanged(recyclerview, changeStatus);
        // 最後のアイテムまでスクロールし、未取得分があり、読み込み中でなければ次を取得
        if (changeStatus != RecyclerView.SCROLL_STATE_IDLE &&
            ((LinearLayoutManager) recyclerview.
            getLayoutManager()).findLastVisibleItemPosition() >= fragment.adapter.getItemCount() - 1
                && fragment.offset < fragment.totalCount
                && fragment.pagedTask == null) {
            fragment.pagedTask  = new PagedListTask(
                fragment.getActivity(), fragment.offset, fragment.limit);

            fragment.progressHelper.execute(fragment.pagedTask);
        }
    }
    LetterHistoryScrollListener(LetterHistoryFragment target) {
        super();
        this.fragment = target;
    }
}
