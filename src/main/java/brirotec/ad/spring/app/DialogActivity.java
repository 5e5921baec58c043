/*
 * Shows a small dialog with a title, one hinted text field and one button, each configured from
 * intent extras. The field is limited to 200 characters, or to 8 when the hint is eightCharsHint,
 * and the button's click goes to SoftInputHideListener. submitInput validates the text and, when
 * accepted, returns it in the "hint1" extra with RESULT_OK; otherwise a runnable shows a message.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import brirotec.ad.spring.R;

import unnamed.AlertDialogRunnable;
import unnamed.DisplayResources;
import unnamed.MessageDialogRunnable;
import unnamed.SoftInputHideListener;
import unnamed.SpriiingStrings;

public class DialogActivity extends Activity
{	
	private String hintKey;
	private Button confirmButton;
	private EditText inputField;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		
		setContentView(R.layout.dialog_activity); 
		InputFilter[] FilterArray = new InputFilter[1];
		
	    // Default limit applied to every hinted field; replaced below for the eight-character
	    // hint.
	    FilterArray[0] = new InputFilter.LengthFilter(200);
		
	 	Bundle extras = getIntent().getExtras();
        
	 	if (extras != null) 
	 	{
			TextView tvTitle;
			String field;
			String title;
	 		
			title = extras.getString("title");
			if (title != null)
			{			
				tvTitle = (TextView)findViewById(R.id.tvTitle);
				tvTitle.setTextSize((float)DisplayResources.fontSizeH1Small);
				tvTitle.setText(title);
			}
			
			hintKey = extras.getString("hint1");
			if (hintKey != null)
			{
				inputField = (EditText)findViewById(R.id.etSearch);
				inputField.setHint(hintKey);
				inputField.setFilters(FilterArray);
				
				// The eight-character hint swaps in an 8-character limit, which submitInput pairs
				// with a minimum of 8, so accepted input is exactly 8 characters.
				if (hintKey.equals(SpriiingStrings.eightCharsHint))
				{
					FilterArray = new InputFilter[1];				
					FilterArray[0] = new InputFilter.LengthFilter(8);
					inputField.setFilters(FilterArray);
				}
			}
			
			
			field = extras.getString("bname");
			if (field != null)
			{		
				confirmButton = (Button)findViewById(R.id.btSearch);
				confirmButton.setTextSize((float)DisplayResources.fontSizeH1Small);
				// Surrounding spaces pad the label inside the button.
				confirmButton.setText(" "+field+" ");		
				confirmButton.setClickable(true);
				confirmButton.setOnClickListener(new SoftInputHideListener(this));
			}
	 	}

		super.onCreate(savedInstanceState);
	}

	/**
	 * Does nothing when no hint was given; whitespace-only text triggers AlertDialogRunnable and,
	 * for the eight-character hint, text under 8 characters triggers MessageDialogRunnable.
	 */
	public static void submitInput(DialogActivity da)
	{
		if (da.hintKey != null)
		{
			if ((da.inputField != null) &&
				(!(da.inputField.getText().toString().trim().equals(""))))
			{
				if (da.hintKey.equals(SpriiingStrings.eightCharsHint))
				{
					// Length is measured untrimmed, so e.g. " abc    " (8 characters, non-blank)
					// is accepted, while "abc" is rejected.
					if (da.inputField.getText().toString().length() >= 8)
					{
						// The untrimmed text is returned under the same "hint1" key that carried
						// the hint in.
						da.getIntent().putExtra("hint1",da.inputField.getText().toString());
						da.setResult(RESULT_OK, da.getIntent());
						da.finish();
					}
					else
					{
						da.runOnUiThread(new MessageDialogRunnable(da));
					}
				}
				else
				{
					da.getIntent().putExtra("hint1",da.inputField.getText().toString());
					da.setResult(RESULT_OK, da.getIntent());
					da.finish();
				}
			}
			else
			{
				da.runOnUiThread(new AlertDialogRunnable(da));
			}
		}
	}

	public static Button getConfirmButton(DialogActivity da)
	{
	
		return da.confirmButton;
	}

}
