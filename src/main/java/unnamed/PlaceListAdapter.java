/*
 * Maps each array in a ListPlacePanel's item vector onto a PlaceElement: slot 0 is the place id,
 * slot 1 the name, slots 2 and 3 the latitude and longitude, slot 4 the mayor name and slot 5 an
 * Integer check-in count.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import brirotec.ad.spring.ui.ListPlacePanel;
import brirotec.ad.spring.ui.PlaceElement;

/**
 * Adapter for the list of places
 * 
 */

public final class PlaceListAdapter extends BaseAdapter {
	final ListPlacePanel panel;
	private Context context;
	
	public PlaceListAdapter(ListPlacePanel panel, Context context) {
		this.panel = panel;
		this.context = context;
	}

	public final int getCount() {
		return ListPlacePanel.getItems(this.panel).size();
	}

	public final Object getItem(int position) {
		return ListPlacePanel.getItems(this.panel).elementAt(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView,	ViewGroup parent) {
		Object[] placeList = (Object[]) ListPlacePanel.getItems(this.panel).elementAt(position);
		PlaceElement placeElement;
		if (convertView == null)
			placeElement = new PlaceElement(this.context);
		else
			placeElement = (PlaceElement) convertView;

		// Every field is rewritten on each bind, so a recycled element carries nothing over from
		// its previous row; the id and coordinates are kept only as tagged data.
		placeElement.setData("place_id", placeList[0]);
		placeElement.setData("lat", placeList[2]);
		placeElement.setData("lng", placeList[3]);
		placeElement.setNamePlace((String) placeList[1]);
		placeElement.setNameMayor((String) placeList[4]);
		placeElement.setNumCheckIn((Integer) placeList[5]);

		return placeElement;
	}
}
