/*
 * Static fields shared between the editor and grid screens, plus helpers to add a text item and to
 * ask for text. Grid click listeners write the chosen position, asset name or color here;
 * MyStickerActivity reads them when the grid returns. Values persist for the whole process until
 * overwritten.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.EditText;

import java.io.File;
import java.util.ArrayList;

/* Shared state and fixed arrays of fonts and colors */
public class EditorState {

	public static Uri imageUri;
	/**
	 * Read by MyStickerActivity.onCreate, which scales it; it must be set before that screen
	 * starts.
	 */
	public static Bitmap sourceBitmap;
	/**
	 * Set by the crown grid and opened under "<mode>/image/" when the grid returns.
	 */
	public static String stickerAsset;
	public static int fontIndex;
	public static int frameWidth;
	public static int frameHeight;
	public static String currentFontPath;
	public static String currentFontName;
	public static String[] fontAssets = { "1.ttf", "2.ttf", "3.ttf", "4.ttf",
			"5.ttf", "6.ttf", "7.ttf", "8.ttf", "9.ttf", "a1.ttf", "a2.ttf",
			"a3.ttf", "a4.ttf", "a5.ttf", "a6.ttf", "a7.ttf" };
	
	// Clicked grid positions set their values here
	public static int selectedIndex = 0;

	public static int selectedColor;

	/**
	 * Color ints picked by grid position; there are 16, so a position of 16 or more throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int[] colors = { -15616, -43213, -3735495, -7336897,
			-11003835, -15177157, -15383712, -11918502, -34902, -16744320,
			-8934657, -4437173, -11368319, -7838639, -7843495, -1618884 };

	/**
	 * Recreated empty in each MyStickerActivity.onCreate; the editor iterates it to take every
	 * sticker out of edit mode.
	 */
	public static ArrayList stickerList;
	public static int pendingCount = 0;
	public static File cacheFile;

	/**
	 * context must be a MyStickerActivity, or the cast throws ClassCastException. The item is
	 * added at scale 1.0.
	 */
	public static void addTextSticker(String text, int color,
			Typeface typeface, Context context) {
		TextItem textItem = new TextItem(null, text, color,
				typeface);
		DraggableImageView imageView =
				((MyStickerActivity) context)
						.getGalleryImage();
		imageView.addItem(textItem, 1.0F);
	}

	/**
	 * Shows a dialog holding one EditText; OK hands its text to the callback, while Cancel does
	 * nothing beyond closing.
	 */
	public static void showTextDialog(TextInputCallback callback,
			Context context) {
		AlertDialog.Builder builder =
				new AlertDialog.Builder(context);
		builder.setTitle(R.string.addtext);
		EditText editText = new EditText(context);
		builder.setView(editText);
		builder.setPositiveButton("Ok", new TextConfirmListener(
				callback, editText));
		builder.setNegativeButton("Cancel", new CancelDialogListener());
		builder.show();
	}

}
