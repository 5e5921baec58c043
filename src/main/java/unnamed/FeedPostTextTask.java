/*
 * Runnable that wraps its text in a FeedPostTextRunnable and posts it to the feed activity's
 * handler, deferring the refresh to the handler's thread.
 */
package unnamed;

import brirotec.ad.spring.app.FeedActivity;

public final class FeedPostTextTask implements Runnable
{
    final FeedActivity activity;
    private final String text;
    
    public FeedPostTextTask(final FeedActivity activity, final String text) {
        this.activity = activity;
        this.text = text;
    }
    
    @Override
    public final void run() {
        FeedActivity.getHandler(this.activity).post(new FeedPostTextRunnable(this, this.text));
    }
}
