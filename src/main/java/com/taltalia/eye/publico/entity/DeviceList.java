/*
 * Keeps the app's in-memory device list as static state shared by every caller: mList holds the
 * Device objects, mListMap maps each cid to its index as of the last full sync, and one optional
 * listener is told about adds, removes and changes. setDeviceList merges a freshly fetched list on
 * an io thread. It copies the new fields onto the Device objects already stored, so those
 * instances survive the sync, then persists them and rebuilds the index before reporting on the
 * main thread. updateDevice does the per-field copy, keeping stored values wherever the incoming
 * value is missing. receiveDevPwd registers an SDK callback that applies pushed changes the same
 * way and posts an event.
 */
package com.taltalia.eye.publico.entity;

import android.text.TextUtils;

import com.taltalia.core.R;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvRxJavaUtils;
import com.taltalia.qvlib.util.QvToastUtil;
import com.taltalia.shadow.QvShadowHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

public class DeviceList {

	/**
	 * Single listener slot: assigning it replaces any earlier listener, and every notify site
	 * checks it for null first.
	 */
	public static OnDeviceChangedListener deviceChangedListener;

	/**
	 * Copy-on-write, so iterating here while the io-thread merge in setDeviceList writes doesn't
	 * throw ConcurrentModificationException; each write copies the whole backing array.
	 */
	public static List<Device> mList = new CopyOnWriteArrayList<>();
	
	public static List<Device> mWaitAcceptShareList = new ArrayList<>();

	/**
	 * Only setDeviceList rebuilds this map, so after deviceAdd or deviceRemove it still reflects
	 * the last full sync.
	 */
	private static Map<String , Integer> mListMap = new HashMap<>();

	/**
	 * Matches by cid, not by object identity.
	 */
	public static boolean contains(Device device) {
		for (int i = 0; i < DeviceList.mList.size(); i++) {
			if (DeviceList.mList.get(i).getCid().equals(device.getCid()))
				return true;
		}
		return false;
	}

	/**
	 * The presence check compares cids, while List.remove relies on Device.equals; onRemove is
	 * called whenever the cid was found.
	 */
	public static void deviceRemove(Device device) {
		if (contains(device)) {
			DeviceList.mList.remove(device);
			if (deviceChangedListener != null) {
				deviceChangedListener.onRemove();
			}
		}
	}

	public static boolean contains(String deviceId) {
		for (int i = 0; i < DeviceList.mList.size(); i++) {
			if (DeviceList.mList.get(i).getCid().equals(deviceId))
				return true;
		}
		return false;
	}

	/**
	 * Looks the stored instance up by cid and removes that exact object, so Device.equals plays no
	 * part in which entry goes.
	 */
	public static void deviceRemove(String deviceId) {
		if (contains(deviceId)) {
			DeviceList.mList.remove(getDevice(deviceId));
			if (deviceChangedListener != null) {
				deviceChangedListener.onRemove();
			}
		}
	}

	/**
	 * Applies each new share setting that differs from the stored one, using a null-aware compare,
	 * and logs it. A permission change also resets the cached permission info. If anything
	 * changed, one toast is shown. Example: stored permission "1,3" and new "1,3,4" means it is
	 * set, reset and toasted.
	 */
	private static void checkShareDeviceInfoChange(Device device
			,String newPermission
			,String newPeriods
			,String newWeekdays){
		boolean permissionChange = false;
		if((device.getPermission()==null && newPermission!=null)
				||(device.getPermission()!=null && !device.getPermission().equals(newPermission))){
			// When the old value is the "init" placeholder, the new permission is still applied
			// but raises no toast.
			permissionChange = !"init".equals(device.getPermission());

			LogUtil.i("Device "+device.getCid()+" permission change, old: "+device.getPermission()+" ,new: "+newPermission);

			device.setPermission(newPermission);
			device.resetDevicePermissionInfo();
		}

		boolean periodsChange = false;
		if((device.getPeriods()==null && newPeriods!=null)
				||(device.getPeriods()!=null && !device.getPeriods().equals(newPeriods))){
			periodsChange = true;

			LogUtil.i("Device "+device.getCid()+" periods change, old: "+device.getPeriods()+" ,new: "+newPeriods);

			device.setPeriods(newPeriods);
		}

		boolean weekdaysChange = false;
		if((device.getWeekdays()==null && newWeekdays!=null)
				||(device.getWeekdays()!=null && !device.getWeekdays().equals(newWeekdays))){
			weekdaysChange = true;

			LogUtil.i("Device "+device.getCid()+" weekdays change, old: "+device.getWeekdays()+" ,new: "+newWeekdays);

			device.setWeekdays(newWeekdays);
		}

		if(permissionChange || periodsChange || weekdaysChange){
			// Posted to the main thread because this runs from the io-thread merge and from the
			// SDK callback.
			QvRxJavaUtils.CallInMainThread(()->QvToastUtil.showS(R.string.key_device_info_change_hint));
		}
	}

