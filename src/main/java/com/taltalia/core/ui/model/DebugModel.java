/*
 * Backs the debug page: the service id, push mode, server addresses and debug switch are read and
 * written through SpUtil, with null reads turned into "". connectServer and createLogFile do
 * blocking work on the io scheduler, deliver on the main thread and pass anything they throw to
 * the subscriber as onError. getPushToken sets no scheduler and emits from Firebase's completion
 * listener.
 */
package com.taltalia.core.ui.model;

import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.taltalia.core.ui.contract.DebugContract;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.velvelix.mvpart.mvp.BaseModel;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DebugModel extends BaseModel implements DebugContract.Model {

    /**
     * Past this many milliseconds connect throws SocketTimeoutException, which connectServer
     * passes on as an error.
     */
    private static final int CONNECT_TIMEOUT_MS = 5000;

    @Override
    public String getServiceId() {
        String id = SpUtil.getInstance().getServiceId();
        return id == null ? "" : id;
    }

    @Override
    public void setServiceId(String serviceId) {
        // Saved trimmed; a null id is stored as "".
        SpUtil.getInstance().setServiceId(serviceId == null ? "" : serviceId.trim());
    }

    @Override
    public int getPushMode() {
        return SpUtil.getInstance().getAppPushMode();
    }

    @Override
    public Observable<String> getPushToken() {
        return Observable.create((ObservableOnSubscribe<String>) emitter ->
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                    // getResult is read only on success, since a failed task throws on it. A
                    // failure or a null token is emitted as "", never as an error.
                    String token = task.isSuccessful() ? task.getResult() : null;
                    emitter.onNext(token == null ? "" : token);
                    emitter.onComplete();
                }));
    }

    @Override
    public String getServerAddress() {
        String address = SpUtil.getInstance().getAppServiceIp();
        return address == null ? "" : address;
    }

    @Override
    public void setServerAddress(String serverAddress, String hsServerAddress) {
        // TextUtils.isEmpty is also true for null, so a null address keeps the stored value too.
        if (!TextUtils.isEmpty(serverAddress)) SpUtil.getInstance().setAppServiceIp(serverAddress);
        if (!TextUtils.isEmpty(hsServerAddress)) SpUtil.getInstance().setHsServerAddress(hsServerAddress);
    }

    @Override
    public boolean isDebugMode() {
        return SpUtil.getInstance().isDebugMode();
    }

    @Override
    public void setDebugMode(boolean isOpen) {
        SpUtil.getInstance().setIsDebugMode(isOpen);
        LogUtil.LogSwitch(isOpen);
    }

    /**
     * The address may be "host", "host:port" or a URL; without a port, 443 for https and 80 for
     * anything else.
     */
    @Override
    public Observable<Long> connectServer(String serverAddress) {
        return Observable.create((ObservableOnSubscribe<Long>) emitter -> {
            String address = serverAddress.contains("://") ? serverAddress : "http://" + serverAddress;
            Uri uri = Uri.parse(address);
            String host = uri.getHost();
            if (TextUtils.isEmpty(host)) throw new IllegalArgumentException("no host in " + serverAddress);
            int port = uri.getPort() > 0 ? uri.getPort() : ("https".equals(uri.getScheme()) ? 443 : 80);
            // start is taken before the InetSocketAddress is built, and that constructor resolves
            // the host name, so the time includes the name lookup.
            long start = System.currentTimeMillis();
            // The socket is closed as soon as it connects; nothing is sent.
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
            }
            emitter.onNext(System.currentTimeMillis() - start);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<File> createLogFile(boolean system) {
        return Observable.create((ObservableOnSubscribe<File>) emitter -> {
            File dir = new File(QvBaseApp.getInstance().getCacheDir(), "log");
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IllegalStateException("cannot create " + dir);
            }
            File file = new File(dir, system ? "system_log.txt" : "app_log.txt");
            List<String> command = new ArrayList<>();
            command.add("logcat");
            command.add("-d");
            if (system) {
                command.add("-b");
                command.add("all");
            } else {
                command.add("--pid=" + Process.myPid());
            }
            command.add("-f");
            command.add(file.getAbsolutePath());
            // android.os.Process is imported, which is why the logcat process here is written as
            // java.lang.Process.
            java.lang.Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.waitFor();
            emitter.onNext(file);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
