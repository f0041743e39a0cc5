/*
 * Resolves service addresses by service type and region group, caching them through SpUtil and
 * asking the P2P manager when the cache is empty. Types registered with addQueryServiceType are
 * treated either as IP-network services, cached under group 0, or as authorized-region services,
 * cached under their own group id; each registration also sets the type in one of two masks used
 * for batch queries. init registers the default types and installs the P2P service-query listener,
 * which keeps the current IP region, the re-search time bounds, the URL cache, the change
 * listeners and the down channel up to date. queryTargetService answers from the cache or through
 * a one-shot P2P callback, researchCurrentService batches re-query requests behind a randomized
 * delay, and switchToTargetGroup moves the connected region and reuses a cached URL or stops the
 * down channel and queries again.
 */
package com.taltalia.qvweb.userauth;

import android.text.TextUtils;

import com.taltalia.p2p.QvQueryServiceCallback;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKConst;
import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.utils.DataUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import com.taltalia.qvweb.publico.utils.SpUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class QvLocationManager {
    private long reSearchLastTime; //上一次重新查询的时间
    private long reSearchMaxTime = 10000L; //重新查询的最大等待时间
    private long reSearchMinTime = 5000L; //重新查询的最小等待时间
    /**
     * Not synchronized and not checked for duplicates; it is iterated on the main thread inside
     * the callback registered by init.
     */
    private final List<OnServiceInfoChangeListener> onServiceInfoChangeListenerList = new ArrayList<>();
    private final Map<Integer,Boolean> serviceTypeMap = new HashMap<>(); //key：服务类型  value:是否ip网络服务
    private Disposable reDisposable; //重新查询指定服务的定时器


    /**
     * Accumulates types across researchCurrentService calls until the timer fires and sends them
     * as one query; it is cleared to 0 only in onNext.
     */
    private int reSearchTypeMask;    //重新查询指定服务的类型
    private boolean researchServiceHaveAuthRegion;    //重新查询指定服务是否有授权区域
    private int currentIpRegionId; //最新ip网络区域id
    /**
     * Types registered as region services; getTypeMask(false) returns it under P2P V2.
     */
    private int currentRegionTypeMask;
    /**
     * Types registered as IP-network services; getTypeMask(true) returns it under P2P V2.
     */
    private int currentIpTypeMask;

    private int currentConnectRegionId = 0; //当前连接授权区域id,0为未连接
    /**
     * This class only reads the flag: while it is false, queryTargetService reports
     * RET_QUERY_SERVICE_STATE_FAIL on any cache miss.
     */
    public boolean isP2pInitFinish = false; //p2p初始化是否完成
    /**
     * Variant with no callback, used by the re-search timer and by region switching; the timer
     * ignores the return value and switchToTargetGroup only logs it.
     */
    private int startQueryTargetService(int groupId, int typeMask){
        int ret = SDKVariates.getP2PManager().queryServiceAddress(typeMask, groupId);
        LogUtil.i("startQueryTargetService group id: "+ groupId +" ,type mask: "+ typeMask +" ,ret: "+ ret);
        return ret;
    }

    public void getCurrentService(int type, LoadListener<String> listener) {
        queryTargetService(getServiceRegionId(type), type, listener);
    }

    /**
     * 查询服务地址，如果缓存为空，则发出查询请求，结果通过回调返回
     */
    public void queryTargetService(int groupId, int type, LoadListener<String> listener) {
        // A cache hit is answered at once on the caller's thread, even before P2P init has
        // finished.
        String url = getServiceUrl(type, groupId);
        if (!TextUtils.isEmpty(url)) {
            listener.onResult(new QvResult<>(url));
            return;
        }
        // The mask starts from 0, so the request asks for this one type only.
        int typeMask = DataUtil.setIntState(0, type, true);
        if(!isP2pInitFinish){
            LogUtil.i("queryTargetService fail p2p not init finish  groupId:" + groupId + "  type:" + type);
            listener.onResult(new QvResult<>(SDKStatus.RET_QUERY_SERVICE_STATE_FAIL));
            return ;
        }
        // Only the first returned entry is checked; it must match the requested type and carry an
        // address, otherwise the listener gets FAIL_REGION_NOT_FOUND. A good address is stored
        // under the same key scheme that getServiceUrl reads.
        int ret = startQueryTargetService(groupId, typeMask, infos -> {
            if (infos == null || infos.length < 1 || infos[0].getType() != type || !infos[0].haveAddress()){
                listener.onResult(new QvResult<>(SDKStatus.FAIL_REGION_NOT_FOUND));
            }else {
                String address = infos[0].getHttpsAddress();
                if (isServiceIpRegion(type)) {
                    SpUtil.getInstance().setServiceUrl(0, type, address);
                } else {
                    SpUtil.getInstance().setServiceUrl(groupId, type, address);
                }
                listener.onResult(new QvResult<>(address));
            }
        });
        // A return of zero or less means the request was not issued, so the failure is reported
        // here instead of through the callback.
        if (ret <= 0){
            LogUtil.i("queryTargetService fail:" + ret + "  groupId:" + groupId + "  type:" + type);
            listener.onResult(new QvResult<>(SDKStatus.RET_QUERY_SERVICE_STATE_FAIL));
        }
    }
    private QvLocationManager() {

    }

    public Observable<String> getCurrentService(int type) {
        return queryTargetService(getServiceRegionId(type), type);
    }

    private int startQueryTargetService(int groupId, int typeMask, QvQueryServiceCallback callback) {
        int ret = SDKVariates.getP2PManager().queryServiceAddress(typeMask, groupId, callback);
        LogUtil.i("startQueryTargetService group id: "+ groupId +" ,type mask: "+ typeMask +" ,ret: "+ ret);
        return ret;
    }

    /**
     * 查询服务地址，如果缓存为空，则发出查询请求，结果通过Observable返回
     */
    public Observable<String> queryTargetService(int groupId, int type) {
        // The callback result becomes one item followed by completion, or an error carrying the
        // result code; on a cache hit the emission happens synchronously on the io thread.
        return Observable.<String>create(emitter -> queryTargetService(groupId, type, result -> {
            if (result.retSuccess()) {
                emitter.onNext(result.getResult());
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, result.getCode());
            }
        })).subscribeOn(Schedulers.io());
    }

    public static QvLocationManager getInstance() {
        return QvLocationManager.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        /**
         * JVM class initialization creates this instance once, on the first getInstance call.
         */
        private static final QvLocationManager instance = new QvLocationManager();
    }

    /**
     * Draws a value in [min, max) and clamps it: with min 5000, max 10000 and random 0.4 it
     * returns 7000. If min exceeds max, say 12000 and 10000, the result clamps to max, 10000.
     */
    private long getRandomValue(long min, long max) {
        return Math.min(Math.max(min, (long) (Math.random() * (max - min) + min)), max);
    }

    public void addOnServiceInfoChangeListener(OnServiceInfoChangeListener listener) {
        // Adding the same listener twice makes it notified twice per change.
        onServiceInfoChangeListenerList.add(listener);
    }

    public void addQueryServiceType(int type, boolean serviceRegion) {
        // The map keeps only the latest flag for a type, while the mask bits add up: registering a
        // type both ways leaves it set in both masks.
        serviceTypeMap.put(type,serviceRegion);
        if(serviceRegion){
            currentIpTypeMask = DataUtil.setIntState(currentIpTypeMask,type,true);
        }
        else {
            currentRegionTypeMask = DataUtil.setIntState(currentRegionTypeMask,type,true);
        }
    }

    public void clearCache() {
        // Only the persisted IP group id is reset; currentIpRegionId in memory keeps its value.
        SpUtil.getInstance().setAddressGroupId(0);
    }


    public int getCurrentIpRegionId() {
        return currentIpRegionId;
    }

    public int getCurrentRegionId() {
        return currentConnectRegionId;
    }

    public Observable<String> getCurrentServiceLastRegion(int type) {
        // Unlike getCurrentService, this falls back to persisted region ids when the in-memory
        // ones are not positive.
        return queryTargetService(getServiceRegionIdLastRegion(type), type);
    }

    public String getCurrentUrl(int type) {
        // For IP types getServiceUrl ignores the group and reads key 0, so the connected region
        // matters only for region types.
        return getServiceUrl(type, currentConnectRegionId);
    }

    public int getLastRegionId() {
        return SpUtil.getInstance().getLastConnectRegionId();
    }


    /**
     * 服务为区域服务，返回授权后区域id
     * 服务为ip服务，返回ip区域id
     */
    public int getServiceRegionId(int type) {
        return isServiceIpRegion(type)? currentIpRegionId :currentConnectRegionId;
    }

    public int getServiceRegionIdLastRegion(int type) {
        int group_id;
        // Example: a region type with currentConnectRegionId 0 and a persisted last region 3
        // resolves to 3; a persisted value of -1 is then clamped to 0.
        boolean isIpRegion = isServiceIpRegion(type);
        if (isIpRegion) {
            group_id = currentIpRegionId;
        } else {
            group_id = currentConnectRegionId;
        }
        if(group_id <= 0) {
            if (isIpRegion) {
                group_id = SpUtil.getInstance().getAddressGroupId();
            } else {
                group_id = QvLocationManager.getInstance().getLastRegionId();
            }
            LogUtil.i("reset region:" + group_id + "    ,getServiceRegionIdLastRegion:" + type + " " + currentIpRegionId + " " + currentConnectRegionId + "  " + isIpRegion);
        }
        if (group_id < 0) {
            LogUtil.i("set region 0");
            group_id = 0;
        }
        return group_id;
    }

    /**
     * 获取服务 如果是ip服务区域，使用ip服务区域id查询，如果是区域服务，使用区域服务id查询
     */
    public String getServiceUrl(int type, int groupId) {
        // Cache key scheme shared with queryTargetService and the init listener: IP types use
        // group 0, region types use the given group.
        return isServiceIpRegion(type)? SpUtil.getInstance().getServiceUrl(0, type): SpUtil.getInstance().getServiceUrl(groupId, type);
    }
    public int getTypeMask(boolean ipTypeMask){
        // Outside P2P V2 the fixed mask 7 is returned whatever the argument.
        return SDKConfig.isP2PV2() ? (ipTypeMask ? currentIpTypeMask :currentRegionTypeMask ): 7;
    }




    public void init() {
        // Restores the persisted IP region so lookups work before the first P2P report arrives.
        currentIpRegionId = SpUtil.getInstance().getAddressGroupId();
        // Each type is registered twice, so its bit is in both masks, but the map keeps the second
        // call's false and isServiceIpRegion reports these types as region services.
        addQueryServiceType(SDKConst.SERVER_TYPE_USER, true);
        addQueryServiceType(SDKConst.SERVER_TYPE_USER, false);
        addQueryServiceType(SDKConst.SERVER_TYPE_ALARM, true);
        addQueryServiceType(SDKConst.SERVER_TYPE_ALARM, false);
        addQueryServiceType(SDKConst.SERVER_TYPE_OPEN_API,true);
        addQueryServiceType(SDKConst.SERVER_TYPE_OPEN_API,false);
        SDKVariates.getP2PManager().setOnServiceQueryListener(info -> {
            if (info == null) return;
            // A known positive IP region is replaced only by another positive one. Example:
            // current 5 with a report of 0 keeps 5, while current 0 with a report of -1 becomes -1
            // and is persisted.
            if (info.getCurrentIpGroupId() > 0 || currentIpRegionId <= 0) {
                if (currentIpRegionId != info.getCurrentIpGroupId()) {
                    currentIpRegionId = info.getCurrentIpGroupId();
                    SpUtil.getInstance().setAddressGroupId(info.getCurrentIpGroupId());
                }
            }
            // The reported bounds are taken only at or above these floors; smaller values leave
            // the previous bounds in place.
            if (info.getReSearchMaxTime() >= 10000L) {
                reSearchMaxTime = info.getReSearchMaxTime();
            }
            if (info.getReSearchMinTime() >= 5000L) {
                reSearchMinTime = info.getReSearchMinTime();
            }
            // The remaining work runs on the main thread, where listeners and the down channel are
            // used.
            RxJavaUtils.RunOnMainThread(() -> {
                LogUtil.i("ADDRESS_CURRENT_IP_GROUP_ID=======> "+info.getCurrentIpGroupId());
                String serviceUrl;
                // A full HTTPS address is preferred; otherwise one is built from host and port.
                if (!TextUtils.isEmpty(info.getHttpsAddress())) {
                    serviceUrl = info.getHttpsAddress();
                } else {
                    serviceUrl = "https://" + info.getHttpsUrl() + ":" + info.getHttpsPort() + "/";
                }
                //如果服务为授权区域服务，同时为当前登录区域,开启信令
                if (info.getType() == SDKConst.SERVER_TYPE_USER && info.getGroupId()==currentConnectRegionId) {
                    // The down channel switches to the new URL before the cache below is updated.
                    DownChannelManager.getInstance().changeService(serviceUrl,info.getGroupId());
                }
                //如果服务改变，刷新缓存
                String oldUrl;
                if (isServiceIpRegion(info.getType())) {
                    oldUrl = SpUtil.getInstance().getServiceUrl(0,info.getType());
                } else {
                    oldUrl = SpUtil.getInstance().getServiceUrl(info.getGroupId(),info.getType());
                }
                // Objects.equals also covers an empty cache where the old URL is null; listeners
                // are notified only when the URL really changes.
                if (!Objects.equals(serviceUrl, oldUrl)) {
                    if (isServiceIpRegion(info.getType())) {
                        SpUtil.getInstance().setServiceUrl(0,info.getType(), serviceUrl);
                    }else {
                        SpUtil.getInstance().setServiceUrl(info.getGroupId(),info.getType(), serviceUrl);
                    }
                    for (OnServiceInfoChangeListener listener : onServiceInfoChangeListenerList) {
                        listener.onChange(info.getType(), info.getGroupId(), serviceUrl);
                    }
                }
                // While no region is connected, the reported group is adopted; a group of 0 makes
                // switchToTargetGroup fall back to the IP region.
                if(currentConnectRegionId <= 0){
                    switchToTargetGroup(info.getGroupId());
                }
            });
        });
    }

    public boolean isServiceIpRegion(int type) {
        Boolean serviceIpRegion = serviceTypeMap.get(type);
        // Types never registered count as region services.
        return serviceIpRegion == null ? false : serviceIpRegion;
    }

    public void removeOnServiceInfoChangeListener(OnServiceInfoChangeListener listener) {
        onServiceInfoChangeListenerList.remove(listener);
    }

    public void removeQueryServiceType(int type) {
        // The bit is cleared only in the mask chosen by the map's current flag, so a type
        // registered both ways keeps its bit in the other mask.
        if(isServiceIpRegion(type)){
            currentIpTypeMask = DataUtil.setIntState(currentIpTypeMask,type,false);
        }
        else {
            currentRegionTypeMask = DataUtil.setIntState(currentRegionTypeMask,type,false);
        }
    }

    public void researchCurrentService(int... types) {
        LogUtil.i("researchCurrentService type: "+ Arrays.toString(types));

        // One region-service type in the batch is enough to send the whole batch to the connected
        // region instead of the IP region.
        for (int type : types) {
            reSearchTypeMask = DataUtil.setIntState(reSearchTypeMask, type, true);
            if (!isServiceIpRegion(type)) {
                researchServiceHaveAuthRegion = true;
            }
        }

        // The requested types stay in reSearchTypeMask, so a later call after the UST connection
        // sends them.
        if(!SDKVariates.getP2PManager().isConnectUst()) {
            LogUtil.i("wait connect ust...");
            return;
        }
        // At most one timer is pending; types added meanwhile join the mask it reads when it
        // fires.
        if (reDisposable != null && !reDisposable.isDisposed()) {
            LogUtil.i("已经在等待重新寻址中");
            return;
        }
        // Captured before reSearchLastTime is updated below, so it tells whether any earlier
        // re-search ran.
        final boolean isReSearched = reSearchLastTime > 0;
        // The random window lies between reSearchMinTime and reSearchMaxTime. The wait applies only
        // if the last re-search falls inside it. With time 12000, a re-search 8000 ms ago waits
        // 12000 ms and one 20000 ms ago runs at once. On the first call reSearchLastTime is 0, so
        // the delay is 0.
        long time = getRandomValue(reSearchMinTime, reSearchMaxTime);
        long delay = 0;
        if (System.currentTimeMillis() - reSearchLastTime <= time) {
            delay = time;
        }
        // The time is recorded when the request is scheduled, not when the delayed query runs.
        reSearchLastTime = System.currentTimeMillis();
        LogUtil.i("reSearch wait time: "+delay);
        Observable.timer(delay, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Stored so the pending check above can see that a timer is running.
                reDisposable = d;
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                reDisposable = null;
                int searchRegionId = researchServiceHaveAuthRegion ? currentConnectRegionId : currentIpRegionId;
                LogUtil.i("authRegion:" + researchServiceHaveAuthRegion + " research region id: " + searchRegionId + " is research:" + isReSearched);
                // The first re-search ever sends the full mask from getTypeMask instead of only
                // the requested types; without region types this is the IP mask.
                if (isReSearched) {
                    startQueryTargetService(searchRegionId, reSearchTypeMask);
                } else {
                    startQueryTargetService(searchRegionId, getTypeMask(!researchServiceHaveAuthRegion));
                }
                reSearchTypeMask = 0;
                researchServiceHaveAuthRegion = false;
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Clearing the handle lets later calls schedule again; the accumulated mask and
                // flag are kept.
                reDisposable = null;
                LogUtil.printStackTrace(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void resetCurrentConnectRegionId() {
        // 0 means not connected, so the next report in the init listener switches to its group.
        currentConnectRegionId = 0;
    }

    public void setCacheFail(int groupId, int type) {
        LogUtil.i("setCacheFail, group id: "+ groupId +" ,type: "+ type);
        // IP-type URLs are stored under group 0, so that id must be passed to clear them.
        SpUtil.getInstance().clearServiceUrl(groupId, type);

    }
    /**
     * 切换到当前ip网络所在区域
     */
    public void switchToCurrent() {
        LogUtil.i("switchToCurrent: "+ currentConnectRegionId +" "+ currentIpRegionId);
        // Nothing happens when the connected region already equals the IP region.
        if(currentConnectRegionId != currentIpRegionId){
            switchToTargetGroup(currentIpRegionId);
        }
    }


    public void switchToTargetGroup(int targetGroupId) {
        LogUtil.i("switchToTargetGroup: "+ targetGroupId, " ,current: "+ currentConnectRegionId);
        // Group 0 means no region was given. A positive IP region is used; an IP region of 0 keeps
        // the current region, which then returns at the equality check below; a negative one
        // queries group 0 for region types and leaves the connection unchanged.
        if(targetGroupId == 0) {
            LogUtil.i("currentIpRegionId: " + currentIpRegionId);
            //未指定区域时，默认使用ip网络区域
            if(currentIpRegionId >0){
                targetGroupId = currentIpRegionId;
                LogUtil.i("target group change: "+ targetGroupId);
            }
            else if(currentIpRegionId == 0){
                targetGroupId = currentConnectRegionId;
                LogUtil.i("target group change current: "+ targetGroupId);
            }
            else{
                startQueryTargetService(0, getTypeMask(false));
                return;
            }
        }
        // Switching to the region already connected is a no-op, with no persistence and no query.
        if (currentConnectRegionId== targetGroupId) {
            return;
        }
        currentConnectRegionId = targetGroupId;
        // Persisted so getLastRegionId and getServiceRegionIdLastRegion can fall back to it later.
        SpUtil.getInstance().setLastConnectRegionId(targetGroupId);
        // The lookup uses type 0 with the new group id.
        String url = getServiceUrl(0,currentConnectRegionId);
        if (!TextUtils.isEmpty(url)) {
            DownChannelManager.getInstance().changeService(url,currentConnectRegionId);
        } else {
            // Without a cached URL the down channel is cleared and stopped until a service report
            // provides one.
            DownChannelManager.getInstance().clearService();
            DownChannelManager.getInstance().stop();
            int ret;
            // P2P V2 queries all region types for the group; otherwise only the account-service
            // address is requested.
            if (SDKConfig.isP2PV2()){
                ret = startQueryTargetService(targetGroupId, getTypeMask(false));
            }else {
                ret = SDKVariates.getP2PManager().queryAccountServiceAddress(targetGroupId);
            }
            LogUtil.i("query ret: "+ ret);
        }
    }

    /**
     * Called on the main thread by the init listener, only when a type's cached URL changes; for
     * IP types the group id is the reported one, although the URL is stored under 0.
     */
    public interface OnServiceInfoChangeListener {
        void onChange(int type, int groupId, String url);
    }
}
