/*
 * A text watcher for an InputPanel that notifies the panel's click listener, through its
 * no-argument onEvent, on every text change; the before and after callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import brirotec.ad.spring.ui.InputPanel;

public final class InputPanelTextWatcher
    implements TextWatcher
{

    public InputPanelTextWatcher(InputPanel inputpanel)
    {
        super();
        panel = inputpanel;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // The listener may be absent, so it is checked before each notification.
        if (InputPanel.getPanelClickListener(panel) != null)
            InputPanel.getPanelClickListener(panel).onEvent();
    }

    final InputPanel panel;
}
