/*
 * Runnable that wraps its text in a FeedHandlerTextRunnable and posts that to the feed activity's
 * handler, so the refresh happens later on the handler's thread.
 */
package unnamed;

import brirotec.ad.spring.app.FeedActivity;

public final class FeedHandlerTextTask implements Runnable
{
    final FeedActivity activity;
    private final String text;
    
    public FeedHandlerTextTask(final FeedActivity activity, final String text) {
        this.activity = activity;
        this.text = text;
    }
    
    @Override
    public final void run() {
        FeedActivity.getHandler(this.activity).post(new FeedHandlerTextRunnable(this, this.text));
    }
}
