/*
 * Turns numeric alarm codes, channel numbers and source strings into display text and channel
 * values for alarm messages, and records an accepted alarm as a saved task. One shared instance is
 * created lazily through a holder class. Two lookups map the same codes to localized strings; the
 * five-argument one differs for codes 4, 16, 38 and 47 and has no cases for 64 to 70, so those
 * codes fall to the unknown text there. getAlarmListInfo joins names from the two-argument lookup,
 * and getChannelNum parses a channel from a dash-separated source or falls back to a passed value.
 */
package com.taltalia.eye.publico.helper;

import android.content.Context;
import android.text.TextUtils;

import com.taltalia.core.R;
import com.taltalia.eye.publico.entity.AppTask;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;

import java.util.List;

public class AlarmHelper {
    /**
     * Private, so getInstance is the only way to reach the shared instance.
     */
    private AlarmHelper() {
    }

    /**
     * The JVM initializes this holder class only when getInstance first reads it, so the instance
     * is created lazily, and class initialization guarantees it is built once even when several
     * threads call at the same time.
     */
    private static class SingletonHolder {
        private final static AlarmHelper instance = new AlarmHelper();
    }

    public static AlarmHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Maps an alarm type code to its localized name through the context's resources. Codes 1 to 70
     * and 72 each have a case. Any other value, such as 0, 71 or a negative number, gives the
     * unknown-alarm text, a space and the code.
     */
    public String getAlarmEventName(Context context, int type) {
        String event;
        // Cases are listed out of numeric order; a switch matches by value, so their order does
        // not change the result.
        switch (type) {
            case 2:
                event = context.getString(R.string.key_motion_detection);
                break;
            case 4:
                event = context.getString(R.string.taltalia_key_videoloss);
                break;
            case 3:
                event = context.getString(R.string.taltalia_key_videoblind);
                break;
            case 40:
                event = context.getString(R.string.taltalia_key_AlarmInput);
                break;
            case 5:
                event = context.getString(R.string.key_probe);
                break;
            case 7:
                event = context.getString(R.string.alarm_type_door_bell);
                break;
            case 41:
                event = context.getString(R.string.alarm_type_no_hard_disk);
                break;
            case 8:
                event = context.getString(R.string.alarm_type_disk_error);
                break;
            case 42:
                event = context.getString(R.string.alarm_type_sound_mutation);
                break;
            case 43:
                event = context.getString(R.string.alarm_type_face_compare);
                break;
            case 44:
                event = context.getString(R.string.alarm_type_stranger);
                break;
            case 9:
                event = context.getString(R.string.key_alarm_type_hard_disk_full);
                break;
            case 6:
                event = context.getString(R.string.key_pir_alarm);
                break;
            case 62:
                event = context.getString(R.string.key_f1_alarm);
                break;
            case 1:
                event = context.getString(R.string.key_alarm_type_fault_alarm);
                break;
            case 16:
                event = context.getString(R.string.key_alarm_type_door_magnetic_larm);
                break;
            case 17:
                event = context.getString(R.string.key_alarm_type_infrared_alarm);
                break;
            case 18:
                event = context.getString(R.string.key_alarm_type_tamper_alarm);
                break;
            case 63:
                event = context.getString(R.string.key_unlock_alarm);
                break;
            case 19:
                event = context.getString(R.string.key_ring_alerts);
                break;
            case 20:
                event = context.getString(R.string.key_call_answered);
                break;
            case 21:
                event = context.getString(R.string.key_cry_detection);
                break;
            case 10:
                event = context.getString(R.string.taltalia_key_linecross);
                break;
            case 23:
                event = context.getString(R.string.key_humanoid_detection);
                break;
            case 11:
                event = context.getString(R.string.taltalia_key_areaIntrusion);
                break;
            case 31:
                event = context.getString(R.string.taltalia_key_alarm_alarm_type_audio_input_abnormal);
                break;
            case 30:
                event = context.getString(R.string.taltalia_key_alarm_alarm_type_scene_change);
                break;
            case 29:
                event = context.getString(R.string.taltalia_key_alarm_type_virtual_focus);
                break;
            case 12:
                event = context.getString(R.string.taltalia_key_areain);
                break;
            case 13:
                event = context.getString(R.string.taltalia_key_areaout);
                break;
            case 14:
                event = context.getString(R.string.taltalia_key_unattendedobject);
                break;
            case 15:
                event = context.getString(R.string.taltalia_key_pickupobject);
                break;
            case 24:
                event = context.getString(R.string.taltalia_key_fastmove);
                break;
            case 25:
                event = context.getString(R.string.taltalia_key_facedetecrt);
                break;
            case 32:
                event = context.getString(R.string.taltalia_key_alarm_type_sound_intensity_rise);
                break;
            case 33:
                event = context.getString(R.string.taltalia_key_alarm_type_sound_intensity_reduce);
                break;
            case 26:
                event = context.getString(R.string.taltalia_key_wander);
                break;
            case 27:
                event = context.getString(R.string.taltalia_key_areapark);
                break;
            case 28:
                event = context.getString(R.string.taltalia_key_areacrowd);
                break;
            case 34:
                event = context.getString(R.string.key_alarm_type_gas_alarm);
                break;
            case 35:
                event = context.getString(R.string.key_alarm_type_smoke_alarm);
                break;
            case 36:
                event = context.getString(R.string.key_alarm_type_water_alarm);
                break;
            case 37:
                event = context.getString(R.string.key_alarm_type_custom_alarm);
                break;
            case 38:
                event = context.getString(R.string.key_indoor_call);
                break;
            case 39:
                event = context.getString(R.string.key_indoor_call_answered);
                break;
            case 45:
                event = context.getString(R.string.key_alarm_type_guard_call);
                break;
            case 46:
                event = context.getString(R.string.key_alarm_type_guard_call_answered);
                break;
            case 22:
                event = context.getString(R.string.key_mobile_tracking);
                break;
            case 47:
                event = context.getString(R.string.key_alarm_type_calling_from);
                break;
            case 53:
                event = context.getString(R.string.key_alarm_type_device_reset);
                break;
            case 52:
                event = context.getString(R.string.key_smd_vehc);
                break;
            case 51:
                event = context.getString(R.string.key_smd_peds);
                break;
            case 64:
                event = context.getString(R.string.K8781_AlarmTypeSMDBike);
                break;
            case 55:
                event = context.getString(R.string.key_alarm_type_crossline_vehc);
                break;
            case 54:
                event = context.getString(R.string.key_alarm_type_crossline_human);
                break;
            case 65:
                event = context.getString(R.string.K8782_AlarmTypeLineCrossingBike);
                break;
            case 57:
                event = context.getString(R.string.key_alarm_type_invade_vehc);
                break;
            case 56:
                event = context.getString(R.string.key_alarm_type_invade_human);
                break;
            case 66:
                event = context.getString(R.string.K8783_AlarmTypeAreaIntrusionBike);
                break;
            case 59:
                event = context.getString(R.string.key_alarm_type_areain_vehc);
                break;
            case 58:
                event = context.getString(R.string.key_alarm_type_areain_human);
                break;
            case 67:
                event = context.getString(R.string.K8784_AlarmTypeRegionEntranceBike);
                break;
            case 61:
                event = context.getString(R.string.key_alarm_type_areaout_vehc);
                break;
            case 60:
                event = context.getString(R.string.key_alarm_type_areaout_human);
                break;
            case 68:
                event = context.getString(R.string.K8785_AlarmTypeRegionExitingBike);
                break;
            case 49:
                event = context.getString(R.string.key_alarm_sms_no_set_meal_car_detection);
                break;
            case 50:
                event = context.getString(R.string.key_alarm_type_license_plate);
                break;
            case 48:
                event = context.getString(R.string.key_alarm_type_battery_low);
                break;
            case 69:
                event = context.getString(R.string.key_PeopleFlowCounting);
                break;
            case 70:
                event = context.getString(R.string.key_CrowdDensityMonitoring);
                break;
            case 72:
                event = context.getString(R.string.K9418_PetMD);
                break;
            // Appends the raw code, so 71 gives the unknown-alarm text followed by " 71".
            default:
                event = context.getString(R.string.key_unknown_alarm) + " " + type;
                break;
        }
        return event;
    }