	/**
	 * Upsert by cid. For a known cid, the stored entry is updated in place with only the basic
	 * fields, and the passed object itself is not kept. An unknown cid is appended. Neither path
	 * touches mListMap.
	 */
	public static void deviceAdd(Device device) {
		if (contains(device)) {
			updateDeviceInfo(device, false);
			if (deviceChangedListener != null) {
				deviceChangedListener.onChanged();
			}
		} else {
			DeviceList.mList.add(device);
			if (deviceChangedListener != null) {
				deviceChangedListener.onAdd();
			}
		}
	}

	/**
	 * Works asynchronously, so mList is not yet updated when this returns. The listener gets
	 * onResult(0) on success or -1 on any error, both on the main thread.
	 */
	public static void setDeviceList(List<Device> newDeviceList, SimpleLoadListener listener) {
		// Passing mList itself would merge the list into itself below, so that case reports
		// success at once without merging.
		if (newDeviceList == mList) {
			listener.onResult(0);
			return;
		}

		Observable.create(emitter -> {
			Set<String> cidSet = new HashSet<>();
			// For each incoming device with a stored match, the stored object takes the new fields
			// and replaces the incoming one in its slot. Devices with no match get the current
			// auth mode as their add type.
			for (int i = 0; i < newDeviceList.size(); i++) {
				cidSet.add(newDeviceList.get(i).getCid());
				boolean found = false;
				for (int j = 0; j < mList.size(); j++) {
					if (mList.get(j).getCid().equals(newDeviceList.get(i).getCid())) {
						Device oldDevice = mList.get(j);
						updateDevice(oldDevice, newDeviceList.get(i), false);
						updateDeviceModel(oldDevice, false);

						newDeviceList.set(i, oldDevice);
						found = true;
						break;
					}
				}
				Device device = newDeviceList.get(i);
				updateDeviceModel(device, false);
				if (!found) {
					LogUtil.i("service device: " + device.getCid());
					device.setAddType(AppVariate.getAuthMode());
				}
			}
			// Stored devices the server no longer lists are handled as follows. LAN-added ones are
			// kept and rebound in the background. Accepted shares are unsubscribed from shadow
			// updates. The rest are kept as unbound in no-login mode, otherwise deleted from the
			// database.
			for (Device device : mList) {
				if (!cidSet.contains(device.getCid())) {
					if (device.isLanAddType()) {
						newDeviceList.add(device); //局域网添加设备
						updateDeviceModel(device, true);
						DeviceHelper.getInstance().bindDeviceBackground(device, 1);
					} else {
						if (device.isAcceptShare()) {
							QvShadowHelper.INSTANCE.unSubscribeDeviceShadow(device.parseQvDevice());
						}
						//本地模式则不直接删除本地设备,只更改设备绑定服务器标识
						if (AppVariate.isNoLoginMode()) {
							LogUtil.i("device already unbind");
							device.setBingToSever(false);
							newDeviceList.add(device);
						} else {
							//从数据库删除
							LogUtil.i("device delete: " + device.getCid());
							device.delete();
						}
					}
				}
			}

			// Persists non-LAN devices and their channel lists; ability info is shown only for
			// cids absent from the previous index, i.e. new since the last sync.
			for (Device d : newDeviceList) {
				if (!d.isLanAddType()) {
					d.save();
					//保存通道信息
					AppDatabase.updateChannelListInfo(d.getCid(), d.getChannelList());
					if (!mListMap.containsKey(d.getCid())) {
						d.getDeviceAbility().showInfo();
					}
				}
			}
			LogUtil.i("device count: " + newDeviceList.size());
			// Swaps contents without replacing the list object: the new entries go in front, then
			// the old tail is dropped. Example: 3 old and 2 new entries give 5 after addAll, and
			// clearing subList(2, 5) leaves the 2 new ones.
			mList.addAll(0, newDeviceList);
			mList.subList(newDeviceList.size(), mList.size()).clear();

			// The map is built aside and assigned in one step, so getDevicePosition never reads a
			// half-filled map.
			Map<String,Integer> newListMap = new HashMap<>();
			for(int i=0;i<newDeviceList.size();++i){
				newListMap.put(newDeviceList.get(i).getCid(),i);
			}
			mListMap = newListMap;

			emitter.onNext(0);
			emitter.onComplete();
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<Object>() {
			@Override
			public void onError(Throwable t) {
				super.onError(t);
				LogUtil.printStackTrace(t);
				listener.onResult(-1);
			}

			@Override
			public void onNext(Object o) {
				LogUtil.i("device update complete");
				listener.onResult(0);
			}
		});

	}

	/**
	 * Copies fields from device onto the stored deviceOFList only where device carries a value:
	 * null, empty strings, -1 or non-positive numbers leave the stored field alone. Share flags,
	 * share counts and limits, and the device model are always overwritten. Fields after the early
	 * return are copied only for the add-device flow.
	 */
	private static void updateDevice(Device deviceOFList, Device device,
			boolean isUpdateFromAddDeviceActivity) {

		String deviceName = device.getDeviceName();
		if (deviceName != null && deviceName.length() > 0)
			deviceOFList.setDeviceName(device.getDeviceName());

		String strBaseData = device.getTransparentBaseData();
		if (strBaseData != null && strBaseData.length() > 0) {
			// A different transparent base data string invalidates the cached ability info.
			boolean isSameDevice = strBaseData.equals(deviceOFList.getTransparentBaseData()) ? true:false;
			deviceOFList.setTransparentBaseData(strBaseData);
			if(!isSameDevice) {
				deviceOFList.resetAbilityInfo();
			}
		}

		int isDefaultOutAuthcode = device.getIsDefaultOutAuthCode();
		if (isDefaultOutAuthcode != -1)
			deviceOFList.setIsDefaultOutAuthCode(isDefaultOutAuthcode);

		String defaultOutAuthCode = device.getDefaultOutAuthCode();
		if (defaultOutAuthCode != null) {

			deviceOFList.setDefaultOutAuthCode(defaultOutAuthCode);
		}

		QvDeviceOnlineStatus onlineStatus = device.getStatus();
		if (onlineStatus != null)
			deviceOFList.setStatus(onlineStatus);
		String ip = device.getIp();
		if (ip != null && ip.length() > 0)
			deviceOFList.setIp(ip);

		String authCode = device.getAuthCode();
		if (authCode != null && authCode.length() > 0)
			deviceOFList.setAuthCode(authCode);

		if (device.getDevicePropertyStatus() != null)
			deviceOFList.setDevicePropertyStatus(device.getDevicePropertyStatus());

		deviceOFList.setFromShare(device.isFromShare());
		deviceOFList.setShareStatus(device.getShareStatus());
		if (device.getCloudType() > 0)
			deviceOFList.setCloudType(device.getCloudType()); //判断后放置错误的云类型
		// Share devices go through the change check, which may toast. Any other device is reset to
		// "9999", the same value as DevicePermissionInfo.ALL.
		if (deviceOFList.isShareDevice()) {
			checkShareDeviceInfoChange(deviceOFList,device.getPermission(),device.getPeriods(),device.getWeekdays());
		} else if (!"9999".equals(deviceOFList.getPermission())) {
			// 还原权限
			deviceOFList.setPermission("9999");
			deviceOFList.resetDevicePermissionInfo();
		}

		String accounId = device.getAccountId();
		if(!TextUtils.isEmpty(accounId))
			deviceOFList.setAccountId(accounId);			
		

		String memoname = device.getMemoName();
		if (!TextUtils.isEmpty(memoname))
			deviceOFList.setMemoName(memoname);

		String period = device.getPeriods();
		if (!TextUtils.isEmpty(period))
			deviceOFList.setPeriods(period);

		String weekdays = device.getWeekdays();
		if (!TextUtils.isEmpty(weekdays))
			deviceOFList.setWeekdays(weekdays);

		int isRead = device.getIsRead();
		if (isRead != -1)
			deviceOFList.setIsRead(isRead);
		
		deviceOFList.setShareNum(device.getShareNum());

		deviceOFList.setShareLimits(device.getShareLimits());

		// In no-login mode, each incoming sub-device takes the visibility of the stored sub-device
		// with the same code, so a replacement below keeps what the user chose to show.
		if (device.getDeviceServiceAttachmentInfo() != null
				&& AppVariate.isNoLoginMode()) {
			//保存上次的新增设备显示类型
			DeviceAttachmentInfo oldAttachmentInfo = AppDatabase.getDeviceAttachmentInfo(device.getCid(), 0);
			if (oldAttachmentInfo != null) {
				for (SubDevice subDevice : device.getDeviceServiceAttachmentInfo().getAllSubDeviceList()) {
					SubDevice oldSubDevice = oldAttachmentInfo.getSubDevice(subDevice.getCode());
					if (oldSubDevice != null) {
						subDevice.setVisibility(oldSubDevice.isVisibility());
					}
				}
			}
		}

		if (deviceOFList.getAttachmentShowInfo() == null && device.getAttachmentShowInfo() != null) {
			deviceOFList.setAttachmentShowInfo(device.getAttachmentShowInfo());
		}
		// Replaced only when Device.equals reports the two devices differ.
		if (deviceOFList.getAttachmentShowInfo() != null && device.getAttachmentShowInfo() != null) {
			if (!device.equals(deviceOFList)) {
				deviceOFList.setAttachmentShowInfo(device.getAttachmentShowInfo());
			}
		}
		if (deviceOFList.getDeviceServiceAttachmentInfo() == null
				&& device.getDeviceServiceAttachmentInfo() != null) {
			deviceOFList.setDeviceServiceAttachmentInfo(device.getDeviceServiceAttachmentInfo());
		} else if (deviceOFList.getDeviceServiceAttachmentInfo() != null
				&& device.getDeviceServiceAttachmentInfo() != null) {
			if (!device.equals(deviceOFList)) {
				deviceOFList.setDeviceServiceAttachmentInfo(device.getDeviceServiceAttachmentInfo());
			}
		} else if (deviceOFList.getDeviceServiceAttachmentInfo() != null
				&& device.getDeviceServiceAttachmentInfo() == null) {
			deviceOFList.getDeviceServiceAttachmentInfo().delete();
			deviceOFList.setServiceAttachmentShowInfo(null);
			deviceOFList.resetServiceDeviceAttachmentInfo();
		}
		if (device.isHaveMultiChannel()) {
			if (device.getChannelList() != null) {
				// If the channel count changed, the incoming list is taken whole and each channel
				// is repointed at the stored device. Otherwise channels are merged by position,
				// keeping stored cid and name where the incoming ones are empty. This needs a
				// non-null stored channel list.
				if (deviceOFList.getChannelList().size() != device.getChannelList().size()) {
					deviceOFList.setChannelList(device.getChannelList());
					for (Channel chanel : deviceOFList.getChannelList()) {
						chanel.setDevice(deviceOFList);
					}
				} else {
					for (int i = 0; i < deviceOFList.getChannelList().size(); i++) {
						Channel chanelTmp = device.getChannelList().get(i);
						Channel channelAdd = deviceOFList.getChannelList().get(i);
						if (!TextUtils.isEmpty(chanelTmp.getCid()))
							channelAdd.setCid(chanelTmp.getCid());
						if (!TextUtils.isEmpty(chanelTmp.getChanName()))
							channelAdd.setChanName(chanelTmp.getChanName());
						channelAdd.setChannelNo(chanelTmp.getChannelNo());
						channelAdd.setAddType(chanelTmp.getAddType());
					}
				}
			}
		}

		Long deviceSwitchState = device.getDeviceSwitchState();
		if (deviceSwitchState != null)
			deviceOFList.setDeviceSwitchState(deviceSwitchState);

		Long devicePropertyStatus = device.getDevicePropertyStatus();
		if (devicePropertyStatus != null)
			deviceOFList.setDevicePropertyStatus(devicePropertyStatus);

		// Overwritten even with 0; updateDeviceModel recomputes any model <= 0, which
		// setDeviceList calls right after.
		deviceOFList.setDeviceModel(device.getDeviceModel());
		if (!TextUtils.isEmpty(device.getDeviceType())) {
			deviceOFList.setDeviceType(device.getDeviceType());
		}
		if (device.getDeviceCategory() != null) {
			deviceOFList.setDeviceCategory(device.getDeviceCategory());
		}
		//添加设置页面更新devList
		if (!isUpdateFromAddDeviceActivity) {
			// Plain syncs stop here; the fields below are applied only when
			// isUpdateFromAddDeviceActivity is true.
			return;
		}
		String mac = device.getMac();
		if (mac != null && mac.length() > 0)
			deviceOFList.setMac(mac);

		String currentVersionReleaseTime = device.getCurrentVersionReleaseTime();
		if (currentVersionReleaseTime != null && currentVersionReleaseTime.length() > 0)
			deviceOFList.setCurrentVersionReleaseTime(currentVersionReleaseTime);

		String latestVersionReleaseTime = device.getLatestVersionReleaseTime();
		if (latestVersionReleaseTime != null && latestVersionReleaseTime.length() > 0)
			deviceOFList.setLatestVersionReleaseTime(latestVersionReleaseTime);

		String latestVersion = device.getLatestVersion();
		if (latestVersion != null && latestVersion.length() > 0)
			deviceOFList.setLatestVersion(latestVersion);

		String deviceType = device.getDeviceType();
		if (deviceType != null && deviceType.length() > 0)
			deviceOFList.setDeviceType(deviceType);

		int upgradeStatus = device.getUpgradeStatus();
		if (upgradeStatus > 0)
			deviceOFList.setUpgradeStatus(upgradeStatus);

		deviceOFList.setVideoSwitch(device.isVideoSwitch());

		deviceOFList.setScreenFlip(device.isScreenFlip());

		deviceOFList.setMotionDetection(device.isMotionDetection());

		String sdCardState = device.getSdCardState();
		if (sdCardState != null && sdCardState.length() > 0)
			deviceOFList.setSdCardState(sdCardState);

		String timeZone = device.getTimeZone();
		if (timeZone != null && timeZone.length() > 0)
			deviceOFList.setTimeZone(timeZone);

		int tfCardId = device.getTfCardId();
		if (tfCardId > 0)
			deviceOFList.setTfCardId(tfCardId);

		deviceOFList.setMotionDetection(device.isMotionDetection());

	}

	/**
	 * Searches mList by cid. In no-login mode a miss falls back to the database, and a device
	 * found there is inserted via deviceAdd, which fires onAdd. Returns null for a null id or when
	 * nothing is found.
	 */
	public static Device getDevice(String deviceId) {
		if (deviceId == null || mList == null)
			return null;
		for (Device device : DeviceList.mList) {
			if (device.getCid().equals(deviceId))
				return device;
		}
	    if(AppVariate.isNoLoginMode()) {
			Device localDevice =  AppDatabase.getDevice(deviceId);
			if(localDevice!=null) {
			    LogUtil.i("find local device");
			    deviceAdd(localDevice);
			    return localDevice;
			}
		}
		LogUtil.e("not found target device");
		return null;
	}

	/**
	 * Index from the last setDeviceList, or -1 when the cid wasn't in it.
	 */
	public static int getDevicePosition(String deviceId) {
		Integer result = mListMap.get(deviceId);
		return result != null ? result : -1;
	}

	public interface OnDeviceChangedListener {
		void onRemove();

		void onAdd();

		void onChanged();
	}

	/**
	 * Updates the first stored device with the same cid in place; does nothing when no cid
	 * matches.
	 */
	public static void updateDeviceInfo(Device deviceTemp, boolean isUpdateFromAddDeviceActivity) {
		if (DeviceList.mList == null) {
			return;
		}
		for (int i = 0; i < DeviceList.mList.size(); i++) {
			if (DeviceList.mList.get(i).getCid().equals(deviceTemp.getCid())) {
				Device deviceOFList = DeviceList.mList.get(i);
				updateDevice(deviceOFList, deviceTemp, isUpdateFromAddDeviceActivity);
				LogUtil.i("update device " + deviceTemp.getDeviceName());
				break;
			}
		}
	}

	/**
	 * Fills in defaults lazily. A null switch state triggers initDeviceConfig. A model <= 0 is
	 * computed from type, base data, cloud type, channel count and device type, then persisted
	 * with save or update per isSave. Online battery devices whose power is negative also get a
	 * battery query.
	 */
	public static void updateDeviceModel(Device dev, boolean isSave) {
		if (dev.getDeviceSwitchState() == null) {
			initDeviceConfig(dev);
		}
		if (dev.getDeviceModel() <= 0) {
			int deviceModel = QvDeviceHelper.getInstance().getDeviceModel(dev.getType(), dev.getTransparentBaseData(), dev.getCloudType(), dev.getChannelNum(), dev.getDeviceType()).getModel();
			dev.setDeviceModel(deviceModel);
			LogUtil.i("确定设备类型: " + dev.getDeviceModel());
			if (isSave) {
				dev.save();
			} else {
				dev.update();
			}
		}
		if (dev.isBatterDevice() && dev.isOnline() && dev.getBatterInfo().getPower() < 0 ) {
			LogUtil.i("init batter device info: " + dev.getCid());
			DeviceHelper.getInstance().checkBatterInfo(dev);
		}
	}

	/**
	 * Talk mode follows two-way support. The unlock password is the default out auth code for the
	 * user's own devices and empty for shared ones.
	 */
	public static void initDeviceConfig(Device dev) {
		boolean supportTwoWayTalk = dev.getDeviceAbility().isSupportTwoWayTalk();
		LogUtil.i("确定设备默认对讲模式: " + (supportTwoWayTalk ? "双向":"单向"));
		// 1: two-way talk, 0: one-way talk
		dev.setTalkMode(supportTwoWayTalk ? 1 : 0);

		String unLockPassword = "";
		if (!dev.isShareDevice()) {
			unLockPassword = dev.getDefaultOutAuthCode();
		}
		dev.setUnlockPassword(unLockPassword);

		dev.setDeviceSwitchStateNoPasswordUnlock(true);

		dev.update();
	}

	/**
	 * Each SDK callback looks the device up by umid, which may load it from the database in
	 * no-login mode. It applies the pushed auth flag, base data, share settings and auth code. It
	 * then persists them with update and posts MessageDeviceChangeEvent.
	 */
	public static void receiveDevPwd() {
		QvOpenSDK.getInstance().setOnDeviceInfoChangeListener(device -> {
			LogUtil.i("DevDynamicPwdGetCallBack1------------;" + device.getUmid());
			Device dev = getDevice(device.getUmid());
			if (dev == null) {
				return;
			}
			// True whenever the push carries any non-empty expiry time; the time itself is never
			// compared.
			boolean pwdExpired = !TextUtils.isEmpty(device.getPwdExpiredTime());
			dev.setIsDefaultOutAuthCode(device.getIsDefaultOutAuthcode());

			String transparentBasedata = device.getTransparentBasedata();
			if (transparentBasedata != null && transparentBasedata.length() > 0) {
				boolean isSameDevice = transparentBasedata.equals(dev.getTransparentBaseData()) ? true:false;
				dev.setTransparentBaseData(transparentBasedata);
				if (!isSameDevice) {
					dev.resetAbilityInfo();
				}
			}

			if (dev.isShareDevice()) {
				checkShareDeviceInfoChange(dev, device.getPowers(), device.getPeriods(), device.getWeekdays());
			}

			//判断设备AuthCode是否为空，若为空则不修改
			if (!TextUtils.isEmpty(device.getAuthCode())) {
				dev.setAuthCode(device.getAuthCode());
			}
			dev.update();
			EventBus.getDefault().post(new MessageDeviceChangeEvent(device.getUmid(), pwdExpired));
		});

	}

}
