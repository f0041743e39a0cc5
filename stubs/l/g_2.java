// Stand-in for an obfuscated file-download library (package l, names as the app uses them; no registry serves it): the entry point: a download request for a URL into a folder and file name (b), and cancelling one by its id (a).
package l;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class g_2 {
    static final Map<Integer, h_2> RUNNING = new ConcurrentHashMap<>();

    private g_2() {
    }

    public static h_2.Builder b(String url, String dirPath, String fileName) {
        return new h_2.Builder(url, dirPath, fileName);
    }

    public static void a(int downloadId) {
        h_2 request = RUNNING.remove(downloadId);
        if (request != null) {
            request.cancel();
        }
    }
}
