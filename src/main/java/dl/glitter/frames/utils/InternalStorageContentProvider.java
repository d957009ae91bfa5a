/*
 * Content provider whose openFile ignores the URI and the mode and always hands out a read-write
 * descriptor to one fixed file, kept in a hidden folder named after the app inside the internal
 * files directory. Every other operation does nothing. CameraTest shows that the camera intent's
 * output is CONTENT_URI, and that bytes written through the content resolver reach the cropper.
 */
package dl.glitter.frames.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import dl.glitter.frames.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Lets the camera write the temp photo into the app's own files when no external storage is
 * mounted. It serves that one file, read and write.
 */
public class InternalStorageContentProvider extends ContentProvider {
    public static final Uri CONTENT_URI = Uri.parse("content://dl.glitter.frames.provider/");

    @Override
    public boolean onCreate() {
        // Nothing to set up; the file is created on demand in openFile.
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // the same file as EditFrameActivity's tempPhotoFile without external storage
        File file = new File(getContext().getFilesDir() + "/." + getContext().getString(R.string.app_name)
                + "/temp_photo.jpg");
        // mkdirs and createNewFile return false when the folder or file already exists, and that
        // is not treated as an error. Only an IOException from creating the file aborts, and it is
        // rethrown as FileNotFoundException because that is the only checked exception openFile
        // may throw.
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
        // Always read-write whatever mode was asked for, so the same URI serves the camera's write
        // and later reads.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // Queries, type lookups, inserts, deletes and updates are not supported: they return null
        // or 0 rows.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
