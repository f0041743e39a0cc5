/*
 * Keeps the app-wide, in-memory state of the signed-in account: the device list, an index of those
 * devices by umid, the friend list, the current user, and an array of per-device credential caches
 * that is written back through QvCacheSpUtil after changes. Device records arrive through
 * setDeviceList or addDevice and are merged field by field into the stored objects by
 * updateDevice, so references held elsewhere stay current. Lookups go first to the umid map and
 * fall back to the cache array. The load flags decide whether the asynchronous lookups answer from
 * memory or first fetch a list through QvOpenSDK or QvShareSDK. initCache must run before the
 * cache array is read, and cleanAll resets the session.
 */
package com.taltalia.openapi;

import android.text.TextUtils;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKUtil;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.QvCacheSpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class QvVariates {
    /**
     * Credential and transport data per device uid, null until initCache or setDeviceList fills
     * it. Changes either edit entries in place or swap in a new array, and each change is followed
     * by a write through QvCacheSpUtil.
     */
    private static QvDeviceCache[] qvDeviceCaches;
    private static QvUser qvUser = null;
    /**
     * Copy-on-write, so the for-each loops in this class iterate a snapshot, and removing from the
     * list inside them does not throw.
     */
    private static final List<QvDevice> mList = new CopyOnWriteArrayList<>();
    private static final List<QvUser> mFriendList = new CopyOnWriteArrayList<>();
    /**
     * Index of mList by umid over the same objects. updateMap rebuilds it from mList, and methods
     * that add or remove a single device edit both together.
     */
    private static final Map<String, QvDevice> mDeviceMap = new HashMap<>();
    /**
     * Set by setDeviceList and cleared by cleanAll; while false, getDevice with a listener fetches
     * the list before answering.
     */
    private static boolean isInitDeviceList = false;
    /**
     * Set by setFriendList and cleared by setFriendListUpdateFlag and cleanAll; while false,
     * getFriend with a listener fetches friends first.
     */
    private static boolean isInitFriendList = false;

    /**
     * Devices whose umid is already indexed are merged into the stored object, and new ones are
     * appended. The map is rebuilt once, and only when something was appended, because merges
     * change objects that are already in it.
     */
    public static void addDevice(QvDevice... devices) {
        boolean isAdded = false;
        for (QvDevice device : devices) {
            if (getDirectDevice(device.getUmid()) != null) {
                updateDeviceInfo(device);
            } else {
                mList.add(device);
                isAdded = true;
            }
        }
        if (isAdded) {
            updateMap();
        }
    }

    public static void deleteDevice(QvDevice device) {
        deleteDevice(device.getUmid());
    }

    /**
     * Local-mode devices are answered at once from memory. Otherwise, until the list has been
     * loaded, the list is fetched (the cloud doorbell variant when SDKVariates allows it) and the
     * cid is looked up again when the fetch returns, so the answer reflects the state after the
     * fetch. A successful fetch that still lacks the cid yields -10006, and a failed fetch passes
     * its own code on. Once loaded, the answer comes from memory: 0 with the device, or -10006.
     */
    public static void getDevice(String cid, LoadListener<QvDevice> listener) {
        QvDevice device = getDirectDevice(cid);
        LogUtil.i("isInitDeviceList " + isInitDeviceList + " device is null " + (device == null));
        if (device != null && device.isLocalMode()) {
            listener.onResult(new QvResult<>(device));
            return;
        }
        if (!isInitDeviceList) {
            if (SDKVariates.checkSupportCloudDoorbell()) {
                QvOpenSDK.getInstance().getDeviceListWithCloudDoorbell(result -> {
                    QvDevice directDevice = getDirectDevice(cid);
                    if (result.retSuccess()) {
                        listener.onResult(new QvResult<>(directDevice != null ? 0 : -10006, directDevice));
                    } else {
                        listener.onResult(new QvResult<>(result.getCode()));
                    }
                });
            } else {
                QvOpenSDK.getInstance().getDeviceList(result -> {
                    QvDevice directDevice = getDirectDevice(cid);
                    if (result.retSuccess()) {
                        listener.onResult(new QvResult<>(directDevice != null ? 0 : -10006, directDevice));
                    } else {
                        listener.onResult(new QvResult<>(result.getCode()));
                    }
                });
            }
        } else {
            listener.onResult(new QvResult<>(device == null ? -10006 : 0, device));
        }
    }

    /**
     * Linear scan of the friend list; returns the first user whose id equals id, or null.
     */
    public static QvUser getFriend(String id) {
        for (QvUser qvUser : mFriendList) {
            if (qvUser.getId().equals(id)) return qvUser;
        }
        return null;
    }

    /**
     * Full merge, including the fields that shared-device merges leave alone.
     */
    public static void updateDevice(QvDevice srcDevice, QvDevice newDevice) {
        updateDevice(srcDevice, newDevice, false);
    }

    /**
     * Removes the device from both list and map. Its cache entry stays in the array with its uid
     * blanked, so lookups by cid no longer find it and the array keeps its length.
     */
    public static void deleteDevice(String cid) {
        QvDevice device = getDirectDevice(cid);
        if (device != null) {
            mList.remove(device);
            mDeviceMap.remove(device.getUmid());
        }
        QvDeviceCache cache = getDeviceCache(cid);
        if (cache != null) cache.setUid("");
    }

    /**
     * Merges target into src in place. Most fields are copied only when target holds a real value:
     * non-empty strings, non-null objects, ints other than -1, an MTU, device model or cloud type
     * other than 0, and a P2P scheme other than 9. Device status, home visibility, entrance id,
     * license, password and local mode are always copied, even when they are empty or null.
     */
    public static void updateDevice(QvDevice src, QvDevice target, boolean isFromShareDevice) {
        if (target.getMTU() != 0) src.setMTU(target.getMTU());
        src.setDeviceStatus(target.getDeviceStatus());
        src.setShowInHome(target.isShowInHome());
        src.setEntranceDeviceId(target.getEntranceDeviceId());
        src.setBelongToLicense(target.getBelongToLicense());
        if (target.getP2pScheme() != 9) src.setP2pScheme(target.getP2pScheme());

        if (!TextUtils.isEmpty(target.getDevName())) src.setDevName(target.getDevName());
        if (!TextUtils.isEmpty(target.getAuthCode())) src.setAuthCode(target.getAuthCode());
        src.setPassword(target.getPassword());
        if (!TextUtils.isEmpty(target.getPwdExpiredTime())) src.setPwdExpiredTime(target.getPwdExpiredTime());
        if (!TextUtils.isEmpty(target.getDataEncodeKey())) src.setDataEncodeKey(target.getDataEncodeKey());
        if (!TextUtils.isEmpty(target.getTransparentBasedata())) src.setTransparentBasedata(target.getTransparentBasedata());
        if (target.getIsDefaultOutAuthcode() != -1) src.setIsDefaultOutAuthcode(target.getIsDefaultOutAuthcode());
        if (!TextUtils.isEmpty(target.getDefaultOutAuthcode())) src.setDefaultOutAuthcode(target.getDefaultOutAuthcode());

        if (target.getFromShare() !=-1) src.setFromShare(target.getFromShare());
        if (!TextUtils.isEmpty(target.getAccountId())) src.setAccountId(target.getAccountId());
        if (!TextUtils.isEmpty(target.getMemoName())) src.setMemoName(target.getMemoName());
        if (target.getPowers()!=null) src.setPowers(target.getPowers());
        if (target.getPeriods()!=null) src.setPeriods(target.getPeriods());
        if (target.getWeekdays()!=null) src.setWeekdays(target.getWeekdays());
        if (target.getIsRead()!=-1) src.setIsRead(target.getIsRead());
        if (target.getShareNum()!=-1) src.setShareNum(target.getShareNum());
        if (target.getShareLimits()!=-1) src.setShareLimits(target.getShareLimits());
        if (target.getShareState()!=-1) src.setShareState(target.getShareState());
        if (!TextUtils.isEmpty(target.getModel())) src.setModel(target.getModel());
        if (!TextUtils.isEmpty(target.getType())) src.setType(target.getType());
        if (target.getChannelNum() != -1) src.setChannelNum(target.getChannelNum());
        if (!TextUtils.isEmpty(target.getUsername())) src.setUsername(target.getUsername());

        // Shared-device records stop here, so model, protocol, category, cloud type, local mode,
        // channels, add type and attachment info keep their stored values.
        if (isFromShareDevice) return;

        if (target.getDeviceModel() != 0) src.setDeviceModel(target.getDeviceModel());
        if (target.getProtocolType()!=-1) src.setProtocolType(target.getProtocolType());
        if (target.getDeviceCategory()!=-1) src.setDeviceCategory(target.getDeviceCategory());
        if (target.getCloudType() != 0) src.setCloudType(target.getCloudType());
        src.setLocalMode(target.isLocalMode());

        if (target.getChannelList() != null) src.setChannelList(target.getChannelList());
        // Add type treats zero and above as valid, unlike the -1 checks above.
        if (target.getAddType()>=0) src.setAddType(target.getAddType());
        if (target.getQvDeviceAttachmentInfo() != null) src.setQvDeviceAttachmentInfo(target.getQvDeviceAttachmentInfo());
    }

    /**
     * Before the friend list is loaded, this fetches it and answers with the fetch's code and
     * whatever getFriend finds afterwards, which can be null even on success.
     */
    public static void getFriend(String id, LoadListener<QvUser> listener) {
        if (!isInitFriendList) {
            QvShareSDK.getInstance().getFriendsList(result -> listener.onResult(new QvResult<>(result.getCode(), getFriend(id))));
        } else {
            // 需要加code，由外面判断null
            listener.onResult(new QvResult<>(0, getFriend(id)));
        }
    }

    /**
     * Converts the list to an array and goes through the varargs overload, so the same merge rules
     * apply.
     */
    public static void addDevice(List<QvDevice> list) {
        addDevice(list.toArray(new QvDevice[0]));
    }

    /**
     * Tries an exact match in memory first. Failing that, it builds a throwaway device from the
     * cache entry that carries only password, data key, password expiry, auth code and ability
     * data. That device has no umid and is not added to the list or map. Returns null when neither
     * source knows cid.
     */
    public static QvDevice getDevice(String cid) {
        QvDevice qvDevice = getDirectDevice(cid);
        if (qvDevice != null) return qvDevice;

        QvDeviceCache cache = getDeviceCache(cid);
        if (cache == null) return null;

        qvDevice = new QvDevice();
        qvDevice.setPassword(cache.getPassword());
        qvDevice.setDataEncodeKey(cache.getDataEncodeKey());
        qvDevice.setPwdExpiredTime(cache.getPasswordExpired());
        qvDevice.setAuthCode(cache.getAuthCode());
        qvDevice.setTransparentBasedata(cache.getAbilityInfo());
        return qvDevice;
    }

    /**
     * 添加新的云门禁设备
     * @param device 门禁子设备
     */
    public static void addNewCloudDoorbellDevice(QvDevice device) {
        LogUtil.i("addNewCloudDoorbellDevice device:" );
        // Appended without a duplicate check, and the map entry is put directly instead of through
        // updateMap.
        mList.add(device);
        mDeviceMap.put(device.getUmid(), device);
        QvDeviceCache cloudDevice = new QvDeviceCache(device.getUmid(),device.getPassword(),device.getDataEncodeKey(),
                device.getPwdExpiredTime(), device.getProtocolType(), device.getTransparentBasedata(), device.getAuthCode(),
                device.getP2pScheme(), device.getMTU());
        // The cache array grows by one: a new array one longer is filled by arraycopy and the
        // entry goes in the last slot, so three entries become four with the new one at index 3.
        // The local array shadows the field, so QvVariates.qvDeviceCaches names the old one.
        if (qvDeviceCaches == null) {
            qvDeviceCaches = new QvDeviceCache[1];
            qvDeviceCaches[0] = cloudDevice;
        } else {
            QvDeviceCache[] qvDeviceCaches = new QvDeviceCache[QvVariates.qvDeviceCaches.length+1];
            System.arraycopy(QvVariates.qvDeviceCaches, 0, qvDeviceCaches, 0, QvVariates.qvDeviceCaches.length);
            qvDeviceCaches[QvVariates.qvDeviceCaches.length] = cloudDevice;
            QvVariates.qvDeviceCaches = qvDeviceCaches;
        }
        // Here qvDeviceCaches is the field again, now holding the grown array.
        QvCacheSpUtil.getInstance().setAppDeviceCache(qvDeviceCaches);
    }

    public static void cleanAll() {
        cleanUser();
        // 不清除IP添加的设备
        List<QvDevice> p2pes = new ArrayList<>();
        // Devices added by IP survive logout; everything else, including friends, is cleared. The
        // cache array is left as it is; the loaded flags are reset so the next lookup reloads.
        for (QvDevice device : mList) {
            // Collected before clearing, because mList.clear below would lose them.
            if (device.isIpAddDevice()) p2pes.add(device);
        }
        if (!p2pes.isEmpty()) LogUtil.i("keep ip add device count: " + p2pes.size());
        mList.clear();
        mList.addAll(p2pes);
        mFriendList.clear();
        isInitDeviceList = false;
        isInitFriendList = false;
        // Rebuilds the map so it holds only the kept IP-added devices.
        updateMap();
    }

    /**
     * Only drops the user reference; lists and flags are left as they are.
     */
    public static void cleanUser() {
        qvUser = null;
    }

    /**
     * The entrance id is matched as eid, then the ￥ sign, then lid. Only the first matching device
     * is removed: from the map inside the loop and from the list after it.
     */
    public static void deleteEntranceCloudDoorbellDevice(String lid, String eid) {
        if (TextUtils.isEmpty(lid) || TextUtils.isEmpty(eid)) return;

        QvDevice evQvDevice = null;
        String umid = null;
        for (QvDevice device : mList) {
            if ((eid + "￥" + lid).equals(device.getEntranceDeviceId())) {
                LogUtil.i("unbind license:" + lid + ", entrance:" + device.getEntranceDeviceId());
                evQvDevice = device;
                mDeviceMap.remove(evQvDevice.getUmid());
                umid = device.getUmid();
                break;
            }
        }
        if (evQvDevice != null) mList.remove(evQvDevice);

        // The cache is edited on an ArrayList copy and swapped back as a new array. Breaking right
        // after the removal ends the for-each before the ArrayList iterator could detect the
        // change. The array is written whenever a device matched, even if no cache entry carried
        // its umid.
        if (qvDeviceCaches != null && umid != null) {
            List<QvDeviceCache> caches = new ArrayList<>(Arrays.asList(qvDeviceCaches));
            for (QvDeviceCache deviceCache : caches) {
                if (umid.equals(deviceCache.getUid())) {
                    caches.remove(deviceCache);
                    break;
                }
            }
            qvDeviceCaches = caches.toArray(new QvDeviceCache[0]);
            QvCacheSpUtil.getInstance().setAppDeviceCache(qvDeviceCaches);
        }
    }

    /**
     * Exact match on the entrance id; returns the first in list order, or null for empty input.
     */
    public static QvDevice getDeviceByEntranceId(String entranceId) {
        if (TextUtils.isEmpty(entranceId)) return null;
        for (QvDevice device : mList) {
            if (entranceId.equals(device.getEntranceDeviceId())) {
                return device;
            }
        }
        return null;
    }

    /**
     * Linear scan of the cache array for the first entry whose uid equals cid, or null when cid or
     * the array is null.
     */
    public static QvDeviceCache getDeviceCache(String cid) {
        if (cid != null && QvVariates.qvDeviceCaches != null) {
            for (QvDeviceCache qvDeviceCache : qvDeviceCaches) {
                if (cid.equals(qvDeviceCache.getUid())) {
                    LogUtil.i("find cache: " + cid);
                    return qvDeviceCache;
                }
            }
        }
        return null;
    }

    /**
     * Returns the live list itself, not a copy; changes made through it bypass the umid map until
     * updateMap runs.
     */
    public static List<QvDevice> getDeviceList() {
        return mList;
    }

    /**
     * Checks memory first, then the cache, and returns -1 when neither has the cid.
     */
    public static int getDeviceProtocol(String cid) {
        QvDevice qvDevice = getDirectDevice(cid);
        if (qvDevice != null) return qvDevice.getProtocolType();
        QvDeviceCache cache = getDeviceCache(cid);
        if (cache != null) return cache.getProtocolType();
        return -1;
    }

    /**
     * CID不需要剥节点，尝试获取最精准的门禁子设备
     * @param cid CID（由门禁主设备+节点组成）
     * @return QvDevice
     */
    public static QvDevice getDirectCloudDoorbellDevice(String cid) {
        // Unlike getDirectDevice, this walks every map key and compares cid with what
        // SDKUtil.checkUidNeedSplit returns for that key. The first match in HashMap order wins,
        // so when several keys match, which one is returned is not fixed.
        if (TextUtils.isEmpty(cid)) return null;
        Set<String> keySet = mDeviceMap.keySet();
        for (String key : keySet) {
            if (cid.equals(SDKUtil.checkUidNeedSplit(key))) {
                return mDeviceMap.get(key);
            }
        }
        return null;
    }

    /**
     * CID不需要剥节点，尝试获取最精准的设备
     * @param cid CID（由一串字符（门禁子设备）或主设备+节点组成）
     * @return QvDevice
     */
    public static QvDevice getDirectDevice(String cid) {
        // 普通设备精确判断
        if (TextUtils.isEmpty(cid)) return null;
        // Exact key lookup only, with no fallback to the cache.
        return mDeviceMap.get(cid);
    }

    public static List<QvDevice> getIpAddDeviceList() {
        // Reads from the QvDeviceBean table rather than memory and converts each row. The result
        // is a new list and is not merged into mList.
        List<QvDeviceBean> deviceBeans = QvDeviceBean_Table.queryList(5);
        List<QvDevice> devices = new ArrayList<>();
        for (QvDeviceBean deviceBean : deviceBeans) {
            devices.add(deviceBean.toQvDevice());
        }
        return devices;
    }

    public static void getSubDevice(String cid, String deviceId, LoadListener<QvDeviceAttachmentInfo.SubDevice> listener) {
        // Chains on the asynchronous getDevice, so it may trigger a list fetch. On failure the
        // device lookup's code is passed on. Otherwise the sub-device is looked up on the found
        // device, and -10006 is reported when none has that id.
        getDevice(cid, result -> {
            if (!result.retSuccess()) {
                listener.onResult(new QvResult<>(result.getCode()));
                return;
            }
            QvDeviceAttachmentInfo.SubDevice subDevice = result.getResult().getSubDevice(deviceId);
            if (subDevice != null) {
                listener.onResult(new QvResult<>(subDevice));
            } else {
                listener.onResult(new QvResult<>(-10006));
            }
        });
    }

    /**
     * The object may be shared, because updateUser keeps the first user passed in and rewrites its
     * fields on later calls.
     */
    public static QvUser getUser() {
        return qvUser;
    }

    /**
     * Exposes the live map, not a copy.
     */
    public static Map<String, QvDevice> getmDeviceMap() {
        return mDeviceMap;
    }

    /**
     * Must run before cache lookups. Until then every cache lookup returns null, and setDeviceList
     * builds the array from scratch.
     */
    public static void initCache() {
        qvDeviceCaches = QvCacheSpUtil.getInstance().getAppDeviceCache();
    }

    /**
     * 移除已经被替换抛弃的老版云门禁设备
     * @param device 抛弃的老版云门禁设备
     */
    public static void removeOldCloudDoorbellDevice(QvDevice device) {
        // Removes the device from memory first; with no cache array the method ends there.
        mList.remove(device);
        mDeviceMap.remove(device.getUmid());
        if (qvDeviceCaches == null) return;
        // index stays -1 when no entry has the umid; the array is then kept as it is but still
        // written.
        int index = -1;
        // 更新缓存
        for (int i = 0; i < qvDeviceCaches.length; i++) {
            if (device.getUmid().equals(qvDeviceCaches[i].getUid())) {
                index = i;
                break;
            }
        }
        // Copies around the removed slot into an array one shorter. With four entries and the
        // match at index 1, slot 0 is copied, then slots 2 and 3 move to 1 and 2. The first and
        // last cases are single copies of the same kind. The local array shadows the field until
        // it is assigned back.
        if (index != -1) {
            QvDeviceCache[] qvDeviceCaches = new QvDeviceCache[QvVariates.qvDeviceCaches.length - 1];
            if (index == 0) {
                System.arraycopy(QvVariates.qvDeviceCaches, 1, qvDeviceCaches, 0, QvVariates.qvDeviceCaches.length - 1);
            } else if (index == QvVariates.qvDeviceCaches.length - 1) {
                System.arraycopy(QvVariates.qvDeviceCaches, 0, qvDeviceCaches, 0, QvVariates.qvDeviceCaches.length - 1);
            } else {
                System.arraycopy(QvVariates.qvDeviceCaches, 0, qvDeviceCaches, 0, index);
                System.arraycopy(QvVariates.qvDeviceCaches, index + 1, qvDeviceCaches, index, QvVariates.qvDeviceCaches.length - index - 1);
            }
            QvVariates.qvDeviceCaches = qvDeviceCaches;
        }
        QvCacheSpUtil.getInstance().setAppDeviceCache(qvDeviceCaches);
    }

    /**
     * 通过接口更新设备与其附属产品（按照CID非精准匹配）的MTU
     * @param cid 设备CID
     * @param MTU 工具给的MTU值
     */
    public static void setDeviceAndCloudDoorbellDeviceMTU(String cid, int MTU) {
        // Sets the MTU on the exact device and on every device whose real cid equals cid,
        // collecting their umids so the matching cache entries follow. The exact cid can be listed
        // twice when that device's real cid is also cid; the same value is then set again.
        if (TextUtils.isEmpty(cid)) return;
        List<String> updateMTU = new ArrayList<>();
        QvDevice directDevice = getDirectDevice(cid);
        if (directDevice != null) {
            updateMTU.add(cid);
            directDevice.setMTU(MTU);
        }
        for (Map.Entry<String, QvDevice> deviceEntry : mDeviceMap.entrySet()) {
            QvDevice device = deviceEntry.getValue();
            if (cid.equals(device.getRealCid())) {
                updateMTU.add(device.getUmid());
                device.setMTU(MTU);
            }
        }
        // The cache is written once, and only if one of the umids had an entry.
        updateCacheMTU(updateMTU, MTU);
    }

    /**
     * 通过接口更新设备与其附属产品（按照CID非精准匹配）的p2pSchme
     * @param cid 设备CID
     * @param p2pType 工具给的p2pType
     */
    public static void setDeviceAndCloudDoorbellDeviceP2PType(String cid, int p2pType) {
        // Same pattern as the MTU setter, applied to the P2P scheme.
        if (TextUtils.isEmpty(cid)) return;
        List<String> updateP2PType = new ArrayList<>();
        QvDevice directDevice = getDirectDevice(cid);
        if (directDevice != null) {
            updateP2PType.add(cid);
            directDevice.setP2pScheme(p2pType);
        }
        for (Map.Entry<String, QvDevice> deviceEntry : mDeviceMap.entrySet()) {
            QvDevice device = deviceEntry.getValue();
            if (cid.equals(device.getRealCid())) {
                updateP2PType.add(device.getUmid());
                device.setP2pScheme(p2pType);
            }
        }
        updateCacheP2pScheme(updateP2PType, p2pType);
    }

    /**
     * Replaces the device list with a freshly loaded one. The caller's list is modified too:
     * matching entries are replaced by the stored objects.
     */
    public static void setDeviceList(List<QvDevice> list) {
        LogUtil.i("setDeviceList");
        isInitDeviceList = true;
        // Cached P2P scheme and MTU override the incoming values before merging, so values set
        // locally survive a reload. updateDevice then copies them unless the scheme is 9 or the
        // MTU is 0.
        if (QvVariates.qvDeviceCaches != null && QvVariates.qvDeviceCaches.length > 0) {
            for (int i = 0; i < list.size(); i++) {
                QvDevice device = list.get(i);
                QvDeviceCache cache = getDeviceCache(device.getUmid());
                if (cache != null) {
                    device.setP2pScheme(cache.getP2pScheme());
                    device.setMTU(cache.getMTU());
                }
            }
        }
        // When an incoming umid is already stored, the incoming data is merged into the stored
        // object and that object takes its place at the same index, so references to it elsewhere
        // stay valid.
        for (int i = 0; i < list.size(); i++) {
            QvDevice pullQvDevice = list.get(i);
            for (int j = 0; j < mList.size(); j++) {
                if (mList.get(j).getUmid().equals(pullQvDevice.getUmid())) {
                    QvDevice storedQvDevice = mList.get(j);
                    QvVariates.updateDevice(storedQvDevice, list.get(i));
                    // Under these SDKConfig flags, attachment info is dropped from devices whose
                    // ability data says they do not support it.
                    if (SDKConfig.SUB_DEVICE_ALL && !SDKConfig.ACCEPT_SUB_SHARE) {
                        if (!storedQvDevice.getQvDeviceAbility().isSupportAttachmentInfo()) {
                            storedQvDevice.setQvDeviceAttachmentInfo(null);
                        }
                    }
                    list.remove(i);
                    list.add(i, storedQvDevice);
                    break;
                }
            }
        }
        List<QvDevice> resultList = new ArrayList<>();
        // Entries with an empty umid are dropped here and never reach the list or the cache.
        for (QvDevice device : list) if (!TextUtils.isEmpty(device.getUmid())) resultList.add(device);

        // The cache array is reused only when its length equals the new list's size. Otherwise a
        // new all-null array is made, so every slot below differs and gets filled. Entries are
        // positional: the device at index 2 of resultList has its cache in slot 2, so a reordered
        // list also triggers a rewrite.
        boolean isNeedUpdateDeviceCache = QvVariates.qvDeviceCaches == null || QvVariates.qvDeviceCaches.length != resultList.size();
        if (isNeedUpdateDeviceCache) QvVariates.qvDeviceCaches = new QvDeviceCache[resultList.size()];
        for (int i = 0; i < resultList.size(); i++) {
            QvDevice device = resultList.get(i);
            QvDeviceCache cloudDevice = new QvDeviceCache(device.getUmid(), device.getPassword(), device.getDataEncodeKey(),
                    device.getPwdExpiredTime(), device.getProtocolType(), device.getTransparentBasedata(), device.getAuthCode(),
                    device.getP2pScheme(), device.getMTU());
            if (!cloudDevice.equals(QvVariates.qvDeviceCaches[i])) {
                QvVariates.qvDeviceCaches[i] = cloudDevice;
                isNeedUpdateDeviceCache = true;
            }
        }

        // Devices that were in memory but are absent from the incoming list, including IP-added
        // ones, are dropped here.
        mList.clear();
        mList.addAll(resultList);
        updateMap();
        // Written only when the length or at least one entry changed; three unchanged devices, for
        // example, cause no write.
        if (isNeedUpdateDeviceCache) {
            LogUtil.i("update cache");
            QvCacheSpUtil.getInstance().setAppDeviceCache(qvDeviceCaches);
        }
    }

    /**
     * Replaces the whole friend list and marks it loaded.
     */
    public static void setFriendList(List<QvUser> list) {
        LogUtil.i("setFriendList");
        isInitFriendList = true;
        mFriendList.clear();
        mFriendList.addAll(list);
    }

    /**
     * Forces the next asynchronous friend lookup to fetch again, while the current list stays
     * available to the synchronous lookup.
     */
    public static void setFriendListUpdateFlag() {
        LogUtil.i("setFriendListUpdateFlag");
        isInitFriendList = false;
    }

    /**
     * Removes every device whose license id equals lid: from the map inside the loop and from the
     * list in one removeAll afterwards.
     */
    public static void unbindCloudDoorbellDevice(String lid) {
        if (TextUtils.isEmpty(lid)) return;

        Set<String> umidSet = new HashSet<>();
        List<QvDevice> removeList = new ArrayList<>();
        for (QvDevice device : mList) {
            if (device.getBelongToLicense() != null && lid.equals(device.getBelongToLicense().getId())) {
                LogUtil.i("unbind license:" + lid + ", entrance:" + device.getEntranceDeviceId());
                removeList.add(device);
                mDeviceMap.remove(device.getUmid());
                umidSet.add(device.getUmid());
            }
        }

        mList.removeAll(removeList);

        // Without a cache array only memory is changed.
        if (qvDeviceCaches == null) return;

        // Filters the cache through an iterator on an ArrayList copy, dropping every entry whose
        // uid was collected. The result is written even when nothing matched.
        List<QvDeviceCache> caches = new ArrayList<>(Arrays.asList(qvDeviceCaches));
        Iterator<QvDeviceCache> iterator = caches.iterator();
        while (iterator.hasNext()) {
            if (umidSet.contains(iterator.next().getUid())) {
                iterator.remove();
            }
        }
        qvDeviceCaches = caches.toArray(new QvDeviceCache[0]);
        QvCacheSpUtil.getInstance().setAppDeviceCache(qvDeviceCaches);
    }

    /**
     * Copies the five credential fields into the first entry with the same uid and writes the
     * array; P2P scheme, MTU and protocol are not touched. Nothing happens when no entry matches.
     */
    public static void updateCacheDevice(QvDeviceCache device) {
        if (device == null || qvDeviceCaches == null) return;
        for (QvDeviceCache cache : qvDeviceCaches) {
            if (device.getUid().equals(cache.getUid())) {
                LogUtil.i("update device cache: " + device.getUid());
                cache.setPassword(device.getPassword());
                cache.setDataEncodeKey(device.getDataEncodeKey());
                cache.setPasswordExpired(device.getPasswordExpired());
                cache.setAbilityInfo(device.getAbilityInfo());
                cache.setAuthCode(device.getAuthCode());
                QvCacheSpUtil.getInstance().setAppDeviceCache(qvDeviceCaches);
                return;
            }
        }
    }

    /**
     * Sets the MTU on the cache entry of each cid that has one and writes the array once if any
     * matched; cids without an entry are skipped.
     */
    public static void updateCacheMTU(List<String> cidGroup, int MTU) {
        if (cidGroup == null || cidGroup.isEmpty()) return;
        boolean isNeedUpdateCache = false;
        for (String cid : cidGroup) {
            QvDeviceCache cache = getDeviceCache(cid);
            if (cache != null) {
                cache.setMTU(MTU);
                isNeedUpdateCache = true;
            }
        }
        if (isNeedUpdateCache) QvCacheSpUtil.getInstance().setAppDeviceCache(qvDeviceCaches);
    }

    /**
     * Same as updateCacheMTU, applied to the P2P scheme.
     */
    public static void updateCacheP2pScheme(List<String> cidGroup, int p2pscheme) {
        if (cidGroup == null || cidGroup.isEmpty()) return;
        boolean isNeedUpdateCache = false;
        for (String cid : cidGroup) {
            QvDeviceCache cache = getDeviceCache(cid);
            if (cache != null) {
                cache.setP2pScheme(p2pscheme);
                isNeedUpdateCache = true;
            }
        }
        if (isNeedUpdateCache) QvCacheSpUtil.getInstance().setAppDeviceCache(qvDeviceCaches);
    }

    /**
     * 更新缓存版本
     * @param device qvDevice
     * @return QvDevice
     */
    public static QvDevice updateDeviceInfo(QvDevice device) {
        // Merges into the stored device with the same umid and returns that stored object. Returns
        // null and adds nothing when no device matches.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getUmid().equals(device.getUmid())) {
                QvDevice srcDevice = mList.get(i);
                updateDevice(srcDevice, device);
                LogUtil.i("update QvDevice " + device.getUmid());
                return srcDevice;
            }
        }
        return null;
    }

    /**
     * Rebuilt from scratch in list order, so a later entry with a repeated umid replaces an
     * earlier one.
     */
    private static void updateMap() {
        mDeviceMap.clear();
        for (int i = 0; i < mList.size(); i++) {
            QvDevice QvDevice = mList.get(i);
            mDeviceMap.put(QvDevice.getUmid(), QvDevice);
        }
    }

    /**
     * The first call keeps the passed object itself, so the copies below write its fields onto
     * itself. Later calls copy onto the existing object, which keeps references from getUser
     * current.
     */
    public static void updateUser(QvUser user) {
        if (qvUser == null) qvUser = user;

        qvUser.setAccount(user.getAccount());
        qvUser.setPwd(user.getPwd());
        qvUser.setType(user.getType());
        qvUser.setAuthCode(user.getAuthCode());
        qvUser.setNick(user.getNick());
        qvUser.setToken(user.getToken());
        qvUser.setExpire(user.getExpire());
        qvUser.setRealName(user.getRealName());
        qvUser.setEmail(user.getEmail());
        qvUser.setMobile(user.getMobile());
        qvUser.setMemoName(user.getMemoName());
        qvUser.setId(user.getId());
        qvUser.setStatus(user.getStatus());
        qvUser.setAvatar(user.getAvatar());
        qvUser.setMsg(user.getMsg());
        qvUser.setPowers(user.getPowers());
        qvUser.setWeekdays(user.getWeekdays());
        qvUser.setPeriods(user.getPeriods());
        qvUser.setIsRead(user.getIsRead());
        qvUser.setIsRead(user.getIsRead());
        qvUser.setIsGuest(user.getIsGuest());
    }
}
