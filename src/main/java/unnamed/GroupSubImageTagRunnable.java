/*
 * Inserts the HTML image tag carried in the result intent's imgTag extra into the activity's input
 * panel.
 */
package unnamed;

import android.content.Intent;

import brirotec.ad.spring.app.GroupSubActivity;

public final class GroupSubImageTagRunnable implements Runnable {

    final GroupSubActivity activity;
    private final Intent intent;
    
    public GroupSubImageTagRunnable(final GroupSubActivity activity, final Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        // The imgTag extra has to be present: a missing extra yields null, and toString then
        // throws.
        GroupSubActivity.getInputPanel(this.activity).insertHtml(this.intent.getStringExtra("imgTag").toString());
    }
}
