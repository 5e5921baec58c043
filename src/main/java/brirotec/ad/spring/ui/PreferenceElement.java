/*
 * An abstract LinearLayout base that declares focus-change and click listener duties and leaves
 * both callbacks to subclasses.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PreferenceElement extends LinearLayout implements View.OnFocusChangeListener, View.OnClickListener{

    public PreferenceElement( Context context ) {
        super( context );
    }

}
