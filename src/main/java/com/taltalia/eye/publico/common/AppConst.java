/*
 * Constants shared across the app: string keys under which screens pass values to each other and
 * save settings, and integer codes for modes, states, request and result codes and alarm types.
 * The class has no methods, and other code reads its static fields directly. Each final field with
 * a literal value is a constant expression in Java, so its value is copied into every class that
 * uses it, and changing a value needs those classes rebuilt. Renaming a field is harmless, but
 * changing a key's text breaks any value already stored or sent under the old text.
 */
package com.taltalia.eye.publico.common;

public class AppConst {

	/**
	 * The value is a bare count with no unit attached here, so each caller decides what unit it
	 * means.
	 */
	public final static int LOADING_TIME_OUT = 10;

	/**
	 * Disarm modes do not follow declaration order: ON is 0, ONCE 1, SCHEDULE 2 and OFF 3, so zero
	 * means on, not off, and checks must use these names rather than assume OFF is zero.
	 */
	public final static int EM_DISARM_OFF = 3;
	public final static int EM_DISARM_ON = 0;
	public final static int EM_DISARM_ONCE = 1;
	public final static int EM_DISARM_SCHEDULE = 2;
	/**
	 * Fold states are 0, 1 and 2. Closed and open share 0 and 1 with CLOSE and OPEN further down,
	 * so a bare int does not show which set produced it.
	 */
	public final static int FLAT_FOLD_CLOSE = 0;
	public final static int FLAT_FOLD_OPEN = 1;
	public final static int FLAT_HALF_OPENED = 2;

	/**
	 * The preview key's text ends in ctrlPreview, which differs from the pattern of its two
	 * neighbours; anything matching the raw text must use that exact spelling.
	 */
	public final static String MANUAL_ALARM_AUDIO_UPLOAD = "manual_alarm_audio_upload";
	public final static String MANUAL_ALARM_AUDIO_SUPPORT = "manual_alarm_audio_support";
	public final static String MANUAL_ALARM_AUDIO_PREVIEW = "manual_alarm_audio_ctrlPreview";
	/**
	 * Audio control actions run from 0 through 7 without gaps, one value per action.
	 */
	public final static int ALARM_AUDIO_CTRL_PLAY = 0; //播放
	public final static int ALARM_AUDIO_CTRL_DOWNLOAD = 1; //下载
	public final static int ALARM_AUDIO_CTRL_MODIFY = 2; //修改
	public final static int ALARM_AUDIO_CTRL_DELETE = 3; //删除
	public final static int ALARM_AUDIO_CTRL_RECORDING = 4; //录音
	public final static int ALARM_AUDIO_CTRL_UPLOAD = 5; //上传
	public final static int ALARM_AUDIO_CTRL_CONFIG = 6; //配置
	public final static int ALARM_AUDIO_CTRL_PREVIEW = 7; //预览

	/**
	 * This field is not final, so it is not copied into callers; any class may reassign it at run
	 * time, and every later reader sees the new text.
	 */
	public static String DEFAULT_DEVICE_NO = "DeviceNo";

	public final static String APP_TAG = "qualvision";

	public final static String ALARM_REQUEST = "alarm_request";
	public final static String ALARM_REQUEST_DEVICE_CID = "alarm_request_device_cid";
	public final static String ALARM_REQUEST_DEVICE_NAME = "alarm_request_device_name";
	/**
	 * The text spells chanelNo with a single n. That spelling matters only to code that builds or
	 * reads the key from a literal instead of this constant.
	 */
	public final static String ALARM_REQUEST_DEVICE_CHANNELNO = "alarm_request_device_chanelNo";
	public final static String ALARM_REQUEST_DEVICE_FILTER = "alarm_request_device_filter";
	public final static String ALARM_REQUEST_DEVICE_EVENT_TYPE = "alarm_request_device_event_type";//1-所有事件；3-视频丢失；4-视频遮挡；5-区域入侵；6-绊线入侵；7-物品遗留；8-物品拾取
	public final static String ALARM_REQUEST_DEVICE_HS = "alarm_request_device_hs";
	public final static String ALARM_REQUEST_FILTER_EVENT = "alarm_request_filter_event";

