/*
 * On a view click, posts a UiThreadTask to the activity's UI thread. That task shows the menu
 * dialog when the list is frozen, and otherwise freezes and redraws the list.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.NotificationActivity;

public final class ViewClickListener implements View.OnClickListener {
    final NotificationActivity activity;

    public ViewClickListener(NotificationActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View v) {
        this.activity.runOnUiThread(new UiThreadTask(this));
    }
}
