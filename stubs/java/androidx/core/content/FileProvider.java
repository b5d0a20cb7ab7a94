package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stand-in for AndroidX's FileProvider: serves files of the app's cache directory, read-only,
 * as content://&lt;authority&gt;/cache/&lt;file name&gt;.
 */
public class FileProvider extends ContentProvider {

    /** Paths of the cache directory for the given authority. */
    public static CacheRoot getCacheRoot(Context context, String authority) {
        return new CacheRoot(authority);
    }

    /** Maps files of the cache directory to content URIs. */
    public static final class CacheRoot {

        private final String authority;

        CacheRoot(String authority) {
            this.authority = authority;
        }

        /** The content URI of a file in the cache directory. */
        public Uri getUriForFile(File file) {
            return new Uri.Builder().scheme("content").authority(authority).appendPath("cache")
                    .appendPath(file.getName()).build();
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase());
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(getContext().getCacheDir(), uri.getLastPathSegment());
        // Here the mode is ignored and the file always opens read-only, whereas AndroidX opens it
        // with the requested mode.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // AndroidX answers with a cursor of display name and size, not null.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // AndroidX deletes the file and returns 1 or 0 instead of throwing.
        throw new UnsupportedOperationException("Read-only");
    }
}
