/*
 * Turns touch gestures on a DraggableImageView into changes to the matrix of the item under the
 * finger. The first finger picks the item and snapshots its matrix; each later move rebuilds the
 * matrix from that snapshot, so the whole gesture offset is applied once. A second finger switches
 * to zoom, which scales by the ratio of finger spacing and rotates by the change in finger angle.
 * Lifting the last finger pushes a copy of the final matrix onto the view's undo stack. Every
 * event also takes all EditorState stickers out of edit mode and redraws the view.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

class DragTouchListener implements View.OnTouchListener
{
    final DraggableImageView view;
    /**
     * POINTER_UP resets this to NONE, so a remaining finger doesn't drag again until a new
     * first-finger down.
     */
    private TouchMode mode;
    /**
     * Where the first finger went down; drag offsets are measured from here.
     */
    private PointF startPoint;
    /**
     * Pivot for zooming, fixed at the second finger's down event.
     */
    private PointF midPoint;
    /**
     * Finger spacing when zoom began; scale factors are relative to it.
     */
    private float zoomStartDistance;
    /**
     * Non-null only after a second finger lands while an item is selected; it gates rotation
     * during zoom.
     */
    private float[] touchPoints;
    private float rotation;
    /**
     * Finger angle at second-finger down; rotation applies the difference from it.
     */
    private float startAngle;
    /**
     * False only if no move has arrived since the last second-finger down, in which case the final
     * lift skips the undo push.
     */
    private boolean moved;

    DragTouchListener(DraggableImageView view)
    {
        this.view = view;
        mode = TouchMode.NONE;
        startPoint =new PointF();
        midPoint =new PointF();
        rotation = 0f;
        startAngle = 0f;
        moved=false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        for (int i = 0; i < EditorState.stickerList.size(); i++) {
            ((StickerView) EditorState.stickerList.get(i)).setInEdit(false);
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
                moved=true;
                this.view.isTouching = true;
                // findItemAt returns -1 when nothing is under the finger, which clears the current
                // item so later moves do nothing.
                int index = this.view.findItemAt(event.getX(), event.getY());
                if (index != -1)
                {
                    this.view.currentItem = this.view.items.get(index);
                    this.view.selectCurrentItem();
                    touchPoints=null;
                    mode = TouchMode.DRAG;
                    startPoint.set(event.getX(), event.getY());
                    if (this.view.currentItem != null)
                    {
                        // Snapshot that every drag move restarts from.
                        this.view.currentItem.setPreviousMatrix(this.view.currentItem.getMatrix());
                    }
                }
                else
                {
                    this.view.currentItem = null;
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                moved=false;
                this.view.isTouching = true;
                if (this.view.currentItem != null)
                {
                    zoomStartDistance = this.view.spacing(event);
                    // At 10 px or less, zoom mode isn't entered and the mode stays as it was.
                    if (zoomStartDistance > 10f)
                    {
                        this.view.currentItem.setPreviousMatrix(this.view.currentItem.getMatrix());
                        this.view.midPoint(midPoint, event);
                        mode = TouchMode.ZOOM;
                    }
                    touchPoints=new float[]{event.getX(0),event.getX(1),event.getY(0),event.getY(1)};
                    startAngle = this.view.rotation(event);
                }
                break;

            case MotionEvent.ACTION_UP :
                if (moved)
                {
                    this.view.isTouching = false;
                    if (this.view.currentItem != null)
                    {
                        // The matrix is copied so that later edits to the item don't alter the
                        // undo record.
                        this.view.undoStack.push(new StickerTransform
                                (this.view.currentItem, new Matrix(this.view.currentItem.getMatrix()), EditAction.ADD));
                        this.view.currentItem.clearEdited();
                    }
                }
                moved=true;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                mode = TouchMode.NONE;
                break;

            case MotionEvent.ACTION_MOVE:
                moved=false;
                this.view.isTouching = true;
                if (this.view.currentItem != null)
                {
                    if (mode == TouchMode.DRAG)
                    {
                        // Restoring the snapshot first makes the offset total rather than
                        // incremental: down at (100,100) and now at (130,90) translates the
                        // snapshot by (30,-10).
                        this.view.currentItem.setMatrix(this.view.currentItem.getPreviousMatrix());
                        float ddx = event.getX() - startPoint.x;
                        float ddy = event.getY() - startPoint.y;
                        this.view.currentItem.getMatrix().postTranslate(ddx, ddy);
                    }
                    else if ((mode == TouchMode.ZOOM) &&(event.getPointerCount() == 2))
                    {
                        float newDistance = this.view.spacing(event);
                        this.view.currentItem.setMatrix(this.view.currentItem.getPreviousMatrix());

                        if (newDistance > 10f)
                        {
                            // For example, a spacing of 200 at the start and 300 now gives 1.5,
                            // applied about the fixed midpoint.
                            float scale = newDistance / zoomStartDistance;
                            this.view.currentItem.getMatrix()
                                    .postScale(scale, scale, midPoint.x, midPoint.y);
                        }

                        if (touchPoints != null)
                        {
                            rotation = this.view.rotation(event);
                            float r = (rotation - startAngle);
                            // Rotation pivots on the centre of the bitmap's bounds after the scale
                            // above, so the item turns about where it now appears.
                            RectF bounds = new RectF(0, 0,
                                    this.view.currentItem.bitmap.getWidth(), this.view.currentItem.bitmap.getHeight());

                            this.view.currentItem.getMatrix().mapRect(bounds);
                            this.view.currentItem.getMatrix().postRotate(r, bounds.left + bounds.width() / 2, bounds.top + bounds.height() / 2);
                        }
                    }
                }
                moved=true;
                break;
        }

        // Returning true consumes every event, so the view keeps receiving the rest of the
        // gesture.
        this.view.invalidate();
        return true;
    }
}
