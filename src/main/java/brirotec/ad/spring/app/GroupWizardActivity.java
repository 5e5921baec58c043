/*
 * Shows a short HTML prompt over a transparent WebView together with a join button, whose click is
 * handled by JoinButtonListener.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import brirotec.ad.spring.R;

import unnamed.JoinButtonListener;

public class GroupWizardActivity extends Activity {
	WebView webView;	
	
	private String htmlContent;

	private Button joinButton;
	
	ImageView bannerImage = null;
	
	TextView titleView = null;	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        this.setContentView(R.layout.group_wizard);
        
        //prepare text
        htmlContent = "<font color='#ffffff'>";
        htmlContent += "&nbsp;&nbsp;&nbsp;To start conversation with friends you need to participate in group, ";
        htmlContent += "<font color='#FF8000'>&nbsp;&nbsp;&nbsp;<b>Tab</b></font>"; 
        htmlContent += "<font color='#ffffff'> on ";
        // The button drawn inside the HTML is disabled and only illustrates the prompt; the
        // working control is joinButton.
        htmlContent += "<Button  disabled='disabled' style='border-radius: 5px; border: solid 2px #FF8000; background-color:#FF8000'>";
        htmlContent += "<b><font color='#ffffff'>  Join Group </b></Button>";
        htmlContent += " below lets you join groups in a few steps.";
        htmlContent += "</font>";
        
        webView = (WebView)this.findViewById(R.id.webView1);
        joinButton = (Button)this.findViewById(R.id.button1);
        
        // Transparent, so the layout background shows behind the text.
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Loaded with a null base URL as UTF-8 HTML, so the prompt needs no network access.
        webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
        
        joinButton.setOnClickListener(new JoinButtonListener(this));
	}
}
