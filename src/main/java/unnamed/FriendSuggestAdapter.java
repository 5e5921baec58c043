/*
 * Supplies the rows of a contact-selection list as ContactSelectElement3 views filled from
 * Object[] items of ContactSelectListAdapter2. Each row shows the contact's picture from the "pp_"
 * file, name, check state, pm text and location. ContactSelectListAdapter2 is both the click
 * listener and the return-data listener of each row. A missing picture shows the default bitmap,
 * and an undecodable one is also deleted; unlike the member-removal list, no download is
 * requested.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.ContactSelectElement3;
import brirotec.ad.spring.ui.ContactSelectListAdapter2;

/**
 * Adapter que conforma os itens da lista de selecao de contatos
 */

public final class FriendSuggestAdapter extends BaseAdapter {

   /**
    * Read on every call, so the list always reflects its current items.
    */
   final ContactSelectListAdapter2 listAdapter;
	private Context context;

	/**
	 * Construtor
	 * @param listAdapter
	 * @param context
	 */
	public FriendSuggestAdapter(ContactSelectListAdapter2 listAdapter, Context context) {
		this.listAdapter = listAdapter;
		this.context     = context;
	}

	@Override
	public final int getCount() {
		return ContactSelectListAdapter2.getItems(listAdapter).size();
	}

	@Override
	public final Object getItem(int position) {
		return ContactSelectListAdapter2.getItems(listAdapter).elementAt(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View row, ViewGroup parent) {
		Object[] dataRow = (Object[]) ContactSelectListAdapter2.getItems(listAdapter).elementAt(position);

		ContactSelectElement3 element;
		// Only newly built elements get the click listener; recycled rows keep theirs.
		if (row == null) {
			element = new ContactSelectElement3(context);
			element.setOnClickListener(ContactSelectListAdapter2.getSelf(listAdapter));
		}
		else {
			element = (ContactSelectElement3) row;
		}
		// Set on every call, because a recycled row may now sit at another position.
		element.setIndex(position);

		byte[] data = MediaFileUtils.readFileBytes(SpringDatabase.imageDir + "pp_" + dataRow[0]);
		if (data == null) {
			element.setImage(DisplayResources.displayDefaultBitmap);
		}
		else {
			BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
			sampleOptions.inSampleSize = 1;
			// With a sample size of 1 the full-resolution image is decoded; null means the bytes
			// are not a valid image.
			Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length, sampleOptions);
			if (b != null) {
				element.setImage(b);
			}
			else {
				// imagem corrompida: usa a padrao e remove o arquivo
				element.setImage(DisplayResources.displayDefaultBitmap);
				MediaFileUtils.deleteFile(SpringDatabase.imageDir + "pp_" + dataRow[0]);
			}
		}
		
		// Column layout: 0 member id, 1 name, 2 check state, 3 pm text, 4 location.
		element.setData("mem_id", dataRow[0]);
		element.setName((String) dataRow[1]);
		element.setData("index", position);
		// A null check value throws NullPointerException on unboxing.
		element.setCheck((Boolean) dataRow[2]);
		element.setPM((String) dataRow[3]);
		element.setLocation((String)dataRow[4]);
		element.setBackgroundResource(R.layout.friendelement);		
		element.setReturnDataListener(FriendSuggestAdapter.this.listAdapter);
		
		return element;
	}
}
