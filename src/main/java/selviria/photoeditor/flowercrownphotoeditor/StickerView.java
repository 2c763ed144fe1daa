/*
 * Holds one bitmap and its matrix. onDraw paints the bitmap and, in edit mode, the outline between
 * its mapped corners and the two handle circles. onTouchEvent picks a gesture on ACTION_DOWN
 * (delete through the listener, ZOOM on the bottom-right handle, DRAG inside the bitmap), and each
 * ACTION_MOVE then changes the matrix by the change since lastX and lastY, which are updated after
 * every handled event. A touch outside the bitmap returns false so views beneath can take it.
 * listener is called without a null check, so it must be set before any touch.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A crown sticker over the whole frame. In edit mode it is framed in EditorState.colors[colorIndex],
 * with a delete handle at the top left corner and a scale-and-rotate handle at the bottom right.
 */
public class StickerView extends View {
	/**
	 * Used both as the drawn radius and as the hit radius of the handles.
	 */
	private static final float HANDLE_RADIUS = 20;
	private Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	private boolean inEdit;
	private StickerEventListener listener;
	private TouchMode mode = TouchMode.NONE;
	private float lastX;
	private float lastY;
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint rotatePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public StickerView(Context context, int colorIndex) {
		super(context);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(3);
		framePaint.setColor(EditorState.colors[colorIndex]);
		deletePaint.setColor(Color.RED);
		rotatePaint.setColor(Color.BLUE);
	}

	/** Centres the bitmap in the frame whose size StickerSizeUpdater recorded. */
	public void setBitmap(Bitmap bitmap) {
		// Only a translation, at scale 1: a frame of 800×600 and a bitmap of 200×100 put the
		// top-left corner at (300, 250). The frame size must already be recorded.
		this.bitmap = bitmap;
		matrix.setTranslate((EditorState.frameWidth - bitmap.getWidth()) / 2f,
				(EditorState.frameHeight - bitmap.getHeight()) / 2f);
		invalidate();
	}

	public void setInEdit(boolean inEdit) {
		this.inEdit = inEdit;
		invalidate();
	}

	public void setOperationListener(StickerEventListener listener) {
		this.listener = listener;
	}

	/** The bitmap's corners on the view: top left, top right, bottom right, bottom left. */
	private float[] corners() {
		// Needs a non-null bitmap; both callers return early without one.
		float w = bitmap.getWidth();
		float h = bitmap.getHeight();
		// The order matters: onDraw joins each corner to the next, and the handles use indexes 0
		// and 4.
		float[] points = { 0, 0, w, 0, w, h, 0, h };
		matrix.mapPoints(points);
		return points;
	}

	private boolean onHandle(float hx, float hy, float x, float y) {
		// Inclusive circle test around the handle's centre.
		return Math.hypot(x - hx, y - hy) <= HANDLE_RADIUS;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null) {
			return;
		}
		canvas.drawBitmap(bitmap, matrix, null);
		if (inEdit) {
			float[] c = corners();
			for (int i = 0; i < 8; i += 2) {
				// The % 8 closes the outline: at i = 6 the line runs from the bottom-left corner
				// back to the top-left one.
				canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
			}
			canvas.drawCircle(c[0], c[1], HANDLE_RADIUS, deletePaint);
			canvas.drawCircle(c[4], c[5], HANDLE_RADIUS, rotatePaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		float[] c = corners();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The delete handle is tested first, and this return skips the update of lastX and
			// lastY.
			if (inEdit && onHandle(c[0], c[1], x, y)) {
				listener.onStickerDeleted();
				return true;
			}
			if (inEdit && onHandle(c[4], c[5], x, y)) {
				mode = TouchMode.ZOOM;
			} else {
				// Containment is tested in bitmap coordinates with inclusive bounds, so a touch
				// exactly on the top-left corner at (0, 0) still counts as inside.
				Matrix inverse = new Matrix();
				matrix.invert(inverse);
				float[] point = { x, y };
				inverse.mapPoints(point);
				if (point[0] < 0 || point[1] < 0 || point[0] > bitmap.getWidth()
						|| point[1] > bitmap.getHeight()) {
					// Not taken, so the touch reaches the views beneath.
					return false;
				}
				mode = TouchMode.DRAG;
				// bringToFront moves this view to the end of its parent, so it is drawn last and
				// gets touches first.
				bringToFront();
				listener.onStickerBroughtToFront(this);
				listener.onStickerSelected(this);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == TouchMode.DRAG) {
				// Moves by the change since the previous event, not since the down.
				matrix.postTranslate(x - lastX, y - lastY);
			} else if (mode == TouchMode.ZOOM) {
				// The handle's distance from the centre scales, and its angle rotates.
				float cx = (c[0] + c[4]) / 2;
				float cy = (c[1] + c[5]) / 2;
				// Corners 0 and 4 are diagonal, so their midpoint stays the centre under any
				// scale, turn or move. With the centre at (100, 100), the last point at (150, 150)
				// and the new one at (200, 200), the distance grows from 70.7 to 141.4, giving a
				// scale of 2 and an angle of 0.
				float scale = (float) (Math.hypot(x - cx, y - cy)
						/ Math.hypot(lastX - cx, lastY - cy));
				float angle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx)
						- Math.atan2(lastY - cy, lastX - cx));
				// Scaling and turning about the same centre keeps that centre fixed.
				matrix.postScale(scale, scale, cx, cy);
				matrix.postRotate(angle, cx, cy);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Resetting the mode makes any stray move after the gesture do nothing.
			mode = TouchMode.NONE;
			break;
		}
		// Stored after every handled event, including the down, so the first move is measured from
		// the touch point.
		lastX = x;
		lastY = y;
		return true;
	}
}
