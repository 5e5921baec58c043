/*
 * Uses the friend profile layout; both constructors go through the three-argument parent
 * constructor, so inflation runs even in the layout editor.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.util.AttributeSet;

import brirotec.ad.spring.R;

public class HeaderElement2 extends HeaderElement {

	public HeaderElement2(Context context) {
		this(context, null);
	}

	public HeaderElement2(Context context, AttributeSet attributeSet) 
	{
		super(context, attributeSet, R.layout.main_friend_profile_top);
	}
}
