/*
 * Menu list adapter that inflates rowlayout rows and pairs each label with the icon at the same
 * index.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import brirotec.ad.spring.R;

public final class MenuRowAdapter extends ArrayAdapter
{
  private final Bitmap[] icons;
  private final String[] labels;
  private final Activity activity;

  /**
   * The row count comes from labels through ArrayAdapter, so icons needs at least as many entries
   * as labels.
   */
  public MenuRowAdapter(Activity activity, String[] labels, Bitmap[] icons) {
    super(activity, R.layout.rowlayout, labels);
    this.activity = activity;
    this.labels = labels;
    this.icons = icons;
  }
  
  public final View getView(int position, View convertView, ViewGroup parent) {
    View row = convertView;
    ViewHolder holder = null;
    // Views are looked up once for each inflated row and kept in its tag as a ViewHolder, so
    // recycled rows reuse those references without a new lookup.
    if (row == null) {
      LayoutInflater inflater = activity.getLayoutInflater();
      row = inflater.inflate(R.layout.rowlayout, null, true);
      holder = new ViewHolder();
      holder.text = (TextView) row.findViewById(R.id.textdesc);
      holder.icon = (ImageView) row.findViewById(R.id.iconformenu);
      row.setTag(holder);
    } else {
      holder = (ViewHolder) row.getTag();
    }
    holder.text.setText(labels[position]);
    holder.icon.setImageBitmap(icons[position]);
    return row;
  }
  
}