	public final static String ALARM_PUSH_TIME = "alarm_push_time";//点击推送
	public final static String ALARM_REFRESH = "alarm_refresh";
	public final static String ALARM_REFRESH_DATA = "alarm_refresh_data";
	public final static String ALARM_INPUT = "alarm_input";
	public final static String ALARM_VIDEO_LOST = "alarm_video_lost";
	public final static String ALARM_VIDEO_SHELTER = "alarm_video_shelter";
	public final static String ALARM_MOTION_DETECTION = "alarm_motion_detection";
	public final static String ALARM_REGIONENEXITING = "alarm_regionexiting";
	public final static String ALARM_LINECROSSING = "alarm_linecrossing";
	public final static String ALARM_REGIONENTRACEN = "alarm_regionentrance";
	public final static String ALARM_AREA_INTRUSION = "alarm_area_intrusion";
	public final static String ALARM_SOUND_MAX_CAPACITY = "alarm_sound_max_capacity";
	public final static String ALARM_MANAGER = "alarm_manager";

	/**
	 * -1 lies outside the off and on pair, which gives a third value that matches neither 0 nor 1.
	 */
	public final static int ALARM_OUT_DEFAULT = -1;
	public final static int ALARM_OUT_OFF = 0;
	public final static int ALARM_OUT_ON = 1;

	/**
	 * These keys are used for the disarm request, its handler and support masks, mode, schedule
	 * and time. Their text is shorter than the constant names, and keys match on exact text only.
	 */
	public final static String ACCOUNT = "account";
	public final static String ALARM_DISARM_HANDLERMASK = "handlermask";
	public final static String ALARM_DISARM_SUPPORTMASK = "supportmask";
	public final static String ALARM_DISARM_CURRENT_MODE = "currentMode";
	public final static String ALARM_DISARM_REQUEST = "AlarmDisarmRequest";
	public final static String ALARM_DISARM_SCHEDULE = "schedule";
	public final static String ALARM_DISARM_TIME = "time";
	/**
	 * The text is identical to PRIVACY_NODE_PLANINFO_BEAN, so both constants address one and the
	 * same key in any shared bundle or map.
	 */
	public final static String ALARM_DISARM_PLANINFOBEAN = "planInfoBean";
	public final static String ALARM_MSG_FILTER = "alarmMsgFilter";
	public final static String ALARM_TIME = "alarmTime";


	public static final String ASSETS_SERVICE_AGREEMENT = "ServiceAgreement";

	public static final String ASSETS_PRIVACY_POLICY = "PrivacyPolicy";

	public static final String ASSETS_PRIVACY_POLICY_NEUTRAL = "PrivacyPolicy_neutral";
	public static final String PRIVACY_NODE_PLANINFO_BEAN = "planInfoBean";

	public static final String AUTO_ACCEPT_INDOOR_CALL = "auto_accept_indoor_call";

	public final static String BUNDLE_ADD_DEVICE = "bundle_add_device";

	public final static String CHECK_ZERO_CHANNEL_ABILITY = "checkZeroChannelAbility";

	/**
	 * Channel categories: 0 selects every channel and 1 selects only collected ones.
	 */
	public final static int CATEGORY_ALL_CHANNEL = 0;
	public final static int CATEGORY_COLLECT_CHANNEL = 1;

	public final static String CHANNEL = "channel";//设备列表界面的通道列表
	public final static String CHANNEL_CARD = "channel_card";//选中的通道卡片
	public final static String CHANNEL_CARD_LIST = "channel_card_list";//通道的卡片数据
	public final static String CHANNEL_MSG = "channelMsg";


	/**
	 * The key text isPictureMode differs from the constant's name; the text is what gets stored
	 * and looked up.
	 */
	public static final String CHOICE_PLAYBACK_MODE = "isPictureMode";

	public final static String CHOICE_MODE = "choiceMode";

	/**
	 * CLOSE and OPEN are 0 and 1, the same numbers as ALARM_OUT_OFF and ALARM_OUT_ON, so values
	 * from these sets compare equal as plain ints.
	 */
	public final static int CLOSE = 0;

	/**
	 * Control indexes start at 1, not 0, and run through 6, so zero matches none of them.
	 */
	public final static int CONTROL_INDEX_PREVIEW = 1;
	public final static int CONTROL_INDEX_PLAYBACK = 2;
	public final static int CONTROL_INDEX_DOWNLOAD = 3;
	public final static int CONTROL_INDEX_CHECK = 4;
	public final static int CONTROL_INDEX_BIG_PIC = 5;
	public final static int CONTROL_INDEX_OPEN_LAYOUT = 6;

	public final static String DEV_CH_NO = "DevChNo";

	public final static String DEV_STREAM_NO = "DevStreamNo";

	public final static String DEV_UID = "dev_uId";

