/*
 * Robolectric tests with native graphics that check the saved-pictures grid and the privacy policy
 * screen. The first writes two JPEGs to the app's folder, clicks the second grid item and follows
 * the started intent into Image_Activity to compare the decoded picture. The other two drive the
 * policy WebView through its shadow, once online and once with no active network, and read the
 * results from the latest toast.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedAndPrivacyTest {

    /**
     * Writes a blank JPEG 60 pixels high. Callers give each file its own width, so a decoded
     * picture can be told apart by width alone.
     */
    private static void writePicture(File file, int width) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void savedPicturesAreListedAndOpen() throws Exception {
        // The grid is expected to list the folder named after the app under external storage.
        // mkdirs makes the folder exist before the activity starts.
        File folder = new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        folder.mkdirs();
        writePicture(new File(folder, "Image-1.jpg"), 80);
        writePicture(new File(folder, "Image-2.jpg"), 90);

        Save_Images_ShowActivity saved = Robolectric.buildActivity(Save_Images_ShowActivity.class).setup().get();
        GridView grid = saved.findViewById(R.id.gridView1);
        assertEquals(2, grid.getAdapter().getCount());
        String second = ((GalleryAdapter) grid.getAdapter()).getPath(1);
        // Clicks position 1, the same index whose path was read above, so the started intent
        // should carry that path.
        grid.performItemClick(null, 1, 1);

        Intent open = shadowOf(saved).getNextStartedActivity();
        assertEquals(Image_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(second, open.getStringExtra("imageID"));
        Image_Activity image = Robolectric.buildActivity(Image_Activity.class, open).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) image.findViewById(R.id.img_show)).getDrawable()).getBitmap();
        // With widths 80 and 90, the shown bitmap's width matches only the file that was clicked.
        assertEquals(BitmapFactory.decodeFile(second).getWidth(), shown.getWidth());
    }

    @Test
    public void onlineThePolicyLoadsBehindADialogAndErrorsShow() {
        SelviriaPrivacyPolicyActivity privacy =
                Robolectric.buildActivity(SelviriaPrivacyPolicyActivity.class).setup().get();
        WebView web = privacy.findViewById(R.id.webview_privacy);
        String url = privacy.getString(R.string.privacy_policy_url);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The dialog stays up from the load until onPageFinished, which must dismiss it.
        assertTrue(privacy.progressDialog.isShowing());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(privacy.progressDialog.isShowing());
        // An error code of -2 with its description. The test expects the description itself as the
        // toast text.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "Host not found", url);
        assertEquals("Host not found", ShadowToast.getTextOfLatestToast());

        privacy.findViewById(R.id.btn_back_privacy).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void offlineNothingLoads() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the app see no connection, so the activity must skip loading
        // and show a toast instead.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        SelviriaPrivacyPolicyActivity privacy =
                Robolectric.buildActivity(SelviriaPrivacyPolicyActivity.class).setup().get();
        assertNull(shadowOf((WebView) privacy.findViewById(R.id.webview_privacy)).getLastLoadedUrl());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }
}
