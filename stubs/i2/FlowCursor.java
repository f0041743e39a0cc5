// Stand-in for DBFlow (i2.FlowCursor, the unobfuscated name of j_2).
package i2;

import android.database.Cursor;

public class FlowCursor extends j_2 {
    public FlowCursor(Cursor cursor) {
        super(cursor);
    }
}
