/*
 * A key listener for an InputPanel's field that turns a released Enter key into event 18 for the
 * panel's click listener and then returns focus to the edit text. All other keys pass through
 * unhandled.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import brirotec.ad.spring.ui.InputPanel;

public final class InputPanelKeyListener
    implements android.view.View.OnKeyListener
{

    public InputPanelKeyListener(InputPanel inputpanel)
    {
        super();
        panel = inputpanel;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyevent)
    {
        boolean flag = false;
        // Enter key: consumed on both press and release, sent on release
        if (i == 66)
        {
            // 1 is KeyEvent.ACTION_UP, so the event is sent once per release, while the press is
            // still consumed and never reaches the field.
            if (keyevent.getAction() == 1)
            {
                InputPanel.getPanelClickListener(panel).onEvent(null, view, 18);
                flag = true;
                InputPanel.getEditText(panel).requestFocus();
            } else
            {
                flag = true;
            }
        }
        return flag;
    }

    final InputPanel panel;
}
