/*
 * Click listener that sends the fixed array -1, "-1", "-1", which has the same three slots as a
 * location click, so the receiver sees an id of -1.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.ui.CheckInListElement;

public final class CheckInNoneClickListener implements View.OnClickListener
{
  final CheckInListElement	element;

  public CheckInNoneClickListener( CheckInListElement element )
  {
    this.element = element;
  }

  @Override
  public final void onClick( View v )
  {
    CheckInListElement.getReturnDataListener( this.element ).onEvent( element, v, new Object[] { -1, "-1", "-1" } );
  }
}
