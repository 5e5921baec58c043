/*
 * Cached icon and label views of one MenuRowAdapter row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder
{
  public ImageView icon;
  public TextView text;
}
