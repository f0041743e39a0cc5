/*
 * Builds the request envelopes sent to the alarm server. Each public static method picks a command
 * string, makes a Header through initHeader (flag, the current SDKVariates.SESSION_ID, command and
 * sequence number), and pairs it with a request bean in an Envelope. Private getFilter overloads
 * turn device ids, event types, channel numbers and time ranges into an AlarmListFilter. Several
 * builders read shared global state: SDKVariates fields, the SpUtil login flag, the QvVariates
 * user and the DownChannelManager URL. getXmlString and getRequestBody turn such an object into a
 * UTF-8 XML request body using one shared Persister.
 */
package com.taltalia.qvweb.Alarm;

import android.text.TextUtils;

import com.taltalia.compat.QvCompatManager;
import com.taltalia.compat.QvCompatManager2;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDateUtil;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListDelReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListFilter;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListQueryReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmLoginReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmServerLogoutReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetPushConfig;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetPushResStateReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetPushTimeContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetUpdateToken;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSettingsReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSettingsStateQueryReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmTestSendMessageReqContent;
import com.taltalia.qvweb.Alarm.bean.request.Envelope;
import com.taltalia.qvweb.Alarm.bean.request.Header;
import com.taltalia.qvweb.device.entity.QvAlarmPushStateInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.QvUtil;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.DownChannelManager;

import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.simpleframework.xml.core.Persister;

/**
 * All members are static and the class keeps no state of its own. Because the session id is read
 * each time a header is built, an envelope carries whatever session is current when its builder is
 * called.
 */
public class AlarmRequestHelper {
    /**
     * Sent as the first field of every Header built here.
     */
    public static final String FLAG = "tdkcloud";
    public static final String COMMAND_ALARM_GET_PUSH_RES_STATUS = "client-query-config";
    /**
     * setPushConfig, setPushResState and setPushTime all send this same command; only their
     * content beans differ.
     */
    public static final String COMMAND_ALARM_SET_PUSH_RES_STATUS = "client-update-config";
    public static final String COMMAND_ALARM_SET_UPDATE_TOKEN = "client-update-token";
    public static final String COMMAND_ALARM_GET_DEVICE_UNREAD_RECORD = "client-query-record-unreadlist";
    /**
     * getLoginReq sends this command when SpUtil reports a Qv account login, and COMMAND_LOGIN_JWT
     * otherwise.
     */
    private static final String COMMAND_LOGIN = "client-login";
    private static final String COMMAND_LOGIN_JWT = "client-login-jwt";
    private static final String COMMAND_QUERY_ALARM_LIST = "client-query-recordlist";
    private static final String COMMAND_DELETE_ALARM_LIST = "client-delete_record";
    private static final String COMMAND_UPDATE_ALARM_LIST_READED = "client-update_record_readed";
    private static final String COMMAND_QUERY_ALARM_SETTINGS = "client-query-dev";
    private static final String COMMAND_ALARM_SETTINGS = "client-update-dev";
    private static final String COMMAND_ALARM_SEND_TEST_MESSAGE = "dev-report-alarm-test";
    private static final String COMMAND_ALARM_CLIENT_QUERY_DEV_MULTI = "client-query-dev-multi";
    private static final String COMMAND_ALARM_CLIENT_SETTING_DEV_MULTI = "client-update-dev-multi";
    private static final String COMMAND_ALARM_CLIENT_SET_RECORD_STATE = "client-set_record_state";
    private static final String COMMAND_ALARM_SERVER_LOGOUT = "client-logout";
    private static final String CONTENT_TYPE_XML = "application/xml;charset=utf-8";
    private static final String CONTENT_TYPE_JSON = "application/json;charset=utf-8";
    private static final String XML_VERSION_ENCODING = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    /**
     * The media type getRequestBody gives to every body it builds.
     */
    private static final String contentType = CONTENT_TYPE_XML;
    /**
     * A single Persister is shared by every call to getXmlString.
     */
    private static final Persister persister = new Persister();

