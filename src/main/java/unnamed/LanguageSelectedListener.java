package unnamed;

import android.view.View;
import android.widget.AdapterView;

import brirotec.ad.spring.app.LegalActivity;

/**
 * Shows the terms in the chosen language and keeps the choice under preference "100", which
 * LegalActivity.onCreate reads.
 */
public final class LanguageSelectedListener implements AdapterView.OnItemSelectedListener {
	final LegalActivity activity;

	public LanguageSelectedListener(LegalActivity activity) {
		this.activity = activity;
	}

	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		LegalActivity.setLanguageIndex(activity, position);
		LegalActivity.getTermsText(activity).setText(LegalActivity.getTerms(position));
		PreferenceStore.putInt(activity, "100", position);
	}

	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
