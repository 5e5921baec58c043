/*
 * An editor-action listener for an InputPanel that always returns false, so no editor action is
 * consumed and each one falls through to the text view's default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import brirotec.ad.spring.ui.InputPanel;

public final class InputPanelEditorListener
    implements android.widget.TextView.OnEditorActionListener
{

    public InputPanelEditorListener(InputPanel inputpanel)
    {
        super();
        panel = inputpanel;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        return false;
    }

    final InputPanel panel;
}
