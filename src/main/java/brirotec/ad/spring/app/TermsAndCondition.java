/*
 * Shows a static terms-and-conditions layout without a title bar, requesting that window feature
 * before setContentView as Android requires.
 */
package brirotec.ad.spring.app;

import android.os.Bundle;
import android.view.Window;

import brirotec.ad.spring.R;

public class TermsAndCondition extends SpriiingActivity {

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.terms_and_condition);
    }
}
