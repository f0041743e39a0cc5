/*
 * Defines the status and error codes that the calling code compares returned values against,
 * grouped by the comment banners in the file. The groups cover upgrade status, SDK return values,
 * storage, server data, push, the QVERR_ and EmErr families and cloud doorbell calls. The class
 * has no methods and no mutable state, so nothing needs to be called in any order. Several groups
 * reuse the same small numbers, such as 0, -1 and 1 to 8, so a bare value only has meaning
 * together with the call it came from. Every initializer is a constant expression, so Java inlines
 * these values into the classes that use them, and changing one means recompiling those classes.
 */
package com.taltalia.publico.common;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but an instance carries
 * nothing and the fields are read through the class name. The upgrade status codes at the top are
 * Strings holding digits, so they must be matched with equals rather than ==, and they never equal
 * the int codes with the same digits.
 */
public class SDKStatus {

    /** 升级状态: 查询中 */
    public static final String UPGRADE_STATUS_QUERYING = "1";
    /** 升级状态: 升级中 */
    public static final String UPGRADE_STATUS_DOWNLOADING = "2";
    /** 升级状态: 升级失败（网络异常） */
    public static final String UPGRADE_STATUS_NETWORK_ABNORMAL = "3";
    /** 升级状态: 当前有新版本 */
    public static final String UPGRADE_STATUS_NEW_VERSION = "4";
    /** 升级状态: 当前已是最新版本 */
    public static final String UPGRADE_STATUS_ALREADY_IS_NEW_VERSION = "5";
    /** 升级状态: 升级失败（其他错误） */
    public static final String UPGRADE_STATUS_OTHER_ERRORS = "6";
    /** 升级状态: 下载成功 */
    public static final String UPGRADE_STATUS_DOWNLOADED = "7";
    /** 升级状态: 下载失败 */
    public static final String UPGRADE_STATUS_DOWNLOAD_FAILED = "8";
    /** 升级状态: 升级失败 */
    public static final int UPGRADE_PROGRESS_FAIL = -1;

