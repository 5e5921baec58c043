/*
 * Base activity for the app's screens. onCreate fills the static database and manager fields,
 * which all subclasses share, and creates a per-instance registry that finish clears, so
 * subclasses overriding these methods must call super. The dialog helpers build alert dialogs or
 * post message tasks to the UI thread. paused tracks the pause and resume state, and onResume
 * reports the screen's class name to the manager.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.Hashtable;

import unnamed.ProgressShowTask;
import unnamed.ProgressShowFullTask;
import unnamed.ProgressNoopListener;
import unnamed.SpringDatabase;
import unnamed.MemberDatabase;
import unnamed.DialogBuilder;
import unnamed.ServiceManager;

public class SpriiingActivity extends Activity {

	/**
	 * Starts true; onResume sets it to false and onPause sets it back to true.
	 */
	protected boolean paused = true;
	
	/**
	 * Static, so every instance's onCreate reassigns the same field from
	 * ServiceManager.getInstance.
	 */
	static public ServiceManager manager;
	static public MemberDatabase database;
	
	public Hashtable registry;
	public ProgressDialog progressDialog;


	public final AlertDialog createDialog(String title, DialogInterface.OnClickListener buttonListener, String ...buttons){
		return buildDialog(title, null, buttonListener, buttons);
	}

	/**
	 * A null buttons array adds no buttons; otherwise the first label gets buttonListener, a
	 * second label gets a ProgressNoopListener, and any further labels are ignored. An empty array
	 * throws ArrayIndexOutOfBoundsException at buttons[0].
	 */
	protected final AlertDialog buildDialog(String title, String message, DialogInterface.OnClickListener buttonListener, String ...buttons){
		AlertDialog dlg = new DialogBuilder(this).create();
		if (title != null) dlg.setTitle(title);
		if (message != null) dlg.setMessage(message);
		if (buttons != null) {
			dlg.setButton(buttons[0], buttonListener);
			if (buttons.length > 1) {
				dlg.setButton2(buttons[1], new ProgressNoopListener(this));
			}
		}
		return dlg;
	}
	
	public final void showMessage(CharSequence message) {
		runOnUiThread(new ProgressShowTask(this, message));
	}

	public final void showTitledMessage(CharSequence title, CharSequence message) {
		showCancelableMessage(title, message, null);
	}

	public final void showCancelableMessage(CharSequence title, CharSequence message, DialogInterface.OnCancelListener cancelListener) {
		runOnUiThread(new ProgressShowFullTask(this, title, message, cancelListener));	
	}
	
	/**
	 * registry is created in onCreate, so finish expects onCreate to have run.
	 */
	public void finish() {
		super.finish();
		registry.clear();
	}

	/**
	 * Sets progressDialog to null only after dismissing a dialog that is showing; a dialog that is
	 * not showing is kept.
	 */
	public final void dismissProgressDialog() {
		if ((progressDialog != null) && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			this.database = (MemberDatabase) SpringDatabase.getInstance(this);
		} catch(Exception exp) {
			exp.printStackTrace();
		}
		this.manager = ServiceManager.getInstance(SpringApp.getAppContext());
		registry = new Hashtable();
	}

	protected void onPause() {
		super.onPause();
		paused = true;
		String s = "On Pause of " + this.getClass().getSimpleName();
	}

	/**
	 * manager is set in onCreate, which runs before onResume.
	 */
	protected void onResume() {
		super.onResume();
		manager.setCurrentScreen(this.getClass().getSimpleName());
		paused = false;
	}

}
