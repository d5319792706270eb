package messengerapp.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.cx;

import messengerapp.badge.PagedListTask;

/**
 * Loads the next page of letters when the list is scrolled to its end.
 */
class LetterHistoryScrollListener extends cx {

    final LetterHistoryFragment fragment;

    /**
     * A changeStatus of 0 is ignored. loadingTask is set before execution, so later scroll events
     * see a load running until the callback clears it.
     */
    @Override
    public void a(RecyclerView recyclerview, int changeStatus) {
        super.a(recyclerview, changeStatus);
        // 最後のアイテムまでスクロールし、未取得分があり、読み込み中でなければ次を取得
        if (changeStatus != 0 &&
            ((LinearLayoutManager) recyclerview.
            getLayoutManager()).h() >= fragment.adapter.getItemCount() - 1
                && fragment.loadedCount < fragment.totalCount
                && fragment.loadingTask == null) {
            fragment.loadingTask  = new PagedListTask(
                fragment.getActivity(), fragment.loadedCount, fragment.query);

            fragment.taskHelper.execute(fragment.loadingTask);
        }
    }
    LetterHistoryScrollListener(LetterHistoryFragment letterhistoryfragment) {
        super();
        this.fragment = letterhistoryfragment;
    }
}