    /**
     * Same code-to-name lookup as the two-argument form, with callState choosing the text for code
     * 38 and source completing the text for code 47. Codes 64 to 70 have no case here, so they
     * return the unknown text even though the other form names them.
     */
    public String getAlarmEventName(Context context, int type
                                    ,int callState, String source, String cloudId) {
        String event;
        switch (type) {
            case 2:
                event = context.getString(R.string.key_motion_detection);
                break;
            case 4:
                // Code 4 reads a different string resource here than in the two-argument form.
                event = context.getString(R.string.key_video_loss);
                break;
            case 3:
                event = context.getString(R.string.taltalia_key_videoblind);
                break;
            case 40:
                event = context.getString(R.string.taltalia_key_AlarmInput);
                break;
            case 5:
                event = context.getString(R.string.key_probe);
                break;
            case 7:
                event = context.getString(R.string.alarm_type_door_bell);
                break;
            case 41:
                event = context.getString(R.string.alarm_type_no_hard_disk);
                break;
            case 8:
                event = context.getString(R.string.alarm_type_disk_error);
                break;
            case 42:
                event = context.getString(R.string.alarm_type_sound_mutation);
                break;
            case 43:
                event = context.getString(R.string.alarm_type_face_compare);
                break;
            case 44:
                event = context.getString(R.string.alarm_type_stranger);
                break;
            case 9:
                event = context.getString(R.string.key_alarm_type_hard_disk_full);
                break;
            case 6:
                event = context.getString(R.string.key_pir_alarm);
                break;
            case 62:
                event = context.getString(R.string.key_f1_alarm);
                break;
            case 1:
                event = context.getString(R.string.key_alarm_type_fault_alarm);
                break;
            case 16:
                // Code 16 also reads a different string resource than in the two-argument form.
                event = context.getString(R.string.key_door_mangentic);
                break;
            case 17:
                event = context.getString(R.string.key_alarm_type_infrared_alarm);
                break;
            case 18:
                event = context.getString(R.string.key_alarm_type_tamper_alarm);
                break;
            case 63:
                event = context.getString(R.string.key_unlock_alarm);
                break;
            case 19:
                event = context.getString(R.string.key_ring_alerts);
                break;
            case 20:
                event = context.getString(R.string.key_call_answered);
                break;
            case 21:
                event = context.getString(R.string.key_cry_detection);
                break;
            case 10:
                event = context.getString(R.string.taltalia_key_linecross);
                break;
            case 23:
                event = context.getString(R.string.key_humanoid_detection);
                break;
            case 11:
                event = context.getString(R.string.taltalia_key_areaIntrusion);
                break;
            case 31:
                event = context.getString(R.string.taltalia_key_alarm_alarm_type_audio_input_abnormal);
                break;
            case 30:
                event = context.getString(R.string.taltalia_key_alarm_alarm_type_scene_change);
                break;
            case 29:
                event = context.getString(R.string.taltalia_key_alarm_type_virtual_focus);
                break;
            case 12:
                event = context.getString(R.string.taltalia_key_areain);
                break;
            case 13:
                event = context.getString(R.string.taltalia_key_areaout);
                break;
            case 14:
                event = context.getString(R.string.taltalia_key_unattendedobject);
                break;
            case 15:
                event = context.getString(R.string.taltalia_key_pickupobject);
                break;
            case 24:
                event = context.getString(R.string.taltalia_key_fastmove);
                break;
            case 25:
                event = context.getString(R.string.taltalia_key_facedetecrt);
                break;
            case 32:
                event = context.getString(R.string.taltalia_key_alarm_type_sound_intensity_rise);
                break;
            case 33:
                event = context.getString(R.string.taltalia_key_alarm_type_sound_intensity_reduce);
                break;
            case 26:
                event = context.getString(R.string.taltalia_key_wander);
                break;
            case 27:
                event = context.getString(R.string.taltalia_key_areapark);
                break;
            case 28:
                event = context.getString(R.string.taltalia_key_areacrowd);
                break;
            case 34:
                event = context.getString(R.string.key_alarm_type_gas_alarm);
                break;
            case 35:
                event = context.getString(R.string.key_alarm_type_smoke_alarm);
                break;
            case 36:
                event = context.getString(R.string.key_alarm_type_water_alarm);
                break;
            case 37:
                event = context.getString(R.string.key_alarm_type_custom_alarm);
                break;
            case 38:
                // Only a callState of 0 gives the plain indoor-call text; any other value, such as
                // 1, gives the hang-up text.
                if (callState == 0) {
                    event = context.getString(R.string.key_indoor_call);
                } else {
                    event = context.getString(R.string.key_indoor_call_hang_up);
                }
                break;
            case 39:
                event = context.getString(R.string.key_indoor_call_answered);
                break;
            case 45:
                event = context.getString(R.string.key_alarm_type_guard_call);
                break;
            case 46:
                event = context.getString(R.string.key_alarm_type_guard_call_answered);
                break;
            case 22:
                event = context.getString(R.string.key_mobile_tracking);
                break;
            case 47:
                // Appends a space and then the source. A null or empty source becomes "" through
                // getSourceName, so the result is the ring-from text followed by a trailing space.
                event = context.getString(R.string.key_alarm_type_ring_from) + " " + getSourceName(source);
                break;
            case 53:
                event = context.getString(R.string.key_alarm_type_device_reset);
                break;
            case 52:
                event = context.getString(R.string.key_smd_vehc);
                break;
            case 51:
                event = context.getString(R.string.key_smd_peds);
                break;
            case 55:
                event = context.getString(R.string.key_alarm_type_crossline_vehc);
                break;
            case 54:
                event = context.getString(R.string.key_alarm_type_crossline_human);
                break;
            case 57:
                event = context.getString(R.string.key_alarm_type_invade_vehc);
                break;
            case 56:
                event = context.getString(R.string.key_alarm_type_invade_human);
                break;
            case 59:
                event = context.getString(R.string.key_alarm_type_areain_vehc);
                break;
            case 58:
                event = context.getString(R.string.key_alarm_type_areain_human);
                break;
            case 61:
                event = context.getString(R.string.key_alarm_type_areaout_vehc);
                break;
            case 60:
                event = context.getString(R.string.key_alarm_type_areaout_human);
                break;
            case 49:
                event = context.getString(R.string.key_alarm_sms_no_set_meal_car_detection);
                break;
            case 50:
                event = context.getString(R.string.key_alarm_type_license_plate);
                break;
            case 48:
                event = context.getString(R.string.key_alarm_type_battery_low);
                break;
            case 72:
                event = context.getString(R.string.K9418_PetMD);
                break;
            // Unmapped codes also keep the number visible: 99 gives the unknown-alarm text, a
            // space and 99.
            default:
                event = context.getString(R.string.key_unknown_alarm) + " " + type;
                break;
        }
        return event;
    }