    /**
     * Builds the login envelope from client identity fields in SDKVariates, the account id with
     * the server host, and two optional push blocks. The two push blocks are Hs, taken from
     * pushClientInfo, and Lt, taken from lcPushMsgInfo. Each block is added only when its own
     * input is present and complete. Otherwise it is left off, so a login can carry either block,
     * both or neither.
     */
    public static Envelope getLoginReq(QvCompatManager.PushClientInfo pushClientInfo, QvCompatManager2.PushClientInfo lcPushMsgInfo) {
        Header header;
        SpUtil spUtil = SpUtil.getInstance();
        if (!spUtil.isQvAccountLogin()) {
            header = AlarmRequestHelper.initHeader(AlarmRequestHelper.COMMAND_LOGIN_JWT);
        } else {
            header = AlarmRequestHelper.initHeader(AlarmRequestHelper.COMMAND_LOGIN);
        }
        // host part between the first and last ':' of the down channel url
        String requestUrl = DownChannelManager.getInstance().getRequestUrl();
        requestUrl = requestUrl.replace("/", "");
        requestUrl = requestUrl.substring(requestUrl.indexOf(":") + 1, requestUrl.lastIndexOf(":"));
        AlarmLoginReqContent.Client client = new AlarmLoginReqContent.Client(SDKVariates.ALARM_CLIENT_ID,
                SDKVariates.CID, SDKVariates.PUSH_TOKEN_TYPE,
                SDKVariates.CLIENT_TYPE, SDKVariates.OEM_ID,
                SDKVariates.APP_ID, SDKVariates.NOTIFY_LANGUAGE);
        // The FCM project id is read from preferences on each login rather than from SDKVariates.
        String fcmProjectId = spUtil.getFcmProjectId();
        client.setFcmProjectId(fcmProjectId);
        AlarmLoginReqContent.Account account = new AlarmLoginReqContent.Account(SDKVariates.ACCOUNT_ID, requestUrl);
        AlarmLoginReqContent loginReqContent = new AlarmLoginReqContent();
        loginReqContent.setClient(client);
        loginReqContent.setAccount(account);
        // Hs is attached only when pushClientInfo exists, has a non-empty auth IP and a non-zero
        // auth port.
        if (pushClientInfo != null
                && !TextUtils.isEmpty(pushClientInfo.getAuthIp())
                && pushClientInfo.getAuthPort() != 0) {
            AlarmLoginReqContent.Hs hs = new AlarmLoginReqContent.Hs(pushClientInfo.getId(), pushClientInfo.getLang(), pushClientInfo.getType(), pushClientInfo.getCustom(), pushClientInfo.getPlatform(), pushClientInfo.getAuthIp(), pushClientInfo.getAuthPort());
            loginReqContent.setHs(hs);
        }
        // Lt is built only when QvUtil.checkStringListNotEmpty accepts all five FCM values. The
        // company id and cloud-security value are passed through without being checked.
        if (lcPushMsgInfo!=null&&QvUtil.checkStringListNotEmpty(lcPushMsgInfo.getLogSysId(),lcPushMsgInfo.getImei(),lcPushMsgInfo.getAccount(),lcPushMsgInfo.getKey(),lcPushMsgInfo.getToken())){
            AlarmLoginReqContent.Fcm fcm=new AlarmLoginReqContent.Fcm(lcPushMsgInfo.getLogSysId(),lcPushMsgInfo.getImei(),lcPushMsgInfo.getAccount(),lcPushMsgInfo.getKey(),lcPushMsgInfo.getToken());
            AlarmLoginReqContent.Lt lt=new AlarmLoginReqContent.Lt(lcPushMsgInfo.getCompanyId(),lcPushMsgInfo.getCloudSecurity(),fcm);
            loginReqContent.setLt(lt);
        }
        return new Envelope<>(header, loginReqContent);
    }

    /**
     * Single-device, single-type query. The overload below wraps alarmDeviceId and type into
     * one-element lists, so a null argument becomes a list holding null.
     */
    public static Envelope getQueryAlarmListReq(String id, int seq, int count, String alarmDeviceId, String type, String beginTime, String endTime) {
        Header header = AlarmRequestHelper.initHeader(AlarmRequestHelper.COMMAND_QUERY_ALARM_LIST);
        AlarmListFilter filter = AlarmRequestHelper.getFilter(alarmDeviceId, type, beginTime, endTime);
        AlarmListQueryReqContent content = new AlarmListQueryReqContent(id, seq, count, filter);
        return new Envelope<>(header, content);
    }