	public final static String DEVICE = "device";

	public static final int ADD_DEVICE_VIDEO_MONITOR = 1;// 视频监控

	public static final int ADD_DEVICE_CAM = 2;

	public final static String DEVICE_CHANNEL_NUM_SIZE = "device_channel_list";

	public static final String DEVICE_TYPE = "device_type";
	public static final String ADD_DEVICE_TYPE = "intent_device_add_cam";
	public static final String ADD_DEVICE_TYPE_BUTTON = "intent_device_add_button";
	public static final String INTENT_IS_MANUAL_ADD = "intent_is_manual_add";
	public static final String INTENT_IS_MANUAL_IP_ADD = "intent_is_manual_ip_add";
	public static final String DEVICE_ADD_INFO = "device_add_info";
	public static final String DEVICE_BIND_QR_CODE_INFO = "deviceBindQrCodeInfo";
	public static final String SUPPORT_QR_TYPE = "support_qr_type";
	public static final String QR_TYPE = "qr_type";
	/**
	 * Codes 100 and 101 equal RESULT_MFA_CODE_SETUP and RESULT_MFA_CODE_REGISTER below; only the
	 * context in which a code arrives tells the two sets apart.
	 */
	public static final int GOOGLE_LOGIN = 100;
	public static final int FACEBOOK_LOGIN = 101;
	public static final String EMAIL = "email";

	public final static String DEVICE_CARD = "deviceCard";

	public static final int DEVICE_ADD_TYPE_STANDALONE = 6;

	/**
	 * MFA result codes run from 100 to 103 in the order setup, register, refresh, finish.
	 */
	public static final int RESULT_MFA_CODE_SETUP = 100;
	public static final int RESULT_MFA_CODE_REGISTER = 101;
	public static final int RESULT_MFA_CODE_REFRESH = 102;
	public static final int RESULT_MFA_CODE_FINISH = 103;
	/**
	 * The text is the same as INTENT_DEVICE_UID, so a value put under one name is read back under
	 * the other.
	 */
	public static final String DEVICE_ID = "intent_device_uid";
	public static final String INTENT_BIND_DEVICE_CHANNEL_IP = "intent_bind_device_channel_ip";
	public static final String DEVICE_ADD_TYPE = "intent_device_add_type";
	public static final String DEVICE_ADD_TYPE_IP = "device_add_type_ip";
	public static final String DEVICE_CLOUD_TYPE = "intent_device_cloud_type";
	public static final String DEVICE_Model = "deviceModel";

	public final static String DEVICE_LIST = "devicelist";

	public final static int DEVICE_PWD_RETRIEVE_MODULE = 5;

	/**
	 * Model strings are plain text, and String.equals compares them case-sensitively, so any match
	 * depends on the exact case and spacing shown.
	 */
	public final static String DEVICE_TYPE_VDP = "IDS94B3W";
	public final static String DEVICE_TYPE_IOT1 = "IOT30620";//IOT 四路门
	public final static String DEVICE_TYPE_IOT = "IOT30520";//IOT 二路门
	public final static String DEVICE_LT_DEFAULT_MODE = "WelcomeEye Connect";

	public final static String EDIT_MODE = "editMode";

	public final static String END_MILLIS = "endMillis";

	public final static String END_TIME = "endTime";

	public final static String FACE_DATABASE = "faceDatabase";
	// 图片名称
	public final static String FACE_PHOTO_PATH = "facePhotoPath";
	public final static String FACE_SEARCH_STRATEGY = "faceSearchStrategy";
	// 人脸目标框中选择的索引
	public final static String FACE_SELECT_POSITION = "faceSelectPosition";

	public final static String FILE_PATH = "filePath";

	public final static String FILE_NAME = "fileName"; //rtsp拍照的保存路径

	public final static String FILE_NAME_MAX = "maxNameSize"; // rtsp拍照的保存路径的长度

	public final static String FILE_TYPE = "fileType"; //快视图版本升级文件类型 0-json 1-bin

	/**
	 * The name and password constants hold identical text.
	 */
	public final static String FREE_LOGIN_USER_NAME = "nologinuser";
	public final static String FREE_LOGIN_USER_PWD = "nologinuser";

	public final static String FRAGMENT_TAG_NULL = "tag_null";

	public final static String FROM_DEVICE_MANAGER = "from_device_manager"; //设备管理界面

	public final static String HS_OEM_ID_NEUTRAL = "C0000";
	public final static String HS_TDKS_VENDOR_FLAG = "api.vendorcloud.example";

