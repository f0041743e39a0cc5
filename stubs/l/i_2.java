// Stand-in for an obfuscated file-download library (package l, names as the app uses them; no registry serves it): the bytes received so far and the whole length (0 when the server gives none).
package l;

public class i_2 {
    public long currentBytes;
    public long totalBytes;

    public i_2(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
