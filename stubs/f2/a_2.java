// Stand-in for DBFlow (obfuscated f2.a_2 = AutoIncrementModelSaver).
package f2;

public class a_2<T> extends c<T> {
}
