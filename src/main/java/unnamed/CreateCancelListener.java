/*
 * Cancel handler for the create-group wait dialog. It reaches the activity through
 * ShowCreateProgressTask and its click listener, then cancels the data manager request stored
 * under the group key.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.CreateGroupActivity;

final class CreateCancelListener implements DialogInterface.OnCancelListener {

	final ShowCreateProgressTask owner;

	CreateCancelListener( ShowCreateProgressTask owner )
	{
		super();

		this.owner = owner;
	}

	public final void onCancel(DialogInterface dialogInterface)
	{
		CreateGroupActivity.getDataManager( owner.owner.activity ).cancelRequest( CreateGroupActivity.getGroupKey( owner.owner.activity ) );
	}
}
