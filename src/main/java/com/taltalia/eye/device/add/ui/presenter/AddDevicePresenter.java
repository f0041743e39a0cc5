/*
 * Presenter that validates a DeviceCard and then adds the device through a chain of model
 * observables. addDevice checks the input, queries the bind state and then the online state, and
 * either connects with a reset code or adds the device directly; on success it updates local
 * streams, channels and the view. addIpIotDevice takes a shorter path: an input check, a LAN
 * connectability probe, then a direct add. The accountName field carries the binding account from
 * the first flatMap into the error text built in the second.
 */
package com.taltalia.eye.device.add.ui.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.ui.contract.AddDeviceContract;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.exception.UnsupportDeviceException;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.helper.IpAddDeviceListOnLineHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class AddDevicePresenter extends BasePresenter<AddDeviceContract.Model, AddDeviceContract.View> 
	implements AddDeviceContract.Presenter {

	/**
	 * Written only when the bind query reports the upper limit, and read only on that same path to
	 * build the error text.
	 */
	private String accountName = null;

	public AddDevicePresenter(AddDeviceContract.Model m, AddDeviceContract.View v) {
		super(m, v);
	}

	/**
	 * Returns false after showing the message for the first check that fails. The checks run in
	 * this order: nickname, uid, then the auth code for cloud devices or the username and password
	 * for others, and last a uid that already exists in the local store.
	 */
	private boolean checkDeviceAddInput(@NonNull DeviceCard devCard) {
		String nickname = devCard.getDevName();
		if (TextUtils.isEmpty(nickname)) {
			getV().showMessage(R.string.key_device_nicknameempty);
			return false;
		}

		String uid = devCard.getuId();
		if (TextUtils.isEmpty(uid)) {
			getV().showMessage(R.string.key_cloud_id_empty);
			return false;
		}

		if (devCard.isQvCloudDevice()) {
			if (TextUtils.isEmpty(devCard.getOutAuthCode())) {
				getV().showMessage(R.string.device_input_auth_code);
				return false;
			}
		} else {
			String userName = devCard.getUsername();
			if (TextUtils.isEmpty(userName)) {
				getV().showMessage(R.string.taltalia_key_usernameempty);
				return false;
			}

			String userPwd = devCard.getPassword();
			if (TextUtils.isEmpty(userPwd)) {
				getV().showMessage(R.string.key_password_cannot_empty);
				return false;
			}
		}

		Device dbDev = DeviceManager.getDevice(uid);
		if (dbDev != null) {
			getV().showMessage(R.string.key_share_device_exist);
			return false;
		}

		return true;
	}

	//iP物联网 cid 和 密码为必填项目，无需校验用户名和密码
	private boolean checkDeviceAddIpIotInput(@NonNull DeviceCard deviceCard) {
		String nickname = deviceCard.getDevName();
		if (TextUtils.isEmpty(nickname)) {
			getV().showMessage(R.string.key_device_nicknameempty);
			return false;
		}

		String uid = deviceCard.getuId();
		if (TextUtils.isEmpty(uid)) {
			getV().showMessage(R.string.key_cloud_id_empty);
			return false;
		}

		if (TextUtils.isEmpty(deviceCard.getOutAuthCode())) {
			getV().showMessage(R.string.device_input_auth_code);
			return false;
		}

		Device device = DeviceManager.getDevice(uid);
		if (device != null) {
			getV().showMessage(R.string.key_share_device_exist);
			return false;
		}

		return true;
	}

	/**
	 * Fetches the reset code using the uid and auth code, stores it on the card, and then adds the
	 * device. A failed fetch becomes an error whose text is the code-error message for 401 and the
	 * generic connect failure for anything else.
	 */
	private Observable<String> connectDevice(DeviceCard deviceCard) {
		return getM().getResetCode(deviceCard.getuId(), deviceCard.getOutAuthCode())
				.flatMap(resetInfoResult -> {
					if (resetInfoResult.retSuccess()) {
						deviceCard.setResetCode(resetInfoResult.getResult().getCode());
						return getM().addDevice(deviceCard);
					} else {
						int messageId = R.string.key_ret_connect_device_fail;
						if (resetInfoResult.getCode() == 401) {
							messageId = R.string.key_sdk_device_code_error;
						}
						String errorMessage = getContext().getString(messageId);
						return Observable.error(new Exception(errorMessage));
					}
				});
	}

	/**
	 * Called only for IP-added devices after a successful add. When the alarm-channel query
	 * succeeds and the device has more than one local sub-channel, each returned channel is named
	 * in the database, either by updating its row or by saving a new one. An empty name falls back
	 * to "CAM " plus the id, so channel 3 becomes CAM 3.
	 */
	private void getSubChannelName(Device device) {
		QvDeviceSDK.getInstance().getAlarmChannel(device.getCid(), result -> {
			if (result.retSuccess() && result.getResult() != null
					&& result.getResult().getChannelList() != null) {

				List<SubChannel> subChannelList = DeviceManager.getSubChannelList(device.getCid());
				if (subChannelList != null && subChannelList.size() > 1) {
					for (QvAlarmChannelInfo.Channel channel : result.getResult().getChannelList()) {
						Channel dbChannel = AppDatabase.getChannel(5, device.getCid(), channel.getId());
						if (dbChannel != null) {
							if (TextUtils.isEmpty(channel.getName())) {
								dbChannel.setChanName("CAM " + channel.getId());
							} else {
								dbChannel.setChanName(channel.getName());
							}
							dbChannel.update();
						} else {
							dbChannel = new Channel(device, channel.getId());
							if (TextUtils.isEmpty(channel.getName())) {
								dbChannel.setChanName("CAM " + channel.getId());
							} else {
								dbChannel.setChanName(channel.getName());
							}
							dbChannel.save();
						}
					}
				}
			}
		});
	}

	/**
	 * A null flag counts as false, so only an explicit true passes.
	 */
	private boolean isSupportWeekBind(QvDeviceBindInfo bindInfo) {
		return bindInfo != null && bindInfo.getSupportWeakBind() != null && bindInfo.getSupportWeakBind();
	}

	@SuppressLint("StringFormatInvalid")
	@Override
	public void addDevice(@NonNull DeviceCard deviceCard) {
		boolean valid = checkDeviceAddInput(deviceCard);
		if (!valid) {
			return;
		}

		// Stage one, the bind state. At the upper limit, a weak-bind device goes on to the online
		// query and any other device ends in a bound-by-others error. Below the limit, cloud
		// devices not added by IP query their online state, and every other device goes to stage
		// two with a state of 1.
		getM().queryDevBindState(deviceCard.getuId(), deviceCard.isHsCloudDevice(), deviceCard.isIpAdd())
				.flatMap(deviceBindInfo -> {
					// These card flags are read again in the next stage, which receives only the
					// online state.
					deviceCard.setSupportWeekBind(deviceBindInfo.getSupportWeakBind());
					deviceCard.setUpperLimit(deviceBindInfo.isUpperLimit());
					if (deviceBindInfo.isUpperLimit()) {
						accountName = deviceBindInfo.getBindingAccount();
						if (isSupportWeekBind(deviceBindInfo)) {
							return getM().queryDevOnlineState(deviceCard.getuId());
						} else {
							accountName = deviceBindInfo.getBindingAccount();
							String errorMessage;
							if (accountName != null) {
								errorMessage = String.format(getContext().getString(R.string.key_sdk_device_bind_by_others), accountName);
							} else {
								errorMessage = getString(R.string.key_sdk_device_bind_by_null_name);
							}
							return Observable.error(new Exception(errorMessage));
						}
					} else {
						if (deviceCard.isQvCloudDevice() && !deviceCard.isIpAdd()) {
							return getM().queryDevOnlineState(deviceCard.getuId());
						} else {
							return Observable.just(1);
						}
					}
				})
				.flatMap(onlineState -> {
					// Stage two: any state other than 1 ends in the offline error. With a state of
					// 1, an upper-limit card fails with the bound-by-others text. A cloud card not
					// added by IP reports never-online when weak-bind support is null, connects
					// through the reset code when it is true, and adds directly when it is false.
					// Every other card is added directly.
					if (onlineState == 1) {
						if (deviceCard.isUpperLimit()) {
							String errorMessage;
							if (accountName != null) {
								errorMessage = String.format(getContext().getString(R.string.key_sdk_device_bind_by_others2), accountName);
							} else {
								errorMessage = getString(R.string.key_sdk_device_bind_by_others2);
							}
							return Observable.error(new Exception(errorMessage));
						} else if (deviceCard.isQvCloudDevice() && !deviceCard.isIpAdd()) {
							if (deviceCard.getSupportWeekBind() == null) {
								String errorMessage = getContext().getString(R.string.key_device_never_online);
								return Observable.error(new Exception(errorMessage));
							} else if (deviceCard.getSupportWeekBind()) {
								return connectDevice(deviceCard);
							} else {
								return getM().addDevice(deviceCard);
							}
						}
						return getM().addDevice(deviceCard); // ip device
					} else {
						String errorMessage = QvBaseApp.getInstance().getString(R.string.key_device_offline);
						return Observable.error(new Exception(errorMessage));
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CustomObserver<String>(this, QvBaseApp.getInstance().getString(R.string.device_add_device_success)) {
					@SuppressLint("WrongConstant")
					@Override
					public void onCustomNext(String cid) {
						super.onCustomNext(cid);

						// Stream settings are saved under the returned cid. The device lookup that
						// follows may return null, so each later step checks for that first.
						deviceCard.setQvDeviceCid(cid);
						String deviceCid = deviceCard.getQvDeviceCid();
						DeviceManager.modifyDevPreviewStream(deviceCid, deviceCard.getPreviewStream());
						DeviceManager.modifyDevPlaybackStream(deviceCid, deviceCard.getPlaybackStream());

						Device device = DeviceManager.getDevice(deviceCid);
						if (device != null) {
							deviceCard.setChannelNum(device.getChannelNum());
						}

						// Only devices not added by IP are marked online here; IP-added devices
						// are passed to the online-state helper further down.
						if (device != null && !device.isIpAdd()) {
							device.setDevOnlineState(1);
						}

						if (device != null && device.isVdpDevice()) {
							// The VDP unlock-password check runs with a listener that does
							// nothing, so its outcome does not change the add result.
							DeviceHelper.getInstance().checkUnlockPasswordDefault((BaseActivity)getV().getActivity(), device, false, new SimpleLoadListener() {
								@Override
								public void onResult(int retCode) {

								}
							});
						}

						if (device != null && device.isIpAdd()) {
							getSubChannelName(device);
							IpAddDeviceListOnLineHelper.getSingleton().addNewDeviceRefreshOnLineState(device);
						}

						// Sorting and the success view run only while the view is attached; the
						// database and stream updates above run either way.
						if (isViewAttached()) {
							DeviceHelper.getInstance().sortDeviceList(deviceCard);
							getV().showAddDeviceSucceedView(deviceCard);
						}
					}

					@Override
					public void onCustomError(Throwable throwable) {
						super.onCustomError(throwable);
						if (!isViewAttached()) {
							return;
						}

						// Only UnsupportDeviceException gets its own view here; other errors get
						// nothing beyond the base call.
						if (throwable instanceof UnsupportDeviceException) {
							getV().showAddUnsupportedDeviceView();
						}
					}
				});
	}

	@Override
	public void addIpIotDevice(DeviceCard deviceCard) {
		// Loading is shown only after the input passes, and each branch of the callback below
		// hides it again while the view is attached.
		if (!checkDeviceAddIpIotInput(deviceCard)) {
			return;
		}

		getV().showLoading();
		DeviceHelper.getInstance().checkLanConnectAble(deviceCard.getuId(), deviceCard.getOutAuthCode(), code -> {
			if (!isViewAttached()) {
				return;
			}
			// Only code 0 goes on to the add, which skips the bind and online queries that
			// addDevice makes.
			if (code == 0) {
				getM().addDevice(deviceCard)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new CustomObserver<String>(this, false, false) {
							@Override
							public void onCustomNext(String cid) {
								super.onCustomNext(cid);
								if (!isViewAttached()) {
									return;
								}
								getV().hideLoading();
								getV().showAddDeviceSucceedView(deviceCard);
							}

							@Override
							public void onCustomError(Throwable throwable) {
								super.onCustomError(throwable);
								if (!isViewAttached()) {
									return;
								}
								getV().hideLoading();
								getV().showMessage(throwable.getMessage());
							}
						});
			} else {
				getV().hideLoading();
				// 401 shows the code-error text and -10020 shows a query-failure text; any other
				// code is passed to showResult as it is.
				switch (code) {
					case 401:
						getV().showMessage(R.string.key_sdk_device_code_error);
						break;
					case -10020:
						getV().showMessage(R.string.general_query_dev_info_fail);
						break;
					default:
						getV().showResult(code);
						break;
				}
			}
		});
	}

}
