/*
 * Click listener that passes the element, the clicked view and an array of category id and
 * category text to the element's return-data listener.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.ui.CheckInCategoryListElement;

public final class CheckInCategoryClickListener implements View.OnClickListener
{
  final CheckInCategoryListElement	element;

  public CheckInCategoryClickListener( CheckInCategoryListElement element )
  {
    this.element = element;
  }

  @Override
  public final void onClick( View v )
  {
    CheckInCategoryListElement.getReturnDataListener( this.element ).onEvent( element, v,
        new Object[] { CheckInCategoryListElement.getCategoryId( this.element ), this.element.getCategoryText() } );
  }
}
