/*
 * Collects navigation path strings as compile-time constants, grouped into nested objects so each
 * is reached as Router.<Group>.<CONSTANT>, such as Router.Main.A_MAIN, without creating any
 * instance. Most groups keep a private prefix and build every path by appending a leaf segment to
 * it, so the prefix is inlined into each constant and is never visible outside its object.
 * Constant names repeat across groups, such as S_CONFIG in four of them, and are told apart only
 * by the enclosing object and its prefix.
 */
package com.taltalia.core

/**
 * 路由；说明：1、主模块统一使用name值为前缀，模块内要增加路由，最后一个斜杠(/)左边内容要与NAME一致
 *          2、A_xxxx 激活xxx界面
 */
interface Router {
    object ID

    object Main {
        /**
         * The trailing slash matters because each constant appends its leaf directly, so A_MAIN
         * resolves to "/main/MainActivity"; without the slash the prefix and leaf would merge into
         * one segment, "/mainMainActivity".
         */
        private const val NAME = "/main/"
        const val A_MAIN = "${NAME}MainActivity"
        const val A_NOTICE = "${NAME}AppNoticeActivity"
        const val S_MAIN = "${NAME}Function"
    }
    object Play {
        private const val NAME = "/play/"
        const val F_PREVIEW = "${NAME}preview"
        const val F_REMOTE_PLAYBACK = "${NAME}remotePlayBack"
        const val S_PLAY = "${NAME}play"
    }
    object DeviceManage {
        private const val NAME = "/deviceManage/"
        const val F_DEVICE_SHARE = "${NAME}deviceShare"
        const val F_DEVICE_LIST = "${NAME}deviceList"
        const val S_DEVICE_FAVORITE_MANAGE = "${NAME}deviceFavorite"
        const val S_DEVICE_FAVORITE = "${NAME}ModifyFavoriteChannelActivity"
        const val S_DEVICE_MANAGE = "${NAME}deviceManage"
        const val S_DEVICE_IPS_TALK = "${NAME}IpsTalkActivity"
        const val S_DEVICE_IPS_TALK_LANDSCAPE = "${NAME}LandscapeIpsTalkActivity"
    }
    object DeviceAdd {
        /**
         * S_DEVICE_ADD here has the same prefix and leaf as RouterPath.DeviceAdd.S_DEVICE_ADD, so
         * both constants name the identical path "/deviceAdd/deviceAdd".
         */
        private const val NAME = "/deviceAdd/"
        const val S_DEVICE_ADD = "${NAME}deviceAdd"
        const val A_QR_SCAN = "${NAME}QrCodeScanActivity"
        const val A_MANUAL = "${NAME}ManualAddActivity"
        const val A_LAN_SEARCH = "${NAME}LanSearchActivity"
    }
    object DeviceNetConfig {
        private const val NAME = "/deviceNetConfig/"
        const val S_CONFIG = "${NAME}service"
    }
    object DeviceConfig {
        private const val NAME = "/deviceConfig/"
        const val S_CONFIG = "${NAME}deviceConfigService"    //设备配置服务
        const val A_STATIC_IP = "${NAME}staticIpActivity"
        const val A_CLOUD_UPGRADE = "${NAME}cloudUpgradeIpActivity"
        const val A_PASSWORD_MODIFY = "${NAME}passwordModifyActivity"
        const val S_ALARM_VOICE_SETTING = "${NAME}AlarmVoiceSetting"
        const val S_MANUAL_ALARM_VOICE_SETTING = "${NAME}ManualAlarmVoiceSetting"
        const val S_MODIFY_CHANNEL_NAME = "${NAME}ModifyChannelName"
        const val S_REGION_SETTING =  "${NAME}AlarmRegionSetting"
    }

    object DeviceConfigIot {
        private const val NAME = "/deviceConfigIot/"
        const val S_CONFIG = "${NAME}deviceConfigIotService"    //IOT设备配置服务
    }

    object DeviceCompatHs {
        private const val NAME = "/deviceCompatHs/"
        const val A_IMPORT = "${NAME}importActivity"
    }

    object Alarm {
        private const val NAME = "/alarm/"
        const val F_ALARM_LIST = "${NAME}alarmList"
        const val F_ALARM_DEVICE_MESSAGE = "${NAME}deviceAlarmMessage"
        const val F_ALARM_MANAGER = "${NAME}alarmManager"
        const val S_ALARM = "${NAME}alarm"    //告警消息服务
    }

    object AlarmTimeConfig {
        /**
         * The prefix does not follow the object's name, so ALARM_TimeConfig resolves to
         * "/alarmPush/timeConfig", and renaming the object leaves the path unchanged.
         */
        private const val NAME = "/alarmPush/"
        const val ALARM_TimeConfig = "${NAME}timeConfig"
    }

    object LocalFileManage {
        private const val NAME = "/lfm/"
        const val F_FILE_LIST = "${NAME}fileList"
        const val S_LOCAL_FILE_MANAGE_DETAILS = "${NAME}manageDetails"
        const val S_LOCAL_FILE_MANAGE = "${NAME}manage"
    }
    object Setting {
        private const val NAME = "/setting/"
        const val F_CONFIG = "${NAME}config"
        const val S_CONFIG = "${NAME}setting"
        const val S_DEVICE_TRANSFER = "${NAME}deviceTransfer"
    }
    object Account {
        private const val NAME = "/account/"
        const val S_ACCOUNT = "${NAME}serviceImpl"              //账号功能服务
        const val A_LOGIN = "${NAME}login"
        const val A_REGISTER = "${NAME}register"
        const val A_USER_SETTING = "${NAME}userSetting"
        const val A_GOOGLE_VERITY = "${NAME}googleVerity"
    }

    object QvCode {
        private const val NAME = "/qvcode/"
        const val S_SCAN = "${NAME}scan"
    }

    object AddDevice {
        /**
         * Unlike most groups, this one holds only a prefix with no leaf segment after its final
         * slash; Search and MeaasgeReminder below are built the same way.
         */
        const val A_DEVICE = "/addDevice/"
    }

    object QrCodeScan {
        private const val NAME = "/qrcode/"
        const val S_SCAN = "${NAME}passwordRetrieval"
    }

    object Search {
        const val A_Search = "/search/"
    }

    object MeaasgeReminder{
        const val A_Message = "/meaasgeReminder/"
    }
    object Cloud {
        /**
         * Uses GROUP rather than NAME but builds paths the same way, and both values match
         * RouterPath.Cloud exactly.
         */
        private const val GROUP = "/cloud/"
        const val S_CLOUD = "${GROUP}Function"
        const val A_CLOUD_STORAGE_MANAGE = "${GROUP}CloudStorageManageActivity"
    }

}
