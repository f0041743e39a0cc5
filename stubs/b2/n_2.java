// Stand-in for DBFlow (obfuscated b2.n_2 = SQLite): a() delete, b(Class) delete-from, c() select, d() select count;
// the From/Where chain takes v where, t and, w orderBy, then r queryList, s querySingle, f count, i execute, j hasData.
package b2;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.g_2;

import java.util.ArrayList;
import java.util.List;

import i2.i_2;
import i2.j_2;

public class n_2 {

    public static Start a() {
        return new Start("DELETE");
    }

    public static <T> From<T> b(Class<T> table) {
        return a().b(table);
    }

    public static Start c() {
        return new Start("SELECT *");
    }

    public static Start d() {
        return new Start("SELECT COUNT(*)");
    }

    public static String[] toArgs(List<Object> args) {
        String[] result = new String[args.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = String.valueOf(args.get(i));
        }
        return result;
    }

    public static class Start {
        private final String verb;

        Start(String verb) {
            this.verb = verb;
        }

        public <T> From<T> b(Class<T> table) {
            return new From<>(verb, table);
        }
    }

    public static class From<T> {
        private final String verb;
        private final Class<T> table;
        private final k_2 where = new k_2();
        private String orderBy;

        From(String verb, Class<T> table) {
            this.verb = verb;
            this.table = table;
        }

        public From<T> v(Condition... conditions) {
            for (Condition condition : conditions) {
                where.n(condition);
            }
            return this;
        }

        public From<T> t(Condition condition) {
            where.n(condition);
            return this;
        }

        public From<T> w(String order) {
            orderBy = orderBy == null ? order : orderBy + ", " + order;
            return this;
        }

        private g_2<T> adapter() {
            return FlowManager.getModelAdapter(table);
        }

        private String sql(String verb) {
            StringBuilder sql = new StringBuilder(verb).append(" FROM ").append(adapter().getTableName());
            if (!where.getSql().isEmpty()) {
                sql.append(" WHERE ").append(where.getSql());
            }
            if (orderBy != null && !verb.startsWith("DELETE")) {
                sql.append(" ORDER BY ").append(orderBy);
            }
            return sql.toString();
        }

        private Cursor query(i_2 wrapper, String verb) {
            // Values are passed as bound ? arguments here, whereas DBFlow writes them into the SQL
            // text and runs the query with no arguments.
            return wrapper.rawQuery(sql(verb), toArgs(where.getArgs()));
        }

        public List<T> r() {
            List<T> list = new ArrayList<>();
            g_2<T> adapter = adapter();
            try (j_2 cursor = new j_2(query(adapter.getWritableDatabase(), "SELECT *"))) {
                while (cursor.moveToNext()) {
                    T model = adapter.newInstance();
                    adapter.loadFromCursor(cursor, model);
                    list.add(model);
                }
            }
            return list;
        }

        public T s() {
            g_2<T> adapter = adapter();
            try (j_2 cursor = new j_2(query(adapter.getWritableDatabase(), "SELECT *"))) {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                return model;
            }
        }

        public long f() {
            return count(adapter().getWritableDatabase());
        }

        private long count(i_2 wrapper) {
            try (Cursor cursor = query(wrapper, "SELECT COUNT(*)")) {
                return cursor.moveToFirst() ? cursor.getLong(0) : 0;
            }
        }

        public boolean j(i_2 wrapper) {
            return count(wrapper) > 0;
        }

        public void i() {
            i_2 wrapper = adapter().getWritableDatabase();
            wrapper.getDatabase().execSQL(sql(verb), where.getArgs().toArray());
        }
    }
}
