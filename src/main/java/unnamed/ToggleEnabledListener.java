package unnamed;

import android.widget.Button;
import android.widget.CompoundButton;

import brirotec.ad.spring.app.StatusSettingActivity;

/**
 * Listener for toggling enabled state of status text field and emoticon button
 * on and off.
 */
public final class ToggleEnabledListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Instantiates a new StatusSettingActivity ToggleEnabledListener.
     * 
     * @param theActivity the host activity
     * @param theButton the dependent button (gets enabled when field enabled)
     */
    public ToggleEnabledListener(final StatusSettingActivity theActivity,
            final Button theButton) {
        this.activity = theActivity;
        this.button = theButton;
    }

    /**
     * Called when the checked state of a compound button has changed.
     * 
     * @param buttonView the toggle
     * @param isChecked the new state
     */
    @Override public final void onCheckedChanged(
            final CompoundButton buttonView, final boolean isChecked) {
        // The text field and the dependent button always follow the toggle together. Checking
        // enables both and unchecking disables both.
        StatusSettingActivity.getEditText(this.activity).setEnabled(isChecked);
        this.button.setEnabled(isChecked);
    }
    
    final StatusSettingActivity activity;
    
    private final Button button;
}
