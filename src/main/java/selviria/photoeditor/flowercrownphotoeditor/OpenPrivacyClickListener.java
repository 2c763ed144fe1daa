/*
 * Opens the privacy policy screen, started from the application context, when the attached view is
 * clicked.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.content.Intent;
import android.view.View;

class OpenPrivacyClickListener implements View.OnClickListener {
    final MainActivity activity;
    OpenPrivacyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.startActivity(new Intent(activity.getApplicationContext(), SelviriaPrivacyPolicyActivity.class));
    }
}
