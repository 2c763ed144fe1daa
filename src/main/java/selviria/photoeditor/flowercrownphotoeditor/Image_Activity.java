/*
 * Decodes the file named by the imageID extra, sampled against the screen's pixel size, and shows
 * it in img_show.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows one saved picture, whose path comes as the "imageID" extra.
 */
public class Image_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Without the extra, getStringExtra returns null and the File constructor throws a
		// NullPointerException.
		File file = new File(getIntent().getStringExtra("imageID"));
		((ImageView) findViewById(R.id.img_show)).setImageBitmap(BitmapUtils
				.decodeSampledFile(file, metrics.heightPixels, metrics.widthPixels));
	}
}