    /**
     * sdk层返回的定义
     */
    public static final int RET_PORT_ERROR = -10000;
    /**
     * The value -1 is also held by STORAGE_STATUS_UN_KNOW, UPGRADE_PROGRESS_FAIL and DATA_ERRRO,
     * and 0 on the next line is also DATA_SUCCESS and ALARM_RESULT_SUCCESS. A test such as code ==
     * RET_FAIL therefore also matches those other meanings and cannot tell their sources apart.
     */
    public static final int RET_FAIL = -1;
    public static final int RET_SUCCESS = 0;
    /**
     * The negative FAIL_ codes, together with RET_QUERY_SERVICE_STATE_FAIL, fill every value from
     * -10004 down to -10053 without gaps, though they are declared out of numeric order. The
     * values -10001 to -10003 are taken by the ACCOUNT_REGISTER_FAIL_ codes further down, and
     * -10000 is RET_PORT_ERROR. The first value here not in use is therefore -10054.
     */
    public static final int FAIL_AUTH_VERSION_NOT_COMPATIBLE = -10018;      // 版本不兼容
    public static final int FAIL_DATABASE_VERSION_ERROR = -10021;
    public static final int FAIL_DUPLICATION = -10048;   // 重复
    public static final int FAIL_FORMAT_ERROR = -10017;
    public static final int FAIL_ILLEGAL_INPUT = -10004;
    public static final int FAIL_INVALID_REQUEST = -10020;
    public static final int FAIL_NO_FIND_ALARM_SERVER = -10019;
    public static final int FAIL_NO_LOGIN = -10005;
    /**
     * 0xa is positive 10, outside the negative band around it. A check that treats only values
     * below zero as failure would therefore let this code through, and FAIL_DEVICE_AUTH_FAIL on
     * the next line, at positive 401, behaves the same way.
     */
    public static final int FAIL_NO_PERMISSION = 0xa;
    /**
     * 401 differs from QVERR_IP_BLOCKING, which is -401, only in sign, so the sign must be kept
     * when codes from the two groups are compared.
     */
    public static final int FAIL_DEVICE_AUTH_FAIL = 401;
    public static final int FAIL_DEVICE_AUTH_CODE_ERROR = -10010;
    public static final int FAIL_CONNECT_DEVICE_FAIL = -10007;
    public static final int FAIL_CONNECT_DEVICE_TIMEOUT = -10011;
    public static final int FAIL_CONNECT_SERVER_TIMEOUT = -10015;
    public static final int FAIL_DEVICE_OFFLINE = -10008;
    public static final int FAIL_MODE_NOT_SUPPORT = -10013;
    public static final int FAIL_NOT_ADD_DEVICE = -10014;
    public static final int FAIL_NO_DEVICE = -10006;
    public static final int FAIL_RESPOND_TIMEOUT = -10012;
    public static final int FAIL_STATUS_ERROR = -10016;
    public static final int FAIL_SUB_DEVICE_OFFLINE = -10024;
    public static final int FAIL_REGION_NOT_FOUND = -10022;
    public static final int FAIL_ENCODE_NOT_SUPPORT = -10023;
    public static final int FAIL_FUNCTION_LOCK_OUT = -10026;
    public static final int FAIL_FUNCTION_NOT_SUPPORT = -10025;
    public static final int FAIL_INSUFFICIENT_STORAGE_SPACE = -10027;
    public static final int FAIL_ACCOUNT_NOT_EXIST = -10009;
    public static final int FAIL_DEVICE_INCORRECT_PASSWORD = -10028;
    public static final int FAIL_DEVICE_BUSY = -10029;
    public static final int FAIL_DEVICE_NO_STORAGE = -10030;
    public static final int FAIL_PAY_CANCELLED = -10031;
    public static final int FAIL_CALL_WX_PAY_FAIL = -10032;
    public static final int FAIL_NO_RECORD = -10033;
    public static final int FAIL_AUTHENTICATION_FAIL = -10034;
    public static final int FAIL_SERVICE_FAIL = -10035;
    public static final int FAIL_DEVICE_RECORDING = -10036;
    public static final int FAIL_DEVICE_ZONE_ALARM_SETTING = -10037;
    public static final int FAIL_DATA_PARSING_FAIL = -10038;
    public static final int FAIL_DEVICE_WAS_LOCKED = -10039;
    public static final int FAIL_DEVICE_CHANNEL_DISABLE = -10040;
    public static final int FAIL_DEVICE_LOCK_DISABLE = -10041;
    public static final int FAIL_FORMAT_SD_CARD_FAILED_USING = -10042;
    public static final int FAIL_DEFENSE_ZONE_ALARM_TRIGGERED_STOP_BY_OTHER_TERMINALS = -10043;
    public static final int FAIL_DEVICE_LOW_POWER = -10044;
    /**
     * Declared between -10044 and -10045 but valued -10047, so the declaration order of this block
     * cannot be used to find the next or previous code.
     */
    public static final int FAIL_NUMBER_MAX = -10047; // 数量超过最大限制
    public static final int FAIL_DEVICE_NAME_DUPLICATION = -10045;
    public static final int FAIL_FACE_DETECTION_FAIL = -10046;
    public static final int FAIL_PARAMETER_FORMAT_ERROR = -10049; //参数格式有误
    /**
     * Despite the RET_ prefix, -10050 sits inside the FAIL_ band, between
     * FAIL_PARAMETER_FORMAT_ERROR at -10049 and FAIL_DEVICE_LOCK_NOT_FOUND at -10051.
     */
    public static final int RET_QUERY_SERVICE_STATE_FAIL = -10050;
    public static final int FAIL_DEVICE_LOCK_NOT_FOUND = -10051;
    public static final int FAIL_DEVICE_SHARE_HANDLE_NOT_FOUND = -10052;
    /**
     * -10053 is the lowest value of the contiguous band, and no field in this class uses -10054.
     */
    public static final int FAIL_RESPONSE_FORMAT_ERROR = -10053;

    //sd卡格式化进度
    public static final int STORAGE_FORMAT_PROGRESS_FAIL = -103;
    /**
     * -103 and 100 do not overlap any STORAGE_STATUS_ value below. Those status values are
     * declared in the order -1, 2, 1, 3, 4, 5, and 1 to 5 also equal other small codes such as
     * REQUEST_PARAMETER_ERROR at 2. A storage status must therefore only be compared against
     * STORAGE_STATUS_ fields.
     */
    public static final int STORAGE_FORMAT_PROGRESS_RUNNING = 100;
    /**
     * 存储状态对应的错误码
     */
    public static final int STORAGE_STATUS_UN_KNOW = -1;
    /* 异常 */
    public static final int STORAGE_STATUS_ERROR = 2;
    /* 没作格式化 */
    public static final int STORAGE_STATUS_NOT_FORMATTED = 1;
    /* 休眠 */
    public static final int STORAGE_STATUS_SLEEP = 3;
    /* 正常 */
    public static final int STORAGE_STATUS_NORMAL = 4;
    /* 没有sd卡 */
    public static final int STORAGE_STATUS_NO_DISK = 5;

    /**
     * These three take -997 to -999. They are negative and above QVERR_VALIDITY at -1000, and no
     * other field uses these values.
     */
    public static final int ERROR_NETWORK_UNAVAILABLE = -997;//无网络
    public static final int ERROR_AUTH_DEVICE = -998;//设备授权失败
    public static final int ERROR_AUTH_GET_FAIL = -999;//获取授权失败



