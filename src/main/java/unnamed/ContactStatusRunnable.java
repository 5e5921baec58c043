/*
 * Runnable that acts on the static filter type. Type 0 calls refreshContacts, type 1 reapplies
 * filter 1, and any other value does nothing.
 */
package unnamed;

import brirotec.ad.spring.app.ContactActivity;

public final class ContactStatusRunnable implements Runnable {
  public ContactStatusRunnable(ContactActivity owner) {
    super();
    this.owner = owner;
  }

  public final void run() {
    if (ContactActivity.filterType == 0) {
      ContactActivity.refreshContacts(this.owner);
    }
    
    if (ContactActivity.filterType == 1) {
      ContactActivity.applyFilter(this.owner, ContactActivity.filterType);
    }
    
    return;
  }
  
  final ContactActivity owner;
}
