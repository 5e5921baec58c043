/*
 * OK handler for the delete notice. For the selected member it clears the stored chat, writes one
 * member column, deletes the member from the store and removes it from the contact list, then
 * closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Hashtable;

import brirotec.ad.spring.app.ContactActivity;

final class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    
    private final AlertDialog dialog;               
    final ShowDeleteConfirmTask owner;              

    DeleteConfirmClickListener( ShowDeleteConfirmTask owner, AlertDialog dialog )
    {
        super();
        
        this.owner  = owner;
        this.dialog = dialog;
    }
    
    public final void onClick(DialogInterface dialogInterface, int i)
    {            
        // Each step reads the selected member id from the activity again, so that id must stay the
        // same while this handler runs.
        ContactActivity.getStore().clearMemberChat( ContactActivity.getSelectedMemId( owner.activity ) );
        
        Hashtable member = new Hashtable();
        // The column at index 12 is set to 4 and written for the member before the member is
        // deleted.
        member.put( SpringDatabase.getMemberColumnName( 12 ), new Integer(4) );
        ContactActivity.getStore().addOrSetContactMember( ContactActivity.getSelectedMemId( owner.activity ), member );
        
        ContactActivity.getStore().deleteMember( ContactActivity.getSelectedMemId( owner.activity ) );
        
        ContactActivity.removeContact( ContactActivity.getSelectedMemId( owner.activity ) );
        
        dialog.dismiss();
    }
}
