/*
 * Static helpers that turn an image from a content URI or a file into a downsampled, upright
 * Bitmap. Each decoder reads the image twice: first a bounds-only pass to learn its size, then a
 * real decode with a sample size chosen from that size. For URIs the orientation comes from the
 * media store's orientation column, and for files it comes from the EXIF tag; the bitmap is then
 * rotated by that many degrees. rotateBitmapByExif also records the pre-rotation size of the last
 * bitmap it handled in the shared static fields.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore.Images;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    /**
     * Width of the bitmap given to the latest rotateBitmapByExif call, before rotation; left
     * unchanged if reading the EXIF data failed.
     */
    static int imageWidth;

    /**
     * Height counterpart of imageWidth, set at the same moment.
     */
    static int imageHeight;

    /**
     * Returns the orientation in degrees from the media store row for the URI, or -1 when the
     * query yields anything other than exactly one row.
     */
    public static int getExifOrientation(Context context, Uri selectedImage) {
        Cursor cursor = context.getContentResolver().query(selectedImage,
                new String[] { Images.ImageColumns.ORIENTATION },
                null, null, null);
        if (cursor.getCount() != 1) {
            cursor.close();
            return -1;
        }
        cursor.moveToFirst();
        int orientation = cursor.getInt(0);
        cursor.close();
        return orientation;
    }
    public static Bitmap loadScaledBitmap(Context context, Uri uri,
            int targetSize) throws IOException {
        InputStream is = context.getContentResolver().openInputStream(uri);
        BitmapFactory.Options option = new BitmapFactory.Options();
        // Bounds-only pass: decodeStream returns no bitmap here and only fills outWidth and
        // outHeight.
        option.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, option);
        is.close();

        int exifOrientation = getExifOrientation(context, uri);

        int ow, oh;
        // For images stored sideways, width and height are swapped so they describe the upright
        // picture.
        if (exifOrientation == 90 || exifOrientation == 270) {
            ow = option.outHeight;
            oh = option.outWidth;
        } else {
            ow = option.outWidth;
            oh = option.outHeight;
        }

        is = context.getContentResolver().openInputStream(uri);
        // The first stream was closed after the bounds pass, so a fresh one is opened above; an
        // image within the target on both sides decodes at full size.
        if (ow <= targetSize && oh <= targetSize) {
            bitmap = BitmapFactory.decodeStream(is);
        } else {
            float dw = ow / (float) targetSize;
            float dh = oh / (float) targetSize;
            BitmapFactory.Options option2 = new BitmapFactory.Options();
            // The sample size is the larger ratio truncated to an int, and the decoder rounds it
            // down to a power of two, so the result can exceed the target. For 2500x2000 and a
            // target of 1000, the ratios are 2.5 and 2 and the sample is 2, giving 1250x1000.
            option2.inSampleSize = (int) Math.max(dw, dh);
            bitmap = BitmapFactory.decodeStream(is, null, option2);
        }

        is.close();

        // Rotation runs only for a positive angle, so both the -1 no-row result and 0 leave the
        // bitmap as decoded.
        if (exifOrientation > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(exifOrientation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }
    /**
     * Picks the largest power-of-two scale that keeps both sides at or above the requested size.
     * Note that the height argument comes first. For 4000x3000 and 1000x1000, scale is 2, giving
     * 2000x1500. Returns null if the file is missing or can't be read.
     */
    public static Bitmap decodeSampledFile(File f, int requiredHeight, int requiredWidth)
    {
        try
        {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream in = new FileInputStream(f);
            BitmapFactory.decodeStream(in,null,o);
            in.close();
            int scale=1;
            while(o.outWidth/scale/2>=requiredWidth &&
                    o.outHeight/scale/2>=requiredHeight)
            {
                scale*=2;
            }
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize=scale;
            in = new FileInputStream(f);
            Bitmap b = BitmapFactory.decodeStream(in, null, o2);
            in.close();
            return b;
        }
        catch (IOException e)
        {
            return null;
        }
    }

    /**
     * Rotates the bitmap by the file's EXIF angle and returns a mutable ARGB_8888 copy; returns
     * null if the EXIF data can't be read.
     */
    public static Bitmap rotateBitmapByExif(File f, Bitmap b)
    {
        try
        {
            ExifInterface ei = new ExifInterface(f.getAbsolutePath());
            int orientation = ei.getAttributeInt
                    (ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            int degree=0;
            switch (orientation)
            {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree=90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree=180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree=270;
                    break;
                // Any other tag, including undefined and flipped values, maps to 1, which the
                // check below treats as no rotation.
                default:
                    degree=1;
                    break;
            }
            Matrix mat = new Matrix();
            imageWidth = b.getWidth();
            imageHeight = b.getHeight();
            if (degree>1)
            {
                mat.preRotate(degree);
                b = Bitmap.createBitmap(b, 0, 0,
                        imageWidth, imageHeight, mat, false);
            }
        }
        catch (IOException e)
        {
            return null;
        }
        // The copy makes the result mutable, so callers can draw on it.
        return b.copy(Bitmap.Config.ARGB_8888, true);
    }


}
