/*
 * Posted by FeedScrollListener once the list is back at its top. It makes the header element and
 * the given layout visible again, undoing FeedHideRunnable.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import brirotec.ad.spring.app.MainActivity;

final class FeedShowRunnable implements Runnable {
    final FeedScrollListener owner;
    private final LinearLayout layout;

    FeedShowRunnable(FeedScrollListener listener, LinearLayout linearLayout) {
        owner = listener;
        layout = linearLayout;
    }

    @Override
    public final void run() {
        MainActivity.getHeaderElement(owner.activity).setVisibility(View.VISIBLE);
        layout.setVisibility(View.VISIBLE);
    }
}
