/*
 * Shows a question banner loaded from the local database for the "type" and "cnt_id" extras: an
 * optional image, a message and a row of choices. onCreate reads the extras and the orientation
 * preference, then builds an image, a text view and a horizontal button row inside a scroll view.
 * It fills them through showOptions and afterwards calls resetSearchResult on the database.
 * Choices are either single buttons that each report their own id, or checkboxes that share
 * selection arrays with one OK button.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Vector;

import unnamed.ChoiceClickListener;
import unnamed.CheckedStateListener;
import unnamed.CollectSelectionListener;
import unnamed.SpringDatabase;
import unnamed.PreferenceStore;
import unnamed.DisplayResources;
import unnamed.SpriiingStrings;
import unnamed.ServiceConnector;

public class PopupActivity extends Activity {

    private TextView feedbackMessage;

    private ImageView feedbackImage;

    private LinearLayout buttonLayout;

    private ServiceConnector config = null;

    private SpringDatabase database = null;

    /**
     * Banner id from slot 3 of the question; it stays -1 when the banner has no choices, because
     * showOptions returns before setting it.
     */
    private int actionId = -1;

    private int type = 0;
    private int countId = -1;

    /**
     * Reads the banner as [0] optional bitmap, [1] message, [2] button mode and [3] banner id.
     * Mode 1 adds one button per choice; mode 2 adds a checkbox per choice plus one OK button; any
     * other mode adds no controls. Example: three choices in mode 2 give three checkboxes and an
     * OK button.
     */
    private void showOptions() {
	final Object[] feedbackResult = database.getQuestionBanner(type, countId);
	if (feedbackResult[0] != null) {
	    feedbackImage.setImageBitmap((Bitmap) feedbackResult[0]);
	}
	feedbackMessage.setText((String) feedbackResult[1]);

	final Vector<Object[]> bannerElements = database.getBannerChoices(type, countId, (Integer)feedbackResult[3]);

	if (bannerElements.size() == 0) {
	    return;
	}

	final int buttonConfig = (Integer) feedbackResult[2];
	// Both arrays are sized to the number of choices and passed by reference, so every
	// CheckedStateListener and the CollectSelectionListener share them; btnId[i] holds the choice
	// id of checkbox i.
	final int btnId[] = new int[bannerElements.size()];
	final boolean checkedId[] = new boolean[bannerElements.size()];

	actionId = (Integer) feedbackResult[3];

	for (int i = 0; i < bannerElements.size(); i++) {

	    final Object[] elementsResult = bannerElements.elementAt(i);
	    final int btnCId = (Integer) elementsResult[0];
	    if (buttonConfig == 1) {

		final Button action = new Button(this);
		action.setText((String) elementsResult[1]);
		action.setOnClickListener(new ChoiceClickListener(this, btnCId));
		buttonLayout.addView(action);

	    } else if (buttonConfig == 2) {
		final CheckBox checkBox = new CheckBox(this);
		checkBox.setText((String) elementsResult[1]);
		btnId[i] = (Integer) elementsResult[0];
		checkBox.setOnCheckedChangeListener(new CheckedStateListener(this, checkedId, i));
		buttonLayout.addView(checkBox);

	    }
	}
	if (buttonConfig == 2) {
	    final Button confirm = new Button(this);
	    confirm.setText(SpriiingStrings.okLabel);
	    confirm.setOnClickListener(new CollectSelectionListener(this, checkedId, btnId));
	    buttonLayout.addView(confirm);
	}
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	requestWindowFeature(Window.FEATURE_NO_TITLE);
	config = ServiceConnector.getInstance();

	try {
	    database = SpringDatabase.getInstance(SpringApp.getAppContext());
	} catch (final Exception e) {
	    Log.e("PopupActivity", "Database - " + e.getMessage());
	}
	final Bundle bundle = getIntent().getExtras();

	// Without extras, type is 0 and countId keeps -1.
	if (bundle != null) {
	    type = bundle.getInt("type");
	    countId = bundle.getInt("cnt_id");
	} else {
	    type = 0;
	}
	// Preference "304": 1 forces landscape, 2 forces portrait, and any other value, including the
	// default 0, follows the sensor.
	if (PreferenceStore.getInt(this, "304", 0) == 1) {
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
	} else if (PreferenceStore.getInt(this, "304", 0) == 2) {
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	} else {
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR); 
	}


	final ScrollView webScroll = new ScrollView(this);

	final LinearLayout rootLayout = new LinearLayout(this);
	rootLayout.setOrientation(LinearLayout.VERTICAL);
	rootLayout.setLayoutParams(new LinearLayout.LayoutParams(
		LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	rootLayout.setPadding(5, 5, 5, 5);

	feedbackImage = new ImageView(this);
	feedbackImage.setPadding(5, 5, 5, 5);

	feedbackMessage = new TextView(this);
	feedbackMessage.setTextSize(DisplayResources.fontSizeH2);

	buttonLayout = new LinearLayout(this);
	buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
	buttonLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	buttonLayout.setGravity(Gravity.CENTER_HORIZONTAL);

	rootLayout.addView(feedbackImage);
	rootLayout.addView(feedbackMessage);
	rootLayout.addView(buttonLayout);

	webScroll.addView(rootLayout);

	setContentView(webScroll);
	showOptions();
	// Runs after showOptions, so the banner and choice queries have already finished before the
	// database search result is reset.
	database.resetSearchResult();

    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
	return super.onKeyDown(keyCode, event);
    }
}