    /**
     * Multi-device query whose content the caller builds completely; only the header is added
     * here.
     */
    public static Envelope getQueryAlarmInfo(AlarmQueryDeviceContent deviceContent) {
        Header header = AlarmRequestHelper.initHeader(AlarmRequestHelper.COMMAND_ALARM_CLIENT_QUERY_DEV_MULTI);
        return new Envelope<>(header, deviceContent);
    }

    /**
     * Deletes the alarm records named by uuids. getUpdateAlarmListReadedReq uses the same content
     * class with a different command.
     */
    public static Envelope getDelAlarmListReq(List<String> uuids) {
        Header header = AlarmRequestHelper.initHeader(AlarmRequestHelper.COMMAND_DELETE_ALARM_LIST);
        AlarmListDelReqContent content = new AlarmListDelReqContent();
        content.setList(uuids);
        return new Envelope<>(header, content);
    }

    /**
     * Marks the listed records as read; apart from the command it is the same as
     * getDelAlarmListReq(List).
     */
    public static Envelope getUpdateAlarmListReadedReq(List<String> uuids) {
        Header header = AlarmRequestHelper.initHeader(AlarmRequestHelper.COMMAND_UPDATE_ALARM_LIST_READED);
        AlarmListDelReqContent content = new AlarmListDelReqContent();
        content.setList(uuids);
        return new Envelope<>(header, content);
    }

    /**
     * Both setRecordState overloads send the same command; this one builds the content from a
     * state and records, the next takes it ready-made.
     */
    public static Envelope setRecordState(int state, List<AlarmSetRecordStateReqContent.Record> records) {
        Header header = AlarmRequestHelper.initHeader(AlarmRequestHelper.COMMAND_ALARM_CLIENT_SET_RECORD_STATE);
        AlarmSetRecordStateReqContent reqContent = new AlarmSetRecordStateReqContent(state, records);
        return new Envelope<>(header, reqContent);
    }

    public static Envelope setRecordState(AlarmSetRecordStateReqContent reqContent) {
        Header header = AlarmRequestHelper.initHeader(AlarmRequestHelper.COMMAND_ALARM_CLIENT_SET_RECORD_STATE);
        return new Envelope<>(header, reqContent);
    }

    public static Envelope sendTestMessage(String alarmDeviceId, String timeStr, int alarmType, int channel) {
        Header header = AlarmRequestHelper.initHeader(AlarmRequestHelper.COMMAND_ALARM_SEND_TEST_MESSAGE);
        // Only the device id, time string, alarm type and channel vary. The other Message
        // constructor arguments are the same fixed values (0, 1, empty string, 0) for every test
        // message.
        AlarmTestSendMessageReqContent content = new AlarmTestSendMessageReqContent(new AlarmTestSendMessageReqContent.Message(alarmDeviceId, alarmType, 0, timeStr, channel, 1, "", 0));
        return new Envelope<>(header, content);
    }