    /**
     * True only for codes 40 and 5, which the name lookups map to the alarm-input and probe
     * strings.
     */
    public boolean isAlarmInOrProbeEvent(int event) {
        return event == 40 || event == 5;
    }

    /**
     * Builds the device label shown with an alarm. Codes 38, 39 and 47 return the name unchanged.
     * Code 62 appends the open text when state is 1 and the close text otherwise, with no
     * separator. Any other code appends ": " and the cloudId when cloudId is non-empty, or else ":
     * " and the channel when channel is above 0. For example, "Cam" with channel 2 and no cloudId
     * gives "Cam: 2", while channel 0 leaves "Cam" as is.
     */
    public String getAlarmDeviceName(int event, int channel, String deviceName
            ,String cloudId,String source,int state) {
        // indoor call, indoor call answered and calling-from keep the plain device name
        if (event != 38 && event != 39 && event != 47) {
            if (event != 62) {
                // A non-empty cloudId takes precedence over the channel number.
                if (!TextUtils.isEmpty(cloudId)) {
                    deviceName = deviceName + ": " + cloudId;
                } else if (channel > 0) {
                    deviceName = deviceName + ": " + channel;
                }
            } else if (state == 1) {
                deviceName = deviceName + QvBaseApp.getInstance().getString(R.string.key_f1_alarm_open);
            } else {
                deviceName = deviceName + QvBaseApp.getInstance().getString(R.string.key_f1_alarm_close);
            }
        }
        return deviceName;
    }

