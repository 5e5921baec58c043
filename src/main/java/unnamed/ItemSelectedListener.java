/*
 * Selection handler that clears ContactActivity's search box and the contact list's search word,
 * then sets the filter type to the selected position, so earlier text does not narrow the new
 * filter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import brirotec.ad.spring.app.ContactActivity;

public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
  public ItemSelectedListener(ContactActivity owner) {
    super();
    this.owner = owner;
  }

  public final void onItemSelected(AdapterView parentView, View selectedItemView, int position, long id) {
    ContactActivity.getSearchEdit(this.owner).setText("");
    ContactActivity.getContactList().setSearchWord("");
    ContactActivity.setFilterType(this.owner, position);
  }

  public final void onNothingSelected(AdapterView parentView) {
    return;
  }

  final ContactActivity owner;
}