    /**
     * By value this belongs to the 1001010xx login group further down, directly after
     * EmErrLoginNeedMfaTotpVerify at 100101004, even though it is declared here on its own.
     */
    public static final int EmErrUserMfaIsClosed = 100101005;

    //账号注册接口返回
    public static final int ACCOUNT_REGISTER_FAIL_EMAIL_EMPTY = -100_01;
    /**
     * The literal -100_01 on the line above uses Java digit separators and equals -10001. With
     * -10002 here and -10003 below, these register codes fill the values just above
     * FAIL_ILLEGAL_INPUT at -10004, so the register codes and the FAIL_ codes share one numeric
     * space.
     */
    public static final int ACCOUNT_REGISTER_FAIL_MOBILE_EMPTY = -10002;
    //激活方式错误
    public static final int ACCOUNT_REGISTER_FAIL_ACTIVE_WAY_ERROR = -10003;


    /**
     * The DATA_ and request codes from 0 to 8 reuse values from other groups: 0 matches
     * RET_SUCCESS, -1 matches RET_FAIL, and 2 to 5 match STORAGE_STATUS_ERROR, SLEEP, NORMAL and
     * NO_DISK. REGION_NOT_FOUND below is 6, not the -10022 of FAIL_REGION_NOT_FOUND, so two fields
     * with similar names can carry unrelated values.
     */
    public static final int DATA_SUCCESS = 0;
    // 其它错误
    public static final int DATA_ERRRO = -1;
    // 请求参数有误
    public static final int REQUEST_PARAMETER_ERROR = 2;
    // 请求非法
    public static final int REQUEST_INVALID = 3;
    // 服务器数据版本冲突
    public static final int DATA_VERSION_CLASH = 4;
    // 服务器用户未登陆
    public static final int DATA_NOT_LOGGED = 5;
    // 节点没找到
    public static final int REGION_NOT_FOUND = 6;
    // 设备未找到
    public static final int DEVICE_NOT_FOUND = 7;
    // 请求数据未找到
    public static final int FAIL_DATA_NOT_FOUND = 8;

    // 已存在数据
    public static final int DATA_ISEXIST = 310101001;
    // 未找到服务器数据
    public static final int DATA_NOT_FONT = 310101002;
    // 服务器不需要上报数据（已记录）
    public static final int NO_REPORT_DEMAND = 310101003;
    // 删除失败
    public static final int DELETE_ERROR = 310101004;
    // 更新失败
    public static final int UPDATE_ERROR = 310101005;
    // 保存失败
    public static final int SAVE_ERROR = 310101006;
    // 远程服务器没找到
    public static final int REMOTE_SERVER_NOT_FONT = 500101006;
    // 远端服务器异常
    public static final int REMOTE_SERVER_ERR = 500101007;
    // 短信发送失败
    public static final int SMS_SEND_FAIL = 500101008;
    // 次数不足
    public static final int DAILYLIMIT_NOT_ENOUGH = 500101009;
    // 反馈数量达到上限
    public static final int ADD_FEEDBACK_OVER_LINE = 500101010;
    // 反馈回复达到上限
    public static final int ADD_FEEDBACK_REPLY_OVER_LINE = 500101011;
    //用户套餐不可用
    public static final int USER_PKG_CANNOT_AVAILABLE = 310101015;
    //推送设备不可用
    public static final int PUSH_DEVICE_CANNOT_AVAILABLE = 310101014;
    //推送通道不可用
    public static final int PUSH_CHANNEL_CANNOT_AVAILBLE = 310101016;
    //推送联系人不可用
    public static final int PUSH_CONTACT_CANNOT_AVAILBLE = 310101017;

    // 推送
    public static final int ALARM_RESULT_SUCCESS = 0;

