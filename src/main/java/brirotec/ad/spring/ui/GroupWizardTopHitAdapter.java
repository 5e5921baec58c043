/*
 * Shows the group list with a WizardTopHitAdapter in place of its usual adapter.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Vector;

import unnamed.ConnectionListener;
import unnamed.WizardTopHitAdapter;

public class GroupWizardTopHitAdapter extends GroupListAdapter implements
		ConnectionListener {

	public GroupWizardTopHitAdapter(Context context, AttributeSet attri) {
		super(context, attri);
		// Replaces the adapter that the parent constructor set, and installs it.
		listAdapter = new WizardTopHitAdapter(this, context);
		setAdapter(listAdapter);
	}

	@Override
	public void setData(Vector items, int pmCode) {
		super.setData(items, pmCode);
	}

}
