/*
 * Runnable that reapplies ContactActivity's current static filter type, so the list is rebuilt
 * from the active filter.
 */
package unnamed;

import brirotec.ad.spring.app.ContactActivity;

public final class ContactRefreshRunnable implements Runnable {
  public ContactRefreshRunnable(ContactActivity owner) {
    super();
    this.owner = owner;
  }

  public final void run() {
    ContactActivity.applyFilter(this.owner, ContactActivity.filterType);
    return;
  }
  
  final ContactActivity owner;
}
