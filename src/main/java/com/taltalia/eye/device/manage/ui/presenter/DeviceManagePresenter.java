/*
 * Presenter behind the device-management list. It loads the device list through the model, then
 * fills in each device with follow-up asynchronous queries: cloud and QR lookups for IP-added
 * devices, device shadow and fisheye channel state, share status, IPS links and header auth.
 * Finally it queries the alarm push switches and reports each step to the view. The shared device
 * list in DeviceManager is the common state: callbacks find devices in it by uid or index and tell
 * the view which row or whole list to redraw. Menu actions are routed by a numeric tag, and talk,
 * unlock, arming, alarm push, favorite, elevator and light commands each send one model request
 * and turn its return code into a view message. A phone-call flag set through setTelephoneStatus
 * blocks opening talk or listening and stops talk as soon as a call rings.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.taltalia.eye.device.add.entity.DeviceQrCodeV2;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.common.BaseDeviceListPresenter;
import com.taltalia.eye.device.manage.ui.contract.DeviceManageContract;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceList;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubAlarm;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.helper.IpAddDeviceListOnLineHelper;
import com.taltalia.eye.publico.listener.CallBackListener;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.MapUtils;
import com.taltalia.eye.publico.util.QvBiometricUtil;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.eye.publico.util.SpDeviceUtil;
import com.taltalia.eye.publico.util.SystemUtil;
import com.taltalia.eye.sdk.PreviewHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvGsonUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvIpsDeviceInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.shadow.QvMqttDeviceShadowMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds on the shared device-list presenter: model calls go through getM() and view updates
 * through getV(). Many asynchronous callbacks check isViewAttached() first, because their results
 * can arrive after the view is gone.
 */
