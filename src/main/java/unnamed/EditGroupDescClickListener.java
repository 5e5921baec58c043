/*
 * Opens the description editor activity for a result. The current description text is sent as an
 * extra only when the activity's descEdited flag is set; otherwise the editor starts with no text.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.CreateGroupActivity;
import brirotec.ad.spring.app.EditGroupDescActivity;

public final class EditGroupDescClickListener implements View.OnClickListener {

	final CreateGroupActivity activity;

	public EditGroupDescClickListener( CreateGroupActivity activity )
	{
		super();

		this.activity = activity;
	}

	public final void onClick(View v)
	{
		Intent editGroupDescUI = new Intent( activity, EditGroupDescActivity.class );
		
		if( activity.descEdited )
		{
			editGroupDescUI.putExtra( activity.getString( R.string.data_tag ), CreateGroupActivity.getDescText( activity ).getText().toString() );
		}
		
		// The activity's description request code identifies this editor's result when it comes
		// back to the activity's result handler.
		activity.startActivityForResult( editGroupDescUI, CreateGroupActivity.getDescRequestCode( activity ) );
	}
};
