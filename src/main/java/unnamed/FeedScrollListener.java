/*
 * Watches the feed list's scrolling so it can hide the header while the list is flung toward its
 * end and fetch older feeds at the bottom. Its state lives in MainActivity: the last first-visible
 * index, the last scroll state, and the item count of the last load request. UI changes are posted
 * to MainActivity's handler.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import brirotec.ad.spring.app.MainActivity;

public final class FeedScrollListener implements AbsListView.OnScrollListener {
    final MainActivity activity;
    private final LinearLayout layout;

    public FeedScrollListener(MainActivity mainActivity, LinearLayout linearLayout) {
        activity = mainActivity;
        layout = linearLayout;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the first visible index grew since the previous call, for example from 4 to 6,
        // meaning the list moved toward its end.
        boolean feed_scrollDirection_scrollingUp = MainActivity.getViewIndex(activity) < firstVisibleItem;
        // Hide the layout while flinging down the list, show it again once the top is reached
        if (firstVisibleItem > 0 && MainActivity.getLastOption(activity) == 2 && feed_scrollDirection_scrollingUp && totalItemCount - 1 > visibleItemCount) {
            MainActivity.getHandler(activity).post(new FeedHideRunnable(this, layout));
        } else if (firstVisibleItem == 0 && MainActivity.getHeaderElement(activity).getVisibility() == View.GONE) {
            MainActivity.getHandler(activity).post(new FeedShowRunnable(this, layout));
        }
        // Stored only after the comparison above, so the next call compares against this call's
        // index.
        MainActivity.setViewIndex(activity, firstVisibleItem);
        // At the end of the list, load older feeds once per new item count
        if (totalItemCount == firstVisibleItem + visibleItemCount) {
            try {
                int user_history_length = MainActivity.getFeedAdapter().getDatas().size();
                if (user_history_length > 0) {
                    FeedPage old_item = (FeedPage) MainActivity.getFeedAdapter().getDatas().get(user_history_length - 1);
                    // The pending id holds the item count of the last request; with 40 items and
                    // pending 40, further bottom events send nothing until more items arrive.
                    if (totalItemCount > MainActivity.getPendingFeedId(activity)) {
                        MainActivity.setPendingFeedId(activity, totalItemCount);
                        MainActivity.setPageSize(MainActivity.getPageSize() + 20);
                        FeedPage history_item = (FeedPage) MainActivity.getFeedAdapter().getDatas().get(0);
                        new StringBuilder().append("First data Feed: ").append(history_item.getIndex()).toString();
                        int old_main_id = old_item.getIndex();
                        new StringBuilder().append("Load earlier Feeds with MCN Main ID: ").append(old_main_id).toString();
                        // The request carries the index of the adapter's last item, the oldest
                        // feed shown, and the response is stored through setRemoteData.
                        MainActivity.setRemoteData(activity, MainActivity.connection.sendRequestWithCodes(0, 1, 2, 0, old_main_id));
                        Toast.makeText(MainActivity.getInstance(), SpriiingStrings.loadingEarlierFeeds, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (firstVisibleItem + visibleItemCount < totalItemCount - 2 && totalItemCount == MainActivity.getPendingFeedId(activity)) {
            MainActivity.setPendingFeedId(activity, 0);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        new StringBuilder().append("Scroll state: ").append(scrollState).toString();
        MainActivity.setLastOption(activity, scrollState);
    }
}
