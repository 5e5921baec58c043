package unnamed;

import brirotec.ad.spring.app.menuShareReceive;

/**
 * Wrapper that shows the share result on the sharing activity.
 */
public final class ShareRunnable implements Runnable {

    /**
     * Instantiates a ShareRunnable.
     * 
     * @param act the sharing activity
     * @param pos the value passed on to the sharing activity
     */
    public ShareRunnable(final menuShareReceive act, final int pos) {
        this.shareActivity = act;
        this.position = pos;
    }

    /**
     * Shows the share result.
     */
    @Override public final void run() {
        // The position is fixed at construction and passed on unchanged.
        menuShareReceive.showResultToast(this.shareActivity, this.position);
    }
    
    final menuShareReceive shareActivity;
    
    private final int position;
}
