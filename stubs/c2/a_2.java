// Stand-in for DBFlow (obfuscated c2.a_2 = IProperty): a column that can be named in SQL.
package c2;

public interface a_2 {
    String g();
}
