/*
 * Runnable that, when it runs, shows the message given at construction as a long toast in the
 * ContactActivity context.
 */
package unnamed;

import android.widget.Toast;

import brirotec.ad.spring.app.ContactActivity;

public final class ToastRunnable implements Runnable {
  public ToastRunnable(ContactActivity owner, String message) {
    super();
    this.owner = owner;
    this.message = message;
  }

  public final void run() {
    Toast.makeText(owner, this.message, Toast.LENGTH_LONG).show();
    return;
  }

  final ContactActivity owner;
  private final String message;
}
