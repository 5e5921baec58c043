/*
 * Dialog button handler with an empty body, so a click has only the dialog's own default effect.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupSubActivity;

public final class GroupSubNoopClickListener implements DialogInterface.OnClickListener {
    
    final GroupSubActivity activity;

    public GroupSubNoopClickListener(final GroupSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
    }
}
