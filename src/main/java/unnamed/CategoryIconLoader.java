package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Vector;

import brirotec.ad.spring.R;

/**
 * The place categories a check-in can have, numbered from 1 as placeCategoryID, and their icons.
 */
public final class CategoryIconLoader {

	private static final String[] NAMES = { "Arts & Entertainment", "College & University", "Food", "Great Outdoors",
			"Nightlife Spot", "Professional & Other Places", "Residence", "Shop & Service", "Travel & Transport" };

	private static final int[] ICONS = { R.drawable.category_arts_and_entertainment, R.drawable.category_college_and_university,
			R.drawable.category_food, R.drawable.category_great_outdoors, R.drawable.category_nightlife_spot,
			R.drawable.category_professional_and_other_places, R.drawable.category_residence,
			R.drawable.category_shop_and_service, R.drawable.category_travel_and_transport };

	/** One Object[] { Integer id, String name } per category, in id order. */
	public final Vector categories = new Vector();

	public CategoryIconLoader() {
		for (int i = 0; i < NAMES.length; i++) {
			categories.addElement(new Object[] { i + 1, NAMES[i] });
		}
	}

	/** The category's icon; an unknown id gets the empty-category icon. */
	public static Bitmap loadCategoryIcon(Context context, int id) {
		return BitmapFactory.decodeResource(context.getResources(), id >= 1 && id <= ICONS.length ? ICONS[id - 1] : R.drawable.category_null);
	}
}