public class DeviceManagePresenter
    extends BaseDeviceListPresenter<DeviceManageContract.Model, DeviceManageContract.View>
    implements DeviceManageContract.Presenter {
  //是否需要获取输入端通道
  private boolean requestAlarmInput = false;
  /**
   * Holds the last non-null list from queryDeviceList. A response without data keeps the previous
   * list, so onComplete may show it again. The move-to-top action (tag 6) re-sorts this list.
   */
  private List<Device> deviceList;
  /**
   * Set at the start of queryDeviceList and cleared in the observer's onComplete. While it is
   * true, moreDeviceOperationSwitch refuses to open the operation menu. It is volatile so a value
   * written in the observer callback is visible to later readers.
   */
  public volatile boolean isQueryList = false;
  /**
   * Body for the second alarm query, which is created anew on each queryAlarmStatus. It is filled
   * only when some devices need the channel-1 input query, and requestQueryAlarm sends it once
   * requestAlarmInput is set.
   */
  private AlarmQueryDeviceContent nullAlarmDeviceInfo;
  /**
   * True while setTelephoneStatus reports a ringing phone. It blocks opening talk and listening,
   * but never blocks closing them.
   */
  private boolean telephoneStatus = false;
  /**
   * Created once from the view's activity and reused for biometric unlock and for setF1State.
   */
  private final QvBiometricUtil biometricUtil;

  /**
   * Registers the device-change hook first, so devices added later are merged into the shown list.
   * The view's activity must be a FragmentActivity, or the cast made for the biometric helper
   * throws ClassCastException.
   */
  public DeviceManagePresenter(DeviceManageContract.Model model, DeviceManageContract.View view) {
    super(model, view);
    setDeviceChangedListener();
    biometricUtil = new QvBiometricUtil((FragmentActivity) getV().getActivity());
  }

  @Override
  public void trackSwitch(Device device) {
    // During a call this one-argument toggle refuses in both directions and shows a message. The
    // two-argument form below still allows closing.
    if (telephoneStatus) {
      if (isViewAttached()) {
        getV().showMessage(R.string.key_is_phone_calling);
      }
      return;
    }
    // Passes the opposite of the current listening state, so each call flips it.
    trackSwitch(device, !device.isIpSpeakDeviceTalk());
  }

  public void trackSwitch(Device device, boolean isOpen) {
    // Only opening is refused during a call, so callers such as a call handler can always close
    // listening.
    if (telephoneStatus && isOpen) {
      LogUtil.i("手机正在通话中，不能打开监听");
      return;
    }
    // When the requested state already matches, nothing is sent to the model, so repeated calls
    // with the same value are harmless.
    if (device.isIpSpeakDeviceTalk() == isOpen) return;
    // The local flag is set before the model call, and showTrackState reports the new value
    // without waiting for any result.
    device.isIpSpeakDeviceTalk = isOpen;
    getM().voiceSwitch(device, isOpen);
    if (isViewAttached()) getV().showTrackState(device.isIpSpeakDeviceTalk);
  }

  @Override
  public void setTelephoneStatus(boolean ringing) {
    this.telephoneStatus = ringing;
    // A ringing phone forcibly stops talk. Null is passed as the device, and talkDataSend forwards
    // it to the model's talkStop.
    if (ringing) {
      talkDataSend(false, null);
    }
  }

  @Override
  public void showTalkState(boolean success) {

  }

  private void setDeviceChangedListener() {
    // The hook is assigned through the DeviceList class, so the presenter constructed most
    // recently receives the events. Only onAdd does any work.
    DeviceList.deviceChangedListener = new DeviceList.OnDeviceChangedListener() {
      @Override
      public void onAdd() {
        //合并新增设备与现有列表并去重
        Set<Device> devices = new HashSet<>(DeviceList.mList);
        // The union goes through a HashSet, so Device equals/hashCode decide what counts as a
        // duplicate, and the order of the resulting list is not preserved.
        devices.addAll(DeviceManager.getDeviceList());
        DeviceManager.setDeviceList(new ArrayList<>(devices));
        // The merged list goes to the view at once; this callback does not check isViewAttached.
        getV().showQueryDeviceListSucceedView(DeviceManager.getDeviceList());
      }

      @Override
      public void onChanged() {

      }

      @Override
      public void onRemove() {

      }
    };
  }

  /**
   * Clears DeviceManager's favorite map and refills it keyed by getFavoritesName. Lookups by name
   * in refreshFavoriteData then see only the list just loaded.
   */
  private void correctCurrentFavorite(List<Favorites> favoritesList) {
    DeviceManager.getFavoriteMap().clear();
    for (Favorites favorites : favoritesList) {
      if (favorites != null) {
        DeviceManager.getFavoriteMap().put(favorites.getFavoritesName(), favorites);
      }
    }
  }

  /**
   * Trims a shared device's channel list to the channels that also appear as sub-channels,
   * matching channel number to sub-channel id. Example: channels 1, 2, 3 and 4 with sub-channels 2
   * and 4 leave channels 2 and 4. The list returned by getChannelList is edited with removeIf.
   */
  private void deleteDeviceChannel(Device device) {
    List<Channel> channelList = device.getChannelList();
    List<SubChannel> subChannels = device.getSubChannelList();
    List<Channel> mChannel = new ArrayList<>();
    for (Channel channel : channelList) {
      for (SubChannel subChannel : subChannels) {
        if (channel.getChannelNo() == subChannel.getId()) {
          mChannel.add(channel);
          break;
        }
      }
    }
    // Removal runs after the scan, so the list is not modified while it is being iterated.
    channelList.removeIf(c -> !mChannel.contains(c));
    //独立设备把解密因子换成对应的通道的
    if (device.isSubShareDevice()) {
      QvDevice qvDevice = QvVariates.getDevice(device.getCid());
      qvDevice.setPassword(qvDevice.getSubDevicePassword(
          SharePermissionUtil.INSTANCE.checkFirstSubChannel(device, "15").getId()));
    }
  }

  /**
   * Builds one alarm-query entry: the device uid plus 1/0 flags for shared, HS cloud and the
   * current push switch, with the detail flag always 1. Callers attach a channel list where
   * needed. Because the push flag is read here, callers that flip the switch must flip it before
   * calling.
   */
  private AlarmQueryDeviceContent.Device deviceContentInfo(Device device) {
    AlarmQueryDeviceContent.Device alarmDevice = new AlarmQueryDeviceContent.Device();
    alarmDevice.setDevid(device.getCid());
    alarmDevice.setIfshare(device.isShareDevice() ? 1 : 0);
    alarmDevice.setIfhsdev(device.isHsCloudDevice() ? 1 : 0);
    alarmDevice.setIfpush(device.isAlarmOpenSwitch() ? 1 : 0);
    alarmDevice.setIfdetail(1);
    return alarmDevice;
  }

  /**
   * Looks up an IP-added device's cloud node. On code 0 the first space-separated token of the
   * result is stored as the device's IP-add id in the device table. A result beginning "um" sets
   * category 2 and skips the QR lookup; otherwise the model prefix in the QR record chooses the
   * category.
   */
  private void getDeviceNetWorkCloud(Device device) {
    QvDeviceSDK deviceSDK = QvDeviceSDK.getInstance();
    deviceSDK.getDeviceNetWorkCloud(device.getCid(), retData -> {
      if (retData.getCode() == 0) {
        // The split is on a single space; a result with no space stores the whole string through
        // updateIpAddId.
        String[] nodeArray = retData.getResult().split(" ");
        // The table is updated only when a direct SDK device record exists for the uid.
        QvDevice qvDevice = QvVariates.getDirectDevice(device.getCid());
        if (qvDevice != null)
          QvDeviceBean_Table.updateIpAddId(qvDevice, nodeArray[0]);
        if (retData.getResult().startsWith("um")) {
          device.setDeviceCategory(2);
        } else {
          // The QR payload is JSON parsed into DeviceQrCodeV2. When parsing yields null, category
          // and channel state are left untouched.
          deviceSDK.getDeviceNetWorkCloudQrcode(device.getCid(), qrData -> {
            DeviceQrCodeV2 qrCode = QvGsonUtil.getInstance().fromJson(qrData.getResult(), DeviceQrCodeV2.class);
            if (qrCode != null) {
              // A UVR prefix gives category 5, NVR gives 11, and IPC or IPD gives 6. Any other
              // model keeps its current category.
              if (qrCode.getM().startsWith("UVR")) {
                device.setDeviceCategory(5);
              } else if (qrCode.getM().startsWith("NVR")) {
                device.setDeviceCategory(11);
              } else if (qrCode.getM().startsWith("IPC") || qrCode.getM().startsWith("IPD")) {
                device.setDeviceCategory(6);
              }
              // The shadow state is queried with the uid from the QR record (getU), not with the
              // device's own cid.
              getChannelState(device, qrCode.getU());
            }
          });
        }
        // Fisheye devices also get their per-channel fisheye mode queried.
        if (device.isFishDevice()) {
          queryDeviceFisheyeState(device.getCid());
        }
      }
    });
  }

  /**
   * Permission gate for the IPS broadcast action. Owned devices always pass. Each failure shows
   * its own message and returns false.
   */
  private boolean havePermission(Device device) {
    if (!device.isShareDevice()) {
      return true;
    }
    //共享门锁和IOT,需要判断SubSystem总接口的Power而不是Channel用device判断
    if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
      // Checked only when a permission string is present: it must contain "15" or "9999". An empty
      // string skips straight to the channel check.
      if (!TextUtils.isEmpty(device.getPermission())) {
        if (!device.getPermission().contains("15") && !device.getPermission().contains("9999")) {
          getV().showMessage(getString(R.string.key_download_nopermission));
          return false;
        }
      }
      // In this branch a true result from checkHavePermissionChannel is what rejects the device.
      if (SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
        getV().showMessage(getString(R.string.sdk_err_share_no_period));
        return false;
      }
    } else {
      // Other shared devices must get true from both checkPermissionType and
      // checkHavePermissionChannel for "15"; a false from either rejects the device.
      if (!SharePermissionUtil.INSTANCE.checkPermissionType(device, "15")) {
        getV().showMessage(getString(R.string.key_download_nopermission));
        return false;
      }
      if (!SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
        getV().showMessage(getString(R.string.sdk_err_share_no_period));
        return false;
      }
    }
    return true;
  }

  /**
   * Forwards IP-add online status changes to the view row for that uid. queryDeviceList registers
   * it with the online helper.
   */
  IpAddDeviceListOnLineHelper.DeviceOnlineStatusListener listener = (uid, isOnLine) -> {
    getV().updateDevice(uid, isOnLine);
  };

  @Override
  public void queryDeviceList(boolean isOnResume) {
    // Registration with the IP-add online helper happens only when AppConfig.NETWORK_OPEN_DEVICE
    // is set, and it is repeated on every query.
    if (AppConfig.NETWORK_OPEN_DEVICE) {
      if (listener == null) {
        listener = this::ipDeviceOnlineChanged;
      }
      IpAddDeviceListOnLineHelper.getSingleton().setOnLineListener(listener);
    }

    // Set before subscribing and cleared only in onComplete.
    isQueryList = true;
    getM().queryDeviceList(isOnResume)
        .subscribe(new CustomObserver<AppComResult<List<Device>>>(this, false, true) {
          @Override
          public void onCustomNext(AppComResult<List<Device>> respData) {
            super.onCustomNext(respData);
            if (!isViewAttached()) {
              return;
            }
            // A return of -200011 ends this callback before the list is stored, so onComplete
            // works with whatever deviceList already held.
            int ret = respData.getLocalRet();
            if (ret == -200011) {
              return;
            }
            // A null payload leaves the previous deviceList in place; the -100001 check below
            // still runs.
            if (respData.getRespData() != null) {

              deviceList = respData.getRespData();
              // Every sub-channel of a non-fisheye device is marked fisheye-enabled. As a result,
              // only fisheye devices can have channels disabled by the later state queries.
              for (Device device : deviceList) {
                if (device.isFishDevice()) continue;
                List<SubChannel> subChannelList = device.getSubChannelList();
                for (SubChannel subChannel : subChannelList) {
                  subChannel.isFishEyeEnable = true;
                }
              }

              // For IP-added devices there are three cases. With no stored IP-add uid, the cloud
              // lookup is still needed. A stored uid beginning "um" marks the device as not
              // fisheye. Any other stored uid goes straight to the QR lookup.
              for (Device device : deviceList) {
                if (device.isIpAdd()) {
                  if (TextUtils.isEmpty(QvDeviceBean_Table.getIpAddUid(device.getCid()))) {
                    getDeviceNetWorkCloud(device);
                  } else {
                    if (QvDeviceBean_Table.getIpAddUid(device.getCid()).startsWith("um")) {
                      device.setNotFisheyeDevice(true);
                    } else {
                      QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(), qrData -> {
                        DeviceQrCodeV2 qrCode = QvGsonUtil.getInstance().fromJson(qrData.getResult(), DeviceQrCodeV2.class);
                        if (qrCode != null) {
                          // The support-config flag is a string: "false" for QR uids beginning
                          // "um", "true" otherwise.
                          if (qrCode.getU().startsWith("um")) {
                            device.setIsSupportConfig("false");
                          } else {
                            device.setIsSupportConfig("true");
                          }
                          if (qrCode.getM().startsWith("UVR")) {
                            device.setDeviceCategory(5);
                          } else if (qrCode.getM().startsWith("NVR")) {
                            device.setDeviceCategory(11);
                          } else if (qrCode.getM().startsWith("IPC") || qrCode.getM().startsWith("IPD")) {
                            device.setDeviceCategory(6);
                          }
                          // Unlike getDeviceNetWorkCloud, this path fetches shadow state only for
                          // fisheye devices.
                          if (device.isFishDevice()) {
                            getChannelState(device, qrCode.getU());
                          }
                        }
                      });
                      if (device.isFishDevice()) {
                        queryDeviceFisheyeState(device.getCid());
                      }
                    }
                  }
                }
              }
            }
            // The -100001 network message is shown after any data in the response has been
            // processed.
            if (ret == -100001) {
              getV().showMessage(R.string.key_network_unavailable);
            }
          }

          @Override
          public void onComplete() {
            super.onComplete();
            isQueryList = false;
            // deviceList may still be null if no response has ever carried data; it is passed to
            // the view as it is.
            getV().showQueryDeviceListSucceedView(deviceList);
            if (deviceList != null && !deviceList.isEmpty()) {
              queryIpsDeviceLink(deviceList);
              for (Device device : deviceList) {
                if (device.isIpAdd()) {
                  // IP-added devices get only the header auth query here; their category and
                  // fisheye work started in onCustomNext.
                  queryHeaderAuth(device);
                } else {
                  // Shared devices have their channels trimmed to their sub-channels. Owned
                  // devices instead get their share status, and a change redraws the row through
                  // isSharingListener.
                  if (device.isShareDevice()) {
                    deleteDeviceChannel(device);
                  } else {
                    queryDeviceShareState(device, isSharingListener);
                  }
                  // Shadow state is fetched for fisheye devices and for devices whose ability
                  // reports shadow support or new alarm-out support.
                  if (device.isFishDevice() || device.getDeviceAbility().getQvDeviceAbility().isSupportDeviceShadow() || device.getDeviceAbility().getQvDeviceAbility().isSupportNewAlarmOut()) {
                    getChannelState(device);
                  }
                }
              }
            }
            queryAlarmStatus(deviceList);
          }
        });
  }

  /**
   * Uses the device's own cid as the shadow uid.
   */
  private void getChannelState(Device device) {
    getChannelState(device, device.getCid());
  }

  private void getChannelState(Device device, String uid) {
    // Uids beginning "um" never query the shadow.
    if (uid.startsWith("um")) return;
    QvOpenSDK.getInstance().getDeviceStatusByShadow(uid, retData -> {
      if (retData.getResult() != null && retData.getResult() != null) {
        QvMqttDeviceShadowMessage data = retData.getResult();
        // ConvertUtils turns the fisheye channel state into a digit string. Character i drives
        // channel number i+1 and sub-channel id i+1: '0' disables fisheye and any other digit
        // enables it.
        if (data.getFisheye_chn_state() != null) {
          Integer num = data.getFisheye_chn_state();
          // The uid and device name go into a map kept as a string in device preferences. New
          // entries are merged with the stored ones, so known fisheye devices accumulate across
          // calls.
          String fisheyeDevicesInfo = SpDeviceUtil.getInstance().getFishEyeDeviceList();
          Map<String, String> fisheyeDevicesMap = new HashMap<>();
          if (!TextUtils.isEmpty(fisheyeDevicesInfo)) {
            fisheyeDevicesMap.putAll(MapUtils.getHashMapData(fisheyeDevicesInfo));
          }
          fisheyeDevicesMap.put(uid, device.getDeviceName());
          SpDeviceUtil.getInstance().setFishEyeDeviceList(MapUtils.gutHashMapToString(fisheyeDevicesMap));
          String value = ConvertUtils.int2Binary(num, 6);
          value = ConvertUtils.compare2Binary(value, ConvertUtils.default2Binary(6));
          device.setFisheyeDeviceModel(value);
          device.setDeviceCategory(6);
          device.save();
          // This loop runs after device.save() has already been called.
          for (int i = 0; i < value.length(); i++) {
            String channelNum = String.valueOf(value.charAt(i));
            List<Channel> mChannels = device.getChannelList();
            List<SubChannel> subChannels = device.getSubChannelList();
            Iterator it = mChannels.iterator();
            // A non-digit character makes parseInt throw. The exception is printed and that
            // position stops, leaving the remaining channels for it unchanged.
            try {
              while (it.hasNext()) {
                Channel mChannel = (Channel) it.next();
                if (mChannel.getChannelNo() == (i + 1)) {
                  if (Integer.parseInt(channelNum) == 0) {
                    mChannel.isFishEyeEnable = false;
                  } else {
                    mChannel.isFishEyeEnable = true;
                  }
                }
              }
              for (SubChannel subChannel : subChannels) {
                if (subChannel.getId() == (i + 1)) {
                  if (Integer.parseInt(channelNum) == 0) {
                    subChannel.isFishEyeEnable = false;
                  } else {
                    subChannel.isFishEyeEnable = true;
                  }
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
        // Disarm mode is compared with the cached state. Only a change redraws the row at the
        // device's index in DeviceManager's list, which is -1 if the device is not found there.
        if (data.getDisarm_mode() != null && device.disarmState != data.getDisarm_mode()) {
          device.disarmState = data.getDisarm_mode();
          int p = DeviceManager.getDeviceList().indexOf(device);
          getV().showUpdateDevicePosition(p);
        }
      }
    });
  }

  /**
   * Builds the alarm-push query for every device that has a uid and is neither IP-added nor HS
   * cloud. Per-type rules look for "4" in the permission strings. If nothing qualifies, the list
   * is redrawn at once; otherwise the query is sent. Devices given a channel-1 list are also
   * collected into nullAlarmDevice for a second query.
   */
  private void queryAlarmStatus(List<Device> deviceList) {
    AlarmQueryDeviceContent deviceInfo = new AlarmQueryDeviceContent();
    // Re-created on every call, so an earlier second query body is not reused.
    nullAlarmDeviceInfo = new AlarmQueryDeviceContent();
    List<AlarmQueryDeviceContent.Device> nullAlarmDevice = new ArrayList<>();
    Map<String, Boolean> requestAlarmDeviceIpAdd = new HashMap<>();
    List<AlarmQueryDeviceContent.Device> alarmDeviceList = new ArrayList<>();
    // A null list returns after the reset above, without redrawing or hiding loading.
    if (deviceList == null) return;
    for (Device device : deviceList) {
      // Devices with an empty cid are skipped.
      if (device.getCid().isEmpty()) {
        continue;
      }
      if (!device.isIpAdd()) {
        if (device.isHsCloudDevice()) continue;
        List<SubChannel> subChannels = device.getSubChannelList();
        AlarmQueryDeviceContent.Device alarmDevice = deviceContentInfo(device);
        if (device.isFishDevice()) {
          AlarmQueryDeviceContent.Channel channel = new AlarmQueryDeviceContent.Channel(1);
          List<AlarmQueryDeviceContent.Channel> channels = new ArrayList<>();
          channels.add(channel);
          // A fisheye device is included when its permission string is empty or contains "4", or
          // when it is not shared. Example: permission "1,2" is skipped on a shared device but
          // still queried on an owned one.
          boolean innerCheck = !device.getPermission().isEmpty();
          if (innerCheck && !device.getPermission().contains("4")) {
            innerCheck = false;
          } else {
            innerCheck = true;
          }
          if (!innerCheck && device.isShareDevice()) {
            continue;
          }
          if (innerCheck || !device.isShareDevice()) {
            alarmDeviceList.add(alarmDevice);
          }
          continue;
        }
        else if ((device.isVsuDevice() && !device.isIpcForCategory()) || ((device.isIpcDevice()) && device.getDeviceAbility().isSupportAttachmentInfo())) {
          List<AlarmQueryDeviceContent.Channel> channels = new ArrayList<>();
          boolean hasChannel1 = false, hasPermission = false;
          // Each sub-channel whose powers are empty or contain "4" adds its bean id as a channel.
          // Example: powers "", "2,4" and "2" on ids 1, 2 and 3 give channels 1 and 2.
          for (int i = 0; i < subChannels.size(); i++) {
            String subPermission = subChannels.get(i).getPowers();
            //把没权限的subChannel筛选掉
            if (!subPermission.isEmpty() && !subPermission.contains("4")) {
              continue;
            }
            int channelId = subChannels.get(i).getBean().getId(); //channel是ID从1开始
            if (channelId == 1) {
              hasChannel1 = true;
            }
            channels.add(new AlarmQueryDeviceContent.Channel(channelId));
            hasPermission = true;
          }
          if (!channels.isEmpty()) {
            // A non-IPC device whose permitted channels include channel 1 also goes into the
            // second query list.
            if (hasChannel1 && !device.isIpcDevice()) {
              nullAlarmDevice.add(deviceContentInfo(device));
            }
            if (hasPermission) {
              alarmDevice.setChannel(channels);
            }
          }
          //多通道设备所有subChannel都没权限时,不查询该设备
          if (subChannels.size() > 1 && !hasPermission) {
            continue;
          }
          // A single-channel device with no permitted channel still reaches this line and is
          // queried without a channel list.
          alarmDeviceList.add(alarmDevice);
        }
        //独立设备
        else if (device.isShareDevice() && device.getShareMode().equals("subdev")) {
          // Shared sub-devices use channel 1. They are queried, and added to the second list, only
          // when the first sub-channel's powers are empty or contain "4".
          AlarmQueryDeviceContent.Channel channel = new AlarmQueryDeviceContent.Channel(Integer.parseInt("1"));
          List<AlarmQueryDeviceContent.Channel> channels = new ArrayList<>();
          channels.add(channel);
          if ("".equals(subChannels.get(0).getPowers()) || subChannels.get(0).getPowers().contains("4")) {
            if (channels.size() > 0) {
              nullAlarmDevice.add(deviceContentInfo(device));
              alarmDevice.setChannel(channels);
            }
            alarmDeviceList.add(alarmDevice);
          }
        }
        else if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
          if (subChannels.get(0).getPowers().isEmpty() || subChannels.get(0).getPowers().contains("4")) {
            alarmDeviceList.add(alarmDevice);
          }
        } else {
          AlarmQueryDeviceContent.Channel channel = new AlarmQueryDeviceContent.Channel(Integer.parseInt("1"));
          List<AlarmQueryDeviceContent.Channel> channels = new ArrayList<>();
          channels.add(channel);
          if ("".equals(subChannels.get(0).getPowers()) || subChannels.get(0).getPowers().contains("4")) {
            if (channels.size() > 0) {
              nullAlarmDevice.add(deviceContentInfo(device));
              alarmDevice.setChannel(channels);
            }
            alarmDeviceList.add(alarmDevice);
          }
        }
      }
    }
    // With nothing to query, the list is redrawn and loading hidden at once. Otherwise both wait
    // for requestQueryAlarm.
    deviceInfo.setDevice(alarmDeviceList);
    if (deviceInfo.getDevice().isEmpty()) {
      getV().showUpdateDeviceListView(DeviceManager.getDeviceList());
      getV().hideLoading();
    } else {
      // requestQueryNullForAlarmInput runs after the first request is issued. Its flag is read
      // only when that request's callback arrives.
      requestQueryAlarm(requestAlarmDeviceIpAdd, deviceInfo);
      requestQueryNullForAlarmInput(nullAlarmDevice);
    }
  }

  /**
   * Applies each uid-to-state pair in the result to the matching device in DeviceManager. If
   * requestAlarmInput is set, it repeats itself once with nullAlarmDeviceInfo. The view is redrawn
   * and loading hidden only after the last round.
   */
  private void requestQueryAlarm(Map<String, Boolean> mapAlarmIp, AlarmQueryDeviceContent param) {
    getM().queryAlarmSwitchStatus(mapAlarmIp, param, retData -> {
      Map<String, Boolean> map = retData.getResult();
      if (map != null && !map.isEmpty()) {
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
          Map.Entry entry = (Map.Entry) iterator.next();
          String uid = (String) entry.getKey();
          Boolean state = (Boolean) entry.getValue();
          Device device = DeviceManager.getDevice(uid);
          // Uids that are not in DeviceManager are ignored.
          if (device != null) device.setAlarmOpenSwitch(state);
        }
      }
      if (requestAlarmInput) {
        // Cleared before the recursive call, so the second round ends the chain instead of
        // looping.
        requestAlarmInput = false;
        requestQueryAlarm(mapAlarmIp, nullAlarmDeviceInfo);
      } else {
        if (getV() != null) {
          getV().showUpdateDeviceListView(DeviceManager.getDeviceList());
          getV().hideLoading();
        }
      }
    });
  }

  /**
   * Only a non-empty list arms the second query. nullAlarmDeviceInfo is the object created in
   * queryAlarmStatus.
   */
  private void requestQueryNullForAlarmInput(
      List<AlarmQueryDeviceContent.Device> requestAlarmDeviceInput) {
    if (!requestAlarmDeviceInput.isEmpty()) {
      if (nullAlarmDeviceInfo != null) {
        nullAlarmDeviceInfo.setDevice(requestAlarmDeviceInput);
      }
      requestAlarmInput = true;
    }
  }

  private void ipDeviceOnlineChanged(String uid, boolean isOnLine) {
    getV().updateDevice(uid, isOnLine);
  }

  /**
   * Asks the share service for everyone the device is shared to, then flattens the grouped user
   * lists into User objects. Any user at all means sharing. The listener gets the device's index
   * in DeviceManager only when the flag changes. A null result sets the flag to false without
   * notifying.
   */
  private void queryDeviceShareState(Device device, SimpleLoadListener simpleLoadListener) {
    QvShareSDK.getInstance().getAllDeviceShareTo(device.getCid(), null,
        result -> {
          boolean sharing;
          if (result.getResult() != null) {
            List<User> users = new ArrayList<>();
            Map<String, List<QvUser>> map = result.getResult();
            Iterator<Map.Entry<String, List<QvUser>>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
              Map.Entry<String, List<QvUser>> next = iterator.next();
              List<QvUser> taltaLiaUser = next.getValue();
              for (QvUser qvUser : taltaLiaUser) {
                users.add(new User(qvUser, DeviceManager.getDevice(device.getCid())));
              }
            }
            sharing = users.size() > 0;
            if (device.isSharing != sharing) {
              device.isSharing = sharing;
              simpleLoadListener.onResult(DeviceManager.getDeviceList().indexOf(device));
            }
          } else {
            device.isSharing = false;
          }
        });
  }

  /**
   * Copies auth == 1 from the IP device header to the Device and, when one exists, to the SDK
   * device record. A missing level anywhere in the response leaves both untouched.
   */
  private void queryHeaderAuth(Device device) {
    QvDeviceSDK.getInstance().getIpDeviceHeader(device.getCid(), result -> {
      if (result.retSuccess() && result.getResult() != null) {
        if (result.getResult().getBody() != null) {
          if (result.getResult().getBody().getContent() != null) {
            int auth = result.getResult().getBody().getContent().getAuth();
            // 0不支持，1支持
            device.isIpDeviceSupportAuth = auth == 1;
            QvDevice qvDevice = QvVariates.getDevice(device.getCid());
            if (qvDevice != null) {
              qvDevice.isIpDeviceSupportAuth = auth == 1;
            }
          }
        }
      }
    });
  }

  /**
   * Collects the uids of category-16 devices that are not IP-added and asks for their IPS links in
   * one request. Nothing is sent when there are none.
   */
  private void queryIpsDeviceLink(List<Device> deviceList) {
    List<String> uidList = new ArrayList<>();
    for (Device device : deviceList) {
      if (device.getDeviceCategory() == 16 && !device.isIpAdd()) {
        uidList.add(device.getCid());
      }
    }
    if (uidList.size() == 0) return;
    QvOpenSDK.getInstance().getIpsDeviceList(uidList, result -> {
      if (result.retSuccess() && result.getResult() != null
          && result.getResult().size() > 0) {
        // On a non-empty successful result, every device in the passed list has its links cleared
        // first, so links are rebuilt from scratch rather than piling up.
        for (Device device : deviceList) {
          device.getLinkList().clear();
        }
        List<QvIpsDeviceInfo> infos = result.getResult();
        for (QvIpsDeviceInfo info : infos) {
          String uid = info.getUid();
          Device device = DeviceManager.getDevice(uid);
          if (null != device) {
            List<String> linkUids = info.getLinkChannels();
            // Links are recorded on both sides: if A links to B, B goes into A's list and A into
            // B's list. Link uids not found in DeviceManager are skipped, and a uid already in A's
            // list is not added again.
            for (String linkUid : linkUids) {
              Device linkDevice = DeviceManager.getDevice(linkUid);
              if (linkDevice == null) continue;
              if (device.getLinkList().contains(linkDevice.getCid())) continue;
              device.getLinkList().add(linkDevice.getCid());
              linkDevice.getLinkList().add(uid);
            }
            // The whole list is redrawn once for each IPS device of the result that is found in
            // DeviceManager.
            getV().showUpdateDeviceListView(DeviceManager.getDeviceList());
          }
        }
      }
    });
  }

  @Override
  public void onAccountInfoChange() {

  }

  @Override
  public void setLogout() {

  }

  @Override
  public void onBatterInfoChange(String uid) {

  }

  @Override
  public void ignoreTimeout() {

  }

  /**
   * Fetches a device's fisheye mode as a comma-separated list and applies it on the main thread.
   * The Device, the SDK record and its database row are all marked category 6, then each channel's
   * fisheye flag is set. Example: "1,0,1" enables channels 1 and 3 and disables channel 2.
   */
  @Override
  public void queryDeviceFisheyeState(String uid) {
    // Looked up once before the request; the callback uses these captured values.
    Device device = DeviceManager.getDevice(uid);
    final QvDevice qvDevice = QvVariates.getDevice(uid);
    if (uid.startsWith("um")) return;
    getM().queryDeviceFisheyeState(uid)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new CustomObserver<DeviceFishEyeSettingResp.Body.Content.Channel>(this, false) {
              @Override
              public void onCustomNext(DeviceFishEyeSettingResp.Body.Content.Channel channel) {
                super.onCustomNext(channel);
                // Stops when the view is gone or the uid is not in DeviceManager.
                if (!isViewAttached() || device == null) return;
                device.setFisheyeDeviceModel(channel.fishEye.fisheyeMode.value);
                qvDevice.setDeviceCategory(6);
                device.setDeviceCategory(6);
                QvDeviceBean bean = QvDeviceBean_Table.query(qvDevice);
                bean.setDeviceCategory(6);
                bean.update();
                device.save();
                String[] arr = channel.fishEye.fisheyeMode.value.split(",");
                for (int i = 0; i < arr.length; i++) {
                  List<Channel> mChannels = device.getChannelList();
                  List<SubChannel> subChannels = device.getSubChannelList();
                  Iterator it = mChannels.iterator();
                  try {
                    while (it.hasNext()) {
                      Channel mChannel = (Channel) it.next();
                      // Position i in the split list drives channel number i+1 and sub-channel id
                      // i+1. A non-numeric entry throws in parseInt and is printed, leaving the
                      // rest of that position unchanged.
                      if (mChannel.getChannelNo() == (i + 1)) {
                        if (Integer.parseInt(arr[i]) == 0) {
                          mChannel.isFishEyeEnable = false;
                        } else {
                          mChannel.isFishEyeEnable = true;
                        }
                      }
                    }
                    for (SubChannel subChannel : subChannels) {
                      if (subChannel.getId() == (i + 1)) {
                        if (Integer.parseInt(arr[i]) == 0) {
                          subChannel.isFishEyeEnable = false;
                        } else {
                          subChannel.isFishEyeEnable = true;
                        }
                      }
                    }
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }
              }

              @Override
              public void onCustomError(Throwable throwable) {
                super.onCustomError(throwable);
              }
            });
  }

  /**
   * DeviceHelper runs the bind-state check. The caller's action runs afterwards only if the view
   * is still attached.
   */
  @Override
  public void checkBindStatus(Device device, DeviceHelper.OnAuthBindCallBack
      authBindCallBack) {
    DeviceHelper.getInstance().checkBindState((BaseActivity) getV().getActivity(),
        device, () -> {
          if (!isViewAttached()) return;
          authBindCallBack.onDeviceBind();
        });
  }

  /**
   * Device model 1 opens the helper's preview class after a bind check, with the uid in the extra
   * "intent_device_uid". Other models use the view's own preview jump.
   */
  private void supportJumpToVdpModule(Device device) {
    if (device.getDeviceModel() == 1) {
      checkBindStatus(device, () -> {
        getV().hideDeviceOperationPopWindow();
        Intent intent = new Intent();
        intent.putExtra("intent_device_uid", device.getCid());
        PreviewHelper.INSTANCE.startPreviewClass(intent, getContext());
      });
    } else {
      getV().jumpToPreview(device.getCid());
    }
  }

  /**
   * Flips the alarm push switch after an arming change, without the messages that
   * updateAlarmSwitchStatus shows. A shared device is left alone when checkPermissionType for "4"
   * is false or checkHavePermissionChannel for "4" is true. Null and IP-added devices are skipped
   * too.
   */
  public void disarmStateCloseUpdateAlarmSwitchStatus(Device device, int position) {
    if (device != null && device.isShareDevice()) {
      boolean havePermission = SharePermissionUtil.INSTANCE.checkPermissionType(device, "4");
      boolean isShareExpired = SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "4");
      if (!havePermission || isShareExpired) {
        return;
      }
    }
    if (device == null) return;
    if (device.isIpAdd()) return;
    getV().showLoading(true);
    AlarmQueryDeviceContent deviceInfo = new AlarmQueryDeviceContent();
    List<AlarmQueryDeviceContent.Device> deviceList = new ArrayList<>();
    List<AlarmQueryDeviceContent.Channel> channelList = new ArrayList<>();

    // The switch is flipped before deviceContentInfo, so the push flag in the body matches the new
    // state. Channel entries carry 0 when turning off and 1 when turning on.
    if (device.isAlarmOpenSwitch()) {
      device.setAlarmOpenSwitch(!device.isAlarmOpenSwitch());
      AlarmQueryDeviceContent.Device alarmDevice = deviceContentInfo(device);
      // Fisheye and VDP devices send channel 1 only. Other non-IoT devices, and IPCs with
      // attachment info, send every sub-channel. The remaining IoT and IPC devices send only the
      // device-level push flag.
      if (device.isFishDevice() || device.isVdpDevice()) {
        channelList.add(new AlarmQueryDeviceContent.Channel(1, 0));
        alarmDevice.setChannel(channelList);
        deviceList.add(alarmDevice);
      }
      else if ((!device.isIotDevice() && !device.isIpcDevice()) || (device.isIpcDevice() && device.getDeviceAbility().isSupportAttachmentInfo())) {
        for (int i = 0; i < device.getSubChannelList().size(); i++) {
          int channelId = device.getSubChannelList().get(i).getId();
          channelList.add(new AlarmQueryDeviceContent.Channel(channelId, 0));
        }
        alarmDevice.setChannel(channelList);
        deviceList.add(alarmDevice);
      } else if (device.isIotDevice() || device.isIpcDevice()) {
        alarmDevice.setIfpush(0);
      }
      // Makes sure the body holds one entry even in the flag-only case.
      if (deviceList.isEmpty()) deviceList.add(alarmDevice);
      deviceInfo.setDevice(deviceList);
    } else {
      device.setAlarmOpenSwitch(!device.isAlarmOpenSwitch());
      AlarmQueryDeviceContent.Device alarmDevice = deviceContentInfo(device);
      //鱼眼和VDP设备只有一路推送
      if (device.isFishDevice() || device.isVdpDevice()) {
        channelList.add(new AlarmQueryDeviceContent.Channel(1, 1));
        alarmDevice.setChannel(channelList);
        deviceList.add(alarmDevice);
      } else if ((!device.isIotDevice() && !device.isIpcDevice()) || (device.getDeviceAbility().isSupportAttachmentInfo() && device.isIpcDevice())) {
        for (int i = 0; i < device.getSubChannelList().size(); i++) {
          int channelId = device.getSubChannelList().get(i).getId();
          channelList.add(new AlarmQueryDeviceContent.Channel(channelId, 1));
        }
        alarmDevice.setChannel(channelList);
        deviceList.add(alarmDevice);
      } else if (device.isIotDevice() || device.isIpcDevice()) {
        alarmDevice.setIfpush(1);
      }
      if (deviceList.isEmpty()) deviceList.add(alarmDevice);
      deviceInfo.setDevice(deviceList);
    }
    // Loading is hidden either way, but only success redraws the row.
    getM().updateAlarmSwitchStatus(deviceInfo, result -> {
      getV().hideLoading();
      if (result.retSuccess()) {
        getV().showUpdateDevicePosition(position);
      }
    });
  }

  /**
   * Dispatches an operation-menu tag: 0 preview, 1 share or VDP password change, 2 configuration,
   * 3 details, 4 delete dialog, 5 settings, 6 move to top, 7 message reminder, 8 talk popup, 9 IPS
   * broadcast. Tags 1, 2, 5, 7, 8 and 9 first require a network connection; without one they show
   * a message and close the menu.
   */
  @Override
  public void dealDeviceOperationLogic(Device currentDevice, int currentPosition, int tag) {
    String deviceUid = currentDevice.getCid();
    switch (tag) {
      case 0:
        getV().jumpToPreview(deviceUid);
        break;
      case 1:
        if (!QvNetUtil.isNetworkConnected(getContext())) {
          getV().showMessage(R.string.key_general_network_unavailable);
          getV().hideDeviceOperationPopWindow();
          return;
        }
        if (currentDevice.isVdpDevice()) {
          getV().jumpToDeviceModifyPassword(deviceUid);
        } else {
          getV().jumpToDeviceShareView(deviceUid);
        }
        break;
      case 2:
        if (!QvNetUtil.isNetworkConnected(getContext())) {
          getV().showMessage(R.string.key_general_network_unavailable);
          getV().hideDeviceOperationPopWindow();
          return;
        }
        DeviceHelper.getInstance().checkBindState(this, currentDevice,
            () -> {
              LogUtil.i("checkBindState");
              if (!isViewAttached()) return;
              int devOnlineState = currentDevice.getDevOnlineState();
              // Configuration opens only when getDevOnlineState() is 1. The second argument is
              // true for device model 3, and the last is the device's channel count.
              if (devOnlineState == 1) {
                getV().jumpToDeviceConfigurationView(deviceUid,
                    currentDevice.getDeviceModel() == 3,
                    currentDevice.getDeviceType(),
                    currentDevice.getDeviceCategory(),
                    currentDevice.getChannelList().size()
                );
              } else {
                getV().showMessage(R.string.key_device_offline);
                getV().hideDeviceOperationPopWindow();
              }
            });
        break;
      case 3:
        LogUtil.i("checkBindState");
        if (!isViewAttached()) return;
        getV().jumpToDeviceDetailView(deviceUid);
        break;
      case 4:
        getV().showDeleteDeviceDialog(deviceUid);
        break;
      case 6:
        // At position 0 the device is already first, so only the menu is closed and the list
        // redrawn. Otherwise the stored order is updated and deviceList re-sorted; a null sort
        // result leaves DeviceManager's list unchanged.
        if (currentPosition != 0) {
          DeviceHelper.getInstance().updateDevIdListSort(1, currentPosition, 0);
          List<Device> dividedDeviceList = DeviceHelper.getInstance().sortDeviceList(deviceList);
          if (dividedDeviceList != null) {
            DeviceManager.getDeviceList().clear();
            DeviceManager.addDeviceList(dividedDeviceList);
          }
        }
        getV().hideDeviceOperationPopWindow();
        getV().showQueryDeviceListSucceedView(DeviceManager.getDeviceList());
        break;
      case 7:
        if (!QvNetUtil.isNetworkConnected(getContext())) {
          getV().showMessage(R.string.key_general_network_unavailable);
          getV().hideDeviceOperationPopWindow();
          return;
        }
        //应该先调用Dismiss
        getV().hideDeviceOperationPopWindow();
        if (!isViewAttached()) return;
        if (currentDevice.getDevOnlineState() == 1) {
          getV().jumpToMessageReminderDetailView(deviceUid);
        } else {
          getV().showMessage(R.string.key_device_offline);
        }
        break;
      case 5:
        if (!QvNetUtil.isNetworkConnected(getContext())) {
          getV().showMessage(R.string.key_general_network_unavailable);
          getV().hideDeviceOperationPopWindow();
          return;
        }
        // Settings open only after the bind check passes and the view is still attached.
        checkBindStatus(currentDevice, () -> {
          getV().showSetting(deviceUid);
        });
        break;
      case 8:
        if (!QvNetUtil.isNetworkConnected(getContext())) {
          getV().showMessage(R.string.key_general_network_unavailable);
          getV().hideDeviceOperationPopWindow();
          return;
        }
        getV().hideDeviceOperationPopWindow();
        getV().showIpSpeakDeviceTalkPopWindow(currentDevice);
        break;
      case 9:
        if (!QvNetUtil.isNetworkConnected(getContext())) {
          getV().showMessage(R.string.key_general_network_unavailable);
          getV().hideDeviceOperationPopWindow();
          return;
        }
        getV().hideDeviceOperationPopWindow();
        queryIpsBroadcastInfo(currentDevice);
        break;
      default:
        break;
    }
  }

  /**
   * Deletes through the model and shows the returned message whether or not it succeeded. On
   * success the view redraws DeviceManager's list, and the device's top entry for the current user
   * is removed from the local database.
   */
  @Override
  public void deleteDevice(Device device) {
    if (device == null) return;
    getM().deleteDevice(device).subscribe(new CustomObserver<AppComResult>(this) {
      @Override
      public void onCustomNext(AppComResult result) {
        if (isViewAttached()) {
          getV().showMessage(result.getRetMsg());
          if (result.bRetSuccess()) {
            getV().showUpdateDeviceListView(DeviceManager.getDeviceList());
            DBManager.getInstance(QvBaseApp.getInstance())
                .deleteTopDevice(AppVariate.getUser().getId(), device.getCid());
          }
        }
      }
    });
  }

  @Override
  public void moreDeviceOperationSwitch(Device device, int position) {
    // Ignored while isQueryList is set. The menu items come from the model for this device.
    if (isQueryList) return;
    getV().showDeviceOperationPopWindow(device, position, getM().getDeviceOperationItemList(device));
  }

  /**
   * Toggles alarm push from the list with the same body rules as
   * disarmStateCloseUpdateAlarmSwitchStatus. It skips that method's shared-device permission check
   * and reports the outcome with an on, off or failure message.
   */
  @Override
  public void updateAlarmSwitchStatus(Device device, int position) {
    if (device == null) return;
    if (device.isIpAdd()) return;
    getV().showLoading(true);
    AlarmQueryDeviceContent deviceInfo = new AlarmQueryDeviceContent();
    List<AlarmQueryDeviceContent.Device> deviceList = new ArrayList<>();
    List<AlarmQueryDeviceContent.Channel> channelList = new ArrayList<>();
    if (device.isAlarmOpenSwitch()) {
      device.setAlarmOpenSwitch(!device.isAlarmOpenSwitch());
      AlarmQueryDeviceContent.Device alarmDevice = deviceContentInfo(device);
      if (device.isFishDevice() || device.isVdpDevice()) {
        channelList.add(new AlarmQueryDeviceContent.Channel(1, 0));
        alarmDevice.setChannel(channelList);
        deviceList.add(alarmDevice);
      }
      else if ((!device.isIotDevice() && !device.isIpcDevice()) || (device.isIpcDevice() && device.getDeviceAbility().isSupportAttachmentInfo())) {
        for (int i = 0; i < device.getSubChannelList().size(); i++) {
          int channelId = device.getSubChannelList().get(i).getId();
          channelList.add(new AlarmQueryDeviceContent.Channel(channelId, 0));
        }
        alarmDevice.setChannel(channelList);
        deviceList.add(alarmDevice);
      } else if (device.isIotDevice() || device.isIpcDevice()) {
        alarmDevice.setIfpush(0);
      }
      if (deviceList.isEmpty()) deviceList.add(alarmDevice);
      deviceInfo.setDevice(deviceList);
    } else {
      device.setAlarmOpenSwitch(!device.isAlarmOpenSwitch());
      AlarmQueryDeviceContent.Device alarmDevice = deviceContentInfo(device);
      //鱼眼和VDP设备只有一路推送
      if (device.isFishDevice() || device.isVdpDevice()) {
        channelList.add(new AlarmQueryDeviceContent.Channel(1, 1));
        alarmDevice.setChannel(channelList);
        deviceList.add(alarmDevice);
      } else if ((!device.isIotDevice() && !device.isIpcDevice()) || (device.getDeviceAbility().isSupportAttachmentInfo() && device.isIpcDevice())) {
        for (int i = 0; i < device.getSubChannelList().size(); i++) {
          int channelId = device.getSubChannelList().get(i).getId();
          channelList.add(new AlarmQueryDeviceContent.Channel(channelId, 1));
        }
        alarmDevice.setChannel(channelList);
        deviceList.add(alarmDevice);
      } else if (device.isIotDevice() || device.isIpcDevice()) {
        alarmDevice.setIfpush(1);
      }
      if (deviceList.isEmpty()) deviceList.add(alarmDevice);
      deviceInfo.setDevice(deviceList);
    }
    // The message reads the flag after the flip, so on success it states the new state.
    getM().updateAlarmSwitchStatus(deviceInfo, result -> {
      getV().hideLoading();
      if (result.retSuccess()) {
        if (device.isAlarmOpenSwitch()) {
          getV().showMessage(R.string.taltalia_key_home_device_push_on);
        } else {
          getV().showMessage(R.string.taltalia_key_home_device_push_off);
        }
        getV().showUpdateDevicePosition(position);
      } else {
        getV().showMessage(R.string.key_ret_fail);
      }
    });
  }

  /**
   * Redraws the row whose index queryDeviceShareState reports.
   */
  SimpleLoadListener isSharingListener = position -> getV().showUpdateDevicePosition(position);

  /**
   * 设备在不同通话状态下，处理对讲事件
   * 手机来电状态下，不允许打开对讲
   */
  @Override
  public void talkDataSend(boolean start, Device device) {
    // Starting talk during a call is refused with a message; stopping is always allowed.
    if (telephoneStatus && start) {
      LogUtil.i("手机正在通话中，不能打开对讲");
      if (isViewAttached()) {
        getV().showMessage(R.string.key_is_phone_calling);
      }
      return;
    }

    SimpleLoadListener listener = null;
    // Only a start request gets a result listener. Code 0 counts as success. Any other code at
    // once issues a stop for the same device, and then the view is told the outcome.
    if (start) {
      listener = ret -> {
        boolean isSuccess = (ret == 0);
        if (!isSuccess) {
          talkDataSend(false, device);
        }
        if (!isViewAttached()) return;
        getV().hideLoading();
        getV().showTrackState(isSuccess);
      };
    }
    if (start) {
      getM().talkStart(device, listener);
    } else {
      getM().talkStop(device);
    }
  }

  @Override
  public void deviceUnlock(Device device, int channelNum, int lockNum) {
    // Runs its checks in order: ability to unlock, unlock permission, then the "1001" share period
    // on shared devices. The first failing check shows its message. After that, the device's
    // switch state picks biometric verification, direct unlock with the stored password, or the
    // password prompt.
    if (!device.getDeviceAbility().isSupportUnlock()) {
      getV().showMessage(R.string.key_device_feature_not_support);
      return;
    }
    if (!device.getDevicePermissionInfo().allowUnlock()) {
      getV().showMessage(R.string.key_download_nopermission);
      return;
    }
    if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "1001")) {
      getV().showMessage(R.string.sdk_err_share_no_period);
      return;
    }
    if (device.isDeviceSwitchStateBiologicalUnlock()) {
      SystemUtil.requestBiologicalVerify(biometricUtil, true, new SystemUtil.BiometricVerifyCallBack() {
        @Override
        public void onSuccess() {
          startDirectUnlock(device, channelNum, lockNum);
        }

        @Override
        public void onFail(String msg) {
          getV().showMessage(msg);
        }

        @Override
        public void onTextClick() {
          // Choosing the text option and being locked out of biometrics both fall back to the
          // password prompt.
          getV().showEnterUnlockPassword(device, channelNum, lockNum);
        }

        @Override
        public void onLockout(int logoutErrorCount) {
          getV().showEnterUnlockPassword(device, channelNum, lockNum);
        }
      });
    } else if (device.isDeviceSwitchStateNoPasswordUnlock()) {
      startDirectUnlock(device, channelNum, lockNum);
    } else {
      getV().showEnterUnlockPassword(device, channelNum, lockNum);
    }
  }

  @Override
  public void deviceUnlock(Device device, int channelNum, int lockNum, String password) {
    getV().showLoading(false);
    getM().deviceUnlock(device.getCid(), channelNum, lockNum, password, ret -> {
      if (!isViewAttached()) return;
      if (ret == -10029) {
        getV().showMessage(R.string.key_device_busy_hint);
      } else if (ret == 0){
        device.setUnlockPassword(password);
        device.update();
        getV().showMessage(R.string.key_unlock_success);
      }else {
        if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, DeviceManager.getSubChannel(device.getCid(), channelNum), "1001")) {
          getV().showMessage(R.string.sdk_err_share_no_period);
        } else {
          getV().showResult(ret);
        }
      }
      getV().hideLoading();
    });
  }

  /**
   * Uses the password saved by an earlier successful typed unlock. -10028 sends the user to the
   * password prompt instead of showing an error.
   */
  private void startDirectUnlock(Device device, int channelNum, int lockNum) {
    getV().showLoading(true);
    getM().deviceUnlock(device.getCid(), channelNum, lockNum, device.getUnlockPassword(), ret -> {
      LogUtil.i("unlock ret: " + ret);
      if (!isViewAttached()) return;
      getV().hideLoading();
      if (ret == -10029) {
        getV().showMessage(R.string.key_device_busy_hint);
      } else if (ret == -10028) {
        getV().showEnterUnlockPassword(device, channelNum, lockNum);
      } else if (ret == 0){
        getV().showMessage(R.string.key_unlock_success);
      }else {
        if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, DeviceManager.getSubChannel(device.getCid(), channelNum), "1001")) {
          getV().showMessage(R.string.sdk_err_share_no_period);
        } else {
          getV().showResult(ret);
        }
      }
    });
  }

  @Override
  public void setIpsBroadcast(QvAlarmVoiceInfo qvAlarmVoiceInfo, Device device) {
    getV().showLoading(true);
    // Code 0 shows the playing message; any other code goes to showResult.
    getM().setIpsBroadcast(qvAlarmVoiceInfo, device, ret -> {
      getV().hideLoading();
      if (ret == 0) {
        getV().showMessage(R.string.K4144_start_playing_audio);
      } else {
        getV().showResult(ret);
      }
    });
  }

  @Override
  public void queryIpsBroadcastInfo(Device device) {
    // The permission gate runs before loading is shown, so a rejected device shows only its
    // permission message.
    if (!havePermission(device)) return;
    getV().showLoading(true);
    getM().queryIpsBroadcastInfo(device, retData -> {
      getV().hideLoading();
      // A success without a file list is treated as a failure and shows the result code.
      if (retData.retSuccess() && retData.getResult().getFileList() != null) {
        getV().showIpsVoiceView(retData.getResult().getFileList(), device);
      } else {
        getV().showResult(retData.getCode());
      }
    });
  }

  @Override
  public void setF1State(Device device) {
    // Delegates to DeviceHelper with the shared biometric helper.
    DeviceHelper.getInstance().setF1State((BaseActivity) getV().getActivity(), device,biometricUtil);
  }

  @Override
  public void refreshFavoriteData(String favoriteName, CallBackListener<Favorites> collectStatusListener) {
    // Reloads favorites into DeviceManager. When favoriteName is given and found in the new map,
    // that favorite goes to the listener. Nothing is reported on failure or when the name is
    // absent.
    getM().queryFavoriteList().subscribe(new CustomObserver<QvResult<List<Favorites>>>(this, false, false) {
      @Override
      public void onCustomNext(QvResult<List<Favorites>> respData) {
        super.onCustomNext(respData);
        if (null == getV()) return;
        if (respData.retSuccess()) {
          // The list and the name map are both replaced. A later favorite with the same name
          // overwrites an earlier one, and null entries are skipped.
          DeviceManager.getFavoriteList().clear();
          DeviceManager.getFavoriteList().addAll(respData.getResult());
          correctCurrentFavorite(DeviceManager.getFavoriteList());
          if (!TextUtils.isEmpty(favoriteName)) {
            Favorites temp = DeviceManager.getFavoriteMap().get(favoriteName);
            if (temp != null) {
              collectStatusListener.onResult(temp);
            }
          }
        }
      }
    });
  }

  @Override
  public void addFavoriteChannel(Device device, Favorites favorite, CallBackListener<Boolean> collectStatusListener) {
    List<SubChannel> channelList = device.getSubChannelList();
    if (device.isVdpDevice()) {
      channelList.clear();
      channelList.add(device.getSubChannelList().get(0));
    }

    getM().addFavoriteChannel(favorite, channelList).subscribe(new CustomObserver<Integer>(this, false, false) {
      @Override
      public void onCustomNext(Integer addFavoriteResult) {
        super.onCustomNext(addFavoriteResult);
        if (null == getV()) return;
        // Result 0 reports success to the listener, -17 shows the already-exists message, and
        // anything else shows a generic failure. The listener is called only on 0.
        switch (addFavoriteResult) {
          case 0:
            collectStatusListener.onResult(true);
            getV().showMessage(R.string.taltalia_key_collection_success);
            break;
          case -17:
            getV().showMessage(R.string.key_share_device_exist);
            break;
          default:
            getV().showMessage(R.string.key_ret_fail);
            break;
        }
      }
    });
  }

  @Override
  public void addFavorite(String favoriteName, CallBackListener<Favorites> collectStatusListener) {
    getM().addFavorite(favoriteName).subscribe(new CustomObserver<Integer>(this, false, false) {
      @Override
      public void onCustomNext(Integer addFavoriteResult) {
        super.onCustomNext(addFavoriteResult);
        // The list is refreshed whatever the add result was, so the listener fires only if a
        // favorite with that name exists afterwards.
        refreshFavoriteData(favoriteName, collectStatusListener);
      }
    });
  }

  @Override
  public void callElevator(Device device, int floor) {
    getV().showLoading();
    // Code 0 shows the elevator success message; other codes go to showResult.
    getM().callElevator(device.getCid(), floor, ret -> {
      if (!isViewAttached()) {
        return;
      }
      getV().hideLoading();
      if (ret != 0) {
        getV().showResult(ret);
      } else {
        getV().showMessage(R.string.key_shortcut_call_elevator_success);
      }
    });
  }

  @Override
  public void setAlarmStatus(Device device, SubAlarm subAlarm, int alarmStatus, String subChannel, int zoneId) {
    getV().showLoading(true);
    // On success the sub-alarm's mode is stored only when it was already zero or above, and then
    // the zone row is refreshed. A failure hides loading and shows the code without touching the
    // sub-alarm.
    getM().setAlarmStatus(device.getCid(), alarmStatus, subChannel, ret -> {
      if (!isViewAttached()) {
        return;
      }
      if (ret != 0) {
        getV().hideLoading();
        getV().showResult(ret);
        return;
      }
      if (subAlarm.getMode() >= 0) {
        subAlarm.setMode(alarmStatus);
        subAlarm.update();
      }
      getV().showZoneAlarmSettingChange(zoneId);
      getV().hideLoading();
    });
  }

  @Override
  public void openLight(Device device, SubDevice subDevice) {
    getV().showLoading();
    // The callback is wrapped with getSuccessSimpleLoadListener from the base presenter before it
    // reaches the model.
    getM().setSmartLightStatus(device, subDevice, true, getSuccessSimpleLoadListener(ret -> {
      getV().showSetLightSuccess(true);
    }));
  }

  @Override
  public void switchDeviceArmingMode(Device device, int position) {
    getV().showLoading(true);
    // After a successful switch, the push switch is brought in line with the arming state. A
    // nonzero disarmState with push on, or a zero disarmState with push off, calls
    // disarmStateCloseUpdateAlarmSwitchStatus, which flips it. Example: disarmState 1 with push on
    // ends with push off.
    getM().switchDeviceArmingMode(device, ret -> {
      getV().hideLoading();
      if (ret == 0) {
        getV().showMessage(R.string.key_ret_success);
        getV().showUpdateDevicePosition(position);
        if (device.disarmState != 0) {
          if (device.isAlarmOpenSwitch()) disarmStateCloseUpdateAlarmSwitchStatus(device, position);
        } else {
          if (!device.isAlarmOpenSwitch()) disarmStateCloseUpdateAlarmSwitchStatus(device, position);
        }
      } else {
        getV().showMessage(R.string.key_ret_fail);
      }
    });
  }
}
