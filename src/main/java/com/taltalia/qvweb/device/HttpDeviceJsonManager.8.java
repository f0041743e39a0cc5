package com.taltalia.qvweb.device;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvplayer.jni.util.QvJniUntil;
import com.taltalia.qvweb.device.api.DeviceJsonApi;
import com.taltalia.qvweb.device.bean.json.request.AddDeviceBroadcastInfoContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceBroadCastInfoContentRequest;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceBroadCastPriorityContent;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceBroadCastPriorityRequest;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNightVisionContent;
import com.taltalia.qvweb.device.bean.json.respond.DevicePrivacyModeContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmStatusContent;
import com.taltalia.qvweb.device.bean.json.respond.GetVolumeContent;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonJsonResp;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonNoBodyJsonResp;
import com.taltalia.qvweb.device.bean.json.respond.SetAutoRebootContent;
import com.taltalia.qvweb.device.bean.json.respond.SetHdrConfigStateContent;
import com.taltalia.qvweb.device.bean.json.respond.SetIotCallConfigStateContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkMqttContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkSipContent;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkMqttInfoResp;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvAlarmStatusInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockFaceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomLightName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomName;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;
import com.taltalia.qvweb.device.entity.QvDeviceUpdateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.List;

public class HttpDeviceJsonManager extends HttpBaseManager{

	/**
	 * Reads talk, prompt and keypad volume ranges with the "get.audio.outvolume" command.
	 */
	public Observable<QvDeviceVolumeInfo> getVolumeInfo(QvDevice device) {
		return sendData(device, new SendCallback<GetVolumeContent, QvDeviceVolumeInfo>() {
			@Override
			public ObservableSource<QvBaseJsonRespond<GetVolumeContent>> onSend(DeviceJsonApi api) {
				return api.getVolumeInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.audio.outvolume"));
			}

			@Override
			public QvDeviceVolumeInfo onRespond(GetVolumeContent content) {
				QvDeviceVolumeInfo info = new QvDeviceVolumeInfo();
				GetVolumeContent.TalkBean talkBean = content.getTalk();
				// A section missing from the response leaves the matching field on info unset,
				// rather than filled with zeros.
				if (talkBean != null) {
					// Missing numbers default to 0, so a partly filled section still yields an
					// Info. For example, only level 5 gives max 0, min 0, level 5.
					int maxLevel = talkBean.getMax_level() != null ? talkBean.getMax_level() : 0;
					int minLevel = talkBean.getMin_level() != null ? talkBean.getMin_level() : 0;
					int level = talkBean.getLevel() != null ? talkBean.getLevel() : 0;
					info.setTalk(new QvDeviceVolumeInfo.Info(maxLevel, minLevel, level));
				}
				GetVolumeContent.PromptBean promptBean = content.getPrompt();
				if (promptBean != null) {
					int maxLevel = promptBean.getMax_level() != null ? promptBean.getMax_level() : 0;
					int minLevel = promptBean.getMin_level() != null ? promptBean.getMin_level() : 0;
					int level = promptBean.getLevel() != null ? promptBean.getLevel() : 0;
					info.setPrompt(new QvDeviceVolumeInfo.Info(maxLevel, minLevel, level));
				}
				GetVolumeContent.KeypadBean keypadBean = content.getKeypad();
				if (keypadBean != null) {
					int maxLevel = keypadBean.getMax_level() != null ? keypadBean.getMax_level() : 0;
					int minLevel = keypadBean.getMin_level() != null ? keypadBean.getMin_level() : 0;
					int level = keypadBean.getLevel() != null ? keypadBean.getLevel() : 0;
					info.setKeypad(new QvDeviceVolumeInfo.Info(maxLevel, minLevel, level));
				}
				return info;
			}
		});
	}

	public Observable<Integer> modifyRFIDInfo(QvDevice device, QvDeviceRFIDListInfo.RFID info) {
		return sendData(device, api -> _lambda$modifyRFIDInfo$48(info, device, api));
	}

	public Observable<Integer> setDeviceTipSound(QvDevice device, int type) {
		return sendData(device, api -> _lambda$setDeviceTipSound$47(device, type, api));
	}

