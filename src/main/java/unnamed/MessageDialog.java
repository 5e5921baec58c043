package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import brirotec.ad.spring.R;

public final class MessageDialog {

	
	/**
	 * This dialog is shared by all instances and by MessageDialogDismissListener, and each construction
	 * replaces the previous one.
	 */
	static AlertDialog dialog = null;

	
	/**
	 * @param context
	 */
	public MessageDialog(Context context) {
		TextView msgContentLayout = new TextView(context);
		msgContentLayout.setText(SpriiingStrings.connectionErrorLabel);
		msgContentLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		msgContentLayout.setPadding(
			DisplayResources.spacingLarge,
			DisplayResources.spacingLarge,
			DisplayResources.spacingLarge,
			DisplayResources.spacingLarge);
		msgContentLayout.setTextSize(DisplayResources.fontSizeH1Small);
		
		dialog = new AlertDialog.Builder(context).create();
		dialog.setTitle(SpriiingStrings.appName);
		dialog.setIcon(R.drawable.alert2);
		dialog.setView(msgContentLayout);
		dialog.setButton(SpriiingStrings.tryAgainLabel, new MessageDialogDismissListener(this));
	}

	
	/**
	 * Fecha o dialogo se estiver aberto e o mostra novamente
	 */
	public static void toggle() {
		// The constructor must run before this. An open dialog is dismissed first so that it is
		// shown again.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}
}
