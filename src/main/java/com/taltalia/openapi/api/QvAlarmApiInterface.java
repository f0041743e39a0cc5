package com.taltalia.openapi.api;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListDelReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListQueryReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetPushConfig;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.Alarm.bean.response.AlarmPushResStateResp;
import com.taltalia.qvweb.device.entity.QvAlarmPushStateInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryDeviceConfig;

import java.util.List;

/**
 * Alarm record, alarm status and push settings calls. Results come back only through the listener.
 * The first two getAlarmList overloads differ only in nType, Integer against String. A call with a
 * literal null there is ambiguous and will not compile without a cast, for example (Integer) null.
 */
public interface QvAlarmApiInterface {
    /**
     * content (Object) 查询报警列表
     * <p>
     * start (String)? 开始时间
     * end (String)? 结束时间
     * startLimit (Integer) 起始条目索引
     * countLimit (Integer) 返回的条目数
     * devices (String)? 查询的设备序列号List
     * types (String)? 查询类型 comma
     * description (String)? 描述
     * unread (String)? 是否未读 0 ，1
     *
     * @param account
     * @param pageIndex
     * @param pageSize
     * @param sDeviceId
     * @param sChannelId
     * @param sStart
     * @param sEnd
     * @param nType
     * @param listener
     */
    void getAlarmList(String account, int pageIndex, int pageSize,
            String sDeviceId, String sChannelId,
            String sStart, String sEnd, Integer nType,
            LoadListener<QvAlarmMsg> listener);

    /**
     * get报警列表
     *
     * @param account
     * @param pageIndex
     * @param pageSize
     * @param sDeviceId
     * @param sChannelId
     * @param sStart
     * @param sEnd
     * @param nType
     * @param listener
     */
    void getAlarmList(String account, int pageIndex, int pageSize,
            String sDeviceId, String sChannelId,
            String sStart, String sEnd, String nType,
            LoadListener<QvAlarmMsg> listener);

    /**
     * Takes a ready-built request body instead of separate query fields.
     */
    void getAlarmList(AlarmListQueryReqContent data, LoadListener<QvAlarmMsg> listener);

    /**
     * get报警列表
     *
     * @param account
     * @param pageIndex
     * @param pageSize
     * @param listDeviceId
     * @param listChannelId
     * @param sStart
     * @param sEnd
     * @param listener
     */
    void getAlarmList(String account, int pageIndex, int pageSize,
            List<String> listDeviceId, List<String> listChannelId,
            String sStart, String sEnd,
            LoadListener<QvAlarmMsg> listener);

    /**
     * get报警列表
     *
     * @param account
     * @param pageIndex
     * @param pageSize
     * @param listDeviceId
     * @param listChannelId
     * @param sStart
     * @param sEnd
     * @param unread
     * @param listener
     */
    void getAlarmList(String account, int pageIndex, int pageSize,
            List<String> listDeviceId, List<String> listChannelId,
            String sStart, String sEnd, Integer unread,
            LoadListener<QvAlarmMsg> listener);

    /**
     * get报警列表
     *
     * @param account
     * @param pageIndex
     * @param pageSize
     * @param listDeviceId
     * @param listChannelId
     * @param sStart
     * @param sEnd
     * @param unread
     * @param listTypes
     * @param listener
     */
    void getAlarmList(String account, int pageIndex, int pageSize,
            List<String> listDeviceId, List<String> listChannelId,
            String sStart, String sEnd, Integer unread, List<String> listTypes,
            LoadListener<QvAlarmMsg> listener);

    /**
     * 删除报警记录
     *
     * @param listId
     * @param listener
     */
    void deleteAlarmRecord(List<String> listId, SimpleLoadListener listener);

    /**
     * 标记某条报警信息为已读
     *
     * @param content
     * @param listener
     */
    void setAlarmRecordState(AlarmSetRecordStateReqContent content, SimpleLoadListener listener);

    /**
     * 标记报警信息
     *
     * @param state         标记状态
     * @param listRecordKey 报警记录key列表, key由deviceId, describe, createTime组成
     * @param listener
     */
    void setAlarmRecordState(int state, List<AlarmSetRecordStateReqContent.Record> listRecordKey,
            SimpleLoadListener listener);

    /**
     * 设置报警列表已读,根据设备ID列表
     *
     * @param listDeviceId
     */
    void setAlarmReadList(List<String> listDeviceId, SimpleLoadListener listener);

    /**
     * 删除所有类型的报警记录
     *
     * @param account
     * @param startTime
     * @param endTime
     * @param deviceId
     * @param channelEd
     * @param listener
     */
    void deleteAllAlarmRecord(String account, String startTime, String endTime,
            String deviceId, String channelEd, SimpleLoadListener listener);

