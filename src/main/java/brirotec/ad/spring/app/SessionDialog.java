/*
 * Shows the text from the "desc" extra in large type above an Ok button, in an activity without a
 * title bar. The button's behavior comes from SessionDialogOkListener, which is given this
 * activity.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import unnamed.DisplayResources;
import unnamed.SessionDialogOkListener;

public class SessionDialog extends Activity {
	
	public static int errorCode = 99;
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		context = this;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		String desc = this.getIntent().getExtras().getString("desc");		
		
		TextView tv = new TextView(context);
		// The single-argument setTextSize uses sp units.
		tv.setTextSize(30);
		tv.setText(desc);
		// Uses small horizontal and large vertical spacing from DisplayResources.
		tv.setPadding(DisplayResources.spacingSmall, DisplayResources.spacingLarge, DisplayResources.spacingSmall, DisplayResources.spacingLarge);
        
        Button btn2 = new Button(context);
        btn2.setText("Ok");
        btn2.setOnClickListener(new SessionDialogOkListener(SessionDialog.this));
        
        LinearLayout sessionErrLayout = new LinearLayout(context);
		sessionErrLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        sessionErrLayout.setOrientation(LinearLayout.VERTICAL);
        sessionErrLayout.addView(tv);
        sessionErrLayout.addView(btn2);
              
        setContentView(sessionErrLayout);
	}
}
