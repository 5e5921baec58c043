/*
 * Chrome client that reports the web view's loading progress through the host activity's title and
 * progress bar.
 */
package unnamed;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.SigninFBActivity;

public final class SigninFBChromeClient extends WebChromeClient {

   public SigninFBChromeClient(SigninFBActivity activity, Activity activity2) {
      this.activity = activity;
      this.hostActivity = activity2;
   }

   @Override
   public final void onProgressChanged(WebView view, int newProgress) {
      this.hostActivity.setTitle(SpriiingStrings.loadingLabel);
      // Activity progress runs from 0 to 10000, so WebView's 0 to 100 is scaled by 100; for
      // example, 45 becomes 4500.
      this.hostActivity.setProgress(newProgress * 100);

      // At 100 the loading label in the title is replaced by the app name.
      if (newProgress == 100) {
         this.hostActivity.setTitle(R.string.app_name);
      }
   }

   final SigninFBActivity activity;
   private final Activity hostActivity;

}
