/*
 * Shows places, with rows from PlaceListAdapter over items. Each item click is forwarded to one
 * ElementCallback with a fixed event code.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Vector;

import unnamed.ElementCallback;
import unnamed.PlaceListAdapter;

public class ListPlacePanel extends ListView
  implements AdapterView.OnItemClickListener
{
  private PlaceListAdapter adapter;
  private Vector items = new Vector();
  private ElementCallback viewEventListener = null;

  public static Vector getItems(ListPlacePanel paramListPlacePanel)
  {
    return paramListPlacePanel.items;
  }

  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The clicked row view is passed as both view arguments. Position and id are not passed on.
    if (this.viewEventListener != null)
      this.viewEventListener.onEvent(paramView, paramView, 80);
  }

  /**
   * Replaces the row list without notifying the adapter.
   */
  public void setData(Vector paramVector)
  {
    this.items = paramVector;
  }

  public void setOnViewEventListener(ElementCallback paramElementCallback)
  {
    this.viewEventListener = paramElementCallback;
  }

  public ListPlacePanel(Context paramContext)
  {
    super(paramContext);
    this.adapter = new PlaceListAdapter(this, paramContext);
    setItemsCanFocus(true);
    // Registers itself so onItemClick is called.
    setOnItemClickListener(this);
    setDivider(null);
    setFastScrollEnabled(true);
    // Fills its parent and takes weight 1 in a LinearLayout parent.
    setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0F));
    setAdapter(this.adapter);
  }
}
