/*
 * Scroll handler for the group chat list. It tracks whether the newest rows are on screen and
 * reloads messages when the list returns to the top.
 */
package unnamed;

import android.widget.AbsListView;

import brirotec.ad.spring.app.GroupSubActivity;

public final class GroupScrollListener implements AbsListView.OnScrollListener {

  final GroupSubActivity activity;

  public GroupScrollListener(GroupSubActivity groupSubActivity) {
    this.activity = groupSubActivity;
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState) {
    // no-op
  }

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    // True when the last row is visible; for example, first 10, visible 5 and total 15.
    if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
      GroupSubActivity.setChatVisible(true);
    } else {
      GroupSubActivity.setChatVisible(false);
    }
    // Scrolling past the stored page number sets it to 99, so the next return to row 0 reloads
    // once and resets it to 0. Later scroll events at the top leave it alone.
    if (firstVisibleItem > GroupSubActivity.getPageNumber(activity)) {
      GroupSubActivity.setPageNumber(activity, 99);
    }
    if (firstVisibleItem == 0) {
      if (GroupSubActivity.getPageNumber(activity) != 0) {
        GroupSubActivity.reloadChatMessages(activity);
        GroupSubActivity.setPageNumber(activity, 0);
      }
    }
  }
}
