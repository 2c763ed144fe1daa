/*
 * Checks the connection through NetworkChecker. When online, it shows a progress dialog and loads
 * the policy URL through a PrivacyWebViewClient given this activity. When offline, it shows only a
 * toast, the web view stays empty and progressDialog stays null.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

/**
 * Loads the privacy policy page (string privacy_policy_url) behind a progress dialog, when online.
 */
public class SelviriaPrivacyPolicyActivity extends Activity {
	ProgressDialog progressDialog;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_policy);
		// The back button is wired before the check, so it works offline too.
		findViewById(R.id.btn_back_privacy).setOnClickListener(
				new PrivacyBackClickListener(this));
		webView = (WebView) findViewById(R.id.webview_privacy);
		if (NetworkChecker.getInstance(getApplicationContext()).isOnline(this)) {
			// The dialog is shown before loadUrl, and nothing in this class dismisses it.
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Loading...");
			progressDialog.show();
			webView.setWebViewClient(new PrivacyWebViewClient(this, this));
			webView.loadUrl(getString(R.string.privacy_policy_url));
		} else {
			Toast.makeText(this, "No internet connection", Toast.LENGTH_LONG).show();
		}
	}
}
