package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import brirotec.ad.spring.app.WelcomeActivity;

/**
 * Listener that refreshes the submit button state after a field's text has
 * changed.
 */
public final class RefreshWatcher implements TextWatcher {

    /**
     * Instantiates a RefreshWatcher.
     * 
     * @param act the host activity
     */
    public RefreshWatcher(final WelcomeActivity act) {
        this.activity = act;
    }
    
    /**
     * Called when the text has just been changed.
     * 
     * @param editable the field text after the change
     */
    @Override public final void afterTextChanged(final Editable editable) {
        // This runs after every change, including text set from code, so the submit button state
        // always reflects the current field contents. The before and on change callbacks do
        // nothing, so this is the only point where the watcher acts.
        WelcomeActivity.refreshSubmitState();
    }

    /**
     * Called when the text is about to be changed.  This implementation is a no
     * op.
     * 
     * @param arg0 not used
     * @param arg1 not used
     * @param arg2 not used
     * @param arg3 not used
     */
    @Override public final void beforeTextChanged(final CharSequence arg0,
            final int arg1, final int arg2, final int arg3) {
        // No implementation required.
    }

    /**
     * Called when the text is changing.  This implementation is a no op.
     * 
     * @param arg0 not used
     * @param arg1 not used
     * @param arg2 not used
     * @param arg3 not used
     */
    @Override public final void onTextChanged(final CharSequence arg0,
            final int arg1, final int arg2, final int arg3) {
        // No implementation required.
    }

    final WelcomeActivity activity;
}
