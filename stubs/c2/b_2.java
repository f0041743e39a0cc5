// Stand-in for DBFlow (obfuscated c2.b_2 = Property): a table column; e (and i) builds "`col`=?", b an ascending order term, g the quoted name.
package c2;

import b2.Condition;

public class b_2<T> implements a_2 {
    protected final Class<?> table;
    protected final String name;

    public b_2(Class<?> table, String name) {
        this.table = table;
        this.name = name;
    }

    @Override
    public String g() {
        return com.raizlabs.android.dbflow.sql.c.o(name);
    }

    public Condition e(Object value) {
        return Condition.of(g() + "=?", value);
    }

    /** is: the same test as e. */
    public Condition i(Object value) {
        return e(value);
    }

    public String b() {
        return g() + " ASC";
    }
}
