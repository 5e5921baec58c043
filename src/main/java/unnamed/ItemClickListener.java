package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;

import brirotec.ad.spring.app.WelcomeActivity;

/**
 * Listener that starts the activity of the clicked list item.
 */
public final class ItemClickListener implements DialogInterface.OnClickListener {

    /**
     * Instantiates a ItemClickListener.
     * 
     * @param act the host activity
     * @param items list of items
     */
    public ItemClickListener(final WelcomeActivity act, final ArrayList items) {
        this.activity = act;
        this.items = items;
    }

    /**
     * Starts the intent of the selected list item for a result.
     * 
     * @param dialog the dialog box
     * @param which the index of the selected item
     */
    @Override public final void onClick(
            final DialogInterface dialog, final int which) {
        // which indexes items directly, so the list order must match the displayed order and every
        // element must be an ActivityLink. Request code 2 identifies the result.
        activity.startActivityForResult(((ActivityLink) this.items.get(which)).intent, 2);
    }
    
    final WelcomeActivity activity;
    private final ArrayList items;
}