    /**
     * Turns null or empty into "", so concatenating the result never inserts the text "null".
     */
    private String getSourceName(String source) {
        return TextUtils.isEmpty(source) ? "" : source;
    }


    /**
     * Returns -1 for a null source, when no segment contains C or U, or when parsing fails (the
     * failure is logged). It stops at the first matching segment and parses that segment after
     * its first character, so "C3" gives 3 and "U12" gives 12.
     */
    private int getChannelNameFromSource(String source) {
        if (source == null) {
            return -1;
        }
        // Splitting "D1-C3" on "-" gives "D1" and "C3", and only the second contains C or U.
        String[] split = source.split("-");
        int channel = -1;
        for (String innerSplit : split) {
            // A C or U anywhere in a segment counts, not only at its start, and segments are
            // checked left to right, so "C1-U2" yields 1.
            if (innerSplit.contains("C")
                    || innerSplit.contains("U")) {
                try {
                    // A lone "C" leaves an empty string, which Integer.parseInt rejects, so
                    // channel stays -1.
                    channel = Integer.parseInt(innerSplit.substring(1));
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                }
                // Returns at the first matching segment even if its parse failed, so for "Cx-U2"
                // the later "U2" is never tried and the result is -1.
                return channel;
            }
        }
        return channel;
    }
    /*获取当前设备的通道号*/
    public int getChannelNum(Device device, String source,int value){
        int channelNum = 0;
        // Each branch checks device for null first, so a null device always takes the else branch.
        if ((device != null && device.getDeviceModel() == Device.DEVICE_MODEL_VSU) || (
                device!=null && (device.isIotDevice() || device.isVdpDevice()))) {
            if (!TextUtils.isEmpty(source)){
                channelNum = getChannelNameFromSource(source);
            }else {
                channelNum = value + 1;
            }
        } else {
            if (!TextUtils.isEmpty(source)) {
                channelNum = getChannelNameFromSource(source);
            } else {
                channelNum = value;
            }
        }
        // Turns the -1 from a failed or unmatched source parse, or any negative value, into 1; a 0
        // is left unchanged.
        if (channelNum < 0){
            channelNum = 1;
        }
        LogUtil.i("source: " + source + " ,channel: " + value + " ,final: " + channelNum);
        return channelNum;
    }

