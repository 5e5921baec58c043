/*
 * When its dialog is cancelled, this deletes the content entry at the stored Uri through the
 * activity's ContentResolver. With a null Uri, cancelling does nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;

import brirotec.ad.spring.app.CreateGroupActivity;

public final class DeleteUriCancelListener implements DialogInterface.OnCancelListener {
	
	final CreateGroupActivity activity;
    
    private final Uri uri;
    
    public DeleteUriCancelListener( CreateGroupActivity activity, Uri uri )
    {
        super();
        
        this.activity = activity;
        this.uri = uri;
    }
	
    public final void onCancel(DialogInterface dialogInterface)
    {
        if (uri != null)
        {
        	activity.getContentResolver().delete( uri, null, null );
        }
    }
}
