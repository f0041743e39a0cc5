// Stand-in for DBFlow (c2.Property, the unobfuscated name of b_2).
package c2;

public class Property<T> extends b_2<T> implements IProperty {
    public Property(Class<?> table, String name) {
        super(table, name);
    }
}
