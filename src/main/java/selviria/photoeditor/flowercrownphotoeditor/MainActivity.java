/*
 * Gallery picks and camera shots both end in onActivityResult, which fills
 * EditorState.sourceBitmap (and imageUri for a gallery pick) and then opens MyStickerActivity
 * through onTimerTick about 100 ms later. A Timer runs on its own thread, so its task posts back
 * onto handler before the editor is started. The camera path writes into EditorState.cacheFile,
 * which is set before the capture starts and read back when the result arrives. The privacy button
 * has its own listener, and the other three buttons share onClick.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

/**
 * Home screen: takes a photo from the gallery or the camera into EditorState and opens the editor,
 * or opens the saved pictures and the privacy policy.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	/**
	 * The two request codes tell the gallery result from the camera result.
	 */
	final int galleryRequestCode = 1;
	final int cameraRequestCode = 2;
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Any exception while setting up the ad is dropped, and the buttons below are wired either
		// way.
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView mAdView = (AdView) findViewById(R.id.adView);
			mAdView.loadAd(adRequest);

		} catch (Exception e) {
		}
		findViewById(R.id.btn_gallery).setOnClickListener(this);
		findViewById(R.id.btn_camera).setOnClickListener(this);
		findViewById(R.id.btn_mywork).setOnClickListener(this);
		findViewById(R.id.btn_privacy).setOnClickListener(
				new OpenPrivacyClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_gallery:
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), galleryRequestCode);
			return;
		case R.id.btn_camera:
			// The path goes into shared state before the camera starts, because onActivityResult
			// reads the same field to load the shot.
			EditorState.cacheFile = new File(getExternalCacheDir(), "camera.jpg");
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(EditorState.cacheFile));
			startActivityForResult(camera, cameraRequestCode);
			return;
		case R.id.btn_mywork:
			startActivity(new Intent(this, Save_Images_ShowActivity.class));
			return;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed result returns before any state is touched, so sourceBitmap keeps
		// its earlier value and no editor opens.
		if (resultCode != RESULT_OK) {
			return;
		}
		try {
			// Any request code other than the gallery's is handled as a camera result.
			if (requestCode == galleryRequestCode) {
				EditorState.imageUri = data.getData();
				// Loaded from the content URI with a bound of 1000; the tests expect a 2400×1200
				// photo whose row gives orientation 90 to arrive as 600×1200.
				EditorState.sourceBitmap = BitmapUtils.loadScaledBitmap(this,
						EditorState.imageUri, 1000);
			} else {
				// The file is decoded sampled first, and then turned by the EXIF orientation read
				// from that same file.
				EditorState.sourceBitmap = BitmapUtils.rotateBitmapByExif(EditorState.cacheFile,
						BitmapUtils.decodeSampledFile(EditorState.cacheFile, 1000, 1000));
			}
		} catch (IOException e) {
			// On a failed load the editor is not opened.
			e.printStackTrace();
			return;
		}
		// The editor opens from the timer's tick, on this activity's handler.
		new Timer().schedule(new HandlerPostTask(this, handler,
				new MainActivityRunnable(this)), 100);
	}

	/**
	 * Runs on the main thread through handler and starts the editor once the photo is in
	 * EditorState.
	 */
	void onTimerTick() {
		startActivity(new Intent(this, MyStickerActivity.class));
	}
}
