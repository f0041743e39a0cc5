// Stand-in for DBFlow (f2.ModelSaver, the unobfuscated name of f2.c).
package f2;

public class ModelSaver<T> extends c<T> {
}
