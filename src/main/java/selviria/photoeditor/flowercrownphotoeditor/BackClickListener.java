/*
 * Routes a click into the held activity's back-press handling, so the clicked view acts like the
 * Back key.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final Save_Images_ShowActivity activity;
    BackClickListener(Save_Images_ShowActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }

}
