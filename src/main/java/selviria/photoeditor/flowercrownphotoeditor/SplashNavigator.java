/*
 * Leaves the splash screen for the main screen and finishes the splash so that Back doesn't return
 * to it.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.content.Intent;

class SplashNavigator implements Runnable {
    final SplashActivity activity;

    SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        Intent homeIntent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(homeIntent);
        // The same animation is used for both entering and leaving.
        this.activity.overridePendingTransition(R.anim.alpha, R.anim.alpha);
        this.activity.finish();
    }
}
