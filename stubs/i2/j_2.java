// Stand-in for DBFlow (obfuscated i2.j_2 = FlowCursor): a cursor read by column name; a missing column or NULL gives the default.
package i2;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * Getters give 0 or the passed default for a missing or NULL column, and b reads by index and is
 * true only for 1.
 */
public class j_2 extends CursorWrapper {

    public j_2(Cursor cursor) {
        super(cursor);
    }

    private int index(String column) {
        int i = getColumnIndex(column);
        return i != -1 && !isNull(i) ? i : -1;
    }

    public String W(String column) {
        return X(column, null);
    }

    public String X(String column, String defValue) {
        int i = index(column);
        return i == -1 ? defValue : getString(i);
    }

    public int o(String column) {
        int i = index(column);
        return i == -1 ? 0 : getInt(i);
    }

    public Integer v(String column, Integer defValue) {
        int i = index(column);
        return i == -1 ? defValue : Integer.valueOf(getInt(i));
    }

    public long B(String column) {
        int i = index(column);
        return i == -1 ? 0L : getLong(i);
    }

    public Long Q(String column, Long defValue) {
        int i = index(column);
        return i == -1 ? defValue : Long.valueOf(getLong(i));
    }

    public double j(String column) {
        int i = index(column);
        return i == -1 ? 0d : getDouble(i);
    }

    public boolean b(int index) {
        return getInt(index) == 1;
    }
}
