/*
 * Holds the mutable filter and selection state of the alarm message screen as public fields that
 * callers read and write directly. The class is declared Serializable. Tab, filter tab and
 * grouping type are int codes taken from the constants, and selection levels use the three
 * check-state codes. Device ids, event types, devices and selected alarms collect in lists.
 * resetInfo returns most fields to their starting values, and toString prints the filter-related
 * ones.
 */
package com.taltalia.eye.alarm.entity;

import com.taltalia.eye.publico.entity.Device;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class AlarmInfoRequest implements Serializable {

    public static final int TYPE_DATE = 1;
    public static final int TYPE_DEVICE = 2;

    // 头部tablayout数据
    public static final int TAB_EVENT = 0;
    public static final int TAB_RING = 1;


    // 筛选选中状态
    // 未选中
    public static final int CHECK_STATE_NORMAL = 1;
    // 全选
    public static final int CHECK_STATE_ALL = 2;
    // 全选并清空
    public static final int CHECK_STATE_EMPTY = 3;

    //筛选头部tab
    public static final int FILTER_TAB_DEVICE = 0;//设备通道
    public static final int FILTER_TAB_EVENT = 1;//报警事件

    //筛选条件
    public int filterType = FILTER_TAB_DEVICE;

    public String filterAlarmType;//筛选的报警事件(生活页)
    //米家筛选项
    public Integer ringEventStatus;//筛选的报警事件(米家页)

    //米家：设备/全部报警事件/已读未读                          全部--"设备"默认选中
    //events：种类type/日期date/设备channel/事件event/未读isUnRead
    public int type = TYPE_DATE;
    public int tab_type = TAB_EVENT;

    /**
     * Starts at CHECK_STATE_EMPTY (3), while the per-device and per-type states below start at
     * CHECK_STATE_ALL (2).
     */
    public int check_state_type = CHECK_STATE_EMPTY;
    // 设备-选中状态（events）
    public int check_device_state_event = CHECK_STATE_ALL;
    // 设备-选中状态（米家）
    public int check_device_state_call = CHECK_STATE_ALL;
    //type-事件类型报警-选中状态
    public int check_type_state_event = CHECK_STATE_ALL;
    public int check_type_state_call = CHECK_STATE_ALL;

    // 选中设备的variables,channel,时间,类型
    public LocalDate localDate;

    public boolean isAllSearch = true;
    public boolean isUnRead = false;
    public ArrayList<String> qvDeviceUids = new ArrayList<>();
    public ArrayList<String> qvDeviceRingUids = new ArrayList<>();
    public ArrayList<String> hsDeviceUids = new ArrayList<>();
    public ArrayList<Integer> eventTypes = new ArrayList<>();

    public boolean isAllRead = false;//是否全部已读

    /**
     * Unread counts are kept as text; they start as, and reset to, empty strings.
     */
    public String eventUnreadNum = "";
    public String ringUnreadNum = "";

    public boolean isEditMode = false;//是否多选模式
    public String deviceName;
    public String deviceUid;
    public int deviceChannelNO;
    public boolean isSearchHsDevice;//是否搜索米家设备

    public List<Device> deviceList = new ArrayList<>();//设置比对---标记已读时发送

    public List<String> checkDeviceChannel = new ArrayList<>(); //存放选中的设备 playloadInfo


    //导航栏管理
    public List<String> selectAlarmList = new ArrayList<>();
    public int deleteAlarmNumber;

    /**
     * Puts fields back to their declared defaults, with two differences. localDate,
     * filterAlarmType and hsDeviceUids are left untouched. deviceName, deviceUid and
     * deviceChannelNO become "", "" and -1, not the null, null and 0 a new instance has.
     */
    public void resetInfo(){
        type = TYPE_DATE;
        tab_type = TAB_EVENT;
        check_state_type = CHECK_STATE_EMPTY;
        // 设备-选中状态
        check_device_state_event = CHECK_STATE_ALL;
        check_device_state_call = CHECK_STATE_ALL;
        //type-事件类型报警-选中状态
        check_type_state_event = CHECK_STATE_ALL;
        check_type_state_call = CHECK_STATE_ALL;
        isAllSearch = true;
        isUnRead = false;

        // Lists are cleared in place rather than replaced, so any other code holding the same list
        // objects also sees them empty.
        qvDeviceUids.clear();
        qvDeviceRingUids.clear();
        eventTypes.clear();
        ringEventStatus = null;

        isAllRead = false;
        eventUnreadNum = "";
        ringUnreadNum = "";

        isEditMode = false;
        deviceName = "";
        deviceUid  = "";
        deviceChannelNO = -1;
        isSearchHsDevice = false;
        deviceList.clear();
        checkDeviceChannel.clear();

        selectAlarmList.clear();
        deleteAlarmNumber = 0;
        filterType = FILTER_TAB_DEVICE;
    }

    @Override
    public String toString() {
        // localDate is printed under the label data and may show null. Device names, hsDeviceUids
        // and deviceList are left out.
        return "AlarmInfoRequest{" +
                "data='" + localDate + '\'' +
                ", isAllSearch=" + isAllSearch +
                ", isUnRead=" + isUnRead +
                ", qvDeviceUids=" + qvDeviceUids +
                ", qvDeviceRingUids=" + qvDeviceRingUids +
                ", eventTypes=" + eventTypes +
                ", ringEventStatus=" + ringEventStatus +
                ", tab_type=" + tab_type +
                ", selectAlarmList=" + selectAlarmList +
                ", filterAlarmType=" + filterAlarmType +
                ", check_type_state_event=" + check_type_state_event +
                ", check_type_state_call=" + check_type_state_call +
                ", check_device_state_event=" + check_device_state_event +
                ", check_device_state_call=" + check_device_state_call +
                '}';
    }

}
