/*
 * Hands out per-device stream and CGI ports opened through the native P2P layer, and resolves
 * domains to IPv4 addresses, caching both in static maps keyed by the normalized uid or domain. A
 * getter first reuses a cached positive port after a native check, dropping and releasing it if
 * the check fails. Otherwise it claims an in-flight marker under a lock, so a second concurrent
 * caller for the same key gets null instead of a duplicate native request. It then calls the
 * native layer, retries once when allowed, stores whatever came back and releases the marker. The
 * delete and reset methods release native ports and drop map entries, and parseGetPortRet turns a
 * raw result into a PortInfo.
 */
package com.taltalia.publico.utils;

import android.text.TextUtils;

import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.SDKUtil;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvweb.publico.utils.QvRegexUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NetworkPortUtil {
    public static final int PORT_TYPE_STREAM = 0;
    public static final int PORT_TYPE_CGI = 1;
    public static final int PORT_TYPE_STREAM_AND_CGI = 2;

    /**
     * Last stream port result per uid. getDevicePort stores failed results too, so values may be
     * zero or negative, and every reader treats only values above zero as usable.
     */
    private static final ConcurrentHashMap<String, Integer> streamPort = new ConcurrentHashMap<>();
    /**
     * Last CGI port result per uid, with the same rule as streamPort: only positive values count
     * as usable.
     */
    private static final ConcurrentHashMap<String, Integer> cgiPort = new ConcurrentHashMap<>();

    /**
     * Uids with a stream-port request in progress. It is a plain HashSet, so it is only touched
     * while holding lockDevicePort.
     */
    private static final Set<String> devicePortSet = new HashSet<>();
    private static final Set<String> deviceCgiPortSet = new HashSet<>();
    private static final Object lockDevicePort = new Object();
    private static final Object lockDeviceCgiPort = new Object();
    /**
     * Time of the last failed stream-port request per uid. Reads and writes synchronize on the map
     * itself.
     */
    private static final HashMap<String, Long> devicePortFailTimeMap = new HashMap<>();

    private static final ConcurrentHashMap<String, String> parsedIpMap = new ConcurrentHashMap<>();
    /**
     * Domains whose lookup is in progress, guarded by lockParseDomain.
     */
    private static final Set<String> parsingDomainSet = new HashSet<>();
    private static final Object lockParseDomain = new Object();
    private static final ConcurrentHashMap<String, Long> parseDomainFailTimeMap = new ConcurrentHashMap<>();
    /**
     * Native results that parseGetPortRet maps to specific error codes marked not retryable.
     */
    public static final int RET_BUSY = -2;
    public static final int RET_LOW_POWER = -3;

    /**
     * 申请流端口
     */
    public static Integer getDevicePort(String domainOrUid, boolean async)
    {
        // Passes -1 as the default network port and turns off the failure-time cache.
        return getDevicePort(domainOrUid, -1, async, false);
    }

    public static String queryDomainParsedIp(String domain, boolean async, boolean useFailTimeCache) {
        return queryDomainParsedIp(domain, async, useFailTimeCache, false);
    }

    public static boolean resetPort(String uid)
    {
        // Normalizes the uid so it matches the keys used when the ports were stored.
        uid = SDKUtil.checkUidNeedSplit(uid);
        boolean resetPorts;
        resetPorts = deletePort(uid);
        // deleteCgiPort is placed before the || so it runs even when the stream port was already
        // released. The result is true if either port was released.
        resetPorts = deleteCgiPort(uid) || resetPorts;
        return resetPorts;
    }

    public static Integer getDevicePort(String domainOrUid, boolean async, boolean useFailTimeCache)
    {
        return getDevicePort(domainOrUid, -1, async, useFailTimeCache);
    }

    /**
     * 解析 domain
     * @param domain         域名
     * @param async          是否自动重试
     * @param useFailTimeCache true: 会使用解析失败缓存，短时间将不再重试解析域名，用于快速失败
     *                         false: 不使用解析失败缓存
     * @param forceRefresh 是否强制刷新缓存
     * @return result
     */
    public static String queryDomainParsedIp(String domain, boolean async, boolean useFailTimeCache, boolean forceRefresh) {
        // IPv4 literals are returned as given and never enter the cache.
        if (QvRegexUtil.isIPv4(domain)) {
            return domain;
        }
        String parsedIp = parsedIpMap.get(domain);
        // A cached non-empty IP is returned unless forceRefresh is set. With the failure cache on,
        // a failure under 800 ms old returns "" without a lookup: failed at t=1000 and called at
        // 1500 gives a diff of 500, so ""; called at 1900 gives 900, so it resolves again. The
        // timeDiff > 0 test also ignores the same millisecond and a clock that went backwards.
        if (forceRefresh || TextUtils.isEmpty(parsedIp)) {
            if (useFailTimeCache) {
                Long lastFailTime = parseDomainFailTimeMap.get(domain);
                if (lastFailTime != null) {
                    long timeDiff = System.currentTimeMillis() - lastFailTime;
                    if (timeDiff > 0 && timeDiff < 800) {
                        LogUtil.d("return queryDomainParsedIp cache fail, uid: " + domain + " ,fail time: " + timeDiff);
                        return "";
                    }
                }
            }
        } else {
            return parsedIp;
        }
        // Claims the domain; a concurrent caller gets null, which callers must tell apart from the
        // "" fail-fast result.
        synchronized (lockParseDomain) {
            if (parsingDomainSet.contains(domain)) {
                return null;
            } else {
                parsingDomainSet.add(domain);
            }
        }
        if (QvRegexUtil.isIPv4(domain)) {
            parsedIp = domain;
        } else {
            parsedIp = QvNetUtil.queryIpv4FromDomain(domain);
        }
        // async allows exactly one extra lookup, and only when the first one gave nothing.
        if (async && TextUtils.isEmpty(parsedIp)) {
            LogUtil.i("retry parse domain");
            parsedIp = QvNetUtil.queryIpv4FromDomain(domain);
        }
        LogUtil.i("domain = " + domain + " final parsed ip = " + parsedIp);
        if (useFailTimeCache && TextUtils.isEmpty(parsedIp)) {
            parseDomainFailTimeMap.put(domain, System.currentTimeMillis());
        }
        // The result is cached even when empty, but the isEmpty check above still treats an empty
        // entry as a miss.
        parsedIpMap.put(domain, parsedIp);
        synchronized (lockParseDomain) {
            parsingDomainSet.remove(domain);
        }
        return parsedIp;
    }

    public static Integer getDevicePort(String domainOrUid, int defaultNetPort, boolean async, boolean useFailTimeCache)
    {
        String uid = SDKUtil.checkUidNeedSplit(domainOrUid);
        Integer port = streamPort.get(uid);
        // A cached positive port is verified natively first. A failed check releases it and drops
        // it before a new one is requested.
        if (port != null && port > 0) {
            boolean ok = QvJniApi.checkPort(uid, port);
            if (ok) {
                return port;
            } else {
                LogUtil.i("port unavailable, delete");
                QvJniApi.deletePortByP2P(uid, port);
                streamPort.remove(uid);
            }
        }
        // Fail-fast: within 800 ms of a recorded failure this returns -1 without touching the
        // native layer.
        if (useFailTimeCache) {
            Long lastFailTime;
            synchronized (devicePortFailTimeMap) {
                lastFailTime = devicePortFailTimeMap.get(uid);
            }
            if (lastFailTime != null) {
                long timeDiff = System.currentTimeMillis() - lastFailTime;
                if (timeDiff > 0 && timeDiff < 800) {
                    LogUtil.d("return cache fail, uid: " + uid + " ,fail time: " + timeDiff);
                    return -1;
                }
            }
        }
        // Returns null while another thread is requesting a port for this uid, so callers must
        // handle null as well as negative ports.
        synchronized (lockDevicePort) {
            if (devicePortSet.contains(uid)) {
                return null;
            } else {
                devicePortSet.add(uid);
            }
        }
        int failCount = 0;
        port = QvJniApi.addPortByP2P(uid, 0, defaultNetPort, failCount);
        // 端口获取失败且p2p在线时重试获取
        if (async && port == -1 && QvOnlineDeviceHelper.getInstance().isP2pOnline(uid)) {
            LogUtil.i("retry get port");
            port = QvJniApi.addPortByP2P(uid, 0, defaultNetPort, failCount);
        }
        LogUtil.i(uid + " final port = " + port);
        if (useFailTimeCache && port < 0) {
            synchronized (devicePortFailTimeMap) {
                devicePortFailTimeMap.put(uid, System.currentTimeMillis());
            }
        }
        // Negative results are stored as well; the next call ignores them because it only reuses
        // ports above zero.
        streamPort.put(uid, port);
        synchronized (lockDevicePort) {
            devicePortSet.remove(uid);
        }

        return port;
    }

    /**
     * Any portType other than stream or CGI, PORT_TYPE_STREAM_AND_CGI included, resets both ports.
     */
    public static boolean resetPort(String uid, int portType)
    {
        uid = SDKUtil.checkUidNeedSplit(uid);
        boolean resetPort = false;
        if (portType == PORT_TYPE_STREAM) {
            resetPort = deletePort(uid);
        } else if (portType == PORT_TYPE_CGI) {
            resetPort = deleteCgiPort(uid);
        } else {
            resetPort = resetPort(uid);
        }
        return resetPort;
    }

    public static void asyncQueryDomainParsedIp(String uid, boolean async, boolean useFailTimeCache, boolean forceRefresh) {
        // Runs the lookup on a pool thread and drops the return value; its only effect is filling
        // the cache maps.
        ThreadPoolExecutorUtil.getInstance().referThread(() -> queryDomainParsedIp(uid, async, useFailTimeCache, forceRefresh));
    }

    public static void clearAllPort()
    {
        // Only forgets the cached ports and makes no native release, unlike deleteAllPort.
        streamPort.clear();
        cgiPort.clear();
    }

    public static void deleteAllPort()
    {
        LogUtil.i("delete all port");
        if (!streamPort.isEmpty()) {
            // deletePort removes entries while this loop runs; ConcurrentHashMap key iteration
            // tolerates that.
            for (String key : streamPort.keySet()) {
                deletePort(key);
            }
        }
        if (!cgiPort.isEmpty()) {
            for (String key : cgiPort.keySet()) {
                deleteCgiPort(key);
            }
        }
    }

    public static boolean deleteCgiPort(String uid)
    {
        uid = SDKUtil.checkUidNeedSplit(uid);
        if (TextUtils.isEmpty(uid)) return false;
        Integer port = cgiPort.get(uid);
        boolean result = false;
        // Returns true only when a positive port was cached and released; a cached failure value
        // stays in the map and yields false.
        if (port != null && port > 0) {
            LogUtil.i("deleteCgiPort: " + uid + " , " + port);
            QvJniApi.deletePortByP2P(uid, port);
            cgiPort.remove(uid);
            result = true;
        }
        return result;
    }

    public static boolean deletePort(String uid)
    {
        uid = SDKUtil.checkUidNeedSplit(uid);
        if (TextUtils.isEmpty(uid)) return false;
        boolean result = false;
        Integer port = streamPort.get(uid);
        if (port != null && port > 0) {
            // Unlike deleteCgiPort, the entry is removed before the native release.
            streamPort.remove(uid);
            LogUtil.i("deletePort: " + uid + " , " + port);
            QvJniApi.deletePortByP2P(uid, port);
            result = true;
        }
        return result;
    }

    /**
     * 该方法多线程同时调用时，存在几率重复调用QvJniApi.addPortByP2P命令；
     * 不同线程调用时，检查看关头并无区别，端口未有返回并发时cgiPort.get为null
     */
    @Deprecated
    public static int devCgiPort(String uid)
    {
        synchronized (uid + PORT_TYPE_CGI) {
            Integer port = cgiPort.get(uid);
            // Requests a new port when none is cached or the cached value is a failure, and stores
            // the result whatever it is.
            if (port == null || port <= 0) {
                port = QvJniApi.addPortByP2P(uid, PORT_TYPE_CGI, 0);
                cgiPort.put(uid, port);
            }
            return port;
        }
    }

    /**
     * 该方法多线程同时调用时，存在几率重复调用QvJniApi.addPortByP2P命令；
     * 不同线程调用时，检查看关头并无区别，端口未有返回并发时streamPort.get为null
     */
    @Deprecated
    public static int devStreamPort(String uid)
    {
        synchronized (uid + PORT_TYPE_STREAM) {
            Integer port = streamPort.get(uid);
            // Same pattern as devCgiPort, using the stream protocol number.
            if (port == null || port <= 0) {
                port = QvJniApi.addPortByP2P(uid, PORT_TYPE_STREAM, 0);
                streamPort.put(uid, port);
            }
            return port;
        }
    }

    /**
     * 获取Cgi端口
     */
    public static Integer getDevCgiPort(String domainOrUid, boolean async) {
        // Follows the same cache, check, in-flight marker and single-retry pattern as
        // getDevicePort, but with no failure-time cache.
        String uid = SDKUtil.checkUidNeedSplit(domainOrUid);
        Integer port = cgiPort.get(uid);
        if (port != null && port > 0) {
            boolean ok = QvJniApi.checkPort(uid, port);
            if (ok) {
                return port;
            } else {
                LogUtil.i("cgi port unavailable, delete");
                QvJniApi.deletePortByP2P(uid, port);
                cgiPort.remove(uid);
            }
        }
        synchronized (lockDeviceCgiPort) {
            if (deviceCgiPortSet.contains(uid)) {
                return null;
            } else {
                deviceCgiPortSet.add(uid);
            }
        }
        int failCount = 0;
        // Protocol 1 is the default.
        int protocolNo = 1;
        QvDevice qvDevice = QvVariates.getDirectDevice(uid);
        // 非本地模式、云类型1、设备型号3、有透传基础数据且未开启https的设备使用协议2
        if (qvDevice != null &&
                !qvDevice.isLocalMode() &&
                qvDevice.getCloudType() == 1 &&
                qvDevice.getDeviceModel() == 3 &&
                !TextUtils.isEmpty(qvDevice.getTransparentBasedata()) &&
                !qvDevice.getQvDeviceAbility().isOpenHttpsEnable())
        {
            protocolNo = 2;
        }
        port = QvJniApi.addPortByP2P(uid, protocolNo, failCount);
        // 端口获取失败且p2p在线时重试获取
        if (async && port == -1 && QvOnlineDeviceHelper.getInstance().isP2pOnline(uid)) {
            LogUtil.i("retry get port");
            port = QvJniApi.addPortByP2P(uid, protocolNo, failCount);
        }
        LogUtil.i(uid + " final cgiPort = " + port+", protocolNo = "+protocolNo);
        // Stored even when negative, as with stream ports.
        cgiPort.put(uid, port);
        synchronized (lockDeviceCgiPort) {
            deviceCgiPortSet.remove(uid);
        }

        return port;
    }

    /**
     * A null port, as returned while another request is in flight, gives null. -2 gives code
     * -10029 and -3 gives -10044, neither retryable. Any other value up to 0, such as -1, gives
     * code -1 and stays retryable. 5000 gives code 0.
     */
    public static PortInfo parseGetPortRet(Integer port) {
        if (port != null) {
            PortInfo portInfo = new PortInfo();
            portInfo.setPort(port);
            if (port <= 0) {
                if (port == RET_BUSY) {
                    portInfo.setCode(-10029);
                    portInfo.setCanRetry(false);
                } else if (port == RET_LOW_POWER) {
                    portInfo.setCode(-10044);
                    portInfo.setCanRetry(false);
                } else {
                    portInfo.setCode(-1);
                }
            } else {
                portInfo.setCode(0);
            }
            return portInfo;
        }
        return null;
    }

    /**
     * Outcome of a port request. canRetry starts as true, and isSuccess is true only when the code
     * is 0.
     */
    public static class PortInfo {
        private int port;
        private int code;
        private boolean canRetry = true;

        public int getCode() {
            return code;
        }

        public int getPort() {
            return port;
        }

        public boolean isCanRetry() {
            return canRetry;
        }

        public boolean isSuccess() {
            return code == 0;
        }

        public void setCanRetry(boolean canRetry) {
            this.canRetry = canRetry;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setPort(int port) {
            this.port = port;
        }
    }
}