    /**
     * The ALARM_RESULT_ failure codes run without gaps from 1001 through 1025, including the three
     * after the banner below, with success at 0. The first value after them not in use is 1026.
     */
    public static final int ALARM_RESULT_ORDER_ERROR = 1001;
    public static final int ALARM_RESULT_FLAG_ERROR = 1002;
    public static final int ALARM_RESULT_CONTENT_NOT_FOUND = 1003;
    public static final int ALARM_RESULT_ID_ERROR = 1004;
    public static final int ALARM_RESULT_DATABASE_ERROR = 1005;
    public static final int ALARM_RESULT_SYSTEM_ERROR = 1006;
    public static final int ALARM_RESULT_DEVICE_OR_USER_EXIST = 1007;
    public static final int ALARM_RESULT_DATA_LENGTH_ERROR = 1008;
    public static final int ALARM_RESULT_CONTENT_TYPE_ERROR = 1009;
    public static final int ALARM_RESULT_XML_ERROR = 1010;
    public static final int ALARM_RESULT_URL_ERROR = 1011;
    public static final int ALARM_RESULT_SESSION_ERROR = 1012;
    public static final int ALARM_RESULT_DATA_ERROR = 1013;
    public static final int ALARM_RESULT_USER_NOT_IN = 1014;
    public static final int ALARM_RESULT_DEVICE_NOT_IN = 1015;
    public static final int ALARM_RESULT_USER_ID_ERROR = 1016;
    public static final int ALARM_RESULT_CUSTOM_ERROR = 1017;
    public static final int ALARM_RESULT_ALREADY_BIND = 1018;
    public static final int ALARM_RESULT_CONNECT_SERVE_FAIL = 1019;
    public static final int ALARM_RESULT_SERVER_ERROR = 1020;
    public static final int ALARM_RESULT_ACCOUNT_ERROR = 1021;
    public static final int ALARM_RESULT_LT_DEVICE_TYPE_ERROR = 1022;

    /**更新设备推送增加的错误码*/
    public static final int ALARM_RESULT_LT_NO_DEVICE_INFO_ERROR = 1023;
    /**
     * Continues the ALARM_RESULT_ sequence at 1024 and 1025 right after 1023, so these codes join
     * the push group rather than forming a separate range.
     */
    public static final int ALARM_RESULT_LT_SWITCH_PUSH_ERROR = 1024;
    public static final int ALARM_RESULT_LT_QUERY_PUSH_ERROR = 1025;

    /**
     * All QVERR_ values are negative and listed out of order. Most fall between -2 and -47, where
     * -39 is the only value not used; -1 is never used here. The outliers are -120 to -125, -345,
     * -400 to -403, -700, -900 and -1000.
     */
    public static final int QVERR_SEND     = -13;    // send
    public static final int QVERR_TIMEOUT  = -2;    // 超时错误
    public static final int QVERR_PARAMETER	= -4; 	// 无效参数
    public static final int QVERR_HANDLE	= -5; 	// 句柄
    public static final int QVERR_RESOURCE	= -12; 	// 资源不足
    public static final int QVERR_ROFS		= -345; 	// 系统异常，读写只读区
    public static final int	QVERR_INACTIVE  = -35;     //inactive with the host
    public static final int	QVERR_NOT_FIND_HOST = -34; //not find host
    public static final int QVERR_BLACKLIST = -33;  // 在黑名单列表中
    public static final int QVERR_LOCKED = -32;     // 锁定
    public static final int QVERR_RELOGIN = -31;    // 重新登录错误
    public static final int QVERR_ACCOUNT = -30;    // 用户名错误
    public static final int QVERR_PASSWORD = -29;   // 密码错误
    public static final int QVERR_NETWORK = -28;    // 网络
    public static final int QVERR_BUSY = -27;    	// 设备忙碌
    public static final int QVERR_REMOVED = -26;    // 已移除
    public static final int QVERR_ADDRESS = -25;    // 地址
    public static final int QVERR_FILE_READ = -24;  // 文件读取
    public static final int QVERR_FOLDER_CREATE = -23;  // 文件夹创建
    public static final int QVERR_DISK_FULL = -22;  // 磁盘满
    public static final int QVERR_FILE_WRITE = -21; // 文件写入
    public static final int QVERR_FILE_OPEN = -20;  // 文件打开
    public static final int QVERR_CANCELLED = -19;  // 取消操作
    public static final int QVERR_END		= -18; 	// 结束(eg:控制等)
    public static final int QVERR_EXISTED	= -17; 	// 已经存在(eg:移动设备等)
    public static final int QVERR_AUTHEN	= -16; 	// 認證失敗
    public static final int QVERR_FORMAT	= -15; 	// 格式错误
    public static final int QVERR_FOUND    = -11;    // 未找到
    public static final int QVERR_SUPPORT  = -10;    // 不支持
    public static final int QVERR_EMPTY 	= -9; 	// 空
    public static final int QVERR_FULL 	= -8; 	// 超出上限
    public static final int QVERR_STATE 	= -7; 	// 状态不对
    public static final int QVERR_MEMORY 	= -6;    // 分配内存错误
    public static final int QVERR_PENDING = -3;     // 挂起
    /**
     * -36 to -38 continue the run that stops at -35 two blocks above, even though they are
     * declared after -3.
     */
    public static final int QVERR_CUSTOMER_NUM  = -36; //cid与登录用户名不匹配
    public static final int QVERR_CAMERA_CLOSED  = -37; //相机已关闭
    public static final int QVERR_FS  = -38;            //文件系统异常
    public static final int QVERR_SUBSETOVERLAP = -402; //子网掩码重叠
    public static final int QVERR_PORTCONFLICT  = -403; //端口冲突
    public static final int QVERR_VIDEO_ENCODE  = -43;  // 视频编码问题
    public static final int QVERR_ZERO_CHANNEL  = -44;  // 到达0通道
    public static final int QVERR_SHARE_NO_PERMISSION  = -45;  // 无此权限共享
    public static final int QVERR_SHARE_NO_PERIOD  = -46;  // 不在共享有效期
    public static final int QVERR_BUFFER_TIMEOUT  = -47;  // buffer timeout
    public static final int QVERR_OPENCHANNEL = -900;      // 打开通道失败
    public static final int QVERR_OPENSTREAM = -700;
    public static final int QVERR_VALIDITY = -1000;    // 用户限制
    /**
     * -401 sits with -400, -402 and -403, which are declared on separate lines of this block. It
     * is the negative of FAIL_DEVICE_AUTH_FAIL, so the sign tells the two apart.
     */
    public static final int QVERR_IP_BLOCKING = -401;   //IP冻结
    public static final int QVERR_RECV     = -14; 	// recv
    public static final int QVERR_STREAM   = -42; // 串流限制
    public static final int QVERR_CHANNEL  = -41; // 通道资源不足
    public static final int QVERR_NO_SUPPORT_STREAM = -40; // 不支持此串流
    public static final int QVERR_OVER_USERNUMMAX = -400;      // 用户超过限制