    /**
     * Maps a people-counting level string from "0" to "8" to localized text: "0" to "2" are
     * entered, "3" to "5" are exited and "6" to "8" are staying, each group ordered minor, major,
     * critical. For example, "4" gives the exited-major text. A null value throws
     * NullPointerException, because a switch on a String calls its hashCode.
     */
    public String getAlarmEventLineCrossCountName(Context context, String value) {
        // Default text, returned unchanged for any value outside "0" to "8", such as "9" or "".
        String result = context.getString(R.string.key_PeopleFlowCounting);

        switch (value) {
            case "0":
                result = context.getString(R.string.K9046_PeopleEnteredMinorAlarm);
                break;
            case "1":
                result = context.getString(R.string.K9047_PeopleEnteredMajorAlarm);
                break;
            case "2":
                result = context.getString(R.string.K9048_PeopleEnteredCriticalAlarm);
                break;
            case "3":
                result = context.getString(R.string.K9049_PeopleExitedMinorAlarm);
                break;
            case "4":
                result = context.getString(R.string.K9050_PeopleExitedMajorAlarm);
                break;
            case "5":
                result = context.getString(R.string.K9051_PeopleExitedCriticalAlarm);
                break;
            case "6":
                result = context.getString(R.string.K9052_PeopleStayingMinorAlarm);
                break;
            case "7":
                result = context.getString(R.string.K9053_PeopleStayingMajorAlarm);
                break;
            case "8":
                result = context.getString(R.string.K9054_PeopleStayingCriticalAlarm);
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * Same pattern for crowd density: "0", "1" and "2" give the minor, major and critical texts.
     * Any other string keeps the general crowd-density text, and a null value throws
     * NullPointerException.
     */
    public String getAlarmEventAreaCrowdEx(Context context, String value) {
        String result = context.getString(R.string.key_CrowdDensityMonitoring);

        switch (value) {
            case "0":
                result = context.getString(R.string.K9061_CrowdMinorAlarm);
                break;
            case "1":
                result = context.getString(R.string.K9062_CrowdMajorAlarm);
                break;
            case "2":
                result = context.getString(R.string.K9063_CrowdCriticalAlarm);
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * Joins the two-argument names of the codes with commas and no spaces, so [2, 5] gives the
     * motion-detection text, a comma and the probe text. A null or empty list returns the
     * all-alarms text. A null element throws when it is unboxed to int.
     */
    public String getAlarmListInfo(Context context, List<Integer> eventList) {
        if (eventList == null || eventList.isEmpty()) {
            return context.getString(R.string.key_alarm_all);
        }
        StringBuilder info = new StringBuilder();
        // The first name is added before the loop, so the comma only goes between names.
        info.append(getAlarmEventName(context, eventList.get(0)));
        for (int i = 1; i < eventList.size(); i ++) {
            info.append(",")
                .append(getAlarmEventName(context, eventList.get(i)));
        }
        return info.toString();
    }

    /**
     * Records an accepted alarm as an AppTask of type 0, filled from the message's devUid,
     * channel, cloud type and alarm id, and then calls save on it. A null message records nothing.
     */
    public void addAcceptRecord(AlarmMessageInfo alarmMessageInfo) {
        if (alarmMessageInfo == null) {
            return;
        }
        AppTask appTask = new AppTask();
        // The cloud type goes into arg1 and the alarm id into arg4.
        appTask.setType(0);
        appTask.setUid(alarmMessageInfo.devUid);
        appTask.setChannel(alarmMessageInfo.getChannel());
        appTask.setArg1(alarmMessageInfo.getCloudType());
        appTask.setArg4(alarmMessageInfo.getAlarmId());
        appTask.save();
    }
}
