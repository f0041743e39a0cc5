/*
 * Tests whether a URL answers an HTTP GET and reports the result on the Android main thread.
 * isNetWorkAvailableOfGet starts a Connection on its own thread from an RxJava io worker and waits
 * at most 3000 ms. It then emits whatever response code Connection has stored. Any nonzero code
 * counts as reachable; 0, which is left by a failure or by a request still running, counts as not
 * reachable. HTTPS connections get a new TLS socket factory from trustAllHosts and the default
 * hostname verifier.
 */
package com.taltalia.qvweb.publico.utils;

import com.taltalia.publico.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

/**
 * 网络工具类
 */
@SuppressWarnings("all")
public class NetWorkUtils {

    /**
     * 网络连接测试线程
     */
    private static class Connection implements Runnable {
        private String urlStr;
        /**
         * Stays 0 unless a response code is read. get and set synchronize so the waiting thread
         * sees the worker's value.
         */
        private int responseCode;

        /**
         * 构造函数
         *
         * @param urlStr 链接目标Url
         */
        public Connection(String urlStr) {
            this.urlStr = urlStr;
        }

        public synchronized int get() {
            return responseCode;
        }

        /**
         * 线程运行函数
         */
        @Override
        public void run() {
            HttpURLConnection urlConn = null;
            try {
                URL url = new URL(urlStr);
                urlConn = (HttpURLConnection) url.openConnection();
                // Only URLs starting with https are cast to HttpsURLConnection.
                if (urlStr.startsWith("https")) {
                    HttpsURLConnection httpsConn = (HttpsURLConnection) urlConn;
                    trustAllHosts(httpsConn);
                    httpsConn.getHostnameVerifier();
                    httpsConn.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
                }
                urlConn.setRequestMethod("GET");
                urlConn.connect();
                set(urlConn.getResponseCode());
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            } finally {
                // getInputStream throws for error statuses or failed connections; that IOException
                // is logged, and disconnect still runs.
                if (urlConn != null) {
                    try {
                        urlConn.getInputStream().close();
                    } catch (IOException e) {
                        LogUtil.printStackTrace(e);
                    }
                    urlConn.disconnect();
                }
            }
        }

        /**
         * 设定返回码
         *
         * @param responseCode 设备获取连通性的返回值
         */
        public synchronized void set(int responseCode) {
            this.responseCode = responseCode;
        }
    }

    /**
     * Initializing the TLS context with null key and trust managers makes it use the platform
     * defaults. The previous factory is returned, but Connection ignores it.
     */
    private static SSLSocketFactory trustAllHosts(HttpsURLConnection connection) {
        SSLSocketFactory oldFactory = connection.getSSLSocketFactory();

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            connection.setSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }

        return oldFactory;
    }

    public interface CallBack {
        void isAvailable(boolean isAvailable);
    }

    /**
     * 功能:判断是否连通，结果通过回调返回（true 可连通; false 不可连通）
     */
    public static void isNetWorkAvailableOfGet(String urlStr, CallBack callBack) {
        Observable.create((ObservableOnSubscribe<Integer>) subscriber -> {
                    Connection c = new Connection(urlStr);
                    Thread t = new Thread(c);
                    t.start();
                    // After 3000 ms the check continues without the worker, and a code the worker
                    // stores later is not reported.
                    t.join(3000);
                    subscriber.onNext(c.get());
                    subscriber.onComplete();
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        LogUtil.i("check connect ret = " + integer);
                        // Any HTTP status, including 404 or 500, counts as available; only 0 means
                        // unavailable.
                        if(integer != 0){
                            callBack.isAvailable(true);
                        }else{
                            callBack.isAvailable(false);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // An error in the chain, such as an interrupted join, reports unavailable.
                        LogUtil.printStackTrace(throwable);
                        callBack.isAvailable(false);

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