    /**
     * 删除所有类型的报警记录
     *
     * @param account
     * @param startTime
     * @param endTime
     * @param types
     * @param listener
     */
    void deleteAllAlarmRecord(String account, String startTime, String endTime,
            Integer types, SimpleLoadListener listener);

    /**
     * Request-body form of deleteAllAlarmRecord. The other two overloads differ from each other in
     * arity, 6 parameters against 5, so null arguments do not make them ambiguous.
     */
    void deleteAllAlarmRecord(AlarmListDelReqContent reqContent, SimpleLoadListener listener);

    /**
     * 设备未读信息记录
     *
     * @param page
     * @param pageSize
     * @param listener
     */

    void getDeviceUnreadRecord(int page, int pageSize, LoadListener<QvAlarmMsg> listener);

    /**
     * 获取设备报警状态
     *
     * @param serialNumber  设备序列号
     * @param enable        是否启用，false-禁用，true-启用
     * @param channelNumber 通道号，不传递全通道
     * @param listener
     */
    void getAlarmStatus(String serialNumber, boolean enable, Integer channelNumber,
            LoadListener<QvAlarmStatus> listener);

    /***
     * 子设备获取报警状态
     * @param domainName 域名
     * @param enable 是否启用
     * @param channelNumber 通道号
     * @param plugindemoSN plugindemoSN设备序列号
     * @param listener 返回列表
     */
    void getSubDeviceAlarmStatus(String domainName, boolean enable, Integer channelNumber,
            String plugindemoSN, LoadListener<QvAlarmStatus> listener);

    /**
     * 设置设备报警状态
     *
     * @param qvDevice      设备
     * @param enable        是否启用
     * @param channelNumber 通道号，不传递全通道
     * @param alarmStatus   报警状态
     * @param listener
     */
    void setAlarmStatus(QvDevice qvDevice, boolean enable, Integer channelNumber, QvAlarmStatus alarmStatus, SimpleLoadListener listener);

    /**
     * 子设备设设置报警状态
     * @param qvDevice 设备
     * @param b 是否启用
     * @param channelNumber 通道号
     * @param plugindemoSN 设备序列号
     * @param qvAlarmStatus 报警状态
     * @param simpleLoadListener
     */
    void setSubDeviceAlarmStatus(QvDevice qvDevice, boolean b, Integer channelNumber, String plugindemoSN, QvAlarmStatus qvAlarmStatus, SimpleLoadListener simpleLoadListener);
    /**
     * 报警推送
     *
     * @param listener
     */
    void getAlarmPushResState(LoadListener<QvAlarmPushStateInfo> listener);

    /**
     * 设置推送信息
     *
     * @param qvAlarmPushStateInfo
     * @param listener
     */
    void setAlarmPushResState(QvAlarmPushStateInfo qvAlarmPushStateInfo,
            SimpleLoadListener listener);

    /**
     * The push time settings arrive as a list of strings.
     */
    void getAlarmPushTime(LoadListener<List<String>> listener);

    /**
     * Both time range strings are sent. The listener reports only success or failure.
     */
    void setAlarmPushTime(String timeRange, String existTimeRange,
            SimpleLoadListener listener);

    /**
     * Reads the push configuration as the raw AlarmPushResStateResp rather than
     * QvAlarmPushStateInfo.
     */
    void getAlarmPushConfig(LoadListener<AlarmPushResStateResp > listener);

    /**
     * Write counterpart of getAlarmPushConfig. It takes an AlarmSetPushConfig, not the response
     * type returned by the getter.
     */
    void setAlarmPushConfig(AlarmSetPushConfig qvAlarmPushStateInfo, SimpleLoadListener listener);

    /****
     * 设置移动端布防状态
     * @param alarmQueryDeviceContent 查询信息 包含设备序列号和状态
     * @param listener
     */
    void settingAlarmDeviceStatus(AlarmQueryDeviceContent alarmQueryDeviceContent, LoadListener<Integer> listener);

    /***
     * 查询移动端布防状态
     * @param alarmQueryDeviceContent 查询信息 包含设备序列号和状态
     * @param listener
     */
    void queryAlarmDeviceStatus(AlarmQueryDeviceContent alarmQueryDeviceContent, LoadListener<QvAlarmQueryDeviceConfig> listener);

    /**
     * Only success or failure comes back. isClientReport is passed through as given.
     */
    void setUpdateToken(boolean isClientReport, SimpleLoadListener listener);
}
