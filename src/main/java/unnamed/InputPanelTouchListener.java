/*
 * A touch listener for an InputPanel that returns false for every event, so no touch is consumed
 * and the view handles each one as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import brirotec.ad.spring.ui.InputPanel;

public final class InputPanelTouchListener
    implements android.view.View.OnTouchListener
{

    public InputPanelTouchListener(InputPanel inputpanel)
    {
        super();
        panel = inputpanel;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        return false;
    }

    final InputPanel panel;
}
