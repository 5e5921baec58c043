/*
 * Shows a message input bar: a send button, an HTML-capable edit field, an emoticon button and a
 * wink button that can be shown or hidden, all taken from the inputpanel layout. The panel handles
 * clicks and focus changes itself. The edit field's text, touch, editor-action, key and focus
 * events go to helper listener objects that are given the panel. Clicks become integer codes that
 * are passed to the single ElementCallback set with setOnPanelClickListener. onMeasure estimates
 * whether the soft keyboard is showing and reports this to the BooleanCallback. getInputText reads
 * the field as HTML and passes it through ServiceManager.formatInput.
 */
package brirotec.ad.spring.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.SpringApp;
import brirotec.ad.spring.service.SpringService;

import unnamed.BooleanCallback;
import unnamed.InputPanelEditorListener;
import unnamed.InputPanelFocusListener;
import unnamed.InputPanelKeyListener;
import unnamed.InputPanelTextWatcher;
import unnamed.InputPanelTouchListener;
import unnamed.ElementCallback;
import unnamed.MediaFileUtils;
import unnamed.ServiceManager;
import unnamed.SettingKey;

public class InputPanel extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {
	private ServiceManager serviceManager;
	private Button sendButton;
	private EditHtmlText editText;
	private ImageButton emoticonButton;
	private ImageButton winkButton;

	private ElementCallback panelClickListener;
	private BooleanCallback softKeyboardListener;

	public InputPanel(final Context context, final AttributeSet attributeSet)
	{
		// Used when the panel is inflated from XML, so the wink button starts hidden there.
		this(context, attributeSet, false);
	}

