/*
 * Runnable that calls FeedActivity's static feed refresh directly on whichever thread runs it,
 * unlike the two text tasks that post through the handler.
 */
package unnamed;

import brirotec.ad.spring.app.FeedActivity;

public final class FeedTextTask implements Runnable
{
    final FeedActivity activity;
    private final String text;
    
    public FeedTextTask(final FeedActivity activity, final String text) {
        this.activity = activity;
        this.text = text;
    }
    
    @Override
    public final void run() {
        final String text = this.text;
        FeedActivity.refreshFeeds();
    }
}
