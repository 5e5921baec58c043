/*
 * Title and message are each set by inflating the alert_dialog layout, taking one TextView out of
 * it and handing that view to the dialog as its custom title or content view.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import brirotec.ad.spring.R;

/**
 * Dialog with custom title and message fields
 * 
 */
public final class MessageTitleDialog extends AlertDialog
{
	LayoutInflater inflater;
	private CharSequence message = "";
	
	public MessageTitleDialog(Context context)
	{
		super(context);
	}
	
	public final CharSequence getMessage()
	{
		return this.message;
	}
	
	public final void setMessage(CharSequence message)
	{
		this.message = message;
		// The inflater is created on first use and then shared by both setters.
		if (this.inflater == null)
			this.inflater = LayoutInflater.from(getContext());
		LinearLayout layout = (LinearLayout) this.inflater.inflate(R.layout.alert_dialog, getListView(), false);
		TextView textView = (TextView) layout.findViewById(R.id.alertMessage);
		textView.setText(message);
		// Removing all children detaches the TextView from the inflated layout, because Android
		// refuses to add a view that still has a parent.
		layout.removeAllViews();
		super.setView(textView);
	}
	
	public final void setTitle(CharSequence title)
	{
		if (this.inflater == null)
			this.inflater = LayoutInflater.from(getContext());
		LinearLayout layout = (LinearLayout) this.inflater.inflate(R.layout.alert_dialog, getListView(), false);
		TextView textView = (TextView) layout.findViewById(R.id.alertTitle);
		textView.setText(title);
		layout.removeAllViews();
		super.setCustomTitle(textView);
	}
}