	public final static String IMAGE_HEIGHT = "imageHeight";

	public static final String IMPORT_DEV_LIST = "import_dev_list";

	public static final String IMPORT_DEV_RESULT = "import_dev_result";

	public static final String INDEX = "index";

	public static final String INTENT = "intent";

	public static final String INTENT_ALARM_NUM_TYPE = "intent_alarm_num_type";
	public static final String INTENT_ALARM_TYPE = "intent_alarm_type";
	public static final String INTENT_ALARM_AREA_SETTING = "intent_alarm_area_setting";
	public static final String INTENT_ALARM_AREA_SETTING_INFO = "intent_alarm_area_setting_info";

	/**
	 * 123 is a custom result code. It sits outside the 200 to 214 range of the RESULT_CODE_ values
	 * and the 100 to 103 range of the MFA codes.
	 */
	public final static int INTENT_RET_SUCCESS = 123;

	public final static String IS_FROM_ALARM = "isFromAlarm";

	public final static String IS_FROM_PLAYBACK = "isFromPlayback";

	public final static String IS_FROM_PREVIEW = "isFromPreview";

	public static final String IS_PIC_MODE = "isPicMode";

	public final static String IS_MANAGER = "isManager";

	/**
	 * Volume keys begin with capital letters, unlike most keys here. Keys are case-sensitive, so
	 * the capitals are part of the key.
	 */
	public static final String VOLUME_SPEAKER = "Volume_Speaker";

	public static final String VOLUME_MAX_ALARM_AUDIO = "Volume_Max_Alarm_Audio";
	public static final String VOLUME_ALARM_AUDIO = "Volume_Alarm_Audio";
	public static final String VOLUME_MIC = "Volume_Mic";

	/**
	 * The short text ISDSC is the key itself, and stored values are found only under that exact
	 * text.
	 */
	public final static String IS_SET_DEFAULT_SHARE_CONFIG = "ISDSC";//是否设置默认分享配置

	public final static String IS_VDP_TYPE = "isVDPType";

	public final static String INTENT_TARGET_BIND_DEVICE = "intent_target_bind_device";
	public final static String INTENT_POSITION_TYPE = "intent_position_type";
	public final static String INTENT_SMS_FOLLOW_DEVICE = "intent_sms_follow_device";
	public final static String INTENT_SMS_SEARCH_DATA = "intent_sms_search_data";
	public final static String INTENT_SMS_ALARM_MODEL = "intent_sms_alarm_model";
	public final static String INTENT_SMS_PUSH_DEVICE_ID = "intent_sms_push_device_id";
	public final static String NATIGATION_PARAM_UID = "param_uid";
	public final static String NATIGATION_PARAM_CODE = "param_code";
	public final static String NATIGATION_PARAM_BINDSTATE = "param_bind_state";
	public final static String NATIGATION_PARAM_DEVICENAME = "param_device_name";
	public final static String INTENT_SMS_REMINDER_TIME_SETTING = "intent_sms_reminder_time_setting";


	public final static String IS_VSU_DEVICE = "isVsuDevice";

	public static final String INTENT_IS_SHARE_DEVICE = "intent_is_share_device";

	public static final String INTENT_IS_INVITE_SIGN_UP = "intent_is_invite_sign_up";

	public final static String LIST = "intent_list";
	public final static String MODE = "mode";
	public final static String INTENT_TITLE = "intent_title";
	public final static String INTENT_RECOVERY_ACTIVITY = "intent_recovery_activity";

	/**
	 * -1 for all lies outside login (0) and no-login (1); it is a separate value, not a
	 * combination of the other two.
	 */
	public final static int APP_AUTH_MODE_ALL = -1;
	public final static int APP_AUTH_MODE_LOGIN = 0;
	public final static int APP_AUTH_MODE_NO_LOGIN = 1;
	public final static String APP_MODULE_NAME = "appModuleName";

	public final static String PUSH_BUNDLE = "push_bundle";//推送广播发送的键值对

	public final static String PUSH_CID = "push_c_id";

	public final static String PUSH_ALARM_TIME = "push_alarm_time";

	public final static String PUSH_CHANNEL_ID = "push_channel_id";

	public final static String PUSH_CHANNEL_NO = "push_channel_no";

	public final static String PUSH_HELPER_SERVICE_NOTIFICATION = "push_helper_service_notification";

	public final static String PUSH_HELPER_SERVICE_NOTIFICATION_ID = "push_helper_service_notification_id";

