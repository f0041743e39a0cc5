package com.taltalia.qvweb.userauth;

import android.content.Context;
import android.text.TextUtils;

import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.userauth.api.UserApi;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The down half of the sign-in service's duplex channel: one background loop keeps a request open
 * on the service (requestUrl) and hands every message that comes back to the listener: answers to
 * up-channel requests (matched by seq) and the service's own notices. The session that joins both
 * halves is the service's cookie, kept by the auth client's cookie jar. The first answered wait
 * completes the channel's initialisation.
 */
public class DownChannelManager {

    /**
     * Told when the channel is ready (its first wait was answered).
     */
    public interface onDownChannelInitListener {
        void initComplete();
    }

    public interface OnDownChannelListener {
        void onCookieClear();

        void onReceiveMessage(String response);
    }

    /**
     * Whether an account is signed in; asked before requests that need one.
     */
    public interface OnCheckLoginListener {
        boolean isLogin();
    }

    private static final Pattern SEQ_ZERO = Pattern.compile("<seq>0</seq>|\"seq\"\\s*:\\s*0[,}]");

    private static final MediaType XML = MediaType.parse("text/xml;charset=utf-8");

    /**
     * Time of the last answered auth request (ms), set by the auth client.
     */
    public volatile long lastRequestSucceedTime;

    /**
     * How long (s) the service keeps a wait open, as it tells in Cache-Control max-age.
     */
    public volatile int maxAge = 30;

    private volatile String requestUrl;

    private volatile int groupId;

    private Context context;

    private OnDownChannelListener downChannelListener;

    /**
     * Takes the answers with seq 0: the requests of the first (1.0) account channel carry no task
     * id, while the 2.0 manager's tasks count from 1.
     */
    private volatile OnDownChannelListener firstChannelListener;

    private onDownChannelInitListener initListener;

    private volatile boolean downChannelInit;

    private volatile boolean init;

    private volatile boolean connected;

    private volatile Thread loopThread;

    private volatile Call<ResponseBody> currentCall;

    private static class SingletonHolder {
        private static final DownChannelManager INSTANCE = new DownChannelManager();
    }

    public static DownChannelManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public synchronized void init(Context context, OnDownChannelListener listener) {
        this.context = context;
        this.downChannelListener = listener;
        downChannelInit = true;
        start();
    }

    public void setFirstChannelListener(OnDownChannelListener listener) {
        this.firstChannelListener = listener;
    }

    public void setDownChannelInitListener(onDownChannelInitListener listener) {
        this.initListener = listener;
        if (listener != null && init) {
            listener.initComplete();
        }
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public int getGroupId() {
        return groupId;
    }

    /**
     * A new service address restarts the channel there; the same address changes nothing.
     */
    public synchronized void changeService(String url, int groupId) {
        this.groupId = groupId;
        if (TextUtils.equals(url, requestUrl) && isRunning()) {
            return;
        }
        LogUtil.i("down channel service: " + url + " ,group: " + groupId);
        requestUrl = url;
        restart();
    }

    public synchronized void clearService() {
        requestUrl = null;
    }

    public boolean isDownChannelInit() {
        return downChannelInit;
    }

    public boolean isInit() {
        return init;
    }

    public boolean isRunning() {
        Thread thread = loopThread;
        return thread != null && thread.isAlive();
    }

    public boolean isConnected() {
        return connected;
    }

    public synchronized void restart() {
        stop();
        // The restarted channel is up again only once it answers; then the init listener fires.
        init = false;
        start();
    }

    public synchronized void stop() {
        Thread thread = loopThread;
        loopThread = null;
        connected = false;
        if (thread != null) {
            thread.interrupt();
        }
        // A wait left open would take the next answer that the new wait is there for.
        Call<ResponseBody> call = currentCall;
        if (call != null) {
            call.cancel();
        }
    }

    public synchronized void release() {
        stop();
        downChannelInit = false;
        init = false;
        downChannelListener = null;
        initListener = null;
    }

    /**
     * The up channel answered 404: the service lost the session, so the channel starts over.
     */
    public void dealWithNotFound() {
        LogUtil.i("session not found, restart down channel");
        if (downChannelListener != null) {
            downChannelListener.onCookieClear();
        }
        restart();
    }

    private synchronized void start() {
        if (!downChannelInit || TextUtils.isEmpty(requestUrl) || isRunning()) {
            return;
        }
        Thread thread = new Thread(this::loop, "qv-down-channel");
        thread.setDaemon(true);
        loopThread = thread;
        thread.start();
    }

    private void loop() {
        int failCount = 0;
        while (loopThread == Thread.currentThread()) {
            UserApi api = RetrofitUtil.getDirectUserApi();
            if (api == null) {
                return;
            }
            try {
                RequestBody body = RequestBody.create(XML, "");
                Call<ResponseBody> call;
                switch (SDKConfig.getLoginMode()) {
                    case 1:
                        call = api.downChannelForFreeLogin(body);
                        break;
                    case 3:
                        call = api.downChannelForDeli(body);
                        break;
                    default:
                        call = api.downChannel(body);
                        break;
                }
                currentCall = call;
                if (loopThread != Thread.currentThread()) {
                    return;
                }
                Response<ResponseBody> response = call.execute();
                if (loopThread != Thread.currentThread()) {
                    return;
                }
                if (!response.isSuccessful()) {
                    throw new IllegalStateException("down channel http " + response.code());
                }
                failCount = 0;
                connected = true;
                if (!init) {
                    init = true;
                    onDownChannelInitListener listener = initListener;
                    if (listener != null) {
                        listener.initComplete();
                    }
                }
                ResponseBody responseBody = response.body();
                String message = responseBody == null ? "" : responseBody.string();
                OnDownChannelListener first = firstChannelListener;
                if (!TextUtils.isEmpty(message) && first != null && SEQ_ZERO.matcher(message).find()) {
                    first.onReceiveMessage(message);
                } else if (!TextUtils.isEmpty(message) && downChannelListener != null) {
                    downChannelListener.onReceiveMessage(message);
                }
            } catch (Exception e) {
                if (loopThread != Thread.currentThread()) {
                    return;
                }
                connected = false;
                LogUtil.i("down channel fail: " + e);
                failCount++;
                try {
                    Thread.sleep(Math.min(30, failCount * 2L) * 1000);
                } catch (InterruptedException interrupted) {
                    return;
                }
            }
        }
    }

    /**
     * Emits 0 once the channel can carry a request: the service is known, the channel answered,
     * and, when the request needs it, an account is signed in. Fails with -10000 when no service
     * is known, -999 when the channel does not come up within 15 s, and 100100001 when a needed
     * sign-in is missing.
     */
    public Observable<Integer> checkConnect(boolean needLogin, OnCheckLoginListener listener) {
        return Observable.create((io.reactivex.ObservableEmitter<Integer> emitter) -> {
            if (TextUtils.isEmpty(requestUrl)) {
                EmitterUtils.onError(emitter, -10000);
                return;
            }
            if (!isRunning()) {
                start();
            }
            long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(15);
            while (!init && System.currentTimeMillis() < end && !emitter.isDisposed()) {
                Thread.sleep(50);
            }
            if (!init) {
                EmitterUtils.onError(emitter, -999);
                return;
            }
            if (needLogin && (listener == null || !listener.isLogin())) {
                EmitterUtils.onError(emitter, 100100001);
                return;
            }
            emitter.onNext(0);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }
}
