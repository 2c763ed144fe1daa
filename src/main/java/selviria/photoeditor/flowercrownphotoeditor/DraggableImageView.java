/*
 * Holds the text items over the photo in drawing order, and onDraw paints each one through its own
 * matrix, framing the selected item. findItemAt finds the item under a touch by mapping the point
 * back into that item's bitmap coordinates. spacing, midPoint and rotation measure the two
 * pointers of a gesture for the touch listener built in the constructor. addItem and
 * removeSelected push NEW and DELETE records onto undoStack, and currentItem together with
 * selectCurrentItem keeps at most the current item selected.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The photo with the text items over it. DragTouchListener moves, scales and rotates the items;
 * each change is recorded on undoStack.
 */
public class DraggableImageView extends ImageView {
	/**
	 * List order is drawing order, so index 0 is at the bottom and the last item is on top.
	 */
	ArrayList<EditableItem> items = new ArrayList<EditableItem>();
	EditableItem currentItem;
	boolean isTouching;
	Stack<StickerTransform> undoStack = new Stack<StickerTransform>();
	private final Paint framePaint = new Paint();

	public DraggableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(3);
		framePaint.setColor(Color.WHITE);
		setOnTouchListener(new DragTouchListener(this));
	}

	/** Index of the topmost item whose transformed bitmap holds the point, else -1. */
	int findItemAt(float x, float y) {
		// Walks from the end so that where items overlap the one drawn on top wins.
		for (int i = items.size() - 1; i >= 0; i--) {
			EditableItem item = items.get(i);
			Matrix inverse = new Matrix();
			// The inverse takes a view point into bitmap space: for an item scaled by 2 and moved
			// by (100, 50), the touch (120, 60) maps to (10, 5), inside any bitmap larger than
			// that.
			item.getMatrix().invert(inverse);
			float[] point = { x, y };
			inverse.mapPoints(point);
			if (new RectF(0, 0, item.bitmap.getWidth(), item.bitmap.getHeight())
					.contains(point[0], point[1])) {
				return i;
			}
		}
		return -1;
	}

	void selectCurrentItem() {
		for (EditableItem item : items) {
			// Only the item identical to currentItem is selected, so a null currentItem deselects
			// them all.
			item.setSelected(item == currentItem);
		}
	}

	float spacing(MotionEvent event) {
		// Reads pointer indexes 0 and 1, so the event must carry at least two pointers.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	void midPoint(PointF point, MotionEvent event) {
		point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
	}

	/** The angle of the line from the second pointer to the first, in degrees. */
	float rotation(MotionEvent event) {
		// atan2 gives -180 to 180 degrees: pointer 0 straight right of pointer 1 gives 0, and
		// straight below it gives 90, since y grows downward.
		return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1),
				event.getX(0) - event.getX(1)));
	}

	/** Places the item at that scale in the middle of the view and selects it. */
	void addItem(EditableItem item, float scale) {
		Matrix matrix = new Matrix();
		// Scaling comes first so that centring uses the scaled size: in a view 1000 wide, a bitmap
		// 200 wide at scale 2 is 400 wide and its left edge lands at 300.
		matrix.postScale(scale, scale);
		matrix.postTranslate((getWidth() - item.bitmap.getWidth() * scale) / 2,
				(getHeight() - item.bitmap.getHeight() * scale) / 2);
		item.setMatrix(matrix);
		item.setOriginalMatrix(matrix);
		items.add(item);
		currentItem = item;
		selectCurrentItem();
		// The record holds a copy, so later moves of the item leave the recorded matrix as it was.
		undoStack.push(new StickerTransform(item, new Matrix(matrix), EditAction.NEW));
		invalidate();
	}

	/**
	 * Removes only the first selected item; if none is selected, nothing changes and no undo
	 * record is pushed.
	 */
	void removeSelected() {
		for (EditableItem item : items) {
			if (item.isSelected()) {
				// Returning right after the removal keeps the for-each iterator from being used on
				// the changed list.
				items.remove(item);
				undoStack.push(new StickerTransform(item, new Matrix(item.getMatrix()),
						EditAction.DELETE));
				currentItem = null;
				return;
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (EditableItem item : items) {
			// save and restore confine each item's matrix to that item.
			canvas.save();
			canvas.concat(item.getMatrix());
			canvas.drawBitmap(item.bitmap, 0, 0, null);
			if (item.isSelected()) {
				// The frame is drawn in bitmap coordinates under the item's matrix, so it turns
				// and scales with the item.
				canvas.drawRect(0, 0, item.bitmap.getWidth(), item.bitmap.getHeight(), framePaint);
			}
			canvas.restore();
		}
	}
}
