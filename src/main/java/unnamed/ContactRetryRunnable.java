/*
 * Runnable that reruns applyFilter with the current static filter type. Its body matches
 * ContactRefreshRunnable.
 */
package unnamed;

import brirotec.ad.spring.app.ContactActivity;

public final class ContactRetryRunnable implements Runnable {
  public ContactRetryRunnable(ContactActivity owner) {
    super();
    this.owner = owner;
  }

  public final void run() {
    ContactActivity.applyFilter(owner, ContactActivity.filterType);
    return;
  }
  
  final ContactActivity owner;
}
