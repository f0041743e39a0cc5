// Stand-in for an obfuscated file-download library (package l, names as the app uses them; no registry serves it): why a download failed: the exception (a) and the server's answer code or -1 (b).
package l;

public class a_2 {
    private final Throwable exception;
    private final int responseCode;

    public a_2() {
        this(null, -1);
    }

    public a_2(Throwable exception, int responseCode) {
        this.exception = exception;
        this.responseCode = responseCode;
    }

    public Throwable a() {
        return exception;
    }

    public int b() {
        return responseCode;
    }
}
