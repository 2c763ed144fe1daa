/*
 * Splash screen that posts a SplashNavigator to run after 4000 ms. Back cancels that post and ends
 * the whole process; stop and destroy clear the keep-screen-on flag.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

public class SplashActivity extends Activity{

	   private static int splashDelay = 4000;
	   Handler handler;
	   Runnable delayedStart;
	   
	@Override
	public void onBackPressed() {
		try {
			// Removing the pending runnable stops navigation from firing after the user has left;
			// the catch covers a handler that was never created.
			handler.removeCallbacks(delayedStart);
		} catch (Exception e) {
		}
		finish();
		// Exits the process, not just this activity.
		System.exit(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		handler = new Handler();
		delayedStart = new SplashNavigator(this);
		handler.postDelayed(delayedStart, splashDelay);
	}

	@Override
	protected void onDestroy() {
		System.gc();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onStop();
	}
	
}
