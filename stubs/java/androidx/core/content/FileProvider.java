package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * Stand-in for AndroidX's FileProvider: serves files of the app's cache directory, read-only,
 * as content://&lt;authority&gt;/cache/&lt;path in the cache dir&gt;.
 */
public class FileProvider extends ContentProvider {

    private static final String ROOT = "cache";

    /** Paths of the cache directory for the given authority. */
    public static CacheRoot a(Context context, String authority) {
        return new CacheRoot(authority, context.getCacheDir());
    }

    /** Maps files of one cache directory to content URIs and back. */
    public static final class CacheRoot {

        private final String authority;
        private final File root;

        CacheRoot(String authority, File root) {
            this.authority = authority;
            this.root = root;
        }

        /** The content URI of a file in the cache directory. */
        public Uri b(File file) {
            String rootPath = canonical(root);
            String path = canonical(file);
            if (!path.startsWith(rootPath + File.separator)) {
                throw new IllegalArgumentException("Failed to find configured root that contains " + path);
            }
            Uri.Builder builder = new Uri.Builder().scheme("content").authority(authority).appendPath(ROOT);
            for (String segment : path.substring(rootPath.length() + 1).split(File.separator)) {
                builder.appendPath(segment);
            }
            return builder.build();
        }

        File file(Uri uri) {
            List<String> segments = uri.getPathSegments();
            if (segments.size() < 2 || !ROOT.equals(segments.get(0))) {
                throw new IllegalArgumentException("Unable to find configured root for " + uri);
            }
            File file = root;
            for (String segment : segments.subList(1, segments.size())) {
                file = new File(file, segment);
            }
            if (!canonical(file).startsWith(canonical(root) + File.separator)) {
                throw new SecurityException("Resolved path jumped beyond configured root");
            }
            return file;
        }

        private static String canonical(File file) {
            try {
                return file.getCanonicalPath();
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + file, e);
            }
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private File fileFor(Uri uri) {
        return a(getContext(), uri.getAuthority()).file(uri);
    }

    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        if (dot >= 0) {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
            if (type != null) {
                return type;
            }
        }
        return "application/octet-stream";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (!"r".equals(mode)) {
            throw new SecurityException("Only read access is served: " + mode);
        }
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = fileFor(uri);
        if (projection == null) {
            projection = new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        }
        MatrixCursor cursor = new MatrixCursor(projection, 1);
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            if (OpenableColumns.DISPLAY_NAME.equals(projection[i])) {
                row[i] = file.getName();
            } else if (OpenableColumns.SIZE.equals(projection[i])) {
                row[i] = file.length();
            }
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external deletes");
    }
}
