package com.taltalia.eye.play.ui.presenter;
import android.text.TextUtils;
import android.util.Pair;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.add.entity.DeviceQrCodeV2;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.ListUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvGsonUtil;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PreviewPresenterQv extends PlayWindowBasePresenterQv<PreviewContractQv.Model, PreviewContractQv.View>
		implements PreviewContractQv.Presenter {

	private QvObservable qvObservable;
	private boolean[] supportArr = new boolean[3];
	/**
	 * Set only by onAlarmOutTimeout. The next alarm-out result to arrive is then dropped once and
	 * the flag is cleared, so a reply that comes after the timeout toast opens no dialog.
	 */
	private boolean jumpAlarmOutConfig = false;

	private void dealThumbnailCountDown(int position) {
		PlayerItem playerItem = getVideoPlayer().getPlayerItem(position);
		if (playerItem.thumbnailCount > 0) {
			playerItem.thumbnailCount--;
			if (playerItem.thumbnailCount == 0) {
				LogUtil.i("Item: " + playerItem.getTag());
				QvPlayerCore qvPc = getVideoPlayer().getQvPc(position);
				if (qvPc != null) {
					qvPc.snapThumbnail(DeviceHelper.getInstance().getSnapThumbnailName(qvPc.getCid(), qvPc.getChannelNo()));
				}
			}
		}
		// The two countdowns run on their own. Each fires once, on the tick it drops from 1 to 0,
		// and a value of 0 leaves it idle.
		if (playerItem.getThumbnailCountDown() > 0) {
			playerItem.setThumbnailCountDown(playerItem.getThumbnailCountDown() - 1);
			if (playerItem.getThumbnailCountDown() == 0) {
				getM().snapThumbnail(getVideoPlayer().getChannel(position), getVideoPlayer().getQvPc(position));
			}
		}
	}

	/**
	 * Keeps only the channels whose number equals some sub channel id. An empty sub channel list
	 * removes every channel. The device's own list is changed in place, so it must be mutable.
	 */
	private void deleteDeviceChannel(Device device) {
		List<Channel> channelList = device.getChannelList();
		List<SubChannel> subChannelList = device.getSubChannelList();
		List<Channel> validChannelList = new ArrayList<>();
		for (Channel channel : channelList) {
			for (SubChannel subDevice : subChannelList) {
				if (channel.getChannelNo() == subDevice.getId()) {
					validChannelList.add(channel);
					break;
				}
			}
		}
		channelList.removeIf(channel -> !validChannelList.contains(channel));
	}

	/**
	 * updateIpDeviceInfo runs even when the network-cloud query fails. It does not wait for
	 * getDeviceAllInfo to finish.
	 */
	private void getAbility(Device device) {
		QvDevice qvDevice = QvVariates.getDevice(device.getCid());
		QvDeviceSDK.getInstance().getDeviceNetWorkCloud(qvDevice.getUmid(), result -> {
			if (result.getCode() == 0) {
				QvDeviceSDK.getInstance().getDeviceAllInfo(qvDevice.getUmid(), result1 -> {
					if (result1.getCode() == 0) {
						QvDeviceBean_Table.updateDeviceAbilityInfo(qvDevice, result1.getResult().getDevAbility());
						qvDevice.setTransparentBasedata(result1.getResult().getDevAbility());
						if(DeviceManager.getDevice(qvDevice.getUmid()) != null) {
							DeviceManager.addIpDevice(qvDevice);
						}
					}
				});
				// A cloud id starting with "um" marks the device as not supporting config.
				if (result.getResult().startsWith("um")) {
					qvDevice.setIsSupportConfig("false");
				} else {
					qvDevice.setIsSupportConfig("true");
				}
			}

			QvOpenSDK.getInstance().updateIpDeviceInfo(qvDevice, result1 -> {
				DeviceManager.updateDeviceInfo(device,true);
			});
		});
	}


	private void getChannelState(Device device) {
		// Devices whose cid starts with "um" and non-fisheye devices never query the shadow state.
		if (device.getCid().startsWith("um") || !device.isFishDevice()) {
			return;
		}
		QvOpenSDK.getInstance().getDeviceStatusByShadow(device.getCid(), result -> {
			if(result.getResult() == null || result.getResult() == null || result.getResult().getFisheye_chn_state() == null) {
				return;
			}
			String defaultBinary = ConvertUtils.default2Binary(6);
			String targetBinary = ConvertUtils.int2Binary((result.getResult().getFisheye_chn_state()), 6);
			String state = ConvertUtils.compare2Binary(targetBinary, defaultBinary);
			device.setFisheyeDeviceModel(state);
			// Character i of the state string holds the flag for channel number i + 1. Any digit
			// other than 0 turns fisheye on.
			for (int i = 0; i < state.length(); i++) {
				String value = String.valueOf(state.charAt(i));
				List<Channel> channelList = device.getChannelList();
				List<SubChannel> subChannelList = device.getSubChannelList();
				// An unparsable character only skips that channel number. The loop carries on with
				// the next character.
				try {
					for (Channel channel : channelList) {
						if (channel.getChannelNo() == (i + 1)) {
							if (Integer.parseInt(value) == 0) {
								channel.isFishEyeEnable = false;
							} else
								channel.isFishEyeEnable = true;
						}
					}
					for (SubChannel channel : subChannelList) {
						if (channel.getId() == i + 1) {
							if (Integer.parseInt(value) == 0) {
								channel.isFishEyeEnable = false;
							} else
								channel.isFishEyeEnable = true;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Keys are positions 0..n-1 in match order, not channel numbers. A channel is included only if
	 * its uid matches a device in DeviceManager and that device still has the sub channel.
	 * collectName must not be null.
	 */
	private HashMap<Integer, ChannelCard> getCollectDevice(String collectName) {
		HashMap<Integer, ChannelCard> collectChannelList = new HashMap<>();
		List<Favorites> favoritesList = AppDatabase.getAllFavorites();
		List<FavoritesChannel> channelList = new ArrayList<>();
		for ( Favorites favorites : favoritesList) {
			if (collectName.equals(favorites.getFavoritesName())) {
				//该id下的所有通道信息
				List<FavoritesChannel> collectChannels = AppDatabase.getAllFavoritesChannelByFavoritesId(favorites);
				for (FavoritesChannel conn : collectChannels) {
					String uid = conn.getUid();
					for (Device info : DeviceManager.getDeviceList()) {
						// 表中的设备和设备列表保持一致,并且存在子通道,插入通道
						if(!TextUtils.isEmpty(uid) && uid.equals(info.getCid())) {
							SubChannel subChannel = DeviceManager.getSubChannel(uid, conn.getChannelNo());
							if (subChannel != null) {
								conn.setChannel(subChannel);
								channelList.add(conn);
							}
						}
					}
				}
			}
			// The map is refilled after every favorites entry. Keys are indices into the shared
			// channelList, so a later pass writes the same index to the same card again.
			for (int i = 0; i < channelList.size(); i++) {
				SubChannel subChannel = channelList.get(i).getChannel();
				if (subChannel != null) {
					collectChannelList.put(i, new ChannelCard(subChannel));
				}
			}
		}
		return collectChannelList;
	}

	private void getDeviceNetWorkCloud(Device device) {
		QvDeviceSDK.getInstance().getDeviceNetWorkCloud(device.getCid(), result -> {
			if (result.getCode() == 0) {
				// The first space-separated token of the result is stored as the IP add id.
				final String[] split = result.getResult().split(" ");
				QvDevice qvDevice = QvVariates.getDirectDevice(device.getCid());
				if (qvDevice != null) {
					QvDeviceBean_Table.updateIpAddId(qvDevice, split[0]);
				}
				if (result.getResult().startsWith("um")) {
					device.setNotFisheyeDevice(true);
				} else {
					QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(), result1 -> {
						final DeviceQrCodeV2 deviceQrCode = QvGsonUtil.getInstance().fromJson(result1.getResult(), DeviceQrCodeV2.class);
						if (deviceQrCode != null) {
							// Model prefixes map to categories 5, 11 and 6. Any other model keeps
							// its current category.
							if (deviceQrCode.getM().startsWith("UVR")) {
								device.setDeviceCategory(5);
							} else if (deviceQrCode.getM().startsWith("NVR")) {
								device.setDeviceCategory(11);
							} else if (deviceQrCode.getM().startsWith("IPC") || deviceQrCode.getM().startsWith("IPD") ) {
								device.setDeviceCategory(6);
							}
						}
					});
				}
				// Runs for both branches, without waiting for the QR code callback.
				queryDeviceFisheyeStateIpAdd(device.getCid());
			}
		});
	}

	private static boolean isFishEyeEnable(SubChannel subChannel) {
		return subChannel.isFishEyeEnable;
	}

	private Boolean getDeviceShowHumanTrack(SubChannel subChannel) {
		if (!subChannel.isIotDevice()) {
			return false;
		}
		// -99 means not yet resolved. The saved list holds "cid_id" keys, for example cid "A1"
		// with id 2 gives "A1_2". A match sets the state to 0. Otherwise it stays -99 and the
		// method answers false.
		if(subChannel.isSupportHumanTrackState == -99){
			List<String> humanTrackStateList = ListUtils.getStringToListData(SpUtil.getInstance().getShowHumanTrackDevice());
			if ( humanTrackStateList.contains(subChannel.getCid() + "_" +subChannel.getId())) {
				subChannel.isSupportHumanTrackState = 0;
			}
		}
		return subChannel.isSupportHumanTrackState == 0;
	}

	private void getSubChannelName(Device device) {
		QvDeviceSDK.getInstance().getAlarmChannel(device.getCid(),result -> {
			if (result.retSuccess() && result.getResult() != null && result.getResult().getChannelList() != null) {
				List<SubChannel> subChannelList = DeviceManager.getSubChannelList(device.getCid());
				// Names are synced only when the device has more than one sub channel.
				if (subChannelList != null && subChannelList.size() > 1) {
					for (QvAlarmChannelInfo.Channel channel : result.getResult().getChannelList()) {
						for (SubChannel subDevice : subChannelList) {
							if (channel.getId() == subDevice.getId()){
								if (TextUtils.isEmpty(channel.getName())) {
									subDevice.setName("CAM " + subDevice.getId());
								} else {
									subDevice.setName(channel.getName());
								}
							}
						}
						//更新通道名称；
						Channel channel1 = AppDatabase.getChannel(5, device.getCid(), channel.getId());
						if (channel1 != null) {
							if (TextUtils.isEmpty(channel.getName())) {
								channel1.setChanName("CAM " + channel.getId());
							} else {
								channel1.setChanName(channel.getName());
							}
							channel1.update();
						} else {
							channel1 = new Channel(device, channel.getId());
							if (TextUtils.isEmpty(channel.getName())) {
								channel1.setChanName("CAM " + channel.getId());
							} else {
								channel1.setChanName(channel.getName());
							}
							channel1.save();
						}
					}
				}
			}
		});
	}

	private void onPresetCountResult(QvResult result) {
		if (!isViewAttached()) {
			return;
		}
		getV().hideLoading();
		if (result.retSuccess()) {
			// A device holding 32 or more presets is reported as full. Below that the original -1
			// failure is shown.
			if (((List) result.getResult()).size() >= 32) {
				getV().showMessage(R.string.key_preset_count_max_hint);
			} else {
				getV().showResult(-1);
			}
		} else {
			getV().showResult(result.getCode());
		}
	}

	/**
	 * On -1 the loading view stays up. onPresetCountResult hides it once the preset list has been
	 * fetched.
	 */
	private void onAddPresetResult(QvPlayerCore player, int retCode) {
		if (!isViewAttached()) {
			return;
		}
		if (retCode == 0) {
			getV().hideLoading();
			getV().showMessage(R.string.taltalia_key_savesuccessfully);
		} else if (retCode == -1) {
			// -1: the preset could not be saved, check whether the preset count limit is reached
			getM().getPresetList(player, result -> onPresetCountResult(result));
		} else {
			getV().hideLoading();
			getV().showResult(retCode);
		}
	}

	private void onNewAlarmOutResult(Device device, QvResult<NewAlarmOutInfo> result) {
		getV().hideLoading();
		if (!isViewAttached() || jumpAlarmOutConfig) {
			jumpAlarmOutConfig = false;
			return;
		}
		qvObservable.stop();

		if (result.getCode() == 0) {
			if (result.getResult() == null || (result.getResult().localChannelList == null && result.getResult().channelList == null)) {
				getV().showMessage(R.string.general_query_fail);
			} else {
				// An empty channel name falls back to the device name.
				if (TextUtils.isEmpty(result.getResult().channelName))
					result.getResult().channelName = device.getDeviceName();
				getV().showNewAlarmOutConfigDialog(result.getResult());
			}
		} else {
			// On failure, HS cloud devices report alarm output as unsupported instead of a query
			// failure.
			if (device.isHsCloudDevice()) {
				getV().showMessage(R.string.taltalia_key_preview_no_support_alarm_output);
			} else {
				getV().showMessage(R.string.general_query_fail);
			}
		}
	}

	private void onAlarmOutResult(Device device, QvResult<List<QvAlarmOut>> result) {
		getV().hideLoading();
		if (!isViewAttached() || jumpAlarmOutConfig) {
			jumpAlarmOutConfig = false;
			return;
		}
		qvObservable.stop();

		if (result.getCode() == 0 && result.getResult().size() > 0) {
			if (result.getResult() == null || result.getResult().size() <= 0) {
				getV().showMessage(R.string.taltalia_key_preview_no_support_alarm_output);
				return;
			}
			List<QvAlarmOut> alarmOutList = correctAlarmOutList(getContext(), result.getResult());
			getV().showAlarmOutConfigDialog(alarmOutList);
		} else {
			if (device.isHsCloudDevice()) {
				getV().showMessage(R.string.taltalia_key_preview_no_support_alarm_output);
			} else {
				getV().showMessage(R.string.general_query_fail);
			}
		}
	}

	private void onAlarmOutTimeout() {
		getV().hideLoading();
		ToastUtils.showS(getString(R.string.general_query_timeout));
		// Makes the next late result be ignored. See jumpAlarmOutConfig.
		jumpAlarmOutConfig = true;
	}

	private void onSmartLightSupportResult(QvPlayerCore core, SubChannel subChannel, int position, QvResult<GetIsSupportSmartLightResp> result) {
		if (result.retSuccess()) {
			if (result.getResult() != null && result.getResult().getBody() != null && result.getResult().getBody().getContent() != null && result.getResult().getBody().getContent().getChannel() != null && result.getResult().getBody().getContent().getChannel().getImageSetting() != null && result.getResult().getBody().getContent().getChannel().getImageSetting().getAbility() != null && result.getResult().getBody().getContent().getChannel().getImageSetting().getAbility().getSmartlight() != null) {
				// Only the value 1 means smart light is supported. If any part of the nested
				// response is null, nothing changes and nothing is shown.
				if (Integer.parseInt(result.getResult().getBody().getContent().getChannel().getImageSetting().getAbility().getSmartlight()) == 1) {
					getM().querySmartLightMode(core, subChannel.getId())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(new CustomObserver<Pair<Integer, boolean[]>>(this, false) {
								@Override
								public void onCustomNext(Pair<Integer, boolean[]> integerPair) {
									super.onCustomNext(integerPair);
									int mode = integerPair.first;
									// Modes of 0 and above are cached per window position. The
									// view is updated only if that window is still the current
									// one, because the reply is asynchronous.
									if (mode >= 0) {
										getVideoPlayer().getSmartList().put(position, mode);
										subChannel.getChanAbility().setSmartLight(1);
										if (getPlayWindow().getCurrentPosition() == position && isViewAttached()) {
											// Replaced by the support flags from the latest
											// successful smart light query.
											supportArr = integerPair.second;
											getV().showSmartLightSwitchView(mode, integerPair.second);
										}
									} else {
										// -10: the device does not support smart light
										if (mode == -10) {
											subChannel.getChanAbility().setSmartLight(0);
											if (getPlayWindow().getCurrentPosition() == position && isViewAttached() && getSecondMenuType() == 3) {
												getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
												smartLightMenuSwitch();
											}
										}
									}
								}

								@Override
								public void onCustomError(Throwable throwable) {
									super.onCustomError(throwable);
								}
							});
				} else {
					getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
					subChannel.getChanAbility().setSmartLight(0);
				}
			}

		} else {
			getV().showMessage(R.string.taltalia_key_preview_no_support_smart_light);
			subChannel.getChanAbility().setSmartLight(0);
		}
	}

	private void onDeletePresetResult(QvPlayerCore player, int retCode) {
		if (!isViewAttached()) {
			return;
		}
		getV().showPTZControlLoading(false);
		if (retCode != 0) {
			getV().showResult(retCode);
		} else {
			// Reloads the list after a delete. onPresetListResult then shows the list or the error
			// code.
			getPresetList(player);
		}
	}

	private void onPresetListResult(QvPlayerCore player, QvResult result) {
		if (!isViewAttached()) {
			return;
		}
		getV().showPTZControlLoading(false);
		if (result.getCode() == 0) {
			getV().showPresetList(player, (List) result.getResult());
		} else {
			getV().showResult(result.getCode());
		}
	}

}
