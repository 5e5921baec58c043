package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import brirotec.ad.spring.ui.InputPanel;

public final class InputPanelFocusListener
    implements android.view.View.OnFocusChangeListener
{

    public InputPanelFocusListener(InputPanel inputpanel, Context context1)
    {
        super();
        panel = inputpanel;
        context = context1;
    }

    @Override
    public final void onFocusChange(View view, boolean flag)
    {
        // Only gaining focus acts. 0 is no show flags; showing leaves a keyboard
        // already shown visible.
        if (flag)
            ((InputMethodManager)context.getSystemService("input_method")).showSoftInput(view, 0);
    }

    final InputPanel panel;
    private final Context context;
}
