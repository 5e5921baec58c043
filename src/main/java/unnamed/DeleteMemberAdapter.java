/*
 * Supplies the rows of a member-removal list, one DeleteMemberElement per Object[] in the item
 * collection that DeleteMemberListAdapter.getItems returns. Each row shows a member's id, name, pm
 * text and profile picture, plus a delete state taken from column 5. The picture is read from a
 * per-member file in SpringDatabase.imageDir. A missing file shows the default bitmap and asks the
 * list adapter's settings object to download it. A file that cannot be decoded is deleted, so the
 * next draw of that row requests a fresh download.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import brirotec.ad.spring.ui.DeleteMemberElement;
import brirotec.ad.spring.ui.DeleteMemberListAdapter;

/**
 * Adapter que conforma os itens da lista de remocao de membros
 */

public final class DeleteMemberAdapter extends BaseAdapter {

	/**
	 * Read on every call, so row count and contents always follow its current items; its getSelf
	 * result becomes the click listener of new rows.
	 */
	final DeleteMemberListAdapter listAdapter;
	private Context context;

	/**
	 * Construtor
	 * @param listAdapter
	 * @param context
	 */
	public DeleteMemberAdapter(DeleteMemberListAdapter listAdapter, Context context) {
		this.listAdapter = listAdapter;
		this.context     = context;
	}

	@Override
	public final int getCount() {
		return DeleteMemberListAdapter.getItems(listAdapter).size();
	}

	@Override
	public final Object getItem(int position) {
		return DeleteMemberListAdapter.getItems(listAdapter).elementAt(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is just the position, so ids move when items are inserted or removed.
		return position;
	}

	@Override
	public final View getView(int position, View row, ViewGroup parent) {
		Object[] dataRow = (Object[]) DeleteMemberListAdapter.getItems(listAdapter).elementAt(position);

		DeleteMemberElement element;
		// A new element is built only when there is no row to reuse, and only new elements get the
		// click listener; recycled rows keep the one set when they were created.
		if (row == null) {
			element = new DeleteMemberElement(context);
			element.setOnClickListener(DeleteMemberListAdapter.getSelf(listAdapter));
		}
		else {
			element = (DeleteMemberElement) row;
		}
		
		element.setData("memId", dataRow[0]);
		element.setData("name", dataRow[1]);
		element.setData("pm", dataRow[2]);
		
		// These casts throw ClassCastException unless column 0 is an Integer and columns 1 and 2
		// are Strings.
		element.setMemID((Integer)dataRow[0]);
		element.setNmae((String)dataRow[1]);
		element.setPM((String)dataRow[2]);
		
		// Pictures are cached under "pp_" plus the member id, e.g. member 42 reads imageDir +
		// "pp_42"; a null result means no readable file.
		byte[] data = MediaFileUtils.readFileBytes(SpringDatabase.imageDir + "pp_" + dataRow[0]);
		if (data == null) {
			// sem imagem local: usa a padrao e pede o download
			element.setContactImage(DisplayResources.displayDefaultBitmap);
			// This runs on every getView while the file is missing, so each draw of the row issues
			// a download request.
			DeleteMemberListAdapter.getSettings(listAdapter).downloadProfilePicture(dataRow[0]+"", (Integer)dataRow[0]);
		}
		else {
			BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
			// A sample size of 1 decodes the picture at full resolution.
			sampleOptions.inSampleSize = 1;
			Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length, sampleOptions);
			if (b != null) {
				element.setContactImage(b);
			}
			else {
				element.setContactImage(DisplayResources.displayDefaultBitmap);
				// Deleting the undecodable file makes the next draw take the null branch above and
				// request a download.
				MediaFileUtils.deleteFile(SpringDatabase.imageDir + "pp_" + dataRow[0]);
			}
		}
		// The delete state is the inverse of column 5, e.g. true there gives setDelete(false); a
		// null value there throws NullPointerException on unboxing.
		if (((Boolean)dataRow[5])){
			element.setDelete(false);
		}else{
			element.setDelete(true);
		}
		
		return element;
	}
}