    /**
     * Despite the FAIL_ prefix, -98 lies far from the FAIL_ band at -10004 to -10053 and falls
     * among the QVERR_ values.
     */
    public static final int FAIL_DEVICE__DELETE_ERROR = -98;      // 删除错误

    /**
     * The six digital channel codes occupy -120 through -125 with no gaps, apart from the other
     * QVERR_ values.
     */
    public static final int QVERR_DIGITAL_CHANNEL_AUTHEN = -120; // 数字通道认证失败
    public static final int QVERR_DIGITAL_CHANNEL_CONNECTING = -121; // 数字通道连接中
    public static final int QVERR_DIGITAL_CHANNEL_NO_CONNECT = -122; // 数字通道未连接
    public static final int QVERR_DIGITAL_CHANNEL_UPGRADING = -123; // 数字通道升级中
    public static final int QVERR_DIGITAL_CHANNEL_RESOURCE_LACK = -124; // 数字通道资源不足
    public static final int QVERR_DIGITAL_CHANNEL_PROTOCOL_SUPPORT = -125; // 数字通道协议不支持


    /**********************************************************************
     *	offline err start
     ***********************************************************************/
    //System general protocol error code
    public static final int EmErrSystemUnknown	        = 100000;	// 系统未知错误

    /**
     * The general system codes take 100000 to 100003 here. 100004 (EmErrRequestParseFail) and
     * 100010 (EmErrRgnCommunicationBroken) in the same range are declared further down.
     */
    public static final int EmErrSystemAbnormalNullPoint	= 100001;	//Program exception
    public static final int EmErrCommandNotSupport		= 100002;	/* Or server, the system does not support the function*/
    public static final int EmErrMemoryMallocFailed		= 100003;	// 分配内存失败



    /*********************************************************
     *	Server User Inferface Client
     *******************************************************/
    public static final int EmErrSesionNoLogin			= 100100000;//session invalid
    public static final int EmErrSesionIdNotConsistency	= 100100001;//Session ID is mismatch
    public static final int EmErrFailedAccountNotExist	= 100100002;//Account does not exist
    /**
     * 100100003 is also given to EmErrServerPasswordError further down. The two are equal ints, so
     * comparisons cannot tell them apart, and only one of them can be a case label in a single
     * switch.
     */
    public static final int EmErrFailedPasswordErr		= 100100003;//Password error
    public static final int EmErrInvalidAccountParam	= 100100004;//Parameter account invalid

    //Register Service Interface (Client)
    public static final int EmErrRegisterUserNameConflict = 100101100;
    /**
     * The register codes run from 100101100 through 100101108 without gaps.
     */
    public static final int EmErrRegisterEmailConflict	 = 100101101;
    public static final int EmErrRegisterMobileConflict  = 100101102;
    public static final int EmErrRegisterNoMoreFreeUserId= 100101103;
    public static final int EmErrRegisterUpdateFreeUserId= 100101104;
    public static final int EmErrRegisterActiveRepeat	 = 100101105;
    public static final int EmErrRegisterUpdateActiveStatus	= 100101106;
    public static final int EmErrRegisterActiveCode		 = 100101107;	//Activate code invalid or overdue
    public static final int EmErrRegisterActiveCodeInvalid	 = 100101108;	// the verification code invalid or overdue

