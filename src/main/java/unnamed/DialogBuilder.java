/*
 * Builder whose create() returns a new MessageTitleDialog made from the stored context rather than
 * from the builder's settings.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

public final class DialogBuilder extends android.app.AlertDialog.Builder
{
	private Context context;
	
	public DialogBuilder(Context context)
	{
		super(context);
		this.context = context;
	}
	
	public final AlertDialog create()
	{
		return new MessageTitleDialog(this.context);
	}
	
}
