/*
 * Shows notification rows with no dividers and fast scrolling, built by NotificationPanelAdapter
 * from items.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Vector;

import unnamed.NotificationPanelAdapter;

public class ListNotificationPanel extends ListView
{
  private NotificationPanelAdapter adapter;
  private Vector items = new Vector();

  public static Vector getItems(ListNotificationPanel paramListNotificationPanel)
  {
    return paramListNotificationPanel.items;
  }

  /**
   * Replaces the row list without notifying the adapter, so rows change on its next redraw.
   */
  public void setData(Vector paramVector)
  {
    this.items = paramVector;
  }

  public ListNotificationPanel(Context paramContext)
  {
    super(paramContext);
    this.adapter = new NotificationPanelAdapter(this, paramContext);
    setItemsCanFocus(true);
    setDivider(null);
    setFastScrollEnabled(true);
    setDividerHeight(0);
    setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    setAdapter(this.adapter);
  }
}
