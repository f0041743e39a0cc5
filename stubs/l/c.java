// Stand-in for an obfuscated file-download library (package l, names as the app uses them; no registry serves it): the listener of a download's end.
package l;

public interface c {
    void onDownloadComplete();

    void onError(a_2 error);
}
