/*
 * Runnable that carries an int and, when run, passes it along with the feed activity to
 * FeedActivity.showToast.
 */
package unnamed;

import brirotec.ad.spring.app.FeedActivity;

public final class FeedIndexTask implements Runnable
{
    final FeedActivity activity;
    private final int index;
    
    public FeedIndexTask(final FeedActivity activity, final int index) {
        this.activity = activity;
        this.index = index;
    }
    
    @Override
    public final void run() {
        FeedActivity.showToast(this.activity, this.index);
    }
}
