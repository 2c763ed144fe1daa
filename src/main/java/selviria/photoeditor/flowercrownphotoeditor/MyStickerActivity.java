/*
 * Editor screen where stickers and text are placed over a scaled copy of the chosen photo, and the
 * result is saved. onCreate scales EditorState.sourceBitmap, shows it and wires every button to
 * onClick. The text and sticker buttons open TattooGridActivity with the same request code and set
 * mode to tell the replies apart; onActivityResult then either asks for text in the chosen color
 * or loads the crown asset into a new StickerView in the frame. The next button takes all stickers
 * out of edit mode and starts a SaveImageTask; saveImage captures the frame as a JPEG.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * All Editing Related Stuff 
 * Use of StickerView
 * Font selection
 * Color Selection
 * Save bitmap to sd card
 */
public class MyStickerActivity extends Activity implements View.OnClickListener {
	private int textColor;
	DraggableImageView galleryImage;
	FrameLayout imageFrame;
	ImageButton nextButton;
	ImageButton backButton;
	Bitmap currentBitmap;
	RelativeLayout imageLayout;

	Bitmap savedBitmap;
	ArrayList stickers;
	private Bitmap stickerBitmap;

	int frameHeight;
	int frameWidth;
	/**
	 * Holds "font" or "crown"; it also serves as the asset folder when loading a sticker image.
	 */
	String mode;
	StickerView selectedSticker;

	/**
	 * Both grid launches use this code, so mode, not the code, decides how the result is handled.
	 */
	final int pickRequestCode = 5656;
	final int secondRequestCode = 6565;
	final int thirdRequestCode = 1111;
	Bitmap pickedBitmap;

	File savedFile;

	public Typeface typeface;
	Dialog progressDialog = null;

	ImageButton deleteButton;
	ImageButton textButton;
	ImageButton stickerButton;

	int state = 0;

	/**
	 * Receives the text typed in the dialog opened after a font-grid result.
	 */
	TextInputCallback textCallback = new FontSelectListener(this);

	/**
	 * Passed to every new StickerView.
	 */
	int colorIndex = 0;

