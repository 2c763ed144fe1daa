/*
 * Covers the splash's timing and the home screen's buttons. A MediaStoreProvider serves photos by
 * URI along with an orientation. writePhoto makes JPEGs whose left half is red and right half
 * blue, so where a blue pixel lands shows how a photo was scaled or turned. clickForResult and
 * pickFromGallery press a button and hand back a result, and editorOpened waits for the home
 * screen's delayed start of the editor.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    private MediaStoreProvider mediaStore;
    private MainActivity home;

    @Before
    public void setUp() {
        mediaStore = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // EditorState's fields are static and shared between tests, so the bitmap is cleared for a
        // cancelled pick to be seen.
        EditorState.sourceBitmap = null;
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A photo of that size, its left half red and its right half blue. */
    static void writePhoto(File file, int width, int height) throws Exception {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // The right half is blue: at width 40, x runs from 20 to 39.
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) {
                photo.setPixel(x, y, Color.BLUE);
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    /** Picks a photo of that size from the gallery, whose media store row gives that orientation. */
    private Uri pickFromGallery(int width, int height, int orientation) throws Exception {
        // The provider returns this file for the URI, and the orientation given here for its row.
        File file = File.createTempFile("photo", ".jpg");
        writePhoto(file, width, height);
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        mediaStore.photos.put(uri, file);
        mediaStore.orientation = orientation;
        Intent pick = clickForResult(R.id.btn_gallery);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result carries the URI as its data, as a real pick would.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        return uri;
    }

    static boolean isBlue(int pixel) {
        // The loose thresholds allow for JPEG colour drift.
        return Color.blue(pixel) > 200 && Color.red(pixel) < 50;
    }

    /** Clicks the button and returns the intent that it started for a result. */
    private Intent clickForResult(int id) {
        home.findViewById(id).performClick();
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        // Clearing the list means a later getNextStartedActivity sees only what the timer starts.
        shadowOf(home).clearNextStartedActivities();
        return intent;
    }

    /** The editor that the home screen's timer opens, or null. */
    private Intent editorOpened() throws Exception {
        // The Timer runs on its own thread in real time: after 100 ms it posts to the home
        // screen's handler, and idle() then runs that post, which starts the editor.
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void splashMovesItsDotsAndOpensHomeAfterFourSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        DotsProgressBar dots = (DotsProgressBar) layout.getChildAt(1);
        StringBuilder seen = new StringBuilder();
        // Samples every 300 ms; the expected string shows the active dot climbing to 4 and turning
        // back at 4 and at 0, one step per sample.
        for (int i = 0; i < 10; i++) {
            seen.append(dots.activeDot);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertEquals("1234321012", seen.toString());
        // After 3000 + 900 = 3900 ms nothing has started, and by 4100 ms home has, so the splash's
        // start falls between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes itself after starting home.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void galleryPhotoOpensTheEditor() throws Exception {
        // A 40×20 photo keeps its width, and the blue pixel at (35, 10) shows it was not mirrored.
        Uri uri = pickFromGallery(40, 20, 0);
        assertEquals(MyStickerActivity.class.getName(), editorOpened().getComponent().getClassName());
        // assertSame checks that the very same Uri object is stored.
        assertSame(uri, EditorState.imageUri);
        assertEquals(40, EditorState.sourceBitmap.getWidth());
        assertTrue(isBlue(EditorState.sourceBitmap.getPixel(35, 10)));
    }

    @Test
    public void largeGalleryPhotoIsSampledDownAndTurnedByItsOrientation() throws Exception {
        // A 2400×1200 photo with orientation 90 is expected as 600×1200: sampled down, then turned
        // so that width and height swap and the blue right half becomes the bottom half, which
        // holds (300, 1100).
        pickFromGallery(2400, 1200, 90);
        assertEquals(600, EditorState.sourceBitmap.getWidth());
        assertEquals(1200, EditorState.sourceBitmap.getHeight());
        assertTrue(isBlue(EditorState.sourceBitmap.getPixel(300, 1100)));
    }

    @Test
    public void cameraPhotoReachesTheEditorUpright() throws Exception {
        // The camera click sets EditorState.cacheFile, and the photo is then written there as the
        // camera app would write it.
        Intent capture = clickForResult(R.id.btn_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        writePhoto(EditorState.cacheFile, 40, 20);
        ExifInterface exif = new ExifInterface(EditorState.cacheFile.getAbsolutePath());
        // With EXIF rotate 90, the 40×20 shot must arrive as 20×40 with the blue half at the
        // bottom, which holds (10, 35).
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);

        assertEquals(MyStickerActivity.class.getName(), editorOpened().getComponent().getClassName());
        assertEquals(20, EditorState.sourceBitmap.getWidth());
        assertEquals(40, EditorState.sourceBitmap.getHeight());
        assertTrue(isBlue(EditorState.sourceBitmap.getPixel(10, 35)));
    }

    @Test
    public void myWorkAndPrivacyButtonsOpenTheirScreens() {
        home.findViewById(R.id.btn_mywork).performClick();
        assertEquals(Save_Images_ShowActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btn_privacy).performClick();
        assertEquals(SelviriaPrivacyPolicyActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledPickOpensNothing() throws Exception {
        // A cancelled pick opens no editor and leaves sourceBitmap null; editorOpened still waits,
        // so a wrongly scheduled timer would show.
        shadowOf(home).receiveResult(clickForResult(R.id.btn_gallery), Activity.RESULT_CANCELED, null);
        assertNull(editorOpened());
        assertNull(EditorState.sourceBitmap);
    }
}
