// Stand-in for DBFlow (obfuscated d2.a_2 = AlterTableMigration): columns queued in onPreMigrate are added by migrate with
// ALTER TABLE ... ADD COLUMN. The table is made first if it is not there yet (as DBFlow creates every table before migrating),
// and a column the table already has is skipped.
package d2;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.d_2;
import com.raizlabs.android.dbflow.structure.g_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import i2.i_2;

public class a_2<T> {
    private final Class<T> table;
    private final List<String[]> columns = new ArrayList<>();

    public a_2(Class<T> table) {
        this.table = table;
    }

    public void onPreMigrate() {
    }

    public a_2<T> addColumn(d_2 type, String columnName) {
        columns.add(new String[]{com.raizlabs.android.dbflow.sql.c.o(columnName), type.name()});
        return this;
    }

    public void migrate(i_2 database) {
        g_2<T> adapter = FlowManager.getDatabaseForTable(table).findModelAdapter(table);
        String tableName = adapter.getTableName();
        database.execSQL(adapter.getCreationQuery());
        Set<String> existing = new HashSet<>();
        try (Cursor cursor = database.rawQuery("PRAGMA table_info(" + tableName + ")", null)) {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.add(com.raizlabs.android.dbflow.sql.c.o(cursor.getString(nameIndex)));
            }
        }
        for (String[] column : columns) {
            if (existing.add(column[0])) {
                database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + column[0] + " " + column[1]);
            }
        }
    }

    public void onPostMigrate() {
        columns.clear();
    }
}