    /**
     * The login codes use 100101000 to 100101002 and 100101004, while 100101005 is
     * EmErrUserMfaIsClosed near the top. No field uses 100101003.
     */
    public static final int EmErrLoginFailedRedirect = 100101000;//未登录，从机
    public static final int EmErrLoginFailedAccountNotActive	           = 100101001;//Account not active
    public static final int EmErrLoginFailedAccountLock	                   = 100101002;//Too many errors in the password. Account lock
    public static final int EmErrLoginNeedMfaTotpVerify                    = 100101004;//login need mfa


    /**
     * 100101119 is separate from EmErrUnSupportedOemId at 100101122, so the two OEM checks report
     * different values.
     */
    public static final int EmErrMismatchOem	                           = 100101119;//OEM invalid


    /**
     * The token and auth code values take 100101141 through 100101146 in full but are listed in
     * the order 143, 142, 141, 146, 144, 145.
     */
    public static final int EmErrTokenExpire 	                           = 100101143;//TOKEN已过期/无效
    public static final int EmErrRefreshTokenFailed	                       = 100101142;//刷新令牌失败
    public static final int EmErrRefreshTokenLostOrIllegalClientId	       = 100101141;//刷新令牌丢失或非法client id
    public static final int EmErrUnregisterForbiddenForDeviceExist	       = 100101146;//注销失败禁止使用：当前用户下存在设备！
    public static final int EmErrAuthCodeSmsApply	                       = 100101144;//短信获取验证码失败
    public static final int EmErrAuthCodeEmailApply	                       = 100101145;//邮箱获取验证码失败
    /**
     * 100150000 begins a group whose next values, 100150001 and 100150002, appear later under the
     * https banner.
     */
    public static final int EmErrRequestToAuthServer	                   = 100150000;//向鉴权服务器发送请求失败
    /**
     * By value this joins the 1000000xx account group declared further down, between
     * EmErrInvalidPassword at 100000003 and EmErrInvalidAddress at 100000005.
     */
    public static final int EmErrInvalidAlias										= 100000004;
    public static final int EmErrRegisterJoinAccountConflict =  100101130;	//Account is bound to another account.
    public static final int EmErrDeviceUnbinded = 100101117;

    /**********************************************************************
     *		Server device account
     ***********************************************************************/
    public static final int EmErrServerUCommandNotSupport	= 100151000;// Command not supported
    /**
     * The device account codes use 100151000 to 100151005, 100151007, 100151009, 100151013 and
     * 100151014. 100151006, 100151008 and 100151010 to 100151012 are not used.
     */
    public static final int EmErrServerUNoBindInfo			= 100151001;// Device no binding user information
    public static final int EmErrServerUSessionIllegal		= 100151002;// Illegal session
    public static final int EmErrServerUAccountIdIllegal	= 100151003;// Account id invalid
    public static final int EmErrServerUSessionNotExist		= 100151004;// Session not exist
    public static final int EmErrServerUNotConsistentSessionAccount	= 100151005;// Request session and storage session is not consistent
    public static final int EmErrServerUExpiredOrIllegalInvitation	= 100151007;// Invite code is invalid or expired
    public static final int EmErrServerUMutilRgnTaskSend	= 100151009;// Multiple devices sent a message
    public static final int EmErrServerUDeviceAlreadyShareToFriend	= 100151013;// Device have been shared with friends
    public static final int EmErrServerForbidShareDeviceToUserSelf	= 100151014;// Can't share to yourself
    public static final int EmErrUnSupportedOemId = 100101122;			// Unsupported OEM ID
    /**
     * Completes the 1000000xx account group at 100000005, together with EmErrInvalidAlias above
     * and EmErrInvalidUserName to EmErrInvalidPassword below.
     */
    public static final int EmErrInvalidAddress =  100000005;

    /**********************************************************************
     *		Server device APP push
     ***********************************************************************/
    public static final int EmErrServerPasswordError = 100100003; //Password error
    /**
     * The D codes use 100152000 and 100152002 to 100152005, plus 100152007. 100152001 and
     * 100152006 are not used.
     */
    public static final int EmErrServerDCommandNotSupport	= 100152000;//Command not supported
    public static final int EmErrServerDDeviceBinded = 100152002;//Device binding exception
    public static final int EmErrServerDDeviceAuthCode = 100152003;//Device certification exception
    public static final int EmErrServerDNoDevice = 100152004;//This device information is not available.
    public static final int EmErrServerDDeviceNeverOnline = 100152005;//Devices never online
    public static final int EmErrServerDExceedDevviceShareLimits	= 100152007;//Equipment sharing has reached the maximum

