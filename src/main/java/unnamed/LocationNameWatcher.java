/*
 * Text watcher that asks CheckInCreate to recompute its button state after each edit of the
 * watched field. The before and during callbacks do nothing, so only the settled text counts.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import brirotec.ad.spring.app.CheckInCreate;

public final class LocationNameWatcher implements TextWatcher {
  public LocationNameWatcher(CheckInCreate owner) {
    super();
    this.owner = owner;
  }

  public final void afterTextChanged(Editable s) {
    CheckInCreate.updateButtonState(this.owner);
    
    return;
  }

  public final void beforeTextChanged(CharSequence source, int start, int count, int after) {
    return;
  }

  public final void onTextChanged(CharSequence source, int start, int before, int count) {
    return;
  }

  final CheckInCreate owner;
}
