// Stand-in for an obfuscated file-download library (package l, names as the app uses them; no registry serves it): one download: built with its timeouts (b read, c connect), given its listeners (G start, F progress) and started by L, which returns its id. The file is fetched over HTTP on its own thread and the listeners hear on the main thread.
package l;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * L registers the download under its id so that g_2.a can cancel it, then runs it on a new daemon
 * thread. A cancel stops the copy between buffers, silences both end callbacks and leaves whatever
 * part of the file was already written.
 */
public class h_2 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public interface OnStartListener {
        void onStart();
    }

    public static class Builder {
        private final String url;
        private final String dirPath;
        private final String fileName;
        private int readTimeout = 20000;
        private int connectTimeout = 20000;

        Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public Builder b(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder c(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public h_2 a() {
            return new h_2(this);
        }
    }

    private final Builder spec;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final int id = NEXT_ID.getAndIncrement();
    private volatile boolean cancelled;
    private OnStartListener startListener;
    private e_2 progressListener;

    h_2(Builder spec) {
        this.spec = spec;
    }

    public h_2 G(OnStartListener listener) {
        this.startListener = listener;
        return this;
    }

    public h_2 F(e_2 listener) {
        this.progressListener = listener;
        return this;
    }

    public int L(c listener) {
        g_2.RUNNING.put(id, this);
        Thread worker = new Thread(() -> run(listener), "download-" + id);
        worker.setDaemon(true);
        worker.start();
        return id;
    }

    void cancel() {
        cancelled = true;
    }

    private void run(c listener) {
        if (startListener != null) {
            main.post(startListener::onStart);
        }
        int code = -1;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(spec.url).openConnection();
            connection.setConnectTimeout(spec.connectTimeout);
            connection.setReadTimeout(spec.readTimeout);
            code = connection.getResponseCode();
            // Any status outside 200 to 299 fails as an IOException, so the error's b carries that
            // status, while a failure before any response keeps -1.
            if (code / 100 != 2) {
                throw new java.io.IOException("HTTP " + code);
            }
            long total = Math.max(connection.getContentLengthLong(), 0);
            File dir = new File(spec.dirPath);
            if (!dir.exists() && !dir.mkdirs()) {
                throw new java.io.IOException("cannot make " + dir);
            }
            long done = 0;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(new File(dir, spec.fileName))) {
                byte[] buffer = new byte[8192];
                int n;
                while (!cancelled && (n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    final i_2 progress = new i_2(done, total);
                    if (progressListener != null) {
                        main.post(() -> progressListener.onProgress(progress));
                    }
                }
            }
            if (!cancelled && listener != null) {
                main.post(listener::onDownloadComplete);
            }
        } catch (Exception e) {
            final a_2 error = new a_2(e, code);
            if (!cancelled && listener != null) {
                main.post(() -> listener.onError(error));
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            g_2.RUNNING.remove(id);
        }
    }
}
