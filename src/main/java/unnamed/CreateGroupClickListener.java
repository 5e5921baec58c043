package unnamed;

import android.app.AlertDialog;
import android.view.View;

import brirotec.ad.spring.app.CreateGroupActivity;

public final class CreateGroupClickListener implements View.OnClickListener {

	final CreateGroupActivity activity;

	public CreateGroupClickListener( CreateGroupActivity activity )
	{
		super();

		this.activity = activity;
	}

	public final void onClick(View v)
	{
		// check if group name and description are not empty
		if( CreateGroupActivity.getNameText( activity ).getText().toString().trim().equals( "" ) || CreateGroupActivity.getDescText( activity ).getText().toString().trim().equals( "" ) )
		{
			// create an alert dialog box
			AlertDialog alert = new DialogBuilder( activity ).create();
	        
	        // set message
	        alert.setMessage( SpriiingStrings.fillBlankNotice );
	        
	        // add a button to the alert box and assign a click listener
	        alert.setButton( SpriiingStrings.okLabel, new DismissValidationDialogListener( this, alert ) );
	        
	        // show alert
	        alert.show();		
		}
		
		else
		{
			// The progress dialog is posted to the UI thread before createGroup is called.
			activity.runOnUiThread( new ShowCreateProgressTask( this ) );
			
			// create the group
			try
			{
				// The returned key is stored so CreateCancelListener can cancel this group. If
				// createGroup throws, no key is set: the wait ends and the connection error shows.
				CreateGroupActivity.setGroupKey( activity, CreateGroupActivity.getDataManager( activity ).sendGroupRequest( new int[]{-1}, CreateGroupActivity.getGroupName( activity ), CreateGroupActivity.getGroupDesc( activity ), CreateGroupActivity.getPrivacy( activity ), null, new int[]{-1}, 1 ) );
			}
			catch( Exception e )
			{
				CreateGroupActivity.getProgressDialog( activity ).dismiss();
				activity.runOnUiThread( new ShowErrorDialogTask( activity ) );
			}
		}
	}
};
