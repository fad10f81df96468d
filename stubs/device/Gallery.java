package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's picture library, in place of MediaStore's provider (authority "media"): every query
 * lists the picture files put on the device, in the columns asked for. The device stand-in's
 * `gallery` command and the tests put them there.
 */
public class Gallery extends ContentProvider {
    public static List<String> paths = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor c = new MatrixCursor(projection);
        for (String p : paths) {
            File f = new File(p);
            c.newRow().add(MediaStore.Images.Media.DATA, p).add(MediaStore.Images.Media.DISPLAY_NAME, f.getName())
                    .add(MediaStore.Images.Media.DATE_ADDED, f.lastModified() / 1000)
                    .add(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(p))
                    .add(MediaStore.Images.Media.SIZE, f.length()).add(MediaStore.Images.Media._ID, p.hashCode());
        }
        return c;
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
    public int delete(Uri uri, String s, String[] a) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues v, String s, String[] a) {
        return 0;
    }
}
