// Stand-in for DBFlow (b2.SQLite, the unobfuscated name of n_2).
package b2;

public class SQLite extends n_2 {
}