	/* Get Coded font and Sticker into Bitmap, then Save */
	final void saveImage() {

		File sdCard = Environment.getExternalStorageDirectory();
		// Images go to a folder named after the app string, directly under external storage.
		File dir = new File(sdCard.toString() + "/"
				+ getResources().getString(R.string.app_name));
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The name takes a random number from 0 to 9999; a name already taken is drawn again, so
		// an earlier file is never replaced.
		String fileName = "Image-"
				+ new Random().nextInt(10000) + ".jpg";
		savedFile = new File(dir, fileName);
		while (savedFile.exists()) {
			savedFile = new File(dir, "Image-" + new Random().nextInt(10000) + ".jpg");
		}
		try {
			// The previous capture is recycled before a new one is taken, so only one saved bitmap
			// is held at a time.
			if (savedBitmap != null) {
				savedBitmap.recycle();
				savedBitmap = null;
			}
			// The drawing cache is built from the frame, which holds the photo and the sticker
			// views, so both appear in the output.
			imageFrame.setDrawingCacheEnabled(true);
			imageFrame.refreshDrawableState();
			imageFrame.buildDrawingCache();
			// A copy is made because disabling the drawing cache afterwards releases the cached
			// bitmap.
			savedBitmap = Bitmap.createBitmap(imageFrame.getDrawingCache());
			FileOutputStream fos = new FileOutputStream(savedFile);
			// Quality 100 is the highest JPEG setting.
			savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();

			imageFrame.setDrawingCacheEnabled(false);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public int getTextColor() {
		return textColor;
	}

	/**
	 * Registers the JPEG path in the MediaStore images table so gallery apps can list it; any
	 * exception is ignored.
	 */
	void scanGallery(File file) {
		try {
			ContentValues values = new ContentValues();
			values.put("_data", file.getAbsolutePath());
			values.put("mime_type", "image/jpeg");
			getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					values);
			return;
		} catch (Exception e) {
		}
	}

	/**
	 * Keeps the aspect ratio and makes the longer side size px, scaling up as well as down. A
	 * 1400x700 bitmap with 700 gives ratio 2.0 and 700x350; 600x900 gives 466x700; a square takes
	 * the else branch and becomes 700x700.
	 */
	public Bitmap scaleBitmap(Bitmap bitmap, int size) {
		int finalWidth;
		int finalHeight;
		// The float cast avoids integer division: 600/900 gives about 0.667 here, where int
		// division would give 0.
		float ratio = (bitmap.getWidth() / (float) bitmap.getHeight());
		if (ratio > 1) {
			finalWidth = size;
			finalHeight = (int) (size / ratio);
		} else {
			finalHeight = size;
			finalWidth = (int) (ratio * size);
		}
		// Filtering is on, which smooths the resized pixels.
		return Bitmap.createScaledBitmap(bitmap, finalWidth,
				finalHeight, true);
	}

	public void setTextColor(int color) {
		this.textColor = color;
	}

	public void setStickerBitmap(Bitmap bitmap) {
		this.stickerBitmap = bitmap;
	}

	public DraggableImageView getGalleryImage() {
		return this.galleryImage;
	}

	/* On Results from Grid Activity */
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled grid, for example after its back button, reaches none of this handling.
		if (resultCode == RESULT_OK) {
			if (requestCode == pickRequestCode) {
				if (mode.equals("font")) {
					// The color was stored by FontGridClickListener before the grid closed.
					this.setTextColor(EditorState.selectedColor);

					EditorState.showTextDialog(textCallback, this);
				} else {
					// The sticker joins both lists and the frame even when no asset name is set or
					// decoding fails; it then has no bitmap.
					StickerView sticker = new StickerView(
							getApplicationContext(), this.colorIndex);
					EditorState.stickerList.add(sticker);
					try {
						if (EditorState.stickerAsset != null
								&& EditorState.stickerAsset.length() > 0) {
							// E.g. mode "crown" and name "a.png" open "crown/image/a.png", the
							// full image behind the grid thumbnail.
							InputStream asset = getAssets().open(
									mode + "/image/" + EditorState.stickerAsset);
							pickedBitmap = BitmapFactory.decodeStream(asset);
							asset.close();
							sticker.setBitmap(pickedBitmap);
							sticker.setOperationListener(new StickerCallback(
									this, sticker));
						}
					} catch (IOException e) {
						e.printStackTrace();
					}

					// Sized by this activity's frameWidth and frameHeight fields, not
					// EditorState's.
					FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(frameWidth,
							frameHeight);
					imageFrame.addView(sticker, layoutParams);
					stickers.add(sticker);

					// Makes the new sticker the only one in edit mode.
					selectSticker(sticker);

				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnback:
			onBackPressed();
			return;
		case R.id.btn_delete:
			// Removal acts on the gallery image view's own items, such as text from
			// addTextSticker; StickerViews in the frame are separate views.
			this.getGalleryImage().removeSelected();
			this.getGalleryImage().invalidate();
			return;
		case R.id.btn_text:
			mode = "font";
			Intent fontIntent = new Intent(getApplicationContext(),
					TattooGridActivity.class);
			// "pos" 0 makes TattooGridActivity show the font grid; 1 shows crowns.
			fontIntent.putExtra("pos", 0);
			startActivityForResult(fontIntent, pickRequestCode);
			return;
		case R.id.btn_sticker:
			mode = "crown";
			Intent crownIntent = new Intent(getApplicationContext(),
					TattooGridActivity.class);
			crownIntent.putExtra("pos", 1);
			startActivityForResult(crownIntent, pickRequestCode);
			return;
		case R.id.rl_img:
			// Tapping the layout outside a sticker takes every sticker out of edit mode.
			for (int i = 0; i < EditorState.stickerList.size(); i++) {
				StickerView sticker = (StickerView) EditorState.stickerList
						.get(i);
				sticker.setInEdit(false);
			}
			return;
		case R.id.btn_next:
			// Stickers leave edit mode before saving so none is captured while being edited.
			for (int i = 0; i < EditorState.stickerList.size(); i++) {
				StickerView sticker = (StickerView) EditorState.stickerList
						.get(i);
				sticker.setInEdit(false);
			}
			// From Honeycomb on, execute runs tasks one after another, so the thread pool executor
			// is named to run this one in parallel.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				new SaveImageTask(this).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, "load");
			} else {
				new SaveImageTask(this).execute("load");
			}
			return;
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_my_sticker);
		// Ad loading failures are ignored so the editor still opens.
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView mAdView = (AdView) findViewById(R.id.adView);
			mAdView.loadAd(adRequest);

		} catch (Exception e) {
		}

		galleryImage = (DraggableImageView) findViewById(R.id.img_gallary);
		// Longest side becomes 700 px unless the screen check below raises it.
		currentBitmap = scaleBitmap(EditorState.sourceBitmap, 700);

		/* Display size of the phone decides the bitmap resolution. */
		try {
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int width = size.x;
			int height = size.y;

			// A 1080x1920 portrait screen gets 1000 px; in landscape, 1920x1080, the height test
			// fails and 700 stays.
			if (width >= 1080 && height > 1900) {
				currentBitmap = scaleBitmap(EditorState.sourceBitmap, 1000);
			}
		} catch (Exception e) {
		}

		galleryImage.setImageBitmap(currentBitmap);
		setStickerBitmap(currentBitmap);
		stickers = new ArrayList();
		// Cleared so stickers from an earlier editor session are not iterated.
		EditorState.stickerList = new ArrayList();
		imageFrame = (FrameLayout) findViewById(R.id.frm_img);
		nextButton = (ImageButton) findViewById(R.id.btn_next);
		backButton = (ImageButton) findViewById(R.id.btnback);
		deleteButton = (ImageButton) findViewById(R.id.btn_delete);
		textButton = (ImageButton) findViewById(R.id.btn_text);
		stickerButton = (ImageButton) findViewById(R.id.btn_sticker);
		imageLayout = (RelativeLayout) findViewById(R.id.rl_img);

		// StickerSizeUpdater runs on the main thread 500 ms later, after layout has had time to
		// happen.
		new Handler().postDelayed(new StickerSizeUpdater(this), 500);

		nextButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		textButton.setOnClickListener(this);
		stickerButton.setOnClickListener(this);
		imageLayout.setOnClickListener(this);

	}

	/**
	 * Ensures only one sticker is in edit mode: the last selected one is cleared first.
	 */
	private void selectSticker(StickerView sticker) {
		if (this.selectedSticker != null) {
			this.selectedSticker.setInEdit(false);
		}
		this.selectedSticker = sticker;
		sticker.setInEdit(true);
	}

}
