// Stand-in for DBFlow (b2.ConditionGroup, the unobfuscated name of k_2).
package b2;

public class ConditionGroup extends k_2 {

    public static ConditionGroup p() {
        return new ConditionGroup();
    }
}
