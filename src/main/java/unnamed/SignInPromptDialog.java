/*
 * Title-less dialog built in code: the old-key notice above a white one-pixel divider, then a
 * sign-in button and a verify-old-key button stacked vertically. Both buttons report to onClick,
 * which acts only for the sign-in button by starting SignInActivity and finishing the verify
 * activity. The notice's text size comes from the activity's connection settings.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import brirotec.ad.spring.app.AskVerifyActivity;
import brirotec.ad.spring.app.SignInActivity;

public final class SignInPromptDialog
extends Dialog
implements View.OnClickListener {
	public SignInPromptDialog(final AskVerifyActivity activity, final Context context) {
		super(context);
		this.activity = activity;
		// Window features must be requested before setContentView at the end of this constructor,
		// or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		TextView promptTxt = new TextView(context);
		promptTxt.setText(SpriiingStrings.oldKeyNotice);
		// Size is in sp, so the user's system font scale applies on top of the FONT_SIZE_H4
		// setting.
		promptTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP,
			  AskVerifyActivity.getConnection(this.activity).getFontSize(
					  SettingKey.FONT_SIZE_H4));
		promptTxt.setPadding(0, 0, 0, 20);
		View divider = new View(context);
		// Full width and one pixel high, so the white view draws as a rule under the notice.
		divider.setLayoutParams(
			new LinearLayout.LayoutParams(
			    LinearLayout.LayoutParams.FILL_PARENT,
			    1));
		divider.setBackgroundColor(Color.WHITE);
		LinearLayout dialogLayout = new LinearLayout(context);
		// Pixel padding: spacingLarge on both sides, 15 on top and 20 below.
		dialogLayout.setPadding(DisplayResources.spacingLarge,
				15,
				DisplayResources.spacingLarge, 20);
		dialogLayout.setOrientation(LinearLayout.VERTICAL);
		dialogLayout.addView(promptTxt);
		dialogLayout.addView(divider);
		signInButton = new Button(context);
		signInButton.setText(SpriiingStrings.signInOrRegisterLabel);
		signInButton.setFocusable(true);
		signInButton.setOnClickListener(this);
		closeButton = new Button(context);
		closeButton.setText(SpriiingStrings.verifyOldKeyLabel);
		closeButton.setFocusable(true);
		closeButton.setOnClickListener(this);
		LinearLayout topLayout = new LinearLayout(context);
		topLayout.setLayoutParams(new LinearLayout.LayoutParams(
		                                 LinearLayout.LayoutParams.WRAP_CONTENT,
		                                 LinearLayout.LayoutParams.WRAP_CONTENT));
		topLayout.setOrientation(LinearLayout.VERTICAL);
		topLayout.setGravity(Gravity.CENTER_HORIZONTAL |
		                     Gravity.CENTER_VERTICAL);
		topLayout.addView(dialogLayout);
		topLayout.addView(signInButton);
		topLayout.addView(closeButton);
		setContentView(topLayout);
	}
	
	public final void onClick(View v) {
		// View does not override equals, so this is an identity check against the stored button.
		if (v.equals(signInButton)) {
			Intent myIntent = new Intent(this.activity, SignInActivity.class);
			this.activity.startActivity(myIntent);
			// Finishing after the start removes the verify screen from the back stack, so back
			// does not return to it.
			this.activity.finish();
		}
	}
	
	final AskVerifyActivity activity;
	private Button signInButton;
	private Button closeButton;
}
