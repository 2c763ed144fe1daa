/*
 * Stands in for the media store content provider in tests: openFile serves read-only the files a
 * test puts in photos, query answers with a single row holding the orientation value, and insert
 * records each ContentValues in inserted for later checks. Tests fill photos and orientation
 * before the code under test reads them. The other operations change nothing.
 */
package selviria.photoeditor.flowercrownphotoeditor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The host's media store for the tests: serves the photos put in it and keeps what is inserted. */
public class MediaStoreProvider extends ContentProvider {
    final Map<Uri, File> photos = new HashMap<>();
    final List<ContentValues> inserted = new ArrayList<>();
    int orientation;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // The row has one value, so the projection must name exactly one column or addRow throws.
        cursor.addRow(new Object[] { orientation });
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(photos.get(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        inserted.add(values);
        // Returns the given uri with the insert count appended: the first insert gives .../1, the
        // second .../2.
        return Uri.withAppendedPath(uri, String.valueOf(inserted.size()));
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        return new Bundle();
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }
}