    /**
     * If the Persister write throws, the exception is logged and alarmString stays empty. The
     * result is then the XML declaration alone rather than an exception for the caller.
     */
    private static String getXmlString(Object object) {
        Writer writer;
        String alarmString = "";
        try {
            writer = new StringWriter();
            persister.write(object, writer);
            alarmString = writer.toString();
            writer.close();
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        // The declaration is prefixed in both the success and the failure case.
        alarmString = AlarmRequestHelper.XML_VERSION_ENCODING + alarmString;
        return alarmString;
    }

    private static RequestBody getRequestBody(Object object) {
        // Uses the okhttp RequestBody.create(MediaType, String) form, so the charset comes from
        // the contentType string.
        return RequestBody.create(MediaType.parse(AlarmRequestHelper.contentType), AlarmRequestHelper.getXmlString(object));
    }

    /**
     * Sequence number 0 is used by every builder except
     * getQueryAlarmListReq(AlarmListQueryReqContent).
     */
    private static Header initHeader(String method) {
        return new Header(AlarmRequestHelper.FLAG, SDKVariates.SESSION_ID, method, 0);
    }

    /**
     * Header with a null session id; alarmServerLogoutReq uses it.
     */
    private static Header initNoSessionHeader(String method) {
        return new Header(AlarmRequestHelper.FLAG, null, method, 0);
    }

    /**
     * Lets the caller choose the header sequence; getQueryAlarmListReq(AlarmListQueryReqContent)
     * uses it to copy the content's seq into the header.
     */
    private static Header initHeader(String method, int seq) {
        return new Header(AlarmRequestHelper.FLAG, SDKVariates.SESSION_ID, method, seq);
    }

    /**
     * Date-based filter used by the delete builders. An empty date gives an unbounded Period. Any
     * other value D gives "D 00:00:00" to "D 23:59:59", covering the whole day. A null date fails
     * the equals test and then throws on concat.
     */
    private static AlarmListFilter getFilter(String deviceId, String type, String date) {
        AlarmListFilter.Device device = new AlarmListFilter.Device(deviceId);
        AlarmListFilter.Event event = new AlarmListFilter.Event(type);
        AlarmListFilter.Period period;
        if ("".equals(date))
            period = new AlarmListFilter.Period();
        else {
            String startDate = date.concat(" 00:00:00");
            String endDate = date.concat(" 23:59:59");
            period = new AlarmListFilter.Period(startDate, endDate);
        }
        return new AlarmListFilter(device, event, period);
    }

    /**
     * Wraps single values into one-element lists so they can reuse the list-based filter.
     */
    private static AlarmListFilter getFilter(String deviceId, String type, String beginTime, String endTime) {
        ArrayList<String> deviceIds = new ArrayList<>(1);
        deviceIds.add(deviceId);
        List<String> types = new ArrayList<>(1);
        types.add(type);
        return AlarmRequestHelper.getFilter(deviceIds, types, beginTime, endTime);
    }

    /**
     * The Period is bounded only when both beginTime and endTime are non-empty. If either is null
     * or empty, the other bound is dropped as well.
     */
    private static AlarmListFilter getFilter(List<String> deviceIds, List<String> types, String beginTime, String endTime) {
        AlarmListFilter.Device device = new AlarmListFilter.Device(deviceIds);
        AlarmListFilter.Event event = new AlarmListFilter.Event(types);
        AlarmListFilter.Period period = !TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime) ?
                new AlarmListFilter.Period(beginTime, endTime) : new AlarmListFilter.Period();
        return new AlarmListFilter(device, event, period);
    }

    /**
     * Delete by filter. The id list holds a single "0" entry and the records to delete are
     * described by the filter. userhouseid and entrancedeviceid go into the filter only when
     * non-empty.
     */
    public static Envelope getDelAlarmListReq(String deviceId, String userhouseid, String entrancedeviceid, String type, String date) {
        Header header = AlarmRequestHelper.initHeader(AlarmRequestHelper.COMMAND_DELETE_ALARM_LIST);
        AlarmListDelReqContent content = new AlarmListDelReqContent();
        List<String> list = new ArrayList<>();
        list.add("0");
        AlarmListFilter filter = AlarmRequestHelper.getFilter(deviceId, type, date);
        if (!TextUtils.isEmpty(userhouseid)) {
            filter.setUserhouseid(userhouseid);
        }
        if (!TextUtils.isEmpty(entrancedeviceid)) {
            filter.setEntrancedeviceid(entrancedeviceid);
        }
        content.setList(list);
        content.setAlarmListFilter(filter);
        return new Envelope<>(header, content);
    }

