/*
 * Builds and caches the OkHttp clients the SDK uses for cloud APIs, file transfer, alarms and
 * device CGI calls, along with a few multipart and string helpers. Most getters lazily create one
 * shared client using double-checked locking on the class. Each starts from a createBuilder
 * variant and then adds interceptors, timeouts and a connection pool. The variants differ in TLS
 * setup: the platform trust store; a trust manager and host name verifier that accept any
 * certificate and host; or client and trust keystores loaded from app assets. Per-device
 * authenticated clients are kept in SDKVariates maps keyed by the device umid rather than in
 * fields here. The token clients read the static token on every request, so setToken can change it
 * after those clients are built.
 */
package com.taltalia.qvweb.publico.utils;

import android.content.Context;

import com.taltalia.core.QvCore;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.persistentcookiejar.CookieHelper;
import com.taltalia.qvweb.publico.intercept.AcceptLanguageHeaderInterceptor;
import com.taltalia.qvweb.publico.intercept.DeviceAuthHeaderInterceptor;
import com.taltalia.qvweb.publico.intercept.XmlErrorHandlingInterceptor;
import com.taltalia.qvweb.userauth.DownChannelManager;

import io.reactivex.annotations.Nullable;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.http.conn.ssl.AllowAllHostnameVerifier;

public class OkHttpUtil {
    /**
     * One shared Accept-Language interceptor instance, added to both cookie-based clients.
     */
    private static final AcceptLanguageHeaderInterceptor mAcceptLanguageHeaderInterceptor = new AcceptLanguageHeaderInterceptor();
    /**
     * Holds up to 5 idle connections, each kept for 5 seconds. The device CGI clients set this
     * pool after createDeviceBuilder, replacing the commonConnectionPool that the builder put in
     * place.
     */
    private static final ConnectionPool cgiConnectionPool = new ConnectionPool(5, 5, TimeUnit.SECONDS);
    private static final ConnectionPool commonConnectionPool;
    private static final ConnectionPool channelConnectionPool;
    /**
     * Read by the token interceptors each time a request passes through them, not when the client
     * is built.
     */
    private static String token;
    /**
     * Logs full bodies through printLog under the "okhttp" tag. It is shared by the normal, token,
     * auth, alarm and requestUrlByHttps clients.
     */
    private static final Interceptor interceptor;
    private static final Interceptor cgiInterceptor;
    /**
     * Logs the per-device authenticated CGI clients under the "okhttp-CGI" tag.
     */
    private static final QvAuthHttpLoggingInterceptor qvAuthHttpLoggingInterceptor;
    //超时时间（秒）
    private static final int TIME_OUT = 20;
    private static final String PROTOCOL_TYPE = "TLS";
    private static final String CERTIFICATE_FORMAT = "X509";

    private static final String KEYSTORE_TYPE = "BKS";
    private static final String TRUSTSTORE_BKS_PASSWORD = "<BKS_PASSWORD>";
    private static final String CLIENT_BKS_PASSWORD = "<BKS_PASSWORD>";

    /**
     * Each volatile client field is written once inside the class lock and read outside it. The
     * volatile write lets the unlocked null check see a fully built client.
     */
    private static volatile OkHttpClient mOkHttpClient;
    private static volatile OkHttpClient mAuthOkHttpClient;
    private static volatile OkHttpClient mFileOkHttpClient;
    private static volatile OkHttpClient mNormalOkHttpClient;
    private static volatile OkHttpClient mFileTokenOkHttpClient;
    private static volatile OkHttpClient mTokenOkHttpClient;
    private static volatile OkHttpClient mGlideOkHttpClient;

    private static volatile OkHttpClient mCgiOkHttpClient;
    private static volatile OkHttpClient mCgiOkHttpClient2;