	private InputPanel(final Context context, final AttributeSet attributeSet, boolean enableWink)
	{
		super(context, attributeSet);
		// inflate attaches the layout's children to this LinearLayout, so the findViewById lookups
		// below search the panel's own children.
		final View view = inflate(context, R.layout.inputpanel, this);
		this.sendButton = null;
		this.editText = null;
		this.emoticonButton = null;
		this.winkButton = null;
		this.panelClickListener = null;
		this.softKeyboardListener = null;
		this.sendButton = (Button)view.findViewById(R.id.buttonSend);
		this.editText = (EditHtmlText)view.findViewById(R.id.editHtmlText);
		this.emoticonButton = (ImageButton)view.findViewById(R.id.imageButtonEmoticon);
		this.winkButton = (ImageButton)view.findViewById(R.id.imageButtonWink);
		serviceManager = ServiceManager.getInstance(SpringApp.getAppContext());
		// The send button and the edit field share one font size, read from the FONT_SIZE_H4
		// setting and applied in sp units.
		sendButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, serviceManager.getFontSize(SettingKey.FONT_SIZE_H4));
		editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, serviceManager.getFontSize(SettingKey.FONT_SIZE_H4));
		// This runs before the edit-mode check, so the wink button is shown or hidden in layout
		// previews too; its listeners are attached only when it is enabled.
		setWink(enableWink);
		// In the layout editor no listeners are attached and focus is not requested; only sizing
		// and visibility are set up.
		if (!isInEditMode())
		{
			this.sendButton.setOnClickListener(this);
			this.sendButton.setOnFocusChangeListener(this);
			this.editText.setMaxLines(5);
			this.editText.setOnClickListener(this);
			this.editText.setOnFocusChangeListener(this);
			// The keyboard shows a Done action, and InputPanelEditorListener receives it.
			this.editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
			this.editText.addTextChangedListener(new InputPanelTextWatcher(this));
			this.editText.setOnTouchListener(new InputPanelTouchListener(this));
			this.editText.setOnEditorActionListener(new InputPanelEditorListener(this));
			this.editText.setOnKeyListener(new InputPanelKeyListener(this));
			// A view holds only one focus listener, so this one replaces the panel listener set
			// above for the edit field.
			this.editText.setOnFocusChangeListener(new InputPanelFocusListener(this, context));
			this.emoticonButton.setOnClickListener(this);
			this.emoticonButton.setOnFocusChangeListener(this);
			this.editText.requestFocus();
		}
	}

	public InputPanel(Context ctx, boolean enableWink)
	{
		this(ctx, null, enableWink);
	}

	public static ElementCallback getPanelClickListener(InputPanel panel)
	{
		return panel.panelClickListener;
	}

	public static EditHtmlText getEditText(InputPanel panel)
	{
		return panel.editText;
	}

    /**
     * The value returned is the field's HTML form after formatInput, not the plain text from
     * getText.
     */
    public final String getInputText()
    {
        String temp = "getString string - "+ editText.getText().toString();
        MediaFileUtils.doNothing();
        String strRetVal = editText.getHtml();
        return serviceManager.formatInput(strRetVal);
    }

	public final void insertHtml(final String s)
	{
		// Adds to the end of the current content instead of replacing it; use setHtmlText to
		// replace it.
		editText.appendHtml(s);
	}

	public final void clearText()
	{
		editText.setText("");
	}

	public final void focusInput()
	{
		editText.requestFocus();
	}

	/**
	 * The cursor is placed after the last character: for "abc" the length is 3, so the selection
	 * is set to 3, and empty text gives 0.
	 */
	public final void focusInputAtEnd()
	{
		editText.requestFocus();
		final String s = editText.getText().toString();
		final int len = s.length();
		editText.setSelection(len);
	}

	@Override
	public void onClick(View view)
	{
		// Focus moves to the input on every click, even when no listener is set.
		editText.requestFocus();
		if (panelClickListener != null)
		{
			// Views are matched against the stored child references: emoticon gives code 11, wink
			// 25 and send 10; the edit field gives 12 only when SpringService.specialDevice is
			// set.
			if (view.equals(emoticonButton))
				panelClickListener.onEvent(this, view, 11);
			else if (view.equals(winkButton))
				panelClickListener.onEvent(this, view, 25);
			else if (view.equals(sendButton))
				panelClickListener.onEvent(this, view, 10);
			else if (view.equals(editText) && SpringService.specialDevice)
				panelClickListener.onEvent(this, view, 12);
		}
	}

	@Override
	public void onFocusChange(View view, boolean flag)
	{
		// Only gaining focus fires the callback, using the one-argument form with code 15.
		if (flag && panelClickListener != null)
			panelClickListener.onEvent(15);
	}

	@Override
	protected void onMeasure(int wMeasureSpec, int hMeasureSpec)
	{
		// The context must be an Activity, or the cast below throws. The remaining height is the
		// display height minus the top of the visible frame minus this panel's height; for example
		// 800 - 50 - 300 = 450, which is above 128, so the callback gets true.
		if (!isInEditMode())
		{
			int hSize = MeasureSpec.getSize(hMeasureSpec);
			final Activity activity = (Activity)getContext();
			Rect rect = new Rect();
			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
			int y = rect.top;
			int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight() - y - hSize;
			if (softKeyboardListener != null)
				softKeyboardListener.onResult(screenHeight > 128);
		}
		// The normal measurement always runs after the keyboard report.
		super.onMeasure(wMeasureSpec, hMeasureSpec);
	}

	public void setButtonText(String s)
	{
		sendButton.setText(s);
	}

	public void setHtmlText(String s)
	{
		editText.setHtmlText(s);
	}

	public void setOnPanelClickListener(ElementCallback listener)
	{
		panelClickListener = listener;
	}

	public void setOnSoftKeyboardShown(BooleanCallback listener)
	{
		softKeyboardListener = listener;
	}

	/**
	 * GONE keeps a hidden button out of the layout. Hiding does not detach listeners that were set
	 * earlier.
	 */
	public void setWink(boolean visable)
	{

		if (!visable)
			winkButton.setVisibility(View.GONE);
		else
		{
			winkButton.setOnClickListener(this);
			winkButton.setOnFocusChangeListener(this);
			winkButton.setVisibility(View.VISIBLE);
		}
	}

}
