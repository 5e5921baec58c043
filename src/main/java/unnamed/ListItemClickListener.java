/*
 * Handler for a list dialog. The chosen index picks an ActivityLink from the stored list, and its
 * intent is started for a result with request code 2. The list order must match the dialog's
 * items.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;

import brirotec.ad.spring.app.CreateGroupActivity;

public final class ListItemClickListener implements DialogInterface.OnClickListener {
	
	final CreateGroupActivity activity;
    
    private final ArrayList entries;
    
    public ListItemClickListener( CreateGroupActivity activity, ArrayList intents )
    {
        super();
        
        this.activity = activity;
        entries = intents;
    }
	
    public final void onClick( DialogInterface dialog, int which )
    {
		// start the selected entry's intent
        activity.startActivityForResult( ( (ActivityLink)entries.get( which ) ).intent, 2 );
    }
}
