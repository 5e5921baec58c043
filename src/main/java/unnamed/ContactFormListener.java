/*
 * Click listener that flips ContactActivity's delete mode through a static call, whichever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.ContactActivity;

public final class ContactFormListener implements View.OnClickListener {
  public ContactFormListener(ContactActivity target) {
    super();
    this.owner = target;
  }

  public final void onClick(View v) {
    ContactActivity.toggleDeleteMode();
    return;
  }
  
  final ContactActivity owner;
}
