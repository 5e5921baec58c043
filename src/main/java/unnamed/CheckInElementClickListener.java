/*
 * Click listener that passes the element, the clicked view and an array of location id, location
 * name and check-in number to the element's return-data listener.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.ui.CheckInListElement;

public final class CheckInElementClickListener implements View.OnClickListener
{
  final CheckInListElement	element;

  public CheckInElementClickListener( CheckInListElement element )
  {
    this.element = element;
  }

  @Override
  public final void onClick( View v )
  {
    CheckInListElement.getReturnDataListener( this.element ).onEvent( element, v,
        new Object[] { CheckInListElement.getLocationId( this.element ), CheckInListElement.getLocationName( this.element ),
        CheckInListElement.getCheckInNumber( this.element ) } );
  }
}
