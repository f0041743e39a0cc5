// Stand-in for DBFlow: a SQL condition with its bound values (what DBFlow's Operator/ConditionGroup render to).
package b2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Condition {
    protected String sql;
    protected final List<Object> args = new ArrayList<>();

    protected Condition(String sql) {
        this.sql = sql;
    }

    public static Condition of(String sql, Object value) {
        Condition c = new Condition(value == null ? sql.replace("=?", " IS NULL") : sql);
        if (value != null) {
            c.args.add(value instanceof Boolean ? (((Boolean) value) ? 1 : 0) : value);
        }
        return c;
    }

    public String getSql() {
        return sql;
    }

    public List<Object> getArgs() {
        return Collections.unmodifiableList(args);
    }
}