	/**
	 * PUSH_MODE_ALL is 10, not 0 | 1 (which is 1), so push modes are told apart by equality, never
	 * as bit flags.
	 */
	public final static int PUSH_MODE_GT = 0;
	public final static int PUSH_MODE_FCM = 1;
	public final static int PUSH_MODE_ALL = 10;

	public final static String TAGADDDEVICE = "tag_add_device";

	/**
	 * This key and INTENT_DEVICE_CHANNEL_NUM below hold the same text, so either name reaches the
	 * same value.
	 */
	public static final String INTENT_DEVICE_CHANNEL_NO = "intent_device_channel_num";
	public static final String INTENT_DEVICE_EVENT_PUSH_INFO = "intent_device_event_push_info";
	public static final String INTENT_DEVICE_EVENT_TYPE = "intent_device_event_type";
	public static final String INTENT_DEVICE_SUPPORT_EVENT_TYPE =
		"intent_device_support_event_type";
	public static final String INTENT_DEVICE_CONTROL_IP_CONFIG = "intent_device_control_ip_config";
	public static final String INTENT_DEVICE_CHANNEL_NUM = "intent_device_channel_num";
	public static final String INTENT_DEVICE_LAN_SEARCH_UID = "intent_device_lan_search_uid";
	/**
	 * The text leaves out the word device that the constant name contains; only the text takes
	 * part in lookups.
	 */
	public static final String INTENT_DEVICE_WIFI_SET_TYPE = "intent_wifi_set_type";
	public static final String INTENT_JUMPONPRESTART_TYPE = "intent_jumponprestart_type";
	public static final String INTENT_TOJSON_TYPE = "intent_tojson_type";
	public static final String DEVICE_ALARM_SETTING_MODULE = "device_alarm_setting_module";
	/**
	 * Wi-Fi setting types: 0 changes an existing setting and 1 sets up a new one.
	 */
	public static final int INTENT_DEVICE_WIFI_SET_TYPE_MODIFY = 0;
	public static final int INTENT_DEVICE_WIFI_SET_TYPE_NEW = 1;
	public static final String INTENT_DEVICE_USER_NAME = "intent_device_user_name";
	public static final String INTENT_DEVICE_USER_AUTH = "intent_device_user_auth";
	public static final String INTENT_DEVICE_USER_GRP = "intent_device_user_grp";
	public static final String INTENT_DEVICE_USER_MOMO = "intent_device_user_momo";
	public static final String INTENT_DEVICE_FOR_IPC = "intent_device_for_ipc";
	public static final String INTENT_SHARE_UNLOCK_QR_CODE_INFO_QR_CODE = "intent_share_unlock_qr_code_info_qr_code";
	public static final String INTENT_UNLOCK_QR_CODE_INFO = "intent_unlock_qr_code_info";
	public static final String INTENT_UNLOCK_SHORTCUT_INFO = "intent_unlock_shortcut_info";
	//门铃语音
	public static final String INTENT_DEVICE_ROBOT_DAY = "intent_device_robot_day";
	//门铃语音
	public static final String INTENT_DEVICE_ROBOT_HOUR = "intent_device_robot_hour";
	public static final String INTENT_APP_IPS_BROADCAST_DETAIL_ID = "intent_app_ips_broadcast_id";
	public static final String INTENT_APP_IPS_BROADCAST_AUDIO_NAME = "intent_app_ips_broadcast_audio_name";//广播音频名称
	public static final String INTENT_APP_IPS_BROADCAST_AUDIO_CUSTOM = "intent_app_ips_broadcast_audio_custom";
	public static final String INTENT_APP_IPS_BROADCAST_AUDIO_FILE_STATUS = "intent_app_ips_broadcast_audio_file_status";
	public static final String INTENT_APP_IPS_BROADCAST_SCHEDULE = "intent_app_ips_broadcast_schedule";//广播排期类型
    public static final String INTENT_APP_IPS_BROADCAST_SIZE = "intent_app_ips_broadcast_size";//广播限制数量
	public static final String INTENT_APP_IPS_BROADCAST_VOLUME = "intent_app_ips_broadcast_volume";//广播音量
	public static final String INTENT_APP_NOTICE_DETAIL_ID = "intent_app_notice_detail_id";
	public static final String INTENT_APP_NOTICE_MODE_LIST = "intent_app_notice_mode_list";
	public static final String INTENT_APP_IN_BACKGROUND = "intent_in_background";
	public static final String INTENT_APP_IN_LOCK = "intent_in_lock";