    /**
     * Chooses between two filter shapes. With a non-empty chnos list, the filter also carries a
     * Chno element. With a null or empty list, it is left out. userhouseid is applied in both
     * branches when non-empty.
     */
    public static Envelope getQueryAlarmListReq(String id, int seq, int count, List<String> deviceIds, String userhouseid, List<String> types, String beginTime, String endTime, Integer authorize, List<String> chnos) {
        Header header = AlarmRequestHelper.initHeader(AlarmRequestHelper.COMMAND_QUERY_ALARM_LIST);
        if (chnos != null && chnos.size() > 0) {
            AlarmListFilter filter = AlarmRequestHelper.getFilter(deviceIds, types, beginTime, endTime, authorize, chnos);
            if (!TextUtils.isEmpty(userhouseid)) {
                filter.setUserhouseid(userhouseid);
            }
            AlarmListQueryReqContent content = new AlarmListQueryReqContent(id, seq, count, filter);
            return new Envelope<>(header, content);
        } else {
            AlarmListFilter filter = AlarmRequestHelper.getFilter(deviceIds, types, beginTime, endTime, authorize);
            if (!TextUtils.isEmpty(userhouseid)) {
                filter.setUserhouseid(userhouseid);
            }
            AlarmListQueryReqContent content = new AlarmListQueryReqContent(id, seq, count, filter);
            return new Envelope<>(header, content);
        }
    }

    /**
     * Variant that can also narrow the query by entrancedeviceid; neither household nor entrance
     * id is set when empty.
     */
    public static Envelope getQueryAlarmListReq(String id, int seq, int count, List<String> deviceIds, String userhouseid, String entrancedeviceid, List<String> types, String beginTime, String endTime) {
        Header header = AlarmRequestHelper.initHeader(AlarmRequestHelper.COMMAND_QUERY_ALARM_LIST);
        AlarmListFilter filter = AlarmRequestHelper.getFilter(deviceIds, types, beginTime, endTime);
        if (!TextUtils.isEmpty(userhouseid)) {
            filter.setUserhouseid(userhouseid);
        }
        if (!TextUtils.isEmpty(entrancedeviceid)) {
            filter.setEntrancedeviceid(entrancedeviceid);
        }
        AlarmListQueryReqContent content = new AlarmListQueryReqContent(id, seq, count, filter);
        return new Envelope<>(header, content);
    }

