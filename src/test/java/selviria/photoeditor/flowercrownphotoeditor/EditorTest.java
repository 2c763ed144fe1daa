/*
 * Drives MyStickerActivity under Robolectric with a MediaStoreProvider registered under the media
 * store authority and a 400×300 green source bitmap. pick opens the sticker or text grid, clicks a
 * position and hands the grid's result back, the way the platform would. touch builds events with
 * any number of pointers, centreOf follows an item's position through its matrix, and holdsColour
 * searches a bitmap for a colour with some tolerance. The tests cover crown stickers, text items,
 * saving to the next free numbered JPEG with a media store insert, and the back buttons.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    private MediaStoreProvider mediaStore;
    private MyStickerActivity editor;

    @Before
    public void setUp() {
        // Registered before the editor starts, so the insert made on save lands in
        // mediaStore.inserted.
        mediaStore = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // EditorState is set before the activity is built; green lets a saved picture be checked
        // for the photo.
        EditorState.sourceBitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        EditorState.sourceBitmap.eraseColor(Color.GREEN);
        editor = Robolectric.buildActivity(MyStickerActivity.class).setup().get();
        // 500 ms lets work posted during creation run before each test.
        idle(500);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks an editor button and returns the grid request that it started. */
    private Intent openGrid(int buttonId) {
        editor.findViewById(buttonId).performClick();
        // The grid is started for a result, and its request is kept so the result can be handed
        // back to the editor.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(TattooGridActivity.class.getName(), request.getComponent().getClassName());
        return request;
    }

    /** Opens the grid, picks the position and hands the grid's result back to the editor. */
    private TattooGridActivity pick(int buttonId, int position) {
        Intent request = openGrid(buttonId);
        TattooGridActivity grid = Robolectric.buildActivity(TattooGridActivity.class, request).setup().get();
        // Clicks the grid item with a null view and an id equal to the position.
        grid.gridView.performItemClick(null, position, position);
        // A pick finishes the grid by itself.
        assertTrue(grid.isFinishing());
        // Only the result code comes back, with null data, so the editor must learn what was
        // picked without reading it from the Intent.
        shadowOf(editor).receiveResult(request, shadowOf(grid).getResultCode(), null);
        // Gives what the editor posts after the result time to run.
        idle(100);
        return grid;
    }

    private static MotionEvent touch(int action, float... xy) {
        // Coordinates come in x, y pairs, one pair per pointer; an odd trailing value is ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their indexes, so getX(0) and getX(1) read the first and second
            // pairs.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The remaining arguments of obtain are downTime, eventTime, metaState, buttonState, x and
        // y precision, deviceId, edgeFlags, source and flags, all zero apart from the precisions
        // of 1.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** The point of the view where the centre of the item's bitmap stands. */
    private static float[] centreOf(EditableItem item) {
        // The bitmap's centre mapped through the current matrix, so it follows every drag and
        // scale.
        float[] point = { item.bitmap.getWidth() / 2f, item.bitmap.getHeight() / 2f };
        item.getMatrix().mapPoints(point);
        return point;
    }

    private static boolean holdsColour(Bitmap bitmap, int colour) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int p = bitmap.getPixel(x, y);
                // Sums the red, green and blue differences and ignores alpha. For red (255, 0, 0),
                // the pixel (230, 10, 5) scores 25 + 10 + 5 = 40, which is not under 40, so it
                // does not match.
                if (Math.abs(Color.red(p) - Color.red(colour)) + Math.abs(Color.green(p) - Color.green(colour))
                        + Math.abs(Color.blue(p) - Color.blue(colour)) < 40) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void pickedCrownIsAddedAsSelectedSticker() throws Exception {
        TattooGridActivity grid = pick(R.id.btn_sticker, 1);
        // The grid's thumbnails come through the image loader.
        ImageView thumb = (ImageView) grid.gridView.getChildAt(1).findViewById(R.id.grid_item);
        // The thumbnails load off the main thread, so this sleeps in real time, up to 100 × 50 ms
        // = 5 s, and idle(0) runs whatever the loader posted back.
        for (int i = 0; i < 100 && thumb.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle(0);
        }
        assertNotNull(thumb.getDrawable());

        // The picked bitmap must match, pixel for pixel, the asset under crown/image with the
        // grid's name for that position.
        String name = grid.thumbNames[1];
        // The frame starts with one child, and the pick adds the StickerView at index 1, which
        // also becomes the selected sticker.
        assertEquals(2, editor.imageFrame.getChildCount());
        StickerView sticker = (StickerView) editor.imageFrame.getChildAt(1);
        assertSame(sticker, editor.selectedSticker);
        assertTrue(editor.stickers.contains(sticker));
        assertTrue(editor.pickedBitmap.sameAs(
                BitmapFactory.decodeStream(editor.getAssets().open("crown/image/" + name))));
    }

    @Test
    public void deleteHandleRemovesTheStickerOnlyInEditMode() {
        pick(R.id.btn_sticker, 0);
        // setBitmap centres the sticker at scale 1, so its top-left corner, where the delete
        // handle sits, is at half the difference between the frame size and the bitmap size.
        float cornerX = (EditorState.frameWidth - editor.pickedBitmap.getWidth()) / 2f;
        float cornerY = (EditorState.frameHeight - editor.pickedBitmap.getHeight()) / 2f;

        // A tap beside the stickers takes them out of edit mode, and the handle does nothing.
        editor.imageLayout.performClick();
        // Out of edit mode the handle is ignored, and the corner, which is inside the bitmap's
        // inclusive bounds, starts a DRAG that selects the sticker.
        editor.imageFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cornerX, cornerY));
        editor.imageFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, cornerX, cornerY));
        assertEquals(2, editor.imageFrame.getChildCount());

        // That touch selected the sticker again, so now the handle deletes it.
        editor.imageFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cornerX, cornerY));
        // Back in edit mode, a down on the handle calls onStickerDeleted, which takes the view out
        // of the frame and the list.
        assertEquals(1, editor.imageFrame.getChildCount());
        assertTrue(editor.stickers.isEmpty());
    }

    @Test
    public void stickerIsDraggedAndScaledByItsHandle() {
        pick(R.id.btn_sticker, 0);
        // The half sizes locate the handles from the sticker's centre.
        float halfWidth = editor.pickedBitmap.getWidth() / 2f;
        float halfHeight = editor.pickedBitmap.getHeight() / 2f;
        float x = EditorState.frameWidth / 2f;
        float y = EditorState.frameHeight / 2f;
        // The frame's centre is the bitmap's centre, so the down starts a DRAG, and the move by
        // (10, 5) shifts the sticker by the same amount.
        editor.imageFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        editor.imageFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x + 10, y + 5));
        editor.imageFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x + 10, y + 5));
        x += 10;
        y += 5;

        // The handle at the bottom right corner, drawn twice as far from the centre, doubles it.
        editor.imageFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x + halfWidth, y + halfHeight));
        // Going from centre + half to centre + 2 × half doubles the distance at the same angle,
        // which gives a scale of 2 and no turn.
        editor.imageFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x + 2 * halfWidth, y + 2 * halfHeight));
        editor.imageFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x + 2 * halfWidth, y + 2 * halfHeight));

        // The delete handle now stands at the new top left corner.
        editor.imageFrame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x - 2 * halfWidth, y - 2 * halfHeight));
        // After the doubling about the centre, the top-left corner lies 2 × half from the centre,
        // so a down there deletes the sticker and leaves only the first child.
        assertEquals(1, editor.imageFrame.getChildCount());
    }

    @Test
    public void textDialogAddsTextInThePickedColourUnlessEmpty() {
        // The text grid's position is expected to choose EditorState.colors at that index, here 3.
        pick(R.id.btn_text, 3);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Hello");
        // Confirming the dialog with the typed text adds one text item to galleryImage.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(1, editor.galleryImage.items.size());
        TextItem text = (TextItem) editor.galleryImage.items.get(0);
        assertTrue(holdsColour(text.bitmap, EditorState.colors[3]));

        // A second pick confirmed without any text adds nothing, so the count stays at 1.
        pick(R.id.btn_text, 5);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(1, editor.galleryImage.items.size());
    }

    @Test
    public void eachLineOfTextHasItsOwnRowAndBlankLinesAloneStillAddAnItem() {
        // Called directly, without the grid or the dialog.
        EditorState.addTextSticker("One\nTwo\nSix", Color.RED, Typeface.DEFAULT, editor);
        Bitmap lines = editor.galleryImage.items.get(0).bitmap;
        // Each line gets a row 96 pixels high, so three lines make 288.
        assertEquals(3 * 96, lines.getHeight());
        for (int row = 0; row < 3; row++) {
            // Checks a band from 30 to 80 inside each row for red: the third row spans 192 to 287,
            // so the band checked there is 222 to 271.
            assertTrue(holdsColour(Bitmap.createBitmap(lines, 0, row * 96 + 30, lines.getWidth(), 50), Color.RED));
        }
        // Newlines alone still add an item, making 2; its size is not checked.
        EditorState.addTextSticker("\n\n", Color.RED, Typeface.DEFAULT, editor);
        assertEquals(2, editor.galleryImage.items.size());
    }

    @Test
    public void oneFingerDragsAndTwoFingersScaleTheItem() {
        EditorState.addTextSticker("Hello", Color.RED, Typeface.DEFAULT, editor);
        DraggableImageView canvas = editor.galleryImage;
        EditableItem item = canvas.items.get(0);
        float[] c = centreOf(item);

        // With one finger, the down at the centre and a move by (30, -10) shift the item's centre
        // by exactly that.
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, c[0], c[1]));
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, c[0] + 30, c[1] - 10));
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, c[0] + 30, c[1] - 10));
        float[] moved = centreOf(item);
        assertEquals(c[0] + 30, moved[0], 0.01);
        assertEquals(c[1] - 10, moved[1], 0.01);
        // The drag leaves an ADD record on top of the stack.
        assertEquals(EditAction.ADD, canvas.undoStack.peek().action);

        float x = moved[0];
        float y = moved[1];
        // ACTION_POINTER_DOWN with pointer index 1 in the index bits marks the second finger going
        // down.
        int pointerDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x - 20, y));
        // The fingers start 40 apart on one row and move to 80 apart on the same row, so the
        // spacing doubles with no turn, and MSKEW_X stays 0.
        canvas.dispatchTouchEvent(touch(pointerDown, x - 20, y, x + 20, y));
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x - 40, y, x + 40, y));
        float[] values = new float[9];
        item.getMatrix().getValues(values);
        assertEquals(2, values[Matrix.MSCALE_X], 0.01);
        assertEquals(0, values[Matrix.MSKEW_X], 0.01);
    }

    @Test
    public void deleteButtonRemovesTheSelectedText() {
        EditorState.addTextSticker("One", Color.RED, Typeface.DEFAULT, editor);
        EditorState.addTextSticker("Two", Color.BLUE, Typeface.DEFAULT, editor);
        // The second text added becomes the selected one, so the delete button takes it and leaves
        // the first.
        EditableItem first = editor.galleryImage.items.get(0);
        editor.findViewById(R.id.btn_delete).performClick();
        assertEquals(1, editor.galleryImage.items.size());
        assertSame(first, editor.galleryImage.items.get(0));
        // The deletion is recorded on the undo stack as DELETE.
        assertEquals(EditAction.DELETE, editor.galleryImage.undoStack.peek().action);
    }

    @Test
    public void saveWritesTheFrameAsJpegAndClosesTheEditor() throws Exception {
        // Pictures are saved in a folder named after the app's name string, under external
        // storage.
        File dir = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        dir.mkdirs();
        // Earlier saves hold every name but one, and each of them must stay as it was.
        for (int i = 0; i < 9999; i++) {
            assertTrue(new File(dir, "Image-" + i + ".jpg").createNewFile());
        }
        EditorState.addTextSticker("Hello", Color.RED, Typeface.DEFAULT, editor);
        editor.findViewById(R.id.btn_next).performClick();
        // The save finishes asynchronously, so this waits up to 200 × 50 ms = 10 s in real time
        // for the editor to close.
        for (int i = 0; i < 200 && !editor.isFinishing(); i++) {
            Thread.sleep(50);
            idle(0);
        }
        assertTrue(editor.isFinishing());
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        // The 9999 earlier files plus the new one make 10000, so no earlier file was replaced.
        assertEquals(10000, dir.listFiles().length);
        File saved = new File(dir, "Image-9999.jpg");
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // The saved picture keeps the frame's width, and it holds the green photo and the red
        // text.
        assertEquals(editor.imageFrame.getWidth(), picture.getWidth());
        assertTrue(holdsColour(picture, Color.GREEN));
        assertTrue(holdsColour(picture, Color.RED));
        // The media store row's _data column holds the saved file's absolute path.
        assertEquals(saved.getAbsolutePath(), mediaStore.inserted.get(0).getAsString("_data"));
    }

    @Test
    public void backButtonsCloseAndAnEmptyGridChangesNothing() {
        // A grid closed by its back button finishes without setting a result, which gives
        // RESULT_CANCELED, so the editor keeps its single child and shows no dialog.
        Intent request = openGrid(R.id.btn_sticker);
        TattooGridActivity grid = Robolectric.buildActivity(TattooGridActivity.class, request).setup().get();
        grid.findViewById(R.id.btnBack).performClick();
        assertTrue(grid.isFinishing());
        shadowOf(editor).receiveResult(request, shadowOf(grid).getResultCode(), null);
        assertEquals(1, editor.imageFrame.getChildCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // btnback is the editor's own back button, separate from the grid's btnBack.
        editor.findViewById(R.id.btnback).performClick();
        assertTrue(editor.isFinishing());
    }
}
