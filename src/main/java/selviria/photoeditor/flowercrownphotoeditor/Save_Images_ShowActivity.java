/*
 * Gallery screen that lists every file in the app's folder on external storage and shows them in a
 * grid. onCreate configures the shared image loader, builds display options, loads ads, then gives
 * GalleryAdapter the paths from loadImagePaths. Taps go to ImageItemClickListener and the back
 * button to BackClickListener.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class Save_Images_ShowActivity extends Activity {
	ArrayList imagePaths = new ArrayList();
	ImageButton backButton;
	File[] imageFiles;
	/**
	 * Same loader setup as the crown grid but without default display options; it installs on the
	 * shared ImageLoader.
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}
	/**
	 * Creates the folder if missing and appends the absolute path of each entry, with no filter by
	 * file type.
	 */
	public ArrayList loadImagePaths() {
		File f = new File(Environment.getExternalStorageDirectory(),
				getResources().getString(R.string.app_name));
		if (!f.exists()) {
			f.mkdirs();
		}
		if (f.isDirectory()) {
			imageFiles = f.listFiles();
			// listFiles returns null on an I/O error, which is treated as an empty folder.
			for (int i = 0; imageFiles != null && i < imageFiles.length; i++) {
				imagePaths.add(imageFiles[i].getAbsolutePath());
			}
		}
		// The field is returned, not a fresh list, so a second call would append the same paths
		// again.
		return imagePaths;
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Hides the status bar for this screen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		initImageLoader(getApplicationContext());
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(0)
				.showImageForEmptyUri(Color.GREEN)
				.showImageOnFail(Color.BLACK)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		this.setContentView(R.layout.activity_save__images__show);
		
		// Ad failures are ignored so the grid still loads.
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView mAdView = (AdView) findViewById(R.id.adView);
			mAdView.loadAd(adRequest);

		} catch (Exception e) {
		}
		backButton = (ImageButton)findViewById(R.id.btn_back_image);
		backButton.setOnClickListener(new BackClickListener(this));
		
		GridView gridView = (GridView) findViewById(R.id.gridView1);
		// The adapter receives the same list object the activity holds.
		gridView.setAdapter(new GalleryAdapter(Save_Images_ShowActivity.this,
				loadImagePaths()));
		gridView.setOnItemClickListener(new ImageItemClickListener(this));
		
	}

	DisplayImageOptions displayOptions;

}
