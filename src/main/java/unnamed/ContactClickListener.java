/*
 * Click listener that opens ContactActivity's context menu for the clicked view, passing that view
 * on so the menu belongs to it.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.ContactActivity;

public final class ContactClickListener implements View.OnClickListener {
  public ContactClickListener(ContactActivity owner) {
    super();
    this.owner = owner;
  }

  public final void onClick(View target) {
     ContactActivity.openContextMenuFor(this.owner, target);
     return;
  }
  
  final ContactActivity owner;
}