	public static final String INTENT_DEVICE_CONNECT_MODE = "intent_device_connect_mode";

	/**
	 * Connection modes: 0 is normal and 1 is the local network.
	 */
	public static final int DEVICE_CONNECT_MODE_NORMAL = 0;
	public static final int DEVICE_CONNECT_MODE_LAN = 1;

	/**
	 * These add paths start at 0, while INTENT_DEVICE_ADD_NEW and INTENT_DEVICE_ADD_ONLINE below,
	 * with the same comments, start at 1. The two sets are offset by one, so a value from one set
	 * means something else in the other.
	 */
	public final static int DEVICE_ADD_TYPE_NEW = 0;// 通过添加按键 进入 扫描界面
	public final static int DEVICE_ADD_TYPE_ONLINE = 1;// 通过局域网搜索 进入 扫描界面

	/**
	 * Values 2, 3 and 4 continue the 0 and 1 above, and DEVICE_ADD_TYPE_STANDALONE uses 6, so all
	 * six add types stay distinct.
	 */
	public final static int DEVICE_ADD_CONFIG_WIFI = 2;// 无线添加

	public final static int DEVICE_ADD_SEARCH_WIFI = 3;

	public final static int DEVICE_ADD_TYPE_LAN = 4;

	public final static int INTENT_DEVICE_ADD_NEW = 1;// 通过添加按键 进入 扫描界面
	public final static int INTENT_DEVICE_ADD_ONLINE = 2;// 通过局域网搜索 进入 扫描界面

	public final static String INTENT_DEVICE_UID = "intent_device_uid";
	public final static String INTENT_DEVICE_TYPE = "intent_device_type";


	public final static String INTENT_DEVICE_SHARE_INFO = "intent_device_share_info";


	public final static String INTENT_RECORD_INFO = "intent_record_info";
	public final static String INTENT_TARGET_URL = "intent_target_url";
	public final static String INTENT_URL = "intent_url";
	public final static String INTENT_CALL_PAGE = "intent_call_page";
	public final static String INTENT_CHATID = "chatId";
	public final static String INTENT_IOT_DEVICE = "intent_iot_device";
	public final static String INTENT_ROOM_INFO = "intent_room_info";
	public final static String INTENT_ROOM_SWITCH_INFO = "intent_room_switch_info";

	public final static String INTENT_GOOGLE_MFA_AUTHTYPE = "intent_google_mfa_authType";
	public final static String INTENT_GOOGLE_MFA_MODEL = "intent_google_mfa_model";
	public final static String INTENT_GOOGLE_MFA_KEY = "intent_google_mfa_key";
	public final static String INTENT_GOOGLE_MFA_USERNAME = "intent_google_mfa_username";
	public final static String INTENT_GOOGLE_MFA_PWD = "intent_google_mfa_pwd";
	public final static String INTENT_GOOGLE_MFA_EMAIL = "intent_google_mfa_email";
	public final static String INTENT_GOOGLE_MFA_STATUS = "intent_google_mfa_status";
	public final static String INTENT_GOOGLE_MFA_REFISTER_CODE = "intent_google_mfa_register_code";

	public static final String INTENT_IOT_SOUND_LIGHT_MODE = "intent_iot_sound_light_mode";

	public final static String INTENT_FROM_PREVIEW = "intent_from_preview";

	public final static String INTENT_NEED_EXIST_HINT = "intent_need_exist_hint";

	public final static String INTENT_WEEK_SELECTED = "intent_week_selected";

	public final static String INTENT_IP_ADDRESS_TYPE = "intent_ip_address_type";

	/**
	 * This address is compared as text, so only this exact dotted form matches; an address written
	 * another way, such as with leading zeros, is a different string.
	 */
	public final static String INVALID_IP = "0.0.0.0";

	public final static String LAN_ONLINE_DEVICE = "lan_online_device";

	public final static String INTENT_MODIFY_TYPE = "intent_modify_type";

	/**
	 * Alarm type numbers are listed out of numeric order and span 2 to 21 with gaps; every value
	 * in this group is distinct.
	 */
	public static final int ALARM_TYPE_BLIND = 3;

	public static final int ALARM_TYPE_LOSS = 4;

	public static final int ALARM_TYPE_MOTION = 2;

	public static final int ALARM_TYPE_PROBE = 5;

	public static final int ALARM_TYPE_OUT = 13;

	public static final int ALARM_TYPE_IN = 12;

	public static final int ALARM_TYPE_MOVE = 16;

