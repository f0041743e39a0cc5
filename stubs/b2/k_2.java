// Stand-in for DBFlow (obfuscated b2.k_2 = ConditionGroup): conditions joined by AND; p() starts an empty group, n adds one.
package b2;

public class k_2 extends Condition {

    public k_2() {
        super("");
    }

    public static k_2 p() {
        return new k_2();
    }

    public k_2 n(Condition condition) {
        if (condition.sql.isEmpty()) {
            return this;
        }
        sql = sql.isEmpty() ? condition.sql : sql + " AND " + condition.sql;
        args.addAll(condition.args);
        return this;
    }
}
