package selviria.photoeditor.flowercrownphotoeditor;

import android.graphics.Matrix;

/**
 * Holds an item, a matrix and an action. The constructor keeps the passed references and copies
 * nothing.
 */
public class StickerTransform {

	EditAction action;
	EditableItem item;
	Matrix matrix;
	
	public StickerTransform(EditableItem editableItem, Matrix paramMatrix,
			EditAction paramEditAction) {
		this.item = editableItem;
		this.matrix = paramMatrix;
		this.action = paramEditAction;
	}
}
