// Stand-in for an obfuscated file-download library (package l, names as the app uses them; no registry serves it): the listener of a download's progress.
package l;

public interface e_2 {
    void onProgress(i_2 progress);
}
