package com.taltalia.qvweb.device;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmVoiceConfigResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAudioCodecInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmAreaintrusionHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmLinecrossingHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmMotionDetectionVResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmRegionentranceHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmRegionexitingHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmVideoLostVResp;
import com.taltalia.qvweb.device.bean.respond.GetAutoRebootResp;
import com.taltalia.qvweb.device.bean.respond.GetChannelManagementResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceAttachmentResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemInfoResp;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.simpleframework.xml.core.Persister;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HttpDeviceManager extends HttpBaseManager {

	/**
	 * Runs as a flatMap step. The response handler is deferred into a new Observable, so its
	 * emissions and errors happen only when that inner Observable is subscribed.
	 */
	private ObservableSource _lambda$getAlarmMotionDetectionEventHandler$451(GetAlarmLinecrossingHandlerResp resp)
			throws Exception {
		return Observable.create(emitter -> _lambda$getAlarmMotionDetectionEventHandler$450(resp, emitter));
	}

	private static ObservableSource _lambda$getAlarmMotionDetectionEventHandler$452(QvDevice device, int i,
			DeviceApi api) throws Exception {
		// The getAlarmVideoLostV request builder is shared by several event types. Only the
		// command string changes, so the channel index i is passed through the same way for every
		// type.
		return api.getAlarmAreaintrusionEventHandler(DeviceRequestHelp.getAlarmVideoLostV("get.smart.areaintrusion.eventhandler",
				device, i));
	}

	private void _lambda$getAlarmMotionDetectionEventHandler$453(GetAlarmAreaintrusionHandlerResp resp,
			ObservableEmitter emitter) throws Exception {
		dealGetAlarmAreaintrusionHandler(emitter, resp);
	}

	private ObservableSource _lambda$getAlarmMotionDetectionEventHandler$454(GetAlarmAreaintrusionHandlerResp resp)
			throws Exception {
		return Observable.create(emitter -> _lambda$getAlarmMotionDetectionEventHandler$453(resp, emitter));
	}

	private static ObservableSource _lambda$getAlarmMotionDetectionEventHandler$455(QvDevice device, int i,
			DeviceApi api) throws Exception {
		return api.getAlarmRegionentranceEventHandler(DeviceRequestHelp.getAlarmVideoLostV("get.smart.regionentrance.eventhandler",
				device, i));
	}

	private void _lambda$getAlarmMotionDetectionEventHandler$456(GetAlarmRegionentranceHandlerResp resp,
			ObservableEmitter emitter) throws Exception {
		dealGetAlarmRegionentranceHandler(emitter, resp);
	}

	private ObservableSource _lambda$getAlarmMotionDetectionEventHandler$457(GetAlarmRegionentranceHandlerResp resp)
			throws Exception {
		return Observable.create(emitter -> _lambda$getAlarmMotionDetectionEventHandler$456(resp, emitter));
	}

	private static ObservableSource _lambda$getAlarmMotionDetectionEventHandler$458(QvDevice device, int i,
			DeviceApi api) throws Exception {
		return api.getAlarmRegionexitingEventHandler(DeviceRequestHelp.getAlarmVideoLostV("get.smart.regionexiting.eventhandler",
				device, i));
	}

	private void _lambda$getAlarmMotionDetectionEventHandler$459(GetAlarmRegionexitingHandlerResp resp,
			ObservableEmitter emitter) throws Exception {
		dealGetAlarmRegionexitingHandler(emitter, resp);
	}

	private ObservableSource _lambda$getAlarmMotionDetectionEventHandler$460(GetAlarmRegionexitingHandlerResp resp)
			throws Exception {
		return Observable.create(emitter -> _lambda$getAlarmMotionDetectionEventHandler$459(resp, emitter));
	}

	private static ObservableSource _lambda$getAlarmMotionDetectionScheduleEx$148(QvDevice device, DeviceApi api)
			throws Exception {
		return api.getAlarmProgramSchedule(DeviceRequestHelp.getAlarmProgram(device));
	}

	/**
	 * Strict variant of the schedule mapping. Any null from body down to schedule throws inside
	 * the try and reaches the subscriber as onError, instead of being skipped as in
	 * getAlarmMotiondetectionSchedule.
	 */
	private void _lambda$getAlarmMotionDetectionScheduleEx$149(GetAlarmProgramResp resp, ObservableEmitter emitter)
			throws Exception {
		try {
			// Every getter in this chain must return non-null, or the NullPointerException is
			// routed to onError below.
			GetAlarmProgramResp.Schedule schedule = resp.getBody().getContent().getChannel().getMotiondetection()
					.getSchedule();
			QvAlarmConfig config = new QvAlarmConfig();
			// index 0 is Monday, 6 is Sunday
			ArrayList<QvAlarmConfig.Day> list = new ArrayList<>(7);
			setMotionAlarmInfo(list, 0, schedule.getMonday());
			setMotionAlarmInfo(list, 1, schedule.getTuesday());
			setMotionAlarmInfo(list, 2, schedule.getWednesday());
			setMotionAlarmInfo(list, 3, schedule.getThursday());
			setMotionAlarmInfo(list, 4, schedule.getFriday());
			setMotionAlarmInfo(list, 5, schedule.getSaturday());
			setMotionAlarmInfo(list, 6, schedule.getSunday());
			config.setDayList(list);
			emitter.onNext(config);
			emitter.onComplete();
		} catch (Exception e) {
			EmitterUtils.onError(emitter, e);
		}
	}

	private ObservableSource _lambda$getAlarmMotionDetectionScheduleEx$150(GetAlarmProgramResp resp) throws Exception {
		return Observable.create(emitter -> _lambda$getAlarmMotionDetectionScheduleEx$149(resp, emitter));
	}

	private static ObservableSource _lambda$getAlarmMotionDetectionV$224(QvDevice device, int i, DeviceApi api)
			throws Exception {
		return api.getAlarmMotionDetectionV(DeviceRequestHelp.getAlarmMotionDetectionV(device, i));
	}

	private void _lambda$getAlarmMotionDetectionV$225(GetAlarmMotionDetectionVResp resp, ObservableEmitter emitter)
			throws Exception {
		dealGetAlarmMotionDetectionVResp(emitter, resp);
	}

	private ObservableSource _lambda$getAlarmMotionDetectionV$226(GetAlarmMotionDetectionVResp resp) throws Exception {
		return Observable.create(emitter -> _lambda$getAlarmMotionDetectionV$225(resp, emitter));
	}

	private static ObservableSource _lambda$getAlarmMotiondetectionSchedule$145(QvDevice device, DeviceApi api)
			throws Exception {
		return api.getAlarmProgramSchedule(DeviceRequestHelp.getAlarmProgram(device));
	}

	/**
	 * Lenient variant of the schedule mapping. If body, content, channel, motiondetection or
	 * schedule is null, nothing is emitted and neither onComplete nor onError is called.
	 */
	private void _lambda$getAlarmMotiondetectionSchedule$146(GetAlarmProgramResp resp, ObservableEmitter emitter)
			throws Exception {
		// Day order here starts at Sunday, unlike the Ex variant, which starts at Monday. Callers
		// of the two methods must not swap the lists.
		GetAlarmProgramResp.Body body = resp.getBody();
		if (body != null) {
			GetAlarmProgramResp.Content content = body.getContent();
			if (content != null) {
				GetAlarmProgramResp.Channel channel = content.getChannel();
				if (channel != null) {
					GetAlarmProgramResp.Motiondetection motiondetection = channel.getMotiondetection();
					if (motiondetection != null) {
						GetAlarmProgramResp.Schedule schedule = motiondetection.getSchedule();
						if (schedule != null) {
							// index 0 is Sunday, a missing day is kept as null
							List list = new ArrayList<>();
							GetAlarmProgramResp.Day monday = schedule.getMonday();
							GetAlarmProgramResp.Day tuesday = schedule.getTuesday();
							GetAlarmProgramResp.Day wednesday = schedule.getWednesday();
							GetAlarmProgramResp.Day thursday = schedule.getThursday();
							GetAlarmProgramResp.Day friday = schedule.getFriday();
							GetAlarmProgramResp.Day saturday = schedule.getSaturday();
							GetAlarmProgramResp.Day sunday = schedule.getSunday();
							// The list always has exactly 7 entries, so a missing day keeps later
							// days at their fixed positions. For example, with no Monday, Tuesday
							// still lands at index 2. Only time1 of each day is read.
							if (sunday != null) {
								list.add(getDeviceAlarmProgramInfo(sunday.getTime1(), 0));
							} else {
								list.add(null);
							}
							if (monday != null) {
								list.add(getDeviceAlarmProgramInfo(monday.getTime1(), 1));
							} else {
								list.add(null);
							}
							if (tuesday != null) {
								list.add(getDeviceAlarmProgramInfo(tuesday.getTime1(), 2));
							} else {
								list.add(null);
							}
							if (wednesday != null) {
								list.add(getDeviceAlarmProgramInfo(wednesday.getTime1(), 3));
							} else {
								list.add(null);
							}
							if (thursday != null) {
								list.add(getDeviceAlarmProgramInfo(thursday.getTime1(), 4));
							} else {
								list.add(null);
							}
							if (friday != null) {
								list.add(getDeviceAlarmProgramInfo(friday.getTime1(), 5));
							} else {
								list.add(null);
							}
							if (saturday != null) {
								list.add(getDeviceAlarmProgramInfo(saturday.getTime1(), 6));
							} else {
								list.add(null);
							}
							emitter.onNext(list);
							emitter.onComplete();
						}
					}
				}
			}
		}
	}

	private ObservableSource _lambda$getAlarmMotiondetectionSchedule$147(GetAlarmProgramResp resp) throws Exception {
		return Observable.create(emitter -> _lambda$getAlarmMotiondetectionSchedule$146(resp, emitter));
	}

	private static ObservableSource _lambda$getAlarmVideoLostV$233(QvDevice device, int i, DeviceApi api)
			throws Exception {
		return api.getAlarmVideoLostV(DeviceRequestHelp.getAlarmVideoLostV("get.alarm.videolost", device, i));
	}

	private void _lambda$getAlarmVideoLostV$234(GetAlarmVideoLostVResp resp, ObservableEmitter emitter) throws Exception {
		dealGetAlarmVideoLostVResp(emitter, resp);
	}

	private ObservableSource _lambda$getAlarmVideoLostV$235(GetAlarmVideoLostVResp resp) throws Exception {
		return Observable.create(emitter -> _lambda$getAlarmVideoLostV$234(resp, emitter));
	}

	private static ObservableSource _lambda$getAlarmVoiceConfig$301(QvDevice device, int i, DeviceApi api)
			throws Exception {
		return api.getAlarmVoiceInfo(DeviceRequestHelp.getAlarmVoiceConfig(device, i));
	}

	/**
	 * The device error code is passed to onError as is, without convertCgiError.
	 */
	private static void _lambda$getAlarmVoiceConfig$302(DeviceAlarmVoiceConfigResp resp, ObservableEmitter emitter)
			throws Exception {
		if (resp.getBody().getError() != 0) {
			EmitterUtils.onError(emitter, resp.getBody().getError());
			return;
		}
		QvDeviceAlarmVoiceInfo info = new QvDeviceAlarmVoiceInfo();
		// With a null content and error 0, nothing is emitted and the stream never terminates.
		if (resp.getBody().getContent() != null) {
			// An empty channel list makes get(0) throw. Observable.create routes that exception to
			// onError.
			List<DeviceAlarmVoiceConfigResp.ChannelInfo> channel = resp.getBody().getContent().getChannel();
			// only the first channel is read
			DeviceAlarmVoiceConfigResp.ChannelInfo channelInfo = channel.get(0);
			info.setId(channelInfo.getId());
			DeviceAlarmVoiceConfigResp.WhistleListInfo whistlelist = channelInfo.getWhistlelist();
			// Optional size fields are copied only when present, so the defaults of
			// QvDeviceAlarmVoiceInfo stay in place otherwise.
			if (whistlelist.getAlarmlink() != null) {
				info.setAlarmlink(whistlelist.getAlarmlink());
			}
			info.setFilemax(whistlelist.getFilemax());
			if (whistlelist.getFreespace() != null) {
				info.setFreespace(whistlelist.getFreespace());
			}
			if (whistlelist.getMaxspace() != null) {
				info.setMaxspace(whistlelist.getMaxspace());
			}
			info.setNamemax(whistlelist.getNamemax());
			info.setFilenum(whistlelist.getFilenum());
			if (whistlelist.getUploadmax() != null) {
				info.setUploadmax(whistlelist.getUploadmax());
			}
			List<DeviceAlarmVoiceConfigResp.FileInfo> file = whistlelist.getFile();
			ArrayList<QvDeviceAlarmVoiceInfo.File> list = new ArrayList<>();
			// A null file list yields an empty list, never null.
			if (file != null) {
				for (int i = 0; i < file.size(); i++) {
					DeviceAlarmVoiceConfigResp.FileInfo fileInfo = file.get(i);
					QvDeviceAlarmVoiceInfo.File voiceFile = new QvDeviceAlarmVoiceInfo.File(fileInfo.getName(),
							fileInfo.isReadonly(), fileInfo.getSize());
					voiceFile.setSelect(fileInfo.isSelect());
					list.add(voiceFile);
				}
			}
			info.setFileList(list);
			emitter.onNext(info);
			emitter.onComplete();
		}
	}

	private static ObservableSource _lambda$getAlarmVoiceConfig$303(DeviceAlarmVoiceConfigResp resp) throws Exception {
		return Observable.create(emitter -> _lambda$getAlarmVoiceConfig$302(resp, emitter));
	}

	private static ObservableSource _lambda$getAlarmVoiceFile$309(QvDevice device, QvAlarmVoiceInfo info, DeviceApi api)
			throws Exception {
		return api.getAlarmVoiceFile(DeviceRequestHelp.getAlarmVoiceFile(device, info));
	}

	private static ObservableSource _lambda$getAlarmVoiceFile$310(QvDevice device, int i, QvAlarmVoiceInfo info,
			DeviceApi api) throws Exception {
		return api.getAlarmVoiceFile(DeviceRequestHelp.getAlarmVoiceFile(device, i, info));
	}

	private void _lambda$getAttachmentInfo$208(DeviceApi api, QvDevice device, ObservableEmitter emitter) throws Exception {
		// The request is asynchronous, so the emitter is driven from the Retrofit callback, not
		// from the subscribing thread.
		api.getAttachmentInfo(DeviceRequestHelp.getAttachmentInfo(device)).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				emitter.onError(t);
			}

			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				QvDeviceAttachmentInfo info = null;
				String s;
				try {
					// response.body() is null for a non-2xx response. The resulting exception is
					// caught here and becomes onError.
					s = response.body().string();
				} catch (Exception ex) {
					emitter.onError(ex);
					// After onError, s is set to null only so the null check below returns without
					// emitting again.
					s = null;
				}
				if (s == null) {
					return;
				}
				// An empty body is an error, distinct from a body that parses to no info.
				if (TextUtils.isEmpty(s)) {
					EmitterUtils.onError(emitter, "info is null");
					return;
				}
				Exception failure;
				try {
					// the device answers either in JSON or in XML
					if (s.startsWith("{")) {
						// The full generic TypeToken is needed so Gson builds a ContentBean for
						// content. With a raw type, the cast at the getAttachmentInfo call would
						// fail.
						QvBaseJsonRespond respond = (QvBaseJsonRespond) new Gson()
								.fromJson(s,
								new TypeToken<QvBaseJsonRespond<GetSubDeviceListResp.ContentBean>>() {}.getType());
						// A JSON reply without a body is reported as error -1. A non-zero device
						// code becomes the exception message.
						if (respond.getBody() == null) {
							failure = new Exception(String.valueOf(-1));
						} else if (respond.getBody().getError() != 0) {
							failure = new Exception(String.valueOf(respond.getBody().getError()));
						} else {
							info = QvDeviceHelper.getInstance()
									.getAttachmentInfo((GetSubDeviceListResp.ContentBean) respond.getBody().getContent(),
									false);
							failure = null;
						}
					} else {
						// Any non-JSON reply is parsed as XML. A parse failure, or a missing body,
						// throws and is caught below as the failure.
						GetDeviceAttachmentResp.Body body = new Persister().read(GetDeviceAttachmentResp.class, s)
								.getBody();
						if (body.getError() != 0) {
							failure = new Exception(String.valueOf(body.getError()));
						} else {
							info = QvDeviceHelper.getInstance().getDeviceAttachmentInfoEx(body);
							failure = null;
						}
					}
				} catch (Exception ex) {
					failure = ex;
				}
				if (failure != null) {
					emitter.onError(failure);
				} else if (info != null) {
					emitter.onNext(info);
					emitter.onComplete();
				} else {
					LogUtil.e("info is null");
					EmitterUtils.onError(emitter, -1);
				}
			}
		});
	}

	private ObservableSource _lambda$getAttachmentInfo$209(QvDevice device, DeviceApi api) throws Exception {
		return Observable.create(emitter -> _lambda$getAttachmentInfo$208(api, device, emitter));
	}

	private static ObservableSource _lambda$getAudioCodecInfo$311(QvDevice device, int i, DeviceApi api)
			throws Exception {
		return api.getAudioCodecInfo(DeviceRequestHelp.getAudioCodecInfo(device, i));
	}

	private static void _lambda$getAudioCodecInfo$312(DeviceAudioCodecInfoResp resp, ObservableEmitter emitter)
			throws Exception {
		// A missing response or body is reported as -7. Device errors are translated through
		// convertCgiError.
		if (resp != null && resp.getBody() != null) {
			if (resp.getBody().getError() != 0) {
				EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
				return;
			}
			emitter.onNext(resp);
			emitter.onComplete();
			return;
		}
		EmitterUtils.onError(emitter, -7);
	}

	private static ObservableSource _lambda$getAudioCodecInfo$313(DeviceAudioCodecInfoResp resp) throws Exception {
		return Observable.create(emitter -> _lambda$getAudioCodecInfo$312(resp, emitter));
	}

	private static ObservableSource _lambda$getAutoRebootConfig$343(QvDevice device, DeviceApi api) throws Exception {
		return api.getAutoRebootConfig(DeviceRequestHelp.getAutoRebootConfig(device));
	}

	/**
	 * The try also catches exceptions from onNext or onComplete and forwards them through
	 * EmitterUtils.
	 */
	private static void _lambda$getAutoRebootConfig$344(GetAutoRebootResp resp, ObservableEmitter emitter)
			throws Exception {
		try {
			if (resp == null || resp.getBody() == null) {
				EmitterUtils.onError(emitter, -7);
				return;
			}
			if (resp.getBody().getError() != 0) {
				EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
				return;
			}
			emitter.onNext(resp);
			emitter.onComplete();
		} catch (Exception e) {
			EmitterUtils.onError(emitter, e);
		}
	}

	private static ObservableSource _lambda$getAutoRebootConfig$345(GetAutoRebootResp resp) throws Exception {
		return Observable.create(emitter -> _lambda$getAutoRebootConfig$344(resp, emitter));
	}

	private static ObservableSource _lambda$getChannelManagement$332(QvDevice device, int i, DeviceApi api)
			throws Exception {
		return api.getChannelManagement(DeviceRequestHelp.getChannelManagement(device, i));
	}

	/**
	 * Same pattern as the auto reboot check: -7 for a missing body, a converted CGI error
	 * otherwise, and the whole response is emitted on success.
	 */
	private static void _lambda$getChannelManagement$333(GetChannelManagementResp resp, ObservableEmitter emitter)
			throws Exception {
		try {
			if (resp == null || resp.getBody() == null) {
				EmitterUtils.onError(emitter, -7);
				return;
			}
			if (resp.getBody().getError() != 0) {
				EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
				return;
			}
			emitter.onNext(resp);
			emitter.onComplete();
		} catch (Exception e) {
			EmitterUtils.onError(emitter, e);
		}
	}

	private static ObservableSource _lambda$getChannelManagement$334(GetChannelManagementResp resp) throws Exception {
		return Observable.create(emitter -> _lambda$getChannelManagement$333(resp, emitter));
	}

	private static ObservableSource _lambda$getChannelNumNew$430(QvDevice device, DeviceApi api) throws Exception {
		return api.getDeviceSystemInfo(DeviceRequestHelp.getDeviceSystemInfo(device));
	}

	// whenever no valid channel number comes back, switch to CGI type 2 and query again
	private void _lambda$getChannelNumNew$431(GetSystemInfoResp resp, QvDevice device, ObservableEmitter emitter)
			throws Exception {
		GetSystemInfoResp.Body body = resp.getBody();
		if (body == null) {
			// setCgiType mutates the shared device before the retry, so later requests on this
			// device also use CGI type 2.
			device.setCgiType(2);
			// blockingFirst blocks the current thread until the retry emits. An error from the
			// retry is thrown here, and Observable.create turns it into onError.
			emitter.onNext(getChannelNumNewRetry(device).blockingFirst());
			emitter.onComplete();
		} else if (body.getError() == 0) {
			// getContent() is not null-checked. A null content throws and goes to onError without
			// a retry.
			GetSystemInfoResp.System system = body.getContent().system();
			if (system != null) {
				GetSystemInfoResp.Info info = system.getInfo();
				if (info != null) {
					// A non-numeric channelnum throws NumberFormatException and goes to onError
					// without a retry. Only a parsed value of 0 or less triggers the retry.
					int parseInt = Integer.parseInt(info.getChannelnum());
					if (parseInt > 0) {
						emitter.onNext(parseInt);
						emitter.onComplete();
					} else {
						device.setCgiType(2);
						emitter.onNext(getChannelNumNewRetry(device).blockingFirst());
						emitter.onComplete();
					}
				} else {
					device.setCgiType(2);
					emitter.onNext(getChannelNumNewRetry(device).blockingFirst());
					emitter.onComplete();
				}
			} else {
				device.setCgiType(2);
				emitter.onNext(getChannelNumNewRetry(device).blockingFirst());
				emitter.onComplete();
			}
		} else {
			device.setCgiType(2);
			emitter.onNext(getChannelNumNewRetry(device).blockingFirst());
			emitter.onComplete();
		}
	}

	/**
	 * Parameter order differs from the handler, which takes the response first and then the
	 * device.
	 */
	private ObservableSource _lambda$getChannelNumNew$432(QvDevice device, GetSystemInfoResp resp) throws Exception {
		return Observable.create(emitter -> _lambda$getChannelNumNew$431(resp, device, emitter));
	}
}