    private static volatile OkHttpClient mCgiOkHttpClientXmlError;
    private static volatile OkHttpClient mCgiOkHttpClient2XmlError;
    static {
        // The common and channel pools each keep up to 5 idle connections for 5 minutes. Clients
        // from createBuilder share the first pool, and clients from createBuilder2 and
        // createBuilder3 share the second.
        commonConnectionPool = new ConnectionPool(5, 5, TimeUnit.MINUTES);
        channelConnectionPool = new ConnectionPool(5, 5, TimeUnit.MINUTES);
        interceptor = new QvHttpLoggingInterceptor(message -> printLog(message)).setLevel(QvHttpLoggingInterceptor.Level.BODY);
        // With SDKConfig.DEBUG_HTTP the stock OkHttp logger is used, otherwise
        // QvHttpLoggingInterceptor. Both log at BODY level to the CGI tag.
        cgiInterceptor = SDKConfig.DEBUG_HTTP ? new HttpLoggingInterceptor(message -> printCgiLog(message)).setLevel(HttpLoggingInterceptor.Level.BODY)
                : new QvHttpLoggingInterceptor(message -> printCgiLog(message)).setLevel(QvHttpLoggingInterceptor.Level.BODY);
        qvAuthHttpLoggingInterceptor = new QvAuthHttpLoggingInterceptor(message -> printCgiLog(message)).setLevel(QvAuthHttpLoggingInterceptor.Level.BODY);
    }

    /**
     * Uses TIME_OUT (20 s) for connect, read and write, with platform certificate and host name
     * checks.
     */
    public static OkHttpClient.Builder createBuilder() {
        return createBuilder(TIME_OUT);
    }

    public static OkHttpClient.Builder createBuilder(int timeOutSeconds) {
        return createBuilder(timeOutSeconds, false);
    }

    /**
     * Device CGI clients reach cameras on the LAN by IP, which present self-signed certificates.
     */
    private static OkHttpClient.Builder createDeviceBuilder(int timeOutSeconds) {
        // Passes trustAll = true, so every client built from this builder accepts any certificate
        // chain and any host name.
        return createBuilder(timeOutSeconds, true);
    }

    /**
     * Sets equal connect, read and write timeouts, the common pool, and a host name verifier
     * matching trustAll. It then installs a TLS socket factory built on the chosen trust manager.
     * If the TLS setup throws, the exception is only logged and the builder is returned without a
     * custom socket factory, leaving OkHttp's own TLS defaults in place.
     */
    private static OkHttpClient.Builder createBuilder(int timeOutSeconds, boolean trustAll) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(timeOutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeOutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeOutSeconds, TimeUnit.SECONDS)
                .connectionPool(commonConnectionPool)
                .hostnameVerifier(trustAll ? new AllowAllHostnameVerifier() : HttpsURLConnection.getDefaultHostnameVerifier())
                .retryOnConnectionFailure(true);

        try {
            // The platform's trust check, or with trustAll none (采用完全信任证书,忽略证书验证).
            X509TrustManager trustManager = trustAll ? TRUST_ALL_MANAGER : defaultTrustManager();
            // Passing null key managers means no client certificate is offered; a null
            // SecureRandom lets the platform choose its default source.
            SSLContext sslcontext = SSLContext.getInstance(PROTOCOL_TYPE);
            sslcontext.init(null, new TrustManager[]{trustManager}, null);
            SSLSocketFactory sslSocketFactory = sslcontext.getSocketFactory();
            // The same trust manager is given alongside the factory so OkHttp checks chains with
            // the manager the context was initialised with.
            builder.sslSocketFactory(sslSocketFactory, trustManager);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return builder;
    }

    /**
     * Both check methods return without throwing, so every client or server chain passes;
     * getAcceptedIssuers reports none. Used only when createBuilder gets trustAll = true.
     */
    private static final X509TrustManager TRUST_ALL_MANAGER = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    /**
     * Calls initSSL first so the shared platform-trust factory and manager exist before the
     * builder reads them. Timeouts are 10 s and the channel pool is used; the cookie clients
     * override these timeouts afterwards.
     */
    public static OkHttpClient.Builder createBuilder2() {
        initSSL();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectionPool(channelConnectionPool)
                .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                .sslSocketFactory(sslSocketFactory, x509TrustManager)
                .retryOnConnectionFailure(true);
        return builder;
    }

    /**
     * Uses the keystore-based context from initSSL2, which presents a client certificate and
     * checks the server against the bundled trust store, while accepting any host name.
     */
    public static OkHttpClient.Builder createBuilder3() {
        initSSL2();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectionPool(channelConnectionPool)
                .hostnameVerifier(new AllowAllHostnameVerifier())
                .sslSocketFactory(sslSocketFactory2, x509TrustManager2)
                .retryOnConnectionFailure(true);
        return builder;
    }

