/*
 * Passes a click to the privacy screen's back-press handling, so the view works like the Back key.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.view.View;

class PrivacyBackClickListener implements View.OnClickListener
{
    final SelviriaPrivacyPolicyActivity activity;

    PrivacyBackClickListener(SelviriaPrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onBackPressed();
    }
}
