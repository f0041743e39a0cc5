// Stand-in for DBFlow (c2.IProperty, the unobfuscated name of a_2).
package c2;

public interface IProperty extends a_2 {
}
