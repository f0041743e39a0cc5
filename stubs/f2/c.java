// Stand-in for DBFlow (obfuscated f2.c = ModelSaver): marks how an adapter saves; the saving itself is in structure.g_2.
package f2;

public class c<T> {
}
