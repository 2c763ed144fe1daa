/*
 * Record pairing an editable item with a matrix and the edit action applied.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.graphics.Matrix;

public class StickerTransform {

	EditAction action;
	EditableItem item;
	Matrix matrix;
	
	public StickerTransform(EditableItem editableItem, Matrix matrix,
			EditAction action) {
		this.item = editableItem;
		this.matrix = matrix;
		this.action = action;
	}
}
