/*
 * Handles a tap in the font grid by storing the position and the matching entry of
 * EditorState.colors, then closing the grid with RESULT_OK.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

class FontGridClickListener implements AdapterView.OnItemClickListener {

	final TattooGridActivity activity;

	FontGridClickListener(TattooGridActivity tattooGridActivity) {
		this.activity = tattooGridActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		EditorState.selectedIndex = position;
		// The font grid selects a color, not a font file; a position past the 16 colors throws
		// ArrayIndexOutOfBoundsException.
		EditorState.selectedColor = EditorState.colors[position];
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
