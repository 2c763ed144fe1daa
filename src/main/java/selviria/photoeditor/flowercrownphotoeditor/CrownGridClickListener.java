/*
 * Handles a tap in the crown grid by storing the chosen asset name and position in EditorState,
 * then closing the grid with RESULT_OK so the editor's result handler adds the sticker.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

/* Grid item on selecting a crown */
class CrownGridClickListener implements AdapterView.OnItemClickListener {

	final TattooGridActivity activity;

	CrownGridClickListener(TattooGridActivity tattooGridActivity) {
		this.activity = tattooGridActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The array is indexed by the grid position, which matches because the adapter's list is
		// built from thumbNames in the same order.
		EditorState.stickerAsset = activity.thumbNames[position];
		EditorState.selectedIndex = position;
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
