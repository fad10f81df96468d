package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The phone's picture library, in place of MediaStore's provider (authority "media"): a table of
 * pictures that a query reads by its selection (an SQL WHERE clause: comparisons, LIKE, IN, IS NULL,
 * AND, OR, NOT, with ? arguments), sort order and columns, and that insert adds to. It is held in
 * plain Java, as Robolectric's SQLite has no Linux Arm library. The device stand-in's `gallery`
 * command and the tests put picture files there with {@link #add}.
 */
public class Gallery extends ContentProvider {
    private static final String[] COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DATE_TAKEN};
    private static final Pattern TOKEN = Pattern.compile(
            "\\s*(\\?|'(?:[^']|'')*'|-?\\d+(?:\\.\\d+)?|[A-Za-z_][A-Za-z_0-9.]*|<=|>=|<>|!=|==|[=<>(),])");

    private final List<ContentValues> rows = new ArrayList<>();
    private long lastId;

    /** Puts a picture file on the phone, as the media scanner enters it; answers its uri. */
    public static Uri add(String path) {
        File f = new File(path);
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());
        v.put(MediaStore.Images.Media.DISPLAY_NAME, f.getName());
        v.put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(path));
        v.put(MediaStore.Images.Media.SIZE, f.length());
        v.put(MediaStore.Images.Media.DATE_ADDED, f.lastModified() / 1000);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
    }

    /** How many pictures the library holds. */
    public static int count() {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return c.getCount();
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        List<ContentValues> found = new ArrayList<>();
        for (ContentValues row : rows) {
            if (selection == null || selection.trim().isEmpty() || new Where(selection, args, row).matches()) found.add(row);
        }
        if (order != null && !order.trim().isEmpty()) {
            Comparator<ContentValues> by = null;
            for (String term : order.split(",")) {
                String[] w = term.trim().split("\\s+");
                Comparator<ContentValues> c = (a, b) -> compare(a.get(w[0]), b.get(w[0]));
                if (w.length > 1 && w[1].equalsIgnoreCase("DESC")) c = c.reversed();
                by = by == null ? c : by.thenComparing(c);
            }
            found.sort(by);
        }
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor c = new MatrixCursor(columns);
        for (ContentValues row : found) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
            c.addRow(values);
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.Images.Media._ID, ++lastId);
        rows.add(row);
        return ContentUris.withAppendedId(uri, lastId);
    }

    @Override
    public int delete(Uri uri, String s, String[] a) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues v, String s, String[] a) {
        return 0;
    }

    /** SQLite's order: NULL first, then numbers by value, then text. */
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        Double x = number(a), y = number(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.toString().compareTo(b.toString());
    }

    private static Double number(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return Double.valueOf(o.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A WHERE clause read against one row. */
    private static class Where {
        private final List<String> tokens = new ArrayList<>();
        private final String[] args;
        private final ContentValues row;
        private int at, arg;

        Where(String selection, String[] args, ContentValues row) {
            Matcher m = TOKEN.matcher(selection);
            int end = 0;
            while (m.find() && m.start() == end) {
                tokens.add(m.group(1));
                end = m.end();
            }
            if (!selection.substring(end).trim().isEmpty()) throw new IllegalArgumentException("selection: " + selection);
            this.args = args;
            this.row = row;
        }

        boolean matches() {
            boolean b = or();
            if (at < tokens.size()) throw new IllegalArgumentException("selection: " + String.join(" ", tokens));
            return b;
        }

        private boolean or() {
            boolean b = and();
            while (take("OR")) b |= and();
            return b;
        }

        private boolean and() {
            boolean b = not();
            while (take("AND")) b &= not();
            return b;
        }

        private boolean not() {
            if (take("NOT")) return !not();
            if (take("(")) {
                boolean b = or();
                take(")");
                return b;
            }
            Object left = value();
            if (take("IS")) {
                boolean negate = take("NOT");
                take("NULL");
                return (left == null) != negate;
            }
            boolean negate = take("NOT");
            if (take("IN")) {
                take("(");
                boolean in = false;
                do {
                    Object v = value();
                    in |= left != null && v != null && compare(left, v) == 0;
                } while (take(","));
                take(")");
                return left != null && in != negate;
            }
            if (take("LIKE")) {
                Object p = value();
                if (left == null || p == null) return false;
                String regex = "\\Q" + p.toString().replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q") + "\\E";
                return Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(left.toString()).matches() != negate;
            }
            String op = tokens.get(at++);
            Object right = value();
            if (left == null || right == null) return false;
            int c = compare(left, right);
            switch (op) {
                case "=": case "==": return c == 0;
                case "!=": case "<>": return c != 0;
                case "<": return c < 0;
                case "<=": return c <= 0;
                case ">": return c > 0;
                case ">=": return c >= 0;
                default: throw new IllegalArgumentException("selection operator: " + op);
            }
        }

        private Object value() {
            String t = tokens.get(at++);
            if (t.equals("?")) return args[arg++];
            if (t.startsWith("'")) return t.substring(1, t.length() - 1).replace("''", "'");
            if (Character.isDigit(t.charAt(t.length() - 1)) && number(t) != null) return number(t);
            if (t.equalsIgnoreCase("NULL")) return null;
            return row.get(t);
        }

        private boolean take(String word) {
            if (at < tokens.size() && tokens.get(at).equalsIgnoreCase(word)) {
                at++;
                return true;
            }
            return false;
        }
    }
}