	public static final int ALARM_TYPE_FACE = 17;

	public static final int ALARM_TYPE_PICKUP = 15;

	public static final int ALARM_TYPE_FORGET = 14;

	public static final int ALARM_TYPE_CROSS = 10;

	public static final int ALARM_TYPE_AREA = 11;

	public static final int ALARM_TYPE_LOITERING = 19;//徘徊

	public static final int ALARM_TYPE_GATHERING = 21;//聚集

	public static final int ALARM_TYPE_PARKING = 20; //停车


	/**
	 * Rename targets: 1 is a room, 2 a switch and 3 a switch channel.
	 */
	public final static int MODIFY_ROOM_NAME = 1;

	public final static int MODIFY_SMART_SWITCH_NAME = 2; //设置界面开关名

	public final static int MODIFY_SMART_SWITCH_CHANNEL_NAME = 3; //设置界面开关通道名

	public final static int OPEN = 1;

	/**
	 * The text is lowercase and equals is case-sensitive, so On or ON will not match.
	 */
	public static final String ON = "on";
	public static final String OFF = "off";

	/**
	 * The path begins and ends with a slash. Appended to a base path without a trailing slash and
	 * followed by a bare file name, it gives exactly one separator on each side.
	 */
	public final static String PATH_LOAD_MESS = "/loadMessDir/";

	public final static String PERIODS = "periods";

	public final static String PERMISSION = "permission";

	public final static String PIC_INDEX = "picIndex";

	public final static String POSITION = "position";

	public final static String POSTBACK_RESULT = "postback_result";

	public final static String RESULT = "result";

	/**
	 * Result codes run from 200 to 214. 206 is declared after 207, so declaration order is not
	 * numeric order.
	 */
	public final static int RESULT_CODE_MULTIPLE_CHOICE = 200;

	public final static int RESULT_CODE_SINGLE_CHOICE = 201;

	public final static int RESULT_CODE_DEVICEVIDEOPLAN = 202;

	public final static int RESULT_CODE_DEFENSE_PLAN = 203;

	public final static int RESULT_CODE_ADD_DEVICE = 204;

	public final static int RESULT_CODE_DEVICE_CONTROL = 205; // 用来标识跳转设备控制页面的标志

	public static final int RESULT_CODE_DEVICE_MODIFY_DEVICE_CHANNEL = 207;

	public static final int RESULT_CODE_DEVICE_PWD_RETRIEVE = 206;

	public static final int RESULT_CODE_DEVICE_REMOTE_CONFIG_MODULE = 208;

	public static final int RESULT_CODE_DEVICE_TO_SHARE_APPLY = 209; // 跳转分享

	public static final int RESULT_CODE_SELECT_PLAYBACK_TIME = 210;//选择回放时间

	public static final int RESULT_CODE_MODIFY_DEVICE_FAVORITE = 211;//编辑界面-修改常用设备

	public static final int RESULT_SELECT_DEVICE_TO_QR_SCANNER = 211; // QRScanner

	public static final int RESULT_CODE_ALARM_FILTER_INFO = 212;//报警界面-筛选

	public static final int RESULT_CODE_ALARM_REFRESH_DATA = 213;//报警界面-刷新

	public static final int RESULT_CODE_ALARM_AREA_SETTING = 214;//区域设置

	public final static String SEARCH_DATE = "searchDate";

	public final static String SEARCH_FILE_DAYS_PARAM = "searchFileDaysParam";

	public final static String SEARCH_FILE_DAYS_PARAM_1 = "searchFileDaysParam1";

	public final static String SEARCH_PARAM = "searchParam";

	public final static String SEARCH_STREAM = "searchStream";

	public static final String SELECT_TYPE = "selectType";

	public final static String SELECTED_DEVICES = "selectedDevices";

	public final static String SELECTED_DEVICES_HAVE_FISHEYE = "selectedDevicesHaveFishEye";

	public final static String SELECT_CHANNELS = "selectChannels";

	public final static String SELECT_DEVS = "selectDevs";

	public final static String SHARE_CONFIG_PARAM = "shareConfigParam";

	public final static String SHARE_MODE = "shareMode";

	/**
	 * Smart light states: 0 off, 1 switched on by hand, 2 automatic.
	 */
	public final static int SMART_LIGHT_OFF = 0;
	public final static int SMART_LIGHT_MANUAL_OPEN = 1;
	public final static int SMART_LIGHT_AUTO = 2;

	public final static String START_TIME = "startTime";

