/*
 * Posted by FeedScrollListener to MainActivity's handler. It hides the header element and the
 * given layout with GONE, so they also give up their space in the layout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import brirotec.ad.spring.app.MainActivity;

final class FeedHideRunnable implements Runnable {
    final FeedScrollListener owner;
    private final LinearLayout layout;

    FeedHideRunnable(FeedScrollListener listener, LinearLayout linearLayout) {
        owner = listener;
        layout = linearLayout;
    }

    @Override
    public final void run() {
        MainActivity.getHeaderElement(owner.activity).setVisibility(View.GONE);
        layout.setVisibility(View.GONE);
    }
}
