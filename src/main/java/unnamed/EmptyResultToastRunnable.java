/*
 * Runnable that closes ContactActivity's progress dialog if it is showing. Then, only when the
 * JSON result array given at construction has no entries, it shows a long toast saying nobody was
 * found.
 */
package unnamed;

import android.widget.Toast;

import org.json.JSONArray;

import brirotec.ad.spring.app.ContactActivity;

public final class EmptyResultToastRunnable implements Runnable {
  public EmptyResultToastRunnable(ContactActivity owner,
      JSONArray parameter) {
    super();
    this.owner = owner;
    this.results = parameter;
  }

  public final void run() {
    if (ContactActivity.getProgressDialog() != null
	&& ContactActivity.getProgressDialog()
	    .isShowing()) {
      ContactActivity.getProgressDialog().dismiss();
    }
    if (this.results.length() == 0) {
      Toast t = Toast.makeText(this.owner,
	  "Not found someone is using SPRiiiNG", Toast.LENGTH_LONG);
      t.show();
    }
  }

  final ContactActivity owner;
  private final JSONArray results;
}