	/**
	 * States 0 to 2 follow declaration order: empty, stopped, and any other state.
	 */
	public final static int STATE_EMPTY = 0;

	public final static int STATE_STOP = 1;

	public final static int STATE_OTHER = 2;

	public final static String TIMESTAMP = "timestamp";

	public final static String TITLE = "title";

	public static final String TRANSFER_DEVICE = "transfer_device";

	public static final String TRANSFER_INFO = "transfer_info";
	public static final String TRANSFER_LIST_INFO = "transfer_list_info";

	public static final String TRANSFER_MANAGER = "transfer_manager";

	public static final String TRANSFER_TYPE = "transfer_type";

	public final static String TYPE = "type";

	/**
	 * Type codes are 0 for a device, 1 for unlock and 3 for init; no type here uses 2.
	 */
	public final static int TYPE_DEVICE = 0;

	public final static int TYPE_INIT = 3;

	public final static int TYPE_UNLOCK = 1;

	public final static String USER = "user";

	/**
	 * User id markers are strings, so they must be compared with equals. Parsed as numbers they
	 * are -2 for no login and -1 for not logged in.
	 */
	public final static String USER_ID_NO_LOGIN = "-2";

	public final static String USER_ID_NOT_LOGIN = "-1";

	public final static String USER_NAME = "userName";//获取sharepreference key值时使用，后面添加aliasName、email等都在后面使用，避免冲突。

	public final static String LOGIN_TYPE_PHONE = "phone";

	/**
	 * The text is the same as USER_NAME, so this login type and that stored key share one string.
	 */
	public final static String LOGIN_TYPE_USERNAME = "userName";

	public final static String USER_PWD = "userPassword";

	public final static String WEEKDAYS = "weekdays";

	public final static String WINDOW_POS = "windowPos";

	public final static String PUSH_REQUEST_TYPE = "push_request_type"; //应用到线上环境/测试环境 0线上环境 1测试环境


	/**
	 * Search modes: 0 searches for a device to add and 1 searches for preview.
	 */
	public final static int SEARCH_MODE_ADD_DEVICE = 0;
	public final static int SEARCH_MODE_PREVIEW = 1;


	public final static String REFRESH_TIME_POINT = "refreshTimePoint";

	public final static String INTENT_SEARCH_MODE = "intent_search_mode";


	public static final String DEVICE_IP = "device_ip";
	public static final String DEVICE_SHARE_INFO = "device_share_info";
	public static final String DEVICE_NAME_MODIFY = "deviceNameModify";
	public static final String DEVICE_PWD_RETRIEVE = "param_device_pwd_retrieve";

	public final static String IS_ABLE_IMPORT = "is_able_import";


	/**
	 * Function names are plain text, so each one matches only its exact spelling and case.
	 */
	public final static String JS_FUNCTION_SEND_LOG = "sendLog";
	public final static String JS_FUNCTION_CS_BUY_SUCCESS = "cs_buy_success";
	public final static String JS_FUNCTION_CS_MEAL_BACK = "cs_meal_back";
	public final static String JS_FUNCTION_CS_BUY_FAIL = "cs_buy_fail";
	public final static String JS_FUNCTION_CS_REFUND_SUCCESS = "cs_refund_success";
	public final static String JS_FUNCTION_CS_REFUND_CANCEL = "cs_refund_cancel";
	public final static String JS_FUNCTION_CS_REFUND_FAIL = "cs_refund_fail";


	/**
	 * The text starts with a capital D, and a case-sensitive comparison against default would not
	 * match it.
	 */
	public static final String STATUS_DEFAULT = "Default";//设备状态未知


	public static final String IS_INVITE_REGISTER = "isInviteRegister";


	public static final String INTENT_SMS_OPEN_TIP = "intent_sms_open_tip";

	public static final String PARAM_THIRD_PUSH_MODULE = "param_third_push_module";
	public static final String LOGOUT_SETTING_BTN = "param_logout_btn";

	public static final String FACE_INFO = "faceInfo";

	/**
	 * The limits are not final, so other code can change them at run time. With the values shown,
	 * a password of 4 to 16 characters fits within them, and 3 or 17 does not.
	 */
	public static int PASSWORD_MAX_LENGTH = 16;
	public static int PASSWORD_MIN_LENGTH = 4;

	/**
	 * The field name is lower camel case, but its text is upper case with underscores; stored and
	 * passed values use the text.
	 */
	public final static String isAllSelect = "IS_ALL_SELECT";
}
