/*
 * Group row variant built from the top-hit wizard layout. It points the inherited name, count and
 * image fields at that layout's ids and adds a join checkbox whose clicks go to a
 * TopHitClickListener.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;

import brirotec.ad.spring.R;

import unnamed.TopHitClickListener;

public class GroupElementTopHit extends GroupElement {

	private CheckBox joinCheckBox;

	public GroupElementTopHit(Context context) {
		super(context, R.layout.adaptor_group_wizard_tophit);
		nameView = (TextHtmlView) findViewById(R.id.textViewGroup);
		numberText = (TextHtmlView) findViewById(R.id.textViewGroupMember);
		groupImage = (ImageView) findViewById(R.id.imageGroupHits);
		joinCheckBox = (CheckBox) findViewById(R.id.checkBoxJoin);
		joinCheckBox.setOnClickListener(new TopHitClickListener(this));
		
	}
	
	@Override
	public final void bind() {
	    // Syncs the checkbox with the group's joined flag, then runs the shared binding; the group
	    // must be set first.
	    joinCheckBox.setChecked(group.isJoined());
	    super.bind();
	}

	/**
	 * Changes only the group's joined flag; the checkbox and views reflect it after the next bind.
	 */
	public void setCheck(boolean join) {
	   group.setJoined(join);
	}

}
