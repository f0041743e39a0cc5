/*
 * Tests whether a URL answers an HTTP(S) GET and reports the result through an RxJava Observable;
 * it also resolves a host name to an IPv4 address. The Observable body runs on the io scheduler
 * and starts a Connection runnable on its own thread. It waits for that thread at most the
 * timeout, then reads the response code through synchronized accessors. Any status code counts as
 * reachable, even 404 or 500. Only the default 0, left when no response arrived in time or the
 * request threw, counts as unreachable.
 */
package com.taltalia.publico.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class QvNetUtil {
    /**
     * Uses a 5-second timeout.
     */
    public static Observable<Boolean> isNetWorkAvailableOfGet(String url) {
        return isNetWorkAvailableOfGet(url, 5);
    }

    /**
     * The timeout is in seconds. The Observable is cold, so each subscription performs a new
     * request and emits exactly one value before completing.
     */
    public static Observable<Boolean> isNetWorkAvailableOfGet(String url, int timeout) {
        LogUtil.d("isNetWorkAvailableOfGet: " + url + " ,timeout: " + timeout);
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            Integer retCode = null;
            try {
                Connection conn = new Connection(url);
                // The same value is applied separately to connect and to read, so the worker may
                // run up to about twice this long. The join below caps the caller's wait at one
                // timeout.
                conn.timeoutMs = timeout * 1000;
                Thread t = new Thread(conn);
                t.start();
                // If the worker has not finished by then, join simply returns and get still reads
                // 0, giving false. The worker keeps running, and any code it sets afterwards is
                // never read.
                t.join(timeout * 1000);

                retCode = conn.get();
            } catch (Exception e) {
                LogUtil.e(e.toString());
            }

            LogUtil.i("ret code: " + retCode);
            // For example, a 404 reply emits true, while a refused connection leaves the code at 0
            // and emits false. A null retCode only happens if something above threw, and it also
            // emits false.
            emitter.onNext(retCode != null && retCode != 0);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Returns the text form of the first Inet4Address in resolver order. It returns an empty
     * string when the name does not resolve or resolves only to IPv6 addresses.
     */
    public static String queryIpv4FromDomain(String serverDns) {
        try {
            InetAddress[] addresses = InetAddress.getAllByName(serverDns);
            if (addresses == null || addresses.length <= 0) {
                return "";
            }
            for (InetAddress current : addresses) {
                if (current instanceof Inet4Address) {
                    return current.getHostAddress();
                }
            }
            return "";
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Carries one request's result between threads. responseCode starts at 0; run writes it on the
     * worker thread and get reads it on the caller's thread. Both accessors are synchronized, so
     * the caller sees a completed write.
     */
    private static class Connection implements Runnable {
        private int responseCode;
        private String urlStr;
        private int timeoutMs;

        public Connection(String url) {
            this.urlStr = url;
        }

        public synchronized int get() {
            return responseCode;
        }

        @SuppressWarnings("TryFinallyCanBeTryWithResources")
        @Override
        public void run() {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(urlStr);
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(timeoutMs);
                conn.setReadTimeout(timeoutMs);

                // Only https URLs produce an HttpsURLConnection, so this case-sensitive prefix
                // check guards the cast below.
                if (urlStr.startsWith("https")) {
                    HttpsURLConnection httpsConn = (HttpsURLConnection) conn;
                    trustAllHosts(httpsConn);
                    httpsConn.getHostnameVerifier();
                    httpsConn.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
                }

                conn.setRequestMethod("GET");
                // getResponseCode blocks until the status line is read. If it throws, set is
                // skipped and the code stays 0.
                conn.connect();
                set(conn.getResponseCode());
            } catch (Exception ex) {
                LogUtil.e("net check fail: " + ex.toString());
            } finally {
                if (conn != null) {
                    try {
                        // Closing the input stream releases the response body. For error statuses
                        // getInputStream throws an IOException, which is only logged, and
                        // disconnect still runs afterwards.
                        conn.getInputStream().close();
                    } catch (IOException e) {
                        LogUtil.e("close net fail: " + e.toString());
                    }
                    conn.disconnect();
                }
            }
        }

        public synchronized void set(int code) {
            responseCode = code;
        }
    }

    /**
     * Creates a TLS SSLContext with null key and trust managers, which JSSE replaces with its
     * installed defaults, and installs its socket factory on the connection. It returns the
     * factory that was set before. If building the context fails, the connection keeps its
     * previous factory.
     */
    private static SSLSocketFactory trustAllHosts(HttpsURLConnection appConnection) {
        SSLSocketFactory oldFactory = appConnection.getSSLSocketFactory();
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            appConnection.setSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
        return oldFactory;
    }

}