    /**********************************************************************
     *		video server
     ***********************************************************************/
    public static final int EmErrDbUnknown				= 200000;
    /**
     * The database codes take 200000 through 200004 without gaps, a range no other group in this
     * class touches.
     */
    public static final int EmErrDbDataFieldTypeNotConsistency			= 200001;
    public static final int EmErrDbUpdateDataFailed			= 200002;
    public static final int EmErrDbInsertDataFailed						= 200003;
    public static final int EmErrDbRemoveDataFailed						= 200004;

    /**********************************************************************
     *		Cloud shared access
     ***********************************************************************/
    /* Device has already been bound */
    public static final int EmErrDeviceHasBeenBinded =  100101128;
    public static final int EmErrUnknownEncWay                  = 100101121;// No sharing encryption method
    public static final int EmErrAuthCode =  100101112;// device coding mismatch
    public static final int EmErrAuthCodeNotConsistencyWithMobile =  100101113;//Sharing verification code is inconsistent with mobile
    public static final int EmErrSendSMSFrequently = 100101120;//Frequent transmission of short code, please come back later!
    /**
     * 100101136 is also the value of EmErrDbVisitAbnormal on the next line and of
     * EmErrTransferenceIllegalAccessDevice below. The three are equal ints, so a caller cannot
     * tell them apart, and at most one of them may be a case label in a single switch.
     */
    public static final int EmErrIllegalAccessDevice = 100101136;//非法访问设备！
    public static final int EmErrDbVisitAbnormal = 100101136;//内部数据访问异常
    public static final int EmErrSendEmailFrequently =  100101132;//Send the email too often, please try again later!
    public static final int EmErrAuthCodeLostOrInvalid =  100101116;//Device certification code lost or invalid
    public static final int EmErrActiveWayNotSupport =  100101115;//sharing mode not supported
    public static final int EmErrGenerateShareCodeFailed =  100101123;//generate sharing code failed
    public static final int EmErrGenerateShareUrlFailed =  100101124;//Generating a sharing link failed
    public static final int EmErrShareDeviceBindFailed =  100101125;// Binding shared access devices
    public static final int EmErrNoPowerUpdateShareDeviceMemoAndPowers =  100101126;// No permission to modify shared device properties!
    public static final int EmErrBeyondShareGroupGeneralLimit =  100101127;//Beyond the grouped shared generic class
    public static final int EmErrNoPowerGetShareGroup =  100101129;//no permission to get share group
    public static final int EmErrShareDeviceAuditFail =  100101135;// device sharing audit failed!
    public static final int EmErrRepeatApplyDeviceShareIsSelf = 100101147;// Repeat applications for device sharing: currently trying to share devices to your own account, applicants and set up share users are the same account!
    /**
     * 100101155 lies well above the other 1001011xx sharing codes, whose highest value besides
     * this is 100101147.
     */
    public static final int EmErrTransferenceDevOverLimit = 100101155;//device over limit, cannot transfer
    public static final int EmErrTransferenceIllegalAccessDevice = 100101136;//illegal access device, cannot transfer
    /**********************************************************************
     *		Server user account
     ***********************************************************************/
    public static final int EmErrInvalidUserName  =  100000000;	// Account"User Name"invalid
    /**
     * These take 100000000 to 100000003. This is a different range from the general system codes
     * at 100000 to 100004, which have three fewer digits.
     */
    public static final int EmErrInvalidEmail  =  100000001;		// 邮箱地址invalid
    public static final int EmErrInvalidMobile = 100000002;		// 电话号码invalid
    public static final int EmErrInvalidPassword =  100000003; 		// 密码invalid

    /**********************************************************************
     *		https
     ***********************************************************************/
    public static final int EmErrTransparentResponseExtCodeMsg =  100108000; //https请求下错误码定义为透传响应内返回的错误码值，并携带response中的错误描述信息
    /**
     * 100004 joins the system range 100000 to 100003 declared under the offline banner, not the
     * 100108000 value above.
     */
    public static final int EmErrRequestParseFail =  100004; //Request parse failed

    public static final int EmErrRequestToAuthServerCacheFailed =  100150001; //缓存鉴权服务器返回结果失败
    public static final int EmErrRequestToAuthServerTimeOut =  100150002; //请求鉴权服务器超时


    /**
     * 100010 is in the same six-digit system range as 100000 to 100004, leaving 100005 to 100009
     * unused.
     */
    public static final int EmErrRgnCommunicationBroken = 100010;//路由超时，通信中断!

