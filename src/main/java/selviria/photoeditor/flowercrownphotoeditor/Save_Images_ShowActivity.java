package selviria.photoeditor.flowercrownphotoeditor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;

import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class Save_Images_ShowActivity extends Activity {
	ArrayList imagePaths = new ArrayList();
	ImageButton backButton;
	File[] imageFiles;
	/**
	 * Thread priority is 3 (NORM_PRIORITY 5 minus 2). CrownGridAdapter builds the same settings.
	 */
	public static void initImageLoader(Context context) {
		com.a.a.b.h config = new com.a.a.b.j(
				context).a(Thread.NORM_PRIORITY - 2)
				.a()
				.a(new com.a.a.a.a.b.c())
				.a(com.a.a.b.a.h.LIFO).b();
		g_2.a().a(config);
	}
	/**
	 * Lists the same folder that saveImage writes to, creating it if missing. Every file is
	 * included whatever its type. Paths are appended to the field, so a second call repeats them.
	 */
	public ArrayList loadImagePaths() {
		File f = new File(Environment.getExternalStorageDirectory(),
				getResources().getString(R.string.app_name));
		if (!f.exists()) {
			f.mkdirs();
		}
		if (f.isDirectory()) {
			imageFiles = f.listFiles();
			for (int i = 0; i < imageFiles.length; i++) {
				imagePaths.add(imageFiles[i].getAbsolutePath());
			}
		}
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
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The loader is configured before the grid adapter below is created.
		initImageLoader(getApplicationContext());
		displayOptions = new f_2()
				.a(0)
				.b(-16711936)
				.c(-16777216)
				.a(true)
				.b(true)
				.a(Bitmap.Config.RGB_565)
				.a();
		this.setContentView(R.layout.activity_save__images__show);
		
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView mAdView = (AdView) findViewById(R.id.adView);
			mAdView.loadAd(adRequest);

		} catch (Exception e) {
		}
		backButton = (ImageButton)findViewById(R.id.btn_back_image);
		backButton.setOnClickListener(new BackClickListener(this));
		
		GridView gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setAdapter(new GalleryAdapter(Save_Images_ShowActivity.this,
				loadImagePaths()));
		gridView.setOnItemClickListener(new ImageItemClickListener(this));
		
	}

	d_2 displayOptions;

}
