/*
 * Opens the name editor activity for a result. The current name text is sent as an extra only when
 * the activity's nameEdited flag is set; otherwise the editor starts with no text.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.CreateGroupActivity;
import brirotec.ad.spring.app.EditGroupNameActivity;

public final class EditGroupNameClickListener implements View.OnClickListener {

	final CreateGroupActivity activity;

	public EditGroupNameClickListener( CreateGroupActivity activity )
	{
		super();

		this.activity = activity;
	}

	public final void onClick(View v)
	{
		Intent editGroupNameUI = new Intent( activity, EditGroupNameActivity.class );
		if( activity.nameEdited )
		{
			editGroupNameUI.putExtra( activity.getString( R.string.data_tag ), CreateGroupActivity.getNameText( activity ).getText().toString() );
		}
		// The activity's name request code identifies this editor's result when it comes back to
		// the activity's result handler.
		activity.startActivityForResult( editGroupNameUI, CreateGroupActivity.getNameRequestCode( activity ) );
	}
};
