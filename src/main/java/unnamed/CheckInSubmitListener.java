/*
 * Opens CheckInDes for a new place. The click packs the name, member, category, coordinates and
 * address parts from CheckInCreate into Intent extras keyed by CheckInExtraKey, then starts the
 * activity for a result with request code 2.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.app.CheckInCreate;
import brirotec.ad.spring.app.CheckInDes;

public final class CheckInSubmitListener implements View.OnClickListener {
  public CheckInSubmitListener(CheckInCreate owner) {
    super();
    this.owner = owner;
  }

  public final void onClick(View v) {
    Intent intent = new Intent(CheckInCreate.getContext(this.owner), CheckInDes.class);
    
    // -1 is not positive, and CheckInDesSubmitListener sends a new place whenever the location id
    // it reads is not above zero.
    intent.putExtra(CheckInExtraKey.LOCATION_ID.toString(), -1);
    intent.putExtra(CheckInExtraKey.LOCATION_NAME.toString(), CheckInCreate.getDetailEdit(this.owner).getText().toString());
    intent.putExtra(CheckInExtraKey.MEMBER_ID.toString(), CheckInCreate.getMemberId(this.owner));
    intent.putExtra(CheckInExtraKey.PLACE_CATEGORY_ID.toString(), CheckInCreate.getCategoryId(this.owner));
    intent.putExtra(CheckInExtraKey.LATTITUDE.toString(), CheckInCreate.getLatitude());
    intent.putExtra(CheckInExtraKey.LONGITUDE.toString(), CheckInCreate.getLongitude());
    intent.putExtra(CheckInExtraKey.STREET.toString(), CheckInCreate.getAddress(this.owner));
    intent.putExtra(CheckInExtraKey.CITY.toString(), CheckInCreate.getCityName(this.owner));
    intent.putExtra(CheckInExtraKey.STATE.toString(), CheckInCreate.getStateName(this.owner));
    // ZIP carries getLocationName, which GeocodingLocationListener fills from the second token of
    // the third address line.
    intent.putExtra(CheckInExtraKey.ZIP.toString(), CheckInCreate.getLocationName(this.owner));
    this.owner.startActivityForResult(intent, 2);
    
    return;
  }

  final CheckInCreate owner;
}
