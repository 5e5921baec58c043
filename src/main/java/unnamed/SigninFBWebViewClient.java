/*
 * Web view client that passes each finished page and each requested URL to
 * SigninFBActivity.handleRedirectUrl.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import brirotec.ad.spring.app.SigninFBActivity;

public final class SigninFBWebViewClient extends WebViewClient {

   public SigninFBWebViewClient(SigninFBActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPageFinished(WebView view, String url) {

      SigninFBActivity.handleRedirectUrl(activity, url);
   }

   //控制網頁不要跳出去
   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      SigninFBActivity.handleRedirectUrl(activity, url);
      // Each "#" becomes "&" before loading, so "a#b=1" loads as "a&b=1". Returning true tells
      // WebView that this method has handled the load itself.
      view.loadUrl( url.replace("#", "&") );
      return true;
   }

   final SigninFBActivity activity;


}