	public Observable<Integer> setSIPParamEnable(QvDevice device, String caller, boolean enable) {
		return sendData(device, api -> _lambda$setSIPParamEnable$44(device, caller, enable, api));
	}

	public Observable<Integer> setSIPParamMaster(QvDevice device, String caller, boolean master) {
		return sendData(device, api -> _lambda$setSIPParamMaster$45(device, caller, master, api));
	}

	public Observable<Integer> modifySIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo info) {
		return sendData(device, api -> _lambda$modifySIPParamInfo$43(info, device, api));
	}

	public Observable<Integer> setLockInfo(QvDevice device, List<QvDeviceLockInfo> list) {
		return sendData(device, api -> _lambda$setLockInfo$30(list, device, api));
	}

	public Observable<Integer> setDeviceAutoUnlockInfo(QvDevice device, QvDeviceAutoUnlockSettingInfo info) {
		return sendData(device, api -> _lambda$setDeviceAutoUnlockInfo$41(device, info, api));
	}

	public Observable<Integer> setDeviceCallTime(QvDevice device, int ring, int absent) {
		return sendData(device, api -> _lambda$setDeviceCallTime$40(ring, absent, device, api));
	}

	public Observable<Integer> updateDeviceTempPwdUnlockInfo(QvDevice device,
	                                                         List<QvDeviceUpdateTempPwdUnlockInfo> list) {
		return sendData(device, api -> _lambda$updateDeviceTempPwdUnlockInfo$39(list, device, api));
	}

	public Observable<Integer> modifyFaceUnlockInfo(QvDevice device, QvDeviceFaceUnlockListInfo.Facepics faceInfo) {
		return sendData(device, api -> _lambda$modifyFaceUnlockInfo$35(faceInfo, device, api));
	}

	/**
	 * Three steps run in order. Upload parameters come from the uid, user name and face info, then
	 * the file is uploaded with them, then the upload response is mapped to the emitted string. A
	 * failure at any step ends the chain with that error.
	 */
	public Observable<String> uploadFaceUnlockFile(QvDevice device, String uid, String userName, QvDeviceCreateUnlockFaceInfo unlockFaceInfo, String fileName, File file) {
		return getFaceParam(uid, userName, unlockFaceInfo)
		.flatMap(param -> _lambda$uploadFaceUnlockFile$31(device, file, fileName, param))
		.flatMap(respond -> _lambda$uploadFaceUnlockFile$33(respond));
	}

	public Observable<Integer> setPIRConfig(QvDevice device, QvDevicePIRConfigInfo info){
		return sendData(device, api -> _lambda$setPIRConfig$4(device, info, api));
	}

	public Observable<Integer> setEnhancePtzRangeState(QvDevice device, QvEnhancePtzRangeState state) {
		return sendData(device, api -> _lambda$setEnhancePtzRangeState$1(device, state, api));
	}

	public Observable<Integer> setBabysitterState(QvDevice device, QvBabysitterState state) {
		return sendData(device, api -> _lambda$setBabysitterState$0(device, state, api));
	}

	/**
	 * The device's umid is passed with the text to the native AES-256 routine. The device must be
	 * non-null and must have the same umid when decrypting.
	 */
	public String jniAesEncrypt(QvDevice device, String strPass) {
		return QvJniUntil.sslAes256Encrypt(strPass,  device.getUmid(), true);
	}

	public String jniAesDecrypt(QvDevice device, String input) {
		// The length argument counts bytes in the platform default charset, not chars. For
		// non-ASCII input the two differ.
		return QvJniUntil.sslAes256Decrypt(input, input.getBytes().length,device.getUmid(), true);
	}

	public Observable<Integer> setFpsEx(QvDevice device, int value) {
		return sendData(device, api -> _lambda$setFpsEx$3(device, value, api));
	}

	public Observable<Integer> setVoiceInfo(QvDevice device, int lang, int male) {
		return sendData(device, api -> _lambda$setVoiceInfo$22(lang, male, device, api));
	}

	public Observable<Integer> modifyVoiceInfoName(QvDevice device, List<QvDeviceVoiceInfo.File> list) {
		return sendData(device, api -> _lambda$modifyVoiceInfoName$24(list, device, api));
	}

	public Observable<Integer> setAlarmConfig(QvDevice device, QvAlarmConfig config){
		return sendData(device, api -> _lambda$setAlarmConfig$21(device, config, api));
	}

	public Observable<Integer> setVolumeInfo(QvDevice device, QvDeviceVolumeInfo info) {
		return sendData(device, api -> _lambda$setVolumeInfo$20(info, device, api));
	}

	public Observable<Integer> setSmartLightInfo(QvDevice device, List<QvSmartLightInfo> list) {
		return sendData(device, api -> _lambda$setSmartLightInfo$19(list, device, api));
	}

	public Observable<Integer> setSubDeviceName(QvDevice device, String pid, String name) {
		return sendData(device, api -> _lambda$setSubDeviceName$18(pid, name, device, api));
	}

	public Observable<Integer> ptzReSet(QvDevice device, int ptzMode){
		return sendData(device, api -> _lambda$ptzReSet$89(device, ptzMode, api));
	}

	public Observable<Integer> setNetWorkMode(QvDevice device, int netWorkMode){
		return sendData(device, api -> _lambda$setNetWorkMode$90(device, netWorkMode, api));
	}

	public Observable<Integer> setAudioRecording(QvDevice device, int apiTalkMode, int state) {
		return sendData(device, api -> _lambda$setAudioRecording$91(device, apiTalkMode, state, api));
	}

	public Observable<Integer> smartSwitchControl(QvDevice device, QvDeviceSmartSwitchControl control) {
		return sendData(device, api -> _lambda$smartSwitchControl$14(device, control, api));
	}

	public Observable<Integer> modifySmartSwitchName(QvDevice device, QvDeviceModifySmartSwitchName control) {
		return sendData(device, api -> _lambda$modifySmartSwitchName$13(device, control, api));
	}

	public Observable<Integer> setInfraredLight(QvDevice device, int type) {
		return sendData(device, api -> _lambda$setInfraredLight$12(device, type, api));
	}

	public Observable<Integer> modifyDeviceRoomName(QvDevice device, List<QvDeviceModifyRoomName> control) {
		return sendData(device, api -> _lambda$modifyDeviceRoomName$10(device, control, api));
	}

	public Observable<Integer> modifyDeviceRoomLightName(QvDevice device, List<QvDeviceModifyRoomLightName> control) {
		return sendData(device, api -> _lambda$modifyDeviceRoomLightName$11(device, control, api));
	}

	public Observable<Integer> setLightStatus(QvDevice device, int status) {
		return sendData(device, api -> _lambda$setLightStatus$8(device, status, api));
	}

	public Observable<Integer> setSmartRelayStatus(QvDevice device, String macId, int status) {
		return sendData(device, api -> _lambda$setSmartRelayStatus$9(device, macId, status, api));
	}

	public Observable<Integer> setNameplate(QvDevice device, String tagName) {
		return sendData(device, api -> _lambda$setNameplate$51(device, tagName, api));
	}

	public Observable<Integer> modifyRingtoneInfo(QvDevice device, String name, String id) {
		return sendData(device, api -> _lambda$modifyRingtoneInfo$59(name, id, device, api));
	}

	public Observable<Integer> setDTMFInfo(QvDevice device, String calleeId, String code) {
		return sendData(device, api -> _lambda$setDTMFInfo$75(device, calleeId, code, api));
	}

	public Observable<Integer> modifyUnlockQrCodeName(QvDevice device, QvDeviceModifyUnlockQrCodeName controls) {
		return sendData(device, api -> _lambda$modifyUnlockQrCodeName$5(device, controls, api));
	}

	/**
	 * Same three-step chain as the face upload. The upload parameters are derived from fileId,
	 * fileName and calleeId before the file is sent.
	 */
	public Observable<String> uploadRingtoneFile(QvDevice device, Integer fileId, String fileName, String calleeId, File file) {
		return getRingtoneUploadParam(device, fileId, fileName, calleeId)
		.flatMap(param -> _lambda$uploadRingtoneFile$52(device, file, calleeId, param))
		.flatMap(pair -> _lambda$uploadRingtoneFile$54(pair));
	}

	public Observable<Integer> setOnvifPwd(QvDevice device, String password) {
		return sendData(device, api -> _lambda$setOnvifPwd$60(device, password, api));
	}

	public Observable<Integer> setThirdPushConfigInfo(QvDevice device, QvAlarmQueryThirdPushInfo info) {
		return sendData(device, api -> _lambda$setThirdPushConfigInfo$62(device, info, api));
	}

	public Observable<Integer> setPrivatePassword(QvDevice device, String cipherPassword, String jakPasswordB64) {
		return sendData(device, api -> _lambda$setPrivatePassword$2(device, cipherPassword, jakPasswordB64, api));
	}

	public Observable<Integer> setHdrConfig(QvDevice device, int state) {
		// The content is built once, when this method is called, not per subscription.
		// Re-subscribing sends the same state.
		SetHdrConfigStateContent content = new SetHdrConfigStateContent();
		content.state = state;
		return sendData(device, api -> _lambda$setHdrConfig$63(device, content, api));
	}

	public Observable<Integer> setAutoRebootConfig(QvDevice device, int time, String days) {
		// Days and hour go into one content object shared by every subscription of the returned
		// Observable.
		SetAutoRebootContent content = new SetAutoRebootContent();
		content.setRebootday(days);
		content.setReboothour(time);
		return sendData(device, api -> _lambda$setAutoRebootConfig$64(device, content, api));
	}

	public Observable<Integer> setIotDeviceCallConfig(QvDevice device, String value) {
		SetIotCallConfigStateContent content = new SetIotCallConfigStateContent();
		content.state = value;
		return sendData(device, api -> _lambda$setIotDeviceCallConfig$65(device, content, api));
	}

	public Observable<Integer> setDevicePrivacyMode(QvDevice device, DevicePrivacyModeContent content) {
		return sendData(device, api -> _lambda$setDevicePrivacyMode$66(device, content, api));
	}


	public Observable<Integer> setDeviceNightVision(QvDevice device, DeviceNightVisionContent content) {
		return sendData(device, api -> _lambda$setDeviceNightVision$67(device, content, api));
	}

	public Observable<Integer> setDeviceNetworkDot1xInfo(QvDevice device, DeviceNetworkDot1xContent content) {
		return sendDataJson(device, api -> _lambda$setDeviceNetworkDot1xInfo$68(device, content, api));
	}

	public Observable<Integer> setDeviceNetworkMqttInfo(QvDevice device, DeviceNetworkMqttInfoResp.Network content) {
		// Only the mqtt part of the passed Network is copied into the request. Any other fields it
		// holds are not sent. content must be non-null.
		SetNetworkMqttContent mqttContent = new SetNetworkMqttContent();
		mqttContent.setMqtt(content.mqtt);
		return sendDataJson(device, api -> _lambda$setDeviceNetworkMqttInfo$69(device, mqttContent, api));
	}

	public Observable<Integer> setDeviceNetworkSipInfo(QvDevice device, SetNetworkSipContent content) {
		return sendDataJson(device, api -> _lambda$setDeviceNetworkSipInfo$70(device, content, api));
	}

	/**
	 * Sends the arm/disarm state with the caller-supplied cipher password. The outcome is reported
	 * through the emitted QvResult code, not only through onError.
	 */
	public Observable<QvResult<QvAlarmStatusInfo>> setAlarmStatus(QvDevice device, int state, String cipherPwd) {
		return sendData(device, new SendCallback3<GetAlarmStatusContent, QvAlarmStatusInfo>() {
			@Override
			public ObservableSource<QvBaseJsonRespond<GetAlarmStatusContent>> onSend(DeviceJsonApi api) {
				return api.setAlarmStatus(DeviceJsonRequestHelp.setSetAlarmStatusRequest(device, state, cipherPwd));
			}

			@Override
			public void onRespondBody(ObservableEmitter<QvResult<QvAlarmStatusInfo>> emitter, QvBaseJsonRespond.BodyBean<GetAlarmStatusContent> body) {
				// Error 0 is success. It emits a bare result with code 0 and no info.
				if (body.getError() == 0) {
					emitter.onNext(new QvResult<>(0));
					emitter.onComplete();
				} else {
					// Without content, a non-zero code has nothing to attach, so it is reported as
					// an error through EmitterUtils.
					if (body.getContent() == null) {
						EmitterUtils.onError(emitter, body.getError());
					} else {
						// With content, a non-zero code still goes out as an ordinary onNext value
						// carrying the code and the NC/NO info. Subscribers must check the code,
						// because no onError is raised here.
						QvAlarmStatusInfo info = new QvAlarmStatusInfo();
						info.setNC(body.getContent().getNC());
						info.setNO(body.getContent().getNO());
						emitter.onNext(new QvResult<>(body.getError(), info));
					}
					// Runs after both non-zero branches, so this callback never leaves the stream
					// open.
					emitter.onComplete();
				}
			}
		});
	}

	public Observable<Integer> setAlarmDisarmInfo(QvDevice device, SetAlarmDisarmRequest request) {
		// The whole response object is handed to onRespond. Nothing is unwrapped from a body
		// wrapper first.
		return sendDataJson(device, new SendCallbackJson<QvCommonNoBodyJsonResp, Integer>() {
			@Override
			public ObservableSource<QvCommonNoBodyJsonResp> onSend(DeviceJsonApi api) {
				return api.setAlarmDisarmInfo(DeviceJsonRequestHelp.initRequestAlarm(device, "s.alm.disarm", request));
			}

			@Override
			public Integer onRespond(QvCommonNoBodyJsonResp resp) {
				// The device error code is emitted as the value, so a non-zero code arrives
				// through onNext. Callers compare it against 0 themselves.
				return resp.error;
			}
		});
	}

	public Observable<Integer> modifyBroadCastInfo(QvDevice device, int channel, DeviceBroadCastInfoContentRequest content) {
		// The broadcast content is wrapped together with its channel, so one request targets one
		// channel.
		AddDeviceBroadcastInfoContent body = new AddDeviceBroadcastInfoContent();
		body.setChannel(channel);
		body.setScheduled_broadcast(content);
		return sendDataJson(device, api -> _lambda$modifyBroadCastInfo$72(device, body, api));
	}

	public Observable<Integer> setBroadCastPriority(QvDevice device, SetDeviceBroadCastPriorityContent content) {
		// The priority content is wrapped in the request body before sending.
		SetDeviceBroadCastPriorityRequest body = new SetDeviceBroadCastPriorityRequest();
		body.setBroadcast_priority(content);
		return sendDataJson(device, api -> _lambda$setBroadCastPriority$74(device, body, api));
	}

	/**
	 * Holder idiom: instance is created on first access to this class. JVM class initialization
	 * makes that creation happen once, even across threads.
	 */
	private static class SingletonHolder{
		private static final HttpDeviceJsonManager instance = new HttpDeviceJsonManager();
	}

	private interface SSendCallback {
		ObservableSource<QvCommonJsonResp> onSend(DeviceJsonApi api);
	}

	/**
	 * Used when the response body's content maps to exactly one result value.
	 */
	private interface SendCallback<T, R> {
		ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi api);
		R onRespond(T content);
	}

	/**
	 * Used when the callback itself decides what to emit from the content, and when to complete or
	 * fail.
	 */
	private interface SendCallback2<T, R> {
		ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi api);
		void onRespond(ObservableEmitter<R> emitter, T content);
	}

	/**
	 * Receives the whole body, error code included, so non-zero codes can be turned into results
	 * rather than errors.
	 */
	private interface SendCallback3<T, R> {
		ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi api);
		void onRespondBody(ObservableEmitter<QvResult<R>> emitter, QvBaseJsonRespond.BodyBean<T> content);
	}

	/**
	 * Works on the raw response type, with no body wrapper, for requests sent through
	 * sendDataJson.
	 */
	private interface SendCallbackJson<T, R> {
		ObservableSource<T> onSend(DeviceJsonApi api);
		R onRespond(T resp);
	}

	/**
	 * Only builds the request. The response carries no content to map.
	 */
	private interface SendNoBodyCallback {
		ObservableSource<QvCommonNoBodyJsonResp> onSend(DeviceJsonApi api);
	}
}
