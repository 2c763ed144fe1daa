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
        EditorState.sourceBitmap = null;
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A 40x20 photo, left half red and right half blue. */
    static void writePhoto(File file) throws Exception {
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                photo.setPixel(x, y, Color.BLUE);
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    static boolean isBlue(int pixel) {
        return Color.blue(pixel) > 200 && Color.red(pixel) < 50;
    }

    /** Clicks the button and returns the intent that it started for a result. */
    private Intent clickForResult(int id) {
        home.findViewById(id).performClick();
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).clearNextStartedActivities();
        return intent;
    }

    /** The editor that the home screen's timer opens, or null. */
    private Intent editorOpened() throws Exception {
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void splashOpensHomeAfterFourSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void galleryPhotoOpensTheEditor() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        writePhoto(file);
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        mediaStore.photos.put(uri, file);
        Intent pick = clickForResult(R.id.btn_gallery);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        assertEquals(MyStickerActivity.class.getName(), editorOpened().getComponent().getClassName());
        assertSame(uri, EditorState.imageUri);
        assertEquals(40, EditorState.sourceBitmap.getWidth());
        assertTrue(isBlue(EditorState.sourceBitmap.getPixel(35, 10)));
    }

    @Test
    public void cameraPhotoReachesTheEditorUpright() throws Exception {
        Intent capture = clickForResult(R.id.btn_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        writePhoto(EditorState.cacheFile);
        ExifInterface exif = new ExifInterface(EditorState.cacheFile.getAbsolutePath());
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
        shadowOf(home).receiveResult(clickForResult(R.id.btn_gallery), Activity.RESULT_CANCELED, null);
        assertNull(editorOpened());
        assertNull(EditorState.sourceBitmap);
    }
}
