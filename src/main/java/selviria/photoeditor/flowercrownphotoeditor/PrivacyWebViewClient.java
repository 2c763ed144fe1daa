/*
 * Web client for the privacy screen that closes the activity's progress dialog once a page has
 * loaded and shows load errors as short toasts.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PrivacyWebViewClient extends WebViewClient {
    final SelviriaPrivacyPolicyActivity activity;
    private final Activity context;

    PrivacyWebViewClient(SelviriaPrivacyPolicyActivity activity, Activity context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    public void onPageFinished(WebView webView, String url) {
        // The activity's progressDialog must already exist before the first page finishes loading.
        this.activity.progressDialog.dismiss();
        super.onPageFinished(webView, url);
    }

    public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
        // This older overload receives the error description as a string.
        Toast.makeText(this.context, description, Toast.LENGTH_SHORT).show();
    }
}