    /**
     * Replaces each occurrence of oldString with newString, except where the text at that spot
     * already begins with newString. This prevents double replacement when newString starts with
     * oldString. For example, with "&" → "&amp;", the input "a&b&amp;c" becomes "a&amp;b&amp;c". A
     * null source returns null, and a source without oldString is returned unchanged without
     * logging.
     */
    public static String replaceString(String source, String oldString, String newString) {
        String newStr;
        boolean flag, contain = true;
        int i, begin = 0;
        StringBuilder builder = new StringBuilder();
        if (source == null) {
            return null;
        }
        if (source.indexOf(oldString) < 0) {
            return source;
        }
        LogUtil.i("source data:" + source);
        i = source.indexOf(oldString);
        // If a match is too close to the end to hold newString, the text cannot already be
        // newString, so this branch marks it for replacement without reading past the end.
        if ((i + newString.length() > source.length())) {
            flag = true;
        } else {
            flag = !newString.equals(source.substring(i, i + newString.length()));
        }
        while (true) {
            if (!contain) {
                break;
            }
            if (i < 0) {
                break;
            }
            // When flag is false, the match and everything before it are copied unchanged, so the
            // existing newString text survives.
            if (flag)
                builder.append(source.substring(begin, i)).append(newString);
            else
                builder.append(source.substring(begin, i + oldString.length()));

            // Drops the consumed prefix, so later indexes are relative to the remaining text and
            // begin stays 0. In the example, after the first match the rest is "b&amp;c" and the
            // next match is found at index 1.
            source = source.substring(i + oldString.length());
            i = source.indexOf(oldString);
            if (i < 0) {
                flag = true;
            } else if (i + newString.length() > source.length()) {
                flag = true;
            } else {
                flag = !newString.equals(source.substring(i, i + newString.length()));
            }
        }
        // Appends whatever follows the last match; in the example this is "amp;c".
        builder.append(source);
        newStr = builder.toString();
        LogUtil.i("new data:" + newStr);
        return newStr;
    }

    public static Interceptor getInterceptor() {
        return interceptor;
    }

    /**
     * Builds one platform-trust client with the body logger on first use; later calls return the
     * same instance.
     */
    public static OkHttpClient getNormalClient() {
        if (mNormalOkHttpClient == null) {
            synchronized (OkHttpUtil.class) {
                if (mNormalOkHttpClient == null) {
                    OkHttpClient.Builder builder = createBuilder();
                    mNormalOkHttpClient = builder
                            .addInterceptor(getInterceptor())
                            .build();
                }
            }
        }
        return mNormalOkHttpClient;
    }

