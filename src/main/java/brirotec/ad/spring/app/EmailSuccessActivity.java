/*
 * Shows a confirmation screen built entirely in code: a header with the logo and a success label,
 * a notice, the address passed in the "Email" extra, a second notice and a Done button that
 * finishes the activity. onCreate reads the extra, builds the header, content, a weighted footer
 * and a coloured bottom strip inside one vertical root layout, then sets that as the content view.
 * The shared ServiceManager is used only to look up the header label's text size.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import brirotec.ad.spring.R;

import unnamed.DisplayResources;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.SpriiingStrings;

public class EmailSuccessActivity extends Activity implements
		OnClickListener {

	private LinearLayout rootLayout, contentLayout, footerLayout,
			headerLayout;
	private TextView thanksView, emailView, messageView;
	private Button doneButton;

	private Context context;
	/**
	 * Obtained when the activity object is constructed, before onCreate runs; here it only
	 * supplies the header font size.
	 */
	private ServiceManager apiClient = ServiceManager
			.getInstance(SpringApp.getAppContext());

	/**
	 * Stays null when the activity starts without extras, and is then what emailView receives.
	 */
	private String email;

	@Override
	public void onClick(View v) {
		// Done closes this screen with finish(); there is no other action.
		if (v.equals(doneButton))
			finish();
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must precede setContentView, which is called at the end of onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Stored so every view below is created with this activity as its context.
		context = this;
		
		// Get extras
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		if (b != null)
			email = b.getString("Email");

		// Logotype
		Bitmap bm = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.logo_slogan);

		ImageView logo = new ImageView(context);
		logo.setImageBitmap(bm);

		// Header
		TextView saveTextView = new TextView(context);
		saveTextView.setText(SpriiingStrings.successLabel);
		saveTextView.setTextColor(Color.WHITE);
		saveTextView.setGravity(Gravity.CENTER);
		saveTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, apiClient
				.getFontSize(SettingKey.FONT_SIZE_H4));

		headerLayout = new LinearLayout(context);
		LinearLayout logoLayout = new LinearLayout(context);
		// The logo box is the bitmap size plus 5 pixels each way, e.g. a 100x40 bitmap gets a
		// 105x45 box; the label box uses the same height so both header halves line up.
		logoLayout.setLayoutParams(new LinearLayout.LayoutParams(bm.getWidth() + 5,
				bm.getHeight() + 5));
		logoLayout.setBackgroundResource(R.layout.headerbg);
		logoLayout.setGravity(Gravity.CENTER_VERTICAL);
		logoLayout.addView(logo);

		LinearLayout headerSaveLayout = new LinearLayout(context);
		headerSaveLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, bm.getHeight() + 5));
		headerSaveLayout.setBackgroundResource(R.layout.headersuccess);
		headerSaveLayout.setGravity(Gravity.CENTER);
		headerSaveLayout.addView(saveTextView);

		// Add to headerLayout
		headerLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		headerLayout.addView(logoLayout);
		headerLayout.addView(headerSaveLayout);

		// Top spacer
		LinearLayout buffer2 = new LinearLayout(context);
		// Fixed 40-pixel gap above the first notice.
		buffer2.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 40));

		thanksView = new TextView(context);
		thanksView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		thanksView.setGravity(Gravity.CENTER);
		thanksView.setText(SpriiingStrings.infoSentNotice);
		thanksView.setTextColor(0xff8dc63f);

		LinearLayout thanksLayout = new LinearLayout(context);
		thanksLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		thanksLayout.setGravity(Gravity.CENTER);
		thanksLayout.addView(thanksView);

		// Email layout
		emailView = new TextView(context);
		emailView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		emailView.setGravity(Gravity.CENTER);
		emailView.setText(email);
		emailView.setTextColor(0xff8f8f8f);

		messageView = new TextView(context);
		messageView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		messageView.setGravity(Gravity.CENTER);
		messageView
				.setText(SpriiingStrings.checkEmailNotice);
		messageView.setTextColor(0xff8dc63f);

		LinearLayout messageLayout = new LinearLayout(context);
		messageLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		messageLayout.setGravity(Gravity.CENTER);
		messageLayout.addView(messageView);

		// Buffer
		LinearLayout buffer3 = new LinearLayout(context);
		buffer3.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 20));

		// Done button
		doneButton = new Button(context);
		// The Done label is padded with three spaces on each side to widen the button.
		doneButton.setText("   " + SpriiingStrings.doneLabel + "   ");
		doneButton.setTextColor(Color.WHITE);
		doneButton.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		doneButton.setBackgroundResource(R.layout.bgfriends);
		doneButton.setOnClickListener(this);

		LinearLayout buttonLayout = new LinearLayout(context);
		buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		buttonLayout.setGravity(Gravity.CENTER);
		buttonLayout.setFocusable(true);
		buttonLayout.setClickable(true);
		buttonLayout.addView(doneButton);

		// Main Content
		contentLayout = new LinearLayout(context);
		contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		contentLayout.setPadding(DisplayResources.spacingLarge,
				DisplayResources.spacingLarge, DisplayResources.spacingLarge,
				DisplayResources.spacingLarge);
		contentLayout.setGravity(Gravity.CENTER);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setBackgroundColor(Color.WHITE);
		contentLayout.addView(buffer2);
		contentLayout.addView(thanksLayout);
		contentLayout.addView(emailView);
		contentLayout.addView(messageLayout);
		contentLayout.addView(buffer3);
		contentLayout.addView(buttonLayout);

		// Footer
		footerLayout = new LinearLayout(context);
		// Weight 1 makes the footer take the vertical space the full-height root layout has left
		// over, which pushes buffer4 to the bottom of the screen.
		footerLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,
				(float) 1));
		footerLayout.setBackgroundColor(0xffeeeeee);
		footerLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		LinearLayout buffer4 = new LinearLayout(context);
		buffer4.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 20));
		// A 20-pixel coloured strip that ends up as the last row of the screen.
		buffer4.setBackgroundColor(0xff8dc63f);
		buffer4.setGravity(Gravity.CENTER_HORIZONTAL);

		// Main layout
		rootLayout = new LinearLayout(context);
		rootLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setBackgroundColor(Color.WHITE);
		rootLayout.addView(headerLayout);
		rootLayout.addView(contentLayout);
		rootLayout.addView(footerLayout);
		rootLayout.addView(buffer4);

		// The root layout is set directly without a ScrollView, so content taller than the screen
		// is not scrollable.
		setContentView(rootLayout);
	}
}
