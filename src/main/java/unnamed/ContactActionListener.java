/*
 * Click listener that opens the ContactActivity filter dialog, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.ContactActivity;

public final class ContactActionListener implements View.OnClickListener {
  public ContactActionListener(ContactActivity owner) {
    super();
    this.owner = owner;
  }

  public final void onClick(View v) {
    ContactActivity.showFilterDialog(this.owner);
    return;
  }

  final ContactActivity owner;
}