    /**
     * Returns at once when both shared fields are set. If setup throws, they stay null and the
     * next call tries again. The context uses the platform default trust manager under the "SSL"
     * protocol name.
     */
    private static void initSSL() {
        if (sslSocketFactory != null && x509TrustManager != null) {
            return;
        }
        try {
            //采用系统默认信任证书校验
            X509TrustManager trustManager = defaultTrustManager();
            TrustManager[] trustAllCerts = new TrustManager[]{trustManager};
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts,
                    new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
            // Stores the very trust manager the context was built with, so the pair handed to
            // OkHttp in createBuilder2 matches.
            x509TrustManager = (X509TrustManager) trustAllCerts[0];
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * Loads two BKS keystores from the app assets named by QvCore: one holds the client key and
     * certificate, the other the server trust anchors. It builds an X509 key manager and trust
     * manager from them and caches the resulting factory and trust manager. On any failure it
     * logs, leaves both fields null, and retries on the next call.
     */
    private static void initSSL2() {
        if (sslSocketFactory2 != null && x509TrustManager2 != null) {
            return;
        }
        try {
            KeyStore ksClient = KeyStore.getInstance(KEYSTORE_TYPE);
            KeyStore ksTruest = KeyStore.getInstance(KEYSTORE_TYPE);

            InputStream ksClientIn = SDKVariates.applicationContext.getAssets().open(QvCore.CLIENT_PRI_KEY);
            InputStream ksTrustIn = SDKVariates.applicationContext.getAssets().open(QvCore.TRUSTSTORE_PUB_KEY);

            ksClient.load(ksClientIn, CLIENT_BKS_PASSWORD.toCharArray());
            ksTruest.load(ksTrustIn, TRUSTSTORE_BKS_PASSWORD.toCharArray());

            ksClientIn.close();
            ksTrustIn.close();

            SSLContext sslContext = SSLContext.getInstance(PROTOCOL_TYPE);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(CERTIFICATE_FORMAT);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(CERTIFICATE_FORMAT);

            tmf.init(ksTruest);
            // The private key entry is unlocked with the same password used to load the client
            // keystore.
            kmf.init(ksClient, CLIENT_BKS_PASSWORD.toCharArray());
            sslContext.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            sslSocketFactory2 = sslContext.getSocketFactory();
            // The first trust manager from the factory is paired with the socket factory for
            // OkHttp.
            x509TrustManager2 = (X509TrustManager) tmf.getTrustManagers()[0];
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * Initialising the default-algorithm factory with a null KeyStore makes it use the platform's
     * installed CA certificates; the first manager it returns is treated as the X509 one.
     */
    private static X509TrustManager defaultTrustManager() throws Exception {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        return (X509TrustManager) tmf.getTrustManagers()[0];
    }

    /**
     * Scans only the application interceptors of an existing client. getDeviceCgiAuthNewInstance
     * uses this to decide whether a cached per-device client can be reused.
     */
    private static boolean hasXmlErrorInterceptor(OkHttpClient client) {
        for (Interceptor item : client.interceptors()) {
            if (item instanceof XmlErrorHandlingInterceptor) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lazily runs initSSL. Returns null if that setup failed.
     */
    public static SSLSocketFactory getSslSocketFactory() {
        initSSL();
        return sslSocketFactory;
    }

    /**
     * Set by initSSL and initSSL2 respectively. They are null until then, and remain null after a
     * failed attempt.
     */
    private static SSLSocketFactory sslSocketFactory;
    private static SSLSocketFactory sslSocketFactory2;
    private static X509TrustManager x509TrustManager;
    private static X509TrustManager x509TrustManager2;

    /**
     * Affects the next request of every token client, since their interceptors read this field per
     * request.
     */
    public static void setToken(String token) {
        OkHttpUtil.token = token;
    }

    /**
     * The token interceptor is added before the logger. Application interceptors run in the order
     * added, so the logged request already carries the token header.
     */
    public static OkHttpClient getTokenInstance() {
        if (mTokenOkHttpClient == null) {
            synchronized (OkHttpUtil.class) {
                if (mTokenOkHttpClient == null) {
                    mTokenOkHttpClient = createBuilder()
                            .addInterceptor(chain -> {
                                Request request = chain.request();
                                Request.Builder builder = request.newBuilder();
                                // addHeader appends rather than replaces, so a request that
                                // already has a "token" header ends up with two.
                                builder.addHeader("token", token);
                                request = builder.build();
                                return chain.proceed(request);
                            })
                            .addInterceptor(interceptor)
                            .build();
                }
            }
        }

        return mTokenOkHttpClient;
    }

    /**
     * Same chain as getTokenInstance but with 60 s timeouts for longer transfers; it shares the
     * static token.
     */
    public static OkHttpClient getFileTransTokenInstance() {
        if (mFileTokenOkHttpClient == null) {
            synchronized (OkHttpUtil.class) {
                if (mFileTokenOkHttpClient == null) {
                    mFileTokenOkHttpClient = createBuilder(60)
                            .addInterceptor(chain -> {
                                Request request = chain.request();
                                Request.Builder builder = request.newBuilder();
                                builder.addHeader("token", token);
                                request = builder.build();
                                return chain.proceed(request);
                            })
                            .addInterceptor(interceptor)
                            .build();
                }
            }
        }
        return mFileTokenOkHttpClient;
    }

    /**
     * Trusts any certificate and host with 60 s timeouts. It logs only headers, so transferred
     * bodies are not written to the log.
     */
    public static OkHttpClient getFileTransInstance() {
        if (mFileOkHttpClient == null) {
            synchronized (OkHttpUtil.class) {
                if (mFileOkHttpClient == null) {
                    mFileOkHttpClient = createDeviceBuilder(60)
                            .addInterceptor(new HttpLoggingInterceptor(message -> printLog(message)).setLevel(HttpLoggingInterceptor.Level.HEADERS))
                            .build();
                }
            }
        }

        return mFileOkHttpClient;
    }

    /**
     * Uses platform certificate checks with the default 20 s timeouts; it logs headers only.
     */
    public static OkHttpClient getGlideFileTransInstance() {
        if (mGlideOkHttpClient == null) {
            synchronized (OkHttpUtil.class) {
                if (mGlideOkHttpClient == null) {
                    mGlideOkHttpClient = createBuilder()
                            .addInterceptor(new HttpLoggingInterceptor(message -> printLog(message)).setLevel(HttpLoggingInterceptor.Level.HEADERS))
                            .build();
                }
            }
        }

        return mGlideOkHttpClient;
    }

    /**
     * Initialises the auth cookie jar with the given context before reading it into the builder.
     * The context matters only on the first call, since later calls return the cached client. The
     * 30/35/20 s timeouts set here replace the 10 s values from createBuilder2.
     */
    public static OkHttpClient getAuthInstanceWithCookie(Context context) {
        if (mAuthOkHttpClient == null) {
            synchronized (OkHttpUtil.class) {
                if (mAuthOkHttpClient == null) {
                    CookieHelper.getInstance().initAuthCookieJar(context);
                    LogUtil.i("cookiejar:" + CookieHelper.getInstance().toString());
                    mAuthOkHttpClient = createBuilder2()
                            .addInterceptor(mAcceptLanguageHeaderInterceptor)
                            .addInterceptor(chain -> {
                                // Captured before proceed, so the recorded time is when the
                                // request was sent, not when the response arrived.
                                long requestTime = System.currentTimeMillis();

                                Request request = chain.request();
                                Response response = chain.proceed(request);
                                if (response.isSuccessful()) {
                                    //请求成功则记录请求时间
                                    DownChannelManager.getInstance().lastRequestSucceedTime = requestTime;
                                    //服务响应的缓存时间
                                    int maxAge = response.cacheControl().maxAgeSeconds();
                                    // maxAgeSeconds is -1 when the response has no max-age. Only
                                    // positive values overwrite the stored maxAge, so the previous
                                    // value is kept otherwise.
                                    if (maxAge > 0) {
                                        DownChannelManager.getInstance().maxAge = maxAge;
                                    }
                                }
                                return response;
                            })
                            .cookieJar(CookieHelper.getInstance().getAuthCookieJar())
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(35, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .addInterceptor(interceptor)
                            .build();
                }
            }
        }

        return mAuthOkHttpClient;
    }

    /**
     * 告警专用，设置读写缓存
     */
    public static OkHttpClient getAlarmInstanceWithCookie(Context context) {
        // Initialises the alarm cookie jar first and adds QvAlarmCacheControlInterceptor after the
        // language header. Read and write timeouts are 60 s.
        if (mOkHttpClient == null) {
            synchronized (OkHttpUtil.class) {
                if (mOkHttpClient == null) {
                    CookieHelper.getInstance().initAlarmCookieJar(context);
                    LogUtil.i("cookiejar:" + CookieHelper.getInstance().toString());
                    mOkHttpClient = createBuilder2()
                            .addInterceptor(mAcceptLanguageHeaderInterceptor)
                            .addInterceptor(new QvAlarmCacheControlInterceptor())
                            .cookieJar(CookieHelper.getInstance().getAlarmCookieJar())
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .addInterceptor(interceptor)
                            .build();
                }
            }
        }
        return mOkHttpClient;
    }

    public static OkHttpClient requestUrlByHttps(Context context) {
        // Builds a new client on every call instead of caching one. It still shares
        // commonConnectionPool, so connections are reused across these clients; timeouts are
        // 10/15/20 s.
        return createBuilder().connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();
    }

    /**
     * Accepts any certificate and host, logs bodies through cgiInterceptor, and uses the
     * short-lived CGI pool.
     */
    public static OkHttpClient getDeviceCgiInstance(Context context) {
        if (mCgiOkHttpClient == null) {
            synchronized (OkHttpUtil.class) {
                if (mCgiOkHttpClient == null) {
                    mCgiOkHttpClient = createDeviceBuilder(TIME_OUT)
                            .addInterceptor(cgiInterceptor)
                            .connectionPool(cgiConnectionPool)
                            .build();
                }
            }
        }
        return mCgiOkHttpClient;
    }

    /**
     * Logs only the BASIC level (request line and response status) instead of bodies.
     */
    public static OkHttpClient getDeviceCgiInstance2() {
        if (mCgiOkHttpClient2 == null) {
            synchronized (OkHttpUtil.class) {
                if (mCgiOkHttpClient2 == null) {
                    mCgiOkHttpClient2 = createDeviceBuilder(TIME_OUT)
                            .connectionPool(cgiConnectionPool)
                            .addInterceptor(new HttpLoggingInterceptor(message -> printCgiLog(message)).setLevel(HttpLoggingInterceptor.Level.BASIC))
                            .build();
                }
            }
        }
        return mCgiOkHttpClient2;
    }

    /**
     * The body logger is added before XmlErrorHandlingInterceptor, so it is the outer interceptor
     * and logs the response after the XML error handling has run.
     */
    public static OkHttpClient getDeviceCgiXmlErrorInstance(Context context) {
        if (mCgiOkHttpClientXmlError == null) {
            synchronized (OkHttpUtil.class) {
                if (mCgiOkHttpClientXmlError == null) {
                    mCgiOkHttpClientXmlError = createDeviceBuilder(TIME_OUT)
                            .addInterceptor(cgiInterceptor)
                            .addInterceptor(new XmlErrorHandlingInterceptor())
                            .connectionPool(cgiConnectionPool)
                            .build();
                }
            }
        }
        return mCgiOkHttpClientXmlError;
    }

    /**
     * Here the XML error interceptor is outermost and the BASIC logger sits inside it, so the
     * logger sees the response before the XML error handling runs.
     */
    public static OkHttpClient getDeviceCgiXmlErrorInstance2() {
        if (mCgiOkHttpClient2XmlError == null) {
            synchronized (OkHttpUtil.class) {
                if (mCgiOkHttpClient2XmlError == null) {
                    mCgiOkHttpClient2XmlError = createDeviceBuilder(TIME_OUT)
                            .connectionPool(cgiConnectionPool)
                            .addInterceptor(new XmlErrorHandlingInterceptor())
                            .addInterceptor(new HttpLoggingInterceptor(message -> printCgiLog(message)).setLevel(HttpLoggingInterceptor.Level.BASIC))
                            .build();
                }
            }
        }
        return mCgiOkHttpClient2XmlError;
    }

    /**
     * Keeps one DeviceAuthHeaderInterceptor per umid and updates it with the given device on every
     * call. A cached client built with that same interceptor object therefore uses the latest
     * device data. A client is built only when the map has none for this umid. For example, the
     * first call for a umid creates both the interceptor and the client; later calls reuse both.
     */
    public static OkHttpClient getDeviceCgiAuthInstance(QvDevice qvDevice) {
        DeviceAuthHeaderInterceptor deviceAuthHeaderInterceptor = SDKVariates.authHeaderInterceptorMap.get(qvDevice.getUmid());
        if (deviceAuthHeaderInterceptor == null) {
            deviceAuthHeaderInterceptor = new DeviceAuthHeaderInterceptor();
        }
        deviceAuthHeaderInterceptor.updateDevice(qvDevice);
        SDKVariates.authHeaderInterceptorMap.put(qvDevice.getUmid(), deviceAuthHeaderInterceptor);
        OkHttpClient deviceAuthHttp = SDKVariates.deviceAuthOkHttpClient.get(qvDevice.getUmid());
        if (deviceAuthHttp == null) {
            synchronized (OkHttpUtil.class) {
                deviceAuthHttp = createDeviceBuilder(TIME_OUT)
                        .addInterceptor(deviceAuthHeaderInterceptor)
                        .addInterceptor(qvAuthHttpLoggingInterceptor)
                        .connectionPool(cgiConnectionPool)
                        .build();
            }
        }
        SDKVariates.deviceAuthOkHttpClient.put(qvDevice.getUmid(), deviceAuthHttp);
        return deviceAuthHttp;
    }

    /**
     * 该方法用于xml响应带错误码修复过
     */
    public static OkHttpClient getDeviceCgiAuthNewInstance(QvDevice qvDevice) {
        DeviceAuthHeaderInterceptor deviceAuthHeaderInterceptor = SDKVariates.authHeaderInterceptorMap.get(qvDevice.getUmid());
        if (deviceAuthHeaderInterceptor == null) {
            deviceAuthHeaderInterceptor = new DeviceAuthHeaderInterceptor();
        }
        deviceAuthHeaderInterceptor.updateDevice(qvDevice);
        SDKVariates.authHeaderInterceptorMap.put(qvDevice.getUmid(), deviceAuthHeaderInterceptor);
        OkHttpClient deviceAuthHttp = SDKVariates.deviceAuthOkHttpClient.get(qvDevice.getUmid());
        // A cached client without XmlErrorHandlingInterceptor, such as one from
        // getDeviceCgiAuthInstance, is rebuilt and replaces the map entry. After that,
        // getDeviceCgiAuthInstance for the same umid also returns this XML-handling client,
        // because it only builds when the entry is absent.
        if (deviceAuthHttp == null || !hasXmlErrorInterceptor(deviceAuthHttp)) {
            synchronized (OkHttpUtil.class) {
                deviceAuthHttp = createDeviceBuilder(TIME_OUT)
                        .addInterceptor(deviceAuthHeaderInterceptor)
                        .addInterceptor(qvAuthHttpLoggingInterceptor)
                        .addInterceptor(new XmlErrorHandlingInterceptor())
                        .connectionPool(cgiConnectionPool)
                        .build();
            }
        }
        SDKVariates.deviceAuthOkHttpClient.put(qvDevice.getUmid(), deviceAuthHttp);
        return deviceAuthHttp;
    }

    /**
     * Splits long messages into 2800-character pieces recursively. For example, a 6000-character
     * message is logged as 2800, 2800 and 400 characters.
     */
    private static void printLog(String logMsg) {
        if (logMsg.length() > 2800) {
            LogUtil.i("okhttp", logMsg.substring(0, 2800));
            printLog(logMsg.substring(2800));
        } else {
            LogUtil.i("okhttp", logMsg);
        }
    }

    /**
     * Same chunking as printLog, under the "okhttp-CGI" tag.
     */
    private static void printCgiLog(String logMsg) {
        if (logMsg.length() > 2800) {
            LogUtil.i("okhttp-CGI", logMsg.substring(0, 2800));
            printCgiLog(logMsg.substring(2800));
        } else {
            LogUtil.i("okhttp-CGI", logMsg);
        }
    }

    /**
     * Rejects a null array, an odd number of entries, or any null entry, and trims each name and
     * value. It then builds Headers through its declared String[] constructor via reflection. If
     * reflection fails, the error is logged and null is returned.
     */
    private static Headers of(String... namesAndValues) {
        if (namesAndValues == null) {
            throw new NullPointerException("namesAndValues == null");
        }

        if (namesAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Expected alternating header names and values");
        }

        // Make a defensive copy and clean it up.
        namesAndValues = namesAndValues.clone();
        for (int i = 0; i < namesAndValues.length; i++) {
            if (namesAndValues[i] == null) throw new IllegalArgumentException("Headers cannot be null");
            namesAndValues[i] = namesAndValues[i].trim();
        }
        Headers headers = null;
        try {
            Class<?>[] initArgTypes = {String[].class};
            Constructor<?> constructor = Headers.class.getDeclaredConstructor(initArgTypes);
            constructor.setAccessible(true);
            // The cast to Object makes the whole array the single constructor argument instead of
            // spreading it as varargs.
            headers = (Headers) constructor.newInstance(((Object) namesAndValues));
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
        return headers;
    }

    /**
     * Builds a Content-Disposition value and wraps it in a multipart part with the given body. A
     * null filename leaves out the filename parameter. For example, name "file" with filename
     * "a.jpg" gives: form-data; name="file"; filename="a.jpg".
     */
    public static MultipartBody.Part createFormData(String name, @Nullable String filename, RequestBody body) {
        if (name == null) throw new NullPointerException("name == null");
        StringBuilder disposition = new StringBuilder("form-data; name=");
        appendQuotedString(disposition, name);

        if (filename != null) {
            disposition.append("; filename=");
            appendQuotedString(disposition, filename);
        }
        return MultipartBody.Part.create(of("Content-Disposition", disposition.toString()), body);
    }

    /**
     * Wraps key in double quotes and percent-escapes newline, carriage return and double quote.
     * For example, a"b becomes "a%22b". Every other character, including non-ASCII, is copied
     * unchanged. Returns the same builder so calls can chain.
     */
    private static StringBuilder appendQuotedString(StringBuilder target, String key) {
        target.append('"');
        for (int i = 0, len = key.length(); i < len; i++) {
            char ch = key.charAt(i);
            switch (ch) {
                case '\n':
                    target.append("%0A");
                    break;
                case '\r':
                    target.append("%0D");
                    break;
                case '"':
                    target.append("%22");
                    break;
                default:
                    target.append(ch);
                    break;
            }
        }
        target.append('"');
        return target;
    }
}
