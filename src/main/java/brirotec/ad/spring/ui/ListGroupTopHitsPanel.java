/*
 * Shows top-hit groups with one-pixel dividers, built by GroupTopHitsAdapter from items. setData
 * replaces the list. The listener is only stored here and read back through the static getter.
 * reapplyAdapter sets the same adapter again to rebuild every row.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Vector;

import unnamed.ElementCallback;
import unnamed.GroupTopHitsAdapter;

public class ListGroupTopHitsPanel extends ListView
{
  private GroupTopHitsAdapter adapter;
  private Vector items = new Vector();
  private ElementCallback viewEventListener = null;

  public static Vector getItems(ListGroupTopHitsPanel paramListGroupTopHitsPanel)
  {
    return paramListGroupTopHitsPanel.items;
  }

  /**
   * Returns null until setOnViewEventListener is called.
   */
  public static ElementCallback getViewEventListener(ListGroupTopHitsPanel paramListGroupTopHitsPanel)
  {
    return paramListGroupTopHitsPanel.viewEventListener;
  }

  public final void reapplyAdapter()
  {
    setAdapter(this.adapter);
  }

  /**
   * Replaces the reference only; the adapter is not notified.
   */
  public void setData(Vector paramVector)
  {
    this.items = paramVector;
  }

  public void setOnViewEventListener(ElementCallback paramElementCallback)
  {
    this.viewEventListener = paramElementCallback;
  }

  public ListGroupTopHitsPanel(Context paramContext)
  {
    super(paramContext);
    this.adapter = new GroupTopHitsAdapter(this, paramContext);
    setItemsCanFocus(true);
    setDivider(new ColorDrawable(-3025964));
    setDividerHeight(1);
    setFastScrollEnabled(true);
    setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    setAdapter(this.adapter);
  }
}