    /**
     * Same as the authorize overload below, plus a Chno element built from chnos.
     */
    private static AlarmListFilter getFilter(List<String> deviceIds, List<String> types, String beginTime, String endTime, Integer authorize, List<String> chnos) {
        AlarmListFilter.Device device = new AlarmListFilter.Device(deviceIds);
        AlarmListFilter.Event event = new AlarmListFilter.Event(types);
        AlarmListFilter.Chno chno = new AlarmListFilter.Chno(chnos);
        AlarmListFilter.Period period = !TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime) ?
                new AlarmListFilter.Period(beginTime, endTime) : new AlarmListFilter.Period();
        return new AlarmListFilter(device, event, period, authorize, chno);
    }

    /**
     * Authorize-aware query with no household or entrance fields.
     */
    public static Envelope getQueryAlarmListReq(String id, int seq, int count, List<String> deviceIds, List<String> types, String beginTime, String endTime, Integer authorize) {
        Header header = AlarmRequestHelper.initHeader(AlarmRequestHelper.COMMAND_QUERY_ALARM_LIST);
        AlarmListFilter filter = AlarmRequestHelper.getFilter(deviceIds, types, beginTime, endTime, authorize);
        AlarmListQueryReqContent content = new AlarmListQueryReqContent(id, seq, count, filter);
        return new Envelope<>(header, content);
    }

    /**
     * The authorize value is passed as an Integer, so null reaches the AlarmListFilter constructor
     * unchanged.
     */
    private static AlarmListFilter getFilter(List<String> deviceIds, List<String> types, String beginTime, String endTime, Integer authorize) {
        AlarmListFilter.Device device = new AlarmListFilter.Device(deviceIds);
        AlarmListFilter.Event event = new AlarmListFilter.Event(types);
        AlarmListFilter.Period period = !TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime) ?
                new AlarmListFilter.Period(beginTime, endTime) : new AlarmListFilter.Period();
        return new AlarmListFilter(device, event, period, authorize);
    }


    /**
     * deviceType is passed where getFilter takes a device id. The event mode is then set on the
     * returned filter, and the id list again holds a single "0" entry.
     */
    public static Envelope getDelAlarmListReq(String deviceType, String type, String date, int eventMode) {
        Header header = AlarmRequestHelper.initHeader(AlarmRequestHelper.COMMAND_DELETE_ALARM_LIST);
        AlarmListDelReqContent content = new AlarmListDelReqContent();
        List<String> list = new ArrayList<>();
        list.add("0");
        AlarmListFilter filter = AlarmRequestHelper.getFilter(deviceType, type, date);
        filter.setEventmode(eventMode);
        content.setList(list);
        content.setAlarmListFilter(filter);
        return new Envelope<>(header, content);
    }

    /**
     * Header-only envelope for commands that need no content; the caller supplies the command
     * string.
     */
    public static Envelope getSimpleReq(String method) {
        return new Envelope<>(AlarmRequestHelper.initHeader(method));
    }

    /**
     * The content constructor takes subDeviceGuid before deviceGuid, the reverse of this method's
     * parameter order.
     */
    public static Envelope getAlarmSettingsQueryReq(String userhouseid, int openStatus, Integer deviceGuid, int subDeviceGuid) {
        Header header = AlarmRequestHelper.initHeader(AlarmRequestHelper.COMMAND_QUERY_ALARM_SETTINGS);
        AlarmSettingsStateQueryReqContent content = new AlarmSettingsStateQueryReqContent(userhouseid, openStatus, subDeviceGuid, deviceGuid);
        return new Envelope<>(header, content);
    }

    /**
     * Same query as getAlarmSettingsQueryReq, with subDeviceId added to the content.
     */
    public static Envelope getSubDeviceAlarmSettingsQueryReq(String userhouseid, int openStatus, Integer deviceGuid, int subDeviceGuid, String subDeviceId) {
        Header header = AlarmRequestHelper.initHeader(AlarmRequestHelper.COMMAND_QUERY_ALARM_SETTINGS);
        AlarmSettingsStateQueryReqContent content = new AlarmSettingsStateQueryReqContent(userhouseid, openStatus, subDeviceGuid, deviceGuid, subDeviceId);
        return new Envelope<>(header, content);
    }

    /**
     * hsid is set only when hsidMode is non-null and equals 1 and SpUtil reports no Qv account
     * login. The null check stops unboxing a null hsidMode. In no-login mode hsid is the alarm
     * client id alone. Otherwise it is the user id, "_", then the client id; user "u1" with client
     * "c9" gives "u1_c9". The user is read only in that second arm.
     */
    public static Envelope getAlarmSettingsReq(String id, Integer hsidMode, int openStatus, int subDeviceGuid, Integer deviceGuid, Long beginTime) {
        Header header = AlarmRequestHelper.initHeader(AlarmRequestHelper.COMMAND_ALARM_SETTINGS);
        AlarmSettingsReqContent content = new AlarmSettingsReqContent(id, subDeviceGuid, openStatus, beginTime, deviceGuid, hsidMode);
        if (hsidMode != null && hsidMode == 1) {
            SpUtil spUtil = SpUtil.getInstance();
            if (!spUtil.isQvAccountLogin()) {
                QvUser taltalia=QvVariates.getUser();
                content.setHsid(SDKConfig.isNoLoginMode() ? SDKVariates.ALARM_CLIENT_ID : taltalia.getId() + "_" + SDKVariates.ALARM_CLIENT_ID);
            }
        }
        return new Envelope<>(header, content);
    }

    /**
     * Same hsid rule as getAlarmSettingsReq, with subDeviceId passed to the content.
     */
    public static Envelope getSubDeviceAlarmSettingsReq(String id, Integer hsidMode, int openStatus, int subDeviceGuid, Integer deviceGuid, Long beginTime, String subDeviceId) {
        Header header = AlarmRequestHelper.initHeader(AlarmRequestHelper.COMMAND_ALARM_SETTINGS);
        AlarmSettingsReqContent content = new AlarmSettingsReqContent(id, subDeviceGuid, openStatus, beginTime, deviceGuid, hsidMode, subDeviceId);
        if (hsidMode != null && hsidMode == 1) {
            SpUtil spUtil = SpUtil.getInstance();
            if (!spUtil.isQvAccountLogin()) {
                QvUser taltalia=QvVariates.getUser();
                content.setHsid(SDKConfig.isNoLoginMode() ? SDKVariates.ALARM_CLIENT_ID : taltalia.getId() + "_" + SDKVariates.ALARM_CLIENT_ID);
            }
        }
        return new Envelope<>(header, content);
    }

    /**
     * Overload keyed by userhouseid and entrancedeviceid instead of a begin time; the hsid rule is
     * unchanged.
     */
    public static Envelope getAlarmSettingsReq(String userhouseid, Integer hsidMode, int openStatus, int subDeviceGuid, Integer deviceGuid, String entrancedeviceid) {
        Header header = AlarmRequestHelper.initHeader(AlarmRequestHelper.COMMAND_ALARM_SETTINGS);
        AlarmSettingsReqContent content = new AlarmSettingsReqContent(userhouseid, subDeviceGuid, openStatus, entrancedeviceid, deviceGuid, hsidMode);
        if (hsidMode != null && hsidMode == 1) {
            SpUtil spUtil = SpUtil.getInstance();
            if (!spUtil.isQvAccountLogin()) {
                QvUser taltalia=QvVariates.getUser();
                content.setHsid(SDKConfig.isNoLoginMode() ? SDKVariates.ALARM_CLIENT_ID : taltalia.getId() + "_" + SDKVariates.ALARM_CLIENT_ID);
            }
        }
        return new Envelope<>(header, content);
    }

    /**
     * Sub-device form of the entrance-based settings request, with the same hsid rule.
     */
    public static Envelope getSubDeviceAlarmSettingsReq(String userhouseid, Integer hsidMode, int openStatus, int subDeviceGuid, Integer deviceGuid, String entrancedeviceid, String subDeviceId) {
        Header header = AlarmRequestHelper.initHeader(AlarmRequestHelper.COMMAND_ALARM_SETTINGS);
        AlarmSettingsReqContent content = new AlarmSettingsReqContent(userhouseid, subDeviceGuid, openStatus, entrancedeviceid, deviceGuid, hsidMode, subDeviceId);
        if (hsidMode != null && hsidMode == 1) {
            SpUtil spUtil = SpUtil.getInstance();
            if (!spUtil.isQvAccountLogin()) {
                QvUser taltalia=QvVariates.getUser();
                content.setHsid(SDKConfig.isNoLoginMode() ? SDKVariates.ALARM_CLIENT_ID : taltalia.getId() + "_" + SDKVariates.ALARM_CLIENT_ID);
            }
        }
        return new Envelope<>(header, content);
    }

    /**
     * Logout goes out with a null session id in its header.
     */
    public static Envelope alarmServerLogoutReq(String id, String cid) {
        Header header = AlarmRequestHelper.initNoSessionHeader(AlarmRequestHelper.COMMAND_ALARM_SERVER_LOGOUT);
        AlarmServerLogoutReqContent reqContent = new AlarmServerLogoutReqContent(id, cid);
        return new Envelope<>(header, reqContent);
    }

    /**
     * Delete with caller-built content; only the header is added.
     */
    public static Envelope getDelAlarmListReq(AlarmListDelReqContent delReqContent) {
        Header header = AlarmRequestHelper.initHeader(AlarmRequestHelper.COMMAND_DELETE_ALARM_LIST);
        return new Envelope<>(header, delReqContent);
    }

    public static Envelope getQueryAlarmListReq(AlarmListQueryReqContent queryReqContent) {
        // Unlike the other builders, the header sequence is copied from the content's seq field
        // instead of being 0.
        Header header = AlarmRequestHelper.initHeader(AlarmRequestHelper.COMMAND_QUERY_ALARM_LIST, queryReqContent.seq);
        return new Envelope<>(header, queryReqContent);
    }

    /**
     * Unread-record query. The content has id "0", seq 0 and count number, and the filter is empty
     * except for its event mode.
     */
    public static Envelope getDeviceUnreadRecord(int number, int type) {
        Header header = AlarmRequestHelper.initHeader(AlarmRequestHelper.COMMAND_ALARM_GET_DEVICE_UNREAD_RECORD);
        AlarmListFilter filter = new AlarmListFilter();
        filter.setEventmode(type);
        AlarmListQueryReqContent queryReqContent = new AlarmListQueryReqContent("0", 0, number, filter);
        return new Envelope<>(header, queryReqContent);
    }

    /**
     * Sends the multi-device update command with the same content class used by getQueryAlarmInfo
     * for the multi-device query.
     */
    public static Envelope setAlarmOpenStatus(AlarmQueryDeviceContent deviceContent) {
        Header header = AlarmRequestHelper.initHeader(AlarmRequestHelper.COMMAND_ALARM_CLIENT_SETTING_DEV_MULTI);
        return new Envelope<>(header, deviceContent);
    }

    public static Envelope setPushConfig(AlarmSetPushConfig pushConfig) {
        Header header = AlarmRequestHelper.initHeader(COMMAND_ALARM_SET_PUSH_RES_STATUS);
        return new Envelope<>(header, pushConfig);
    }

    /**
     * The Boolean push status becomes an Integer: null stays null, true becomes 1 and false 0. A
     * missing status is therefore sent as absent rather than as 0. The sound and eventPushPlus
     * values are copied from info as they are.
     */
    public static Envelope setPushResState(QvAlarmPushStateInfo info) {
        Header header = AlarmRequestHelper.initHeader(COMMAND_ALARM_SET_PUSH_RES_STATUS);
        AlarmSetPushResStateReqContent reqContent =
                new AlarmSetPushResStateReqContent(info.getPushResStatus() == null ? null :
                        info.getPushResStatus() ? 1 : 0, info.getSound());
        reqContent.setEventPushPlus(info.getEventPushPlus());
        return new Envelope<>(header, reqContent);
    }

    public static Envelope setPushTime(String startTime, String endTime) {
        Header header = AlarmRequestHelper.initHeader(COMMAND_ALARM_SET_PUSH_RES_STATUS);
        // Conversion is skipped only when both bounds are exactly the full day "00:00:00" to
        // "23:59:59". Because the test uses OR, a window of 00:00:00 to 22:00:00 converts both
        // times. A null startTime or endTime throws here.
        if (!startTime.equals("00:00:00") || !endTime.equals("23:59:59")) {
            // Each time is joined to a fixed calendar date so QvDateUtil can parse it as a full
            // date-time.
            String testStartDate = "2000-11-11 " + startTime;
            String testEndDate = "2000-11-11 " + endTime;
            long startSt = QvDateUtil.getStringToDate(testStartDate);
            long endSt = QvDateUtil.getStringToDate(testEndDate);

            // The timestamps are formatted with getUtcDateToString as HH:mm:ss. Those time-only
            // strings are parsed again and formatted with dateToStr, and the result replaces
            // startTime and endTime.
            String startTimestr = QvDateUtil.getUtcDateToString(startSt, "HH:mm:ss");
            String endTimestr = QvDateUtil.getUtcDateToString(endSt, "HH:mm:ss");
            long convertStartSt = QvDateUtil.getStringToDate(startTimestr);
            long convertEndSt = QvDateUtil.getStringToDate(endTimestr);
            startTime = QvDateUtil.dateToStr(convertStartSt, "HH:mm:ss");
            endTime = QvDateUtil.dateToStr(convertEndSt, "HH:mm:ss");
        }
        AlarmSetPushTimeContent.PushTime pushTime = new AlarmSetPushTimeContent.PushTime(startTime, endTime);
        AlarmSetPushTimeContent pushTimeContent = new AlarmSetPushTimeContent(pushTime);
        return new Envelope<>(header, pushTimeContent);
    }

    /**
     * With clear set, the token is the literal "NONE"; otherwise it is SDKVariates.CID. The client
     * id is ALARM_CLIENT_ID in both cases.
     */
    public static Envelope setUpdateToken(boolean clear) {
        AlarmSetUpdateToken setUpdateToken = new AlarmSetUpdateToken();
        setUpdateToken.client = new AlarmSetUpdateToken.Client();
        Header header = AlarmRequestHelper.initHeader(COMMAND_ALARM_SET_UPDATE_TOKEN);
        if (clear)
            setUpdateToken.client.token = "NONE";
        else
            setUpdateToken.client.token = SDKVariates.CID;
        setUpdateToken.client.id = SDKVariates.ALARM_CLIENT_ID;
        return new Envelope<>(header, setUpdateToken);
    }
}
