/*
 * Stand-in for the device's media store (authority "media"), which the Robolectric host lacks.
 * Answers the MediaStore.Images queries the photo pickers make from a folder of picture files,
 * one bucket (album) per sub-folder, and deletes the file whose path a delete names.
 * The folder is the system property media.root (stubs/media by default).
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MediaStoreStandIn extends ContentProvider {
    private File root;

    @Override
    public boolean onCreate() {
        root = new File(System.getProperty("media.root", "stubs/media")).getAbsoluteFile();
        return true;
    }

    /** Every picture under the root as a row: id, bucket id and name, path, title, date added. */
    private List<Object[]> rows() {
        List<File> files = new ArrayList<>();
        File[] buckets = root.listFiles(File::isDirectory);
        for (File bucket : buckets == null ? new File[0] : buckets) {
            files.addAll(Arrays.asList(bucket.listFiles(f -> f.getName().matches("(?i).*\\.(png|jpe?g|webp)"))));
        }
        files.sort(Comparator.comparing(File::getPath));
        List<Object[]> rows = new ArrayList<>();
        for (File file : files) {
            String path = file.getAbsolutePath();
            // _ID is the row's place in the path-sorted listing, so ids shift when files change;
            // the device's media store keeps each row's id fixed.
            rows.add(new Object[]{(long) rows.size() + 1, (long) file.getParent().hashCode(), file.getParentFile().getName(),
                    path, file.getName(), file.lastModified() / 1000});
        }
        return rows;
    }

    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED};

    /** True when the row matches a selection of the form "column =?" (or none). */
    private static boolean matches(Object[] row, String selection, String[] args) {
        if (selection == null) {
            return true;
        }
        // Only one column =? test on the first argument is understood; the device's media store
        // takes any SQL WHERE clause.
        String column = selection.replaceAll("\\s*=\\s*\\?\\s*$", "").trim();
        return String.valueOf(row[Arrays.asList(COLUMNS).indexOf(column)]).equals(args[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : COLUMNS;
        List<Object[]> rows = rows();
        if (sortOrder != null) {
            String[] order = sortOrder.trim().split("\\s+");
            int index = Arrays.asList(COLUMNS).indexOf(order[0]);
            Comparator<Object[]> byColumn = Comparator.comparing(row -> (Comparable) row[index]);
            rows.sort(order.length > 1 && order[1].equalsIgnoreCase("DESC") ? byColumn.reversed() : byColumn);
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows) {
            if (matches(row, selection, selectionArgs)) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    values[i] = row[Arrays.asList(COLUMNS).indexOf(columns[i])];
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    /** Deletes the file that the selection "_data=?" names, as the device's media store does. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return new File(selectionArgs[0]).delete() ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is stored and null is returned, where the device's media store adds a row and
        // returns its URI.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
