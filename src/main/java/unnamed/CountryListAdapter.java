/*
 * Supplies country rows from a SelectCountryAdapter's item vector, where item[0] is the cy code,
 * item[1] the country and item[2] the country code. New SelectCountryElement views get click and
 * long-click listeners from getSelf(adapter) and the adapter as return-data listener. Every row,
 * new or recycled, then gets all three values both as tagged data and through setters.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import brirotec.ad.spring.ui.SelectCountryAdapter;
import brirotec.ad.spring.ui.SelectCountryElement;

public final class CountryListAdapter extends BaseAdapter
{
	final SelectCountryAdapter adapter;
	private Context context;
	
	public CountryListAdapter(SelectCountryAdapter adapter, Context context)
	{
		this.adapter = adapter;
		this.context = context;
	}
	
	public final int getCount()
	{
		return SelectCountryAdapter.getItems(adapter).size();
	}

	public final Object getItem(int i)
	{
		return SelectCountryAdapter.getItems(adapter).elementAt(i);
	}

	/**
	 * The id is just the position, so an item's id changes when the vector is reordered.
	 */
	public final long getItemId(int i)
	{
		return (long) i;
	}

	public final View getView(int i, View view, ViewGroup parent)
	{
		Object item[] = (Object[]) SelectCountryAdapter.getItems(adapter).elementAt(i);
		SelectCountryElement element;
		if(view == null)
		{
			// These constructor values are used only for a new view; reused views get key, country
			// and code through the setters below.
			String cyCode = (String) item[0];
			String country = (String) item[1];
			String countryCode = (String) item[2];
			element = new SelectCountryElement(context, country, countryCode, cyCode);
			element.setOnClickListener(SelectCountryAdapter.getSelf(adapter));
			element.setOnLongClickListener(SelectCountryAdapter.getSelf(adapter));
			element.setReturnDataListener(adapter);
		} else
		{
			element = (SelectCountryElement) view;
		}
		element.setData("cy_code", item[0]);
		element.setData("country", item[1]);
		element.setData("countrycode", item[2]);
		element.setCY_Code((String) item[0]);
		element.setCountry((String) item[1]);
		element.setCountryCode((String) item[2]);
		return element;
	}
}
