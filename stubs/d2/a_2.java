// Stand-in for DBFlow (obfuscated d2.a_2 = AlterTableMigration): columns queued in onPreMigrate are added by migrate
// with ALTER TABLE ... ADD COLUMN.
package d2;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.d_2;

import java.util.ArrayList;
import java.util.List;

import i2.i_2;

public class a_2<T> {
    private final Class<T> table;
    private final List<String> columnDefinitions = new ArrayList<>();

    public a_2(Class<T> table) {
        this.table = table;
    }

    public void onPreMigrate() {
    }

    public a_2<T> addColumn(d_2 type, String columnName) {
        columnDefinitions.add(com.raizlabs.android.dbflow.sql.c.o(columnName) + " " + type.name());
        return this;
    }

    public void migrate(i_2 database) {
        String tableName = FlowManager.getModelAdapter(table).getTableName();
        for (String column : columnDefinitions) {
            database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + column);
        }
    }

    public void onPostMigrate() {
    }
}