    // 云门铃
    public static final int CLOUD_DOORBELL_USERNAME_PWD_MISMATCHING = 600001;
    /**
     * With 600001 on the line above, the doorbell codes use 600001 to 600025, 600101 to 600109,
     * 600301 to 600318 and 600610 to 600611. The gaps 600004 to 600006, 600010, 600022, 600023 and
     * 600314 to 600316 are not filled by any field here.
     */
    public static final int CLOUD_DOORBELL_ACCOUNT_ALREADY_EXIST = 600002;
    public static final int CLOUD_DOORBELL_VERIFICATION_CODE_ERROR = 600003;
    public static final int CLOUD_DOORBELL_SAVE_FAIL = 600007;
    public static final int CLOUD_DOORBELL_UPDATE_FAIL = 600008;
    public static final int CLOUD_DOORBELL_DELETE_FAIL = 600009;
    public static final int CLOUD_DOORBELL_SITE_ALREADY_EXIST = 600011;
    public static final int CLOUD_DOORBELL_NOT_ALLOW_DELETE_SELF = 600012;
    public static final int CLOUD_DOORBELL_PRODUCT_ID_NOT_SUPPORT_BIND = 600013;
    public static final int CLOUD_DOORBELL_DEVICE_ID_NOT_BIND = 600014;
    public static final int CLOUD_DOORBELL_DEVICE_CHECK_SECURITY_FAIL = 600015;
    public static final int CLOUD_DOORBELL_DEVICE_NOT_SUPPORT_ENTRANCE_SERVER = 600016;
    public static final int CLOUD_DOORBELL_NOT_FOUND_OEM_CONFIG = 600017;
    public static final int CLOUD_DOORBELL_SEND_EMAIL_FAIL = 600018;
    public static final int CLOUD_DOORBELL_NOT_FOUND_USER_ACCOUNT = 600019;
    public static final int CLOUD_DOORBELL_NOT_FOUND_COMPANY_INFO = 600020;
    public static final int CLOUD_DOORBELL_NOT_FOUND_DEVICE_INFO = 600021;
    public static final int CLOUD_DOORBELL_USER_NOT_BIND_APARTMENT = 600024;
    public static final int CLOUD_DOORBELL_NOT_OPEN_CLOUD_PUSH_SERVER = 600025;
    public static final int CLOUD_DOORBELL_NOT_FOUND_COMPANY = 600101;
    public static final int CLOUD_DOORBELL_NOT_FOUND_SITE = 600102;
    public static final int CLOUD_DOORBELL_USER_NOT_JOIN_HOUSE = 600103;
    public static final int CLOUD_DOORBELL_NOT_OPEN_PACKAGE = 600104;
    public static final int CLOUD_DOORBELL_DEVICE_HAS_BEEN_BOUND = 600105;
    public static final int CLOUD_DOORBELL_HOUSE_NUMBER_ALREADY_EXIST = 600106;
    public static final int CLOUD_DOORBELL_HOUSE_NUMBER_NOT_EXIST = 600107;
    public static final int CLOUD_DOORBELL_BUILDING_NUMBER_NOT_EXIST = 600108;
    public static final int CLOUD_DOORBELL_DEVICE_NOT_BOUND = 600109;
    public static final int CLOUD_DOORBELL_NOT_FOUND_INFO_AUTH = 600301;
    public static final int CLOUD_DOORBELL_UNLOCK_FAIL = 600302;
    public static final int CLOUD_DOORBELL_USER_OEM_NOT_MATCHING = 600303;
    public static final int CLOUD_DOORBELL_ALARM_NOTIFICATION_CANCEL_SHARE_FAIL = 600304;
    public static final int CLOUD_DOORBELL_ALARM_NOTIFICATION_UNBIND_FAIL = 600305;
    public static final int CLOUD_DOORBELL_ALARM_NOTIFICATION_SHARE_FAIL = 600306;
    public static final int CLOUD_DOORBELL_LICENSE_STATE_EXCEPTION = 600307;
    public static final int CLOUD_DOORBELL_LICENSE_NOT_FOUND = 600308;
    public static final int CLOUD_DOORBELL_INVITATION_CODE_INVALID = 600309;
    public static final int CLOUD_DOORBELL_INVITATION_CODE_ALREADY_USED = 600310;
    public static final int CLOUD_DOORBELL_USER_ALREADY_JOIN_SITE = 600311;
    public static final int CLOUD_DOORBELL_APARTMENT_ALREADY_SHARED = 600312;
    public static final int CLOUD_DOORBELL_REACHES_SHARE_LIMIT = 600313;
    public static final int CLOUD_DOORBELL_NO_UNLOCK_PERMISSION = 600317;
    public static final int CLOUD_DOORBELL_CANT_SHARE_TO_SELF = 600318;
    public static final int CLOUD_DOORBELL_ENTRANCE_KEY_QUANTITY_LIMIT = 600610;
    public static final int CLOUD_DOORBELL_SITE_NOTICE_NOT_FOUND = 600611;

}
