package com.taltalia.qvweb.device;

import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmConfigContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDevicePIRConfigContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts the JSON alarm config ("get.alarm.detailInfo" / "set.alarm.detailInfo") to and from
 * QvAlarmConfig. Flags travel as 1 or 0, and only 1 reads as true. A key the device leaves out
 * stays null on the QvAlarmConfig, and a null on the QvAlarmConfig is left out of the request, so
 * a set changes only what the caller filled in.
 */
public class QvDeviceTypeConverter {

    /**
     * Builds the QvAlarmConfig of one alarm type from the device's reply. type is the requested
     * alarm type. A reply without schedule_mode gives SCHEDULE_MODE_NULL and a flat schedule list
     * (one window per weekday, 0 Monday to 6 Sunday, as for PIR); a reply with a mode gives the
     * day list instead (one Day per weekday, 0 Sunday to 6 Saturday, holding slots 1 to 6).
     */
    public static QvAlarmConfig handleGetAlarmConfig(GetAlarmConfigContent content, int type) {
        QvAlarmConfig alarmConfig = new QvAlarmConfig();
        alarmConfig.setType(type);
        alarmConfig.setScheduleMode(QvAlarmConfig.SCHEDULE_MODE_NULL);
        GetAlarmConfigContent.ConfigBean.ChannelBean channel = null;
        if (content != null && content.getConfig() != null) {
            channel = content.getConfig().getChannel();
        }
        // The app reads enable as a plain boolean, so a reply without it reads as off.
        if (channel == null) {
            alarmConfig.setEnable(false);
            return alarmConfig;
        }
        alarmConfig.setEnable(isTrue(channel.getEnabled()));
        if (channel.getId() != null) {
            alarmConfig.setId(channel.getId());
        }
        alarmConfig.setSensitivity(channel.getSensitivity());
        alarmConfig.setMaxSensitivity(channel.getMax_sensitivity());
        alarmConfig.setTrack(toBoolean(channel.getMove_enabled()));
        alarmConfig.setOnlyTrack(toBoolean(channel.getOnly_track()));
        alarmConfig.setSiren(toBoolean(channel.getWhistle_enabled()));
        alarmConfig.setAlarmLight(toBoolean(channel.getAlarmlight_enabled()));

        // The record section exists when any of its keys is there. The level list is never null
        // in it, because the app lists its levels without a check.
        if (channel.getRecord_enabled() != null || channel.getRecord_latch() != null
                || channel.getLevellist() != null) {
            List<QvAlarmConfig.Level> levelList = new ArrayList<>();
            if (channel.getLevellist() != null) {
                for (GetAlarmConfigContent.ConfigBean.ChannelBean.LevellistBean bean : channel.getLevellist()) {
                    levelList.add(new QvAlarmConfig.Level(intValue(bean.getId()), intValue(bean.getValue())));
                }
            }
            alarmConfig.setRecord(new QvAlarmConfig.Record(isTrue(channel.getRecord_enabled()),
                    intValue(channel.getRecord_latch()), levelList));
        }

        GetAlarmConfigContent.ConfigBean.ChannelBean.RegionBean regionBean = channel.getRegion();
        if (regionBean != null) {
            alarmConfig.setRegion(new QvAlarmConfig.Region(intValue(regionBean.getRownum()),
                    intValue(regionBean.getColnum()), toRegionData(regionBean.getDatalist())));
        }

        // The range is never null, because the app copies it without a check.
        GetAlarmConfigContent.ConfigBean.ChannelBean.IntervalBean intervalBean = channel.getInterval();
        if (intervalBean != null) {
            QvAlarmConfig.Interval interval = new QvAlarmConfig.Interval();
            interval.setValue(intValue(intervalBean.getValue()));
            interval.setRange(intervalBean.getRange() != null
                    ? new ArrayList<>(intervalBean.getRange()) : new ArrayList<Integer>());
            alarmConfig.setInterval(interval);
        }

        GetAlarmConfigContent.ConfigBean.ChannelBean.SmartFilterBean filterBean = channel.getSmart_filter();
        if (filterBean != null) {
            QvAlarmConfig.SmartFilter smartFilter = new QvAlarmConfig.SmartFilter();
            smartFilter.setPeds(filterBean.getPeds());
            smartFilter.setVehc(filterBean.getVehc());
            smartFilter.setPet(filterBean.getPet());
            smartFilter.setBike(filterBean.getBike());
            alarmConfig.setSmartFilter(smartFilter);
        }

        if (channel.getSchedule_mode() != null) {
            alarmConfig.setScheduleMode(toScheduleMode(channel.getSchedule_mode()));
        }
        if (channel.getSchedule() != null) {
            if (alarmConfig.getScheduleMode() == QvAlarmConfig.SCHEDULE_MODE_NULL) {
                alarmConfig.setScheduleList(toScheduleList(channel.getSchedule()));
            } else {
                alarmConfig.setDayList(toDayList(channel.getSchedule()));
            }
        }
        return alarmConfig;
    }

    /**
     * Builds the content of "set.alarm.detailInfo" from alarmConfig. The day list wins over the
     * flat schedule list, and schedule_mode is sent only with a day list and a mode other than
     * SCHEDULE_MODE_NULL.
     */
    public static GetAlarmConfigContent getSetAlarmConfigContent(QvAlarmConfig alarmConfig) {
        GetAlarmConfigContent content = new GetAlarmConfigContent();
        content.setAlarmtype(alarmConfig.getType());
        GetAlarmConfigContent.ConfigBean config = new GetAlarmConfigContent.ConfigBean();
        GetAlarmConfigContent.ConfigBean.ChannelBean channel = new GetAlarmConfigContent.ConfigBean.ChannelBean();
        channel.setId(alarmConfig.getId());
        channel.setEnabled(toInt(alarmConfig.getEnable()));
        channel.setSensitivity(alarmConfig.getSensitivity());
        channel.setMax_sensitivity(alarmConfig.getMaxSensitivity());
        channel.setMove_enabled(toInt(alarmConfig.getTrack()));
        channel.setOnly_track(toInt(alarmConfig.getOnlyTrack()));
        channel.setWhistle_enabled(toInt(alarmConfig.getSiren()));
        channel.setAlarmlight_enabled(toInt(alarmConfig.getAlarmLight()));

        QvAlarmConfig.Record record = alarmConfig.getRecord();
        if (record != null) {
            channel.setRecord_enabled(record.isEnable() ? 1 : 0);
            channel.setRecord_latch(record.getRecordLatch());
            if (record.getLevelList() != null) {
                List<GetAlarmConfigContent.ConfigBean.ChannelBean.LevellistBean> levelList = new ArrayList<>();
                for (QvAlarmConfig.Level level : record.getLevelList()) {
                    GetAlarmConfigContent.ConfigBean.ChannelBean.LevellistBean bean =
                            new GetAlarmConfigContent.ConfigBean.ChannelBean.LevellistBean();
                    bean.setId(level.getId());
                    bean.setValue(level.getValue());
                    levelList.add(bean);
                }
                channel.setLevellist(levelList);
            }
        }

        QvAlarmConfig.Region region = alarmConfig.getRegion();
        if (region != null) {
            GetAlarmConfigContent.ConfigBean.ChannelBean.RegionBean regionBean =
                    new GetAlarmConfigContent.ConfigBean.ChannelBean.RegionBean();
            regionBean.setRownum(region.getRowNum());
            regionBean.setColnum(region.getColNum());
            regionBean.setDatalist(toRegionDataList(region.getData()));
            channel.setRegion(regionBean);
        }

        QvAlarmConfig.Interval interval = alarmConfig.getInterval();
        if (interval != null) {
            GetAlarmConfigContent.ConfigBean.ChannelBean.IntervalBean intervalBean =
                    new GetAlarmConfigContent.ConfigBean.ChannelBean.IntervalBean();
            intervalBean.setValue(interval.getValue());
            intervalBean.setRange(interval.getRange());
            channel.setInterval(intervalBean);
        }

        QvAlarmConfig.SmartFilter smartFilter = alarmConfig.getSmartFilter();
        if (smartFilter != null) {
            GetAlarmConfigContent.ConfigBean.ChannelBean.SmartFilterBean filterBean =
                    new GetAlarmConfigContent.ConfigBean.ChannelBean.SmartFilterBean();
            filterBean.setPeds(smartFilter.getPeds());
            filterBean.setVehc(smartFilter.getVehc());
            filterBean.setPet(smartFilter.getPet());
            filterBean.setBike(smartFilter.getBike());
            channel.setSmart_filter(filterBean);
        }

        if (alarmConfig.getDayList() != null) {
            channel.setSchedule(fromDayList(alarmConfig.getDayList()));
            channel.setSchedule_mode(fromScheduleMode(alarmConfig.getScheduleMode()));
        } else if (alarmConfig.getScheduleList() != null) {
            channel.setSchedule(fromScheduleList(alarmConfig.getScheduleList()));
        }

        config.setChannel(channel);
        content.setConfig(config);
        return content;
    }

    private static boolean isTrue(Integer value) {
        return value != null && value == 1;
    }

    private static Boolean toBoolean(Integer value) {
        return value == null ? null : value == 1;
    }

    private static Integer toInt(Boolean value) {
        return value == null ? null : (value ? 1 : 0);
    }

    private static int intValue(Integer value) {
        return value == null ? 0 : value;
    }

    private static int toScheduleMode(String mode) {
        switch (mode) {
            case "allday":
                return QvAlarmConfig.SCHEDULE_MODE_ALL_DAY;
            case "daytime":
                return QvAlarmConfig.SCHEDULE_MODE_DAYTIME;
            case "night":
                return QvAlarmConfig.SCHEDULE_MODE_NIGHT;
            case "custom":
                return QvAlarmConfig.SCHEDULE_MODE_CUSTOM;
            default:
                return QvAlarmConfig.SCHEDULE_MODE_NULL;
        }
    }

    private static String fromScheduleMode(int mode) {
        switch (mode) {
            case QvAlarmConfig.SCHEDULE_MODE_ALL_DAY:
                return "allday";
            case QvAlarmConfig.SCHEDULE_MODE_DAYTIME:
                return "daytime";
            case QvAlarmConfig.SCHEDULE_MODE_NIGHT:
                return "night";
            case QvAlarmConfig.SCHEDULE_MODE_CUSTOM:
                return "custom";
            default:
                return null;
        }
    }

    // Flat list: monday is 0 and sunday 6, as in the PIR schedule; any other name is -1.
    private static int toMondayFirstWeek(String week) {
        if (week == null) {
            return -1;
        }
        switch (week) {
            case "monday":
                return 0;
            case "tuesday":
                return 1;
            case "wednesday":
                return 2;
            case "thursday":
                return 3;
            case "friday":
                return 4;
            case "saturday":
                return 5;
            case "sunday":
                return 6;
            default:
                return -1;
        }
    }

    private static String fromMondayFirstWeek(int week) {
        switch (week) {
            case 0:
                return "monday";
            case 1:
                return "tuesday";
            case 2:
                return "wednesday";
            case 3:
                return "thursday";
            case 4:
                return "friday";
            case 5:
                return "saturday";
            case 6:
                return "sunday";
            default:
                return null;
        }
    }

    // Day list: sunday is 0 and saturday 6, the order the custom schedule screens show the days
    // in; any other name is -1.
    private static int toSundayFirstWeek(String week) {
        int mondayFirst = toMondayFirstWeek(week);
        return mondayFirst < 0 ? -1 : (mondayFirst + 1) % 7;
    }

    private static String fromSundayFirstWeek(int week) {
        if (week < 0 || week > 6) {
            return null;
        }
        return fromMondayFirstWeek((week + 6) % 7);
    }

    /**
     * One Schedule per weekday from the day's first time window, like the PIR schedule. Any
     * positive enabled value turns the window on. Days without a window are left out.
     */
    private static List<QvAlarmConfig.Schedule> toScheduleList(List<GetDevicePIRConfigContent.ScheduleBean> scheduleBeans) {
        List<QvAlarmConfig.Schedule> scheduleList = new ArrayList<>();
        for (GetDevicePIRConfigContent.ScheduleBean scheduleBean : scheduleBeans) {
            if (scheduleBean.getTime() == null || scheduleBean.getTime().isEmpty()) {
                continue;
            }
            GetDevicePIRConfigContent.ScheduleBean.TimeBean timeBean = scheduleBean.getTime().get(0);
            scheduleList.add(new QvAlarmConfig.Schedule(timeBean.getEnabled() > 0,
                    toMondayFirstWeek(scheduleBean.getWeek()), timeBean.getStart(), timeBean.getEnd()));
        }
        return scheduleList;
    }

    /**
     * Seven Days in week order (sunday first), so a Day's place in the list equals its week, as the
     * schedule screens expect. Each time window becomes a Schedule numbered 1, 2 ... in reply
     * order. A day the reply leaves out gets an empty list; unknown day names are dropped.
     */
    private static List<QvAlarmConfig.Day> toDayList(List<GetDevicePIRConfigContent.ScheduleBean> scheduleBeans) {
        List<QvAlarmConfig.Day> dayList = new ArrayList<>(7);
        for (int week = 0; week < 7; week++) {
            dayList.add(new QvAlarmConfig.Day(week, new ArrayList<QvAlarmConfig.Schedule>()));
        }
        for (GetDevicePIRConfigContent.ScheduleBean scheduleBean : scheduleBeans) {
            int week = toSundayFirstWeek(scheduleBean.getWeek());
            if (week < 0 || scheduleBean.getTime() == null) {
                continue;
            }
            List<QvAlarmConfig.Schedule> scheduleList = new ArrayList<>();
            int number = 1;
            for (GetDevicePIRConfigContent.ScheduleBean.TimeBean timeBean : scheduleBean.getTime()) {
                scheduleList.add(new QvAlarmConfig.Schedule(timeBean.getEnabled() > 0, number++,
                        timeBean.getStart(), timeBean.getEnd()));
            }
            dayList.get(week).setScheduleList(scheduleList);
        }
        return dayList;
    }

    // Weeks outside 0..6 are left out of the request.
    private static List<GetDevicePIRConfigContent.ScheduleBean> fromScheduleList(List<QvAlarmConfig.Schedule> scheduleList) {
        List<GetDevicePIRConfigContent.ScheduleBean> scheduleBeans = new ArrayList<>();
        for (QvAlarmConfig.Schedule schedule : scheduleList) {
            String week = fromMondayFirstWeek(schedule.getWeek());
            if (week == null) {
                continue;
            }
            List<GetDevicePIRConfigContent.ScheduleBean.TimeBean> times = new ArrayList<>(1);
            times.add(toTimeBean(schedule));
            GetDevicePIRConfigContent.ScheduleBean scheduleBean = new GetDevicePIRConfigContent.ScheduleBean();
            scheduleBean.setWeek(week);
            scheduleBean.setTime(times);
            scheduleBeans.add(scheduleBean);
        }
        return scheduleBeans;
    }

    // Each Day's schedules are sent in list order; days with a week outside 0..6 are left out.
    private static List<GetDevicePIRConfigContent.ScheduleBean> fromDayList(List<QvAlarmConfig.Day> dayList) {
        List<GetDevicePIRConfigContent.ScheduleBean> scheduleBeans = new ArrayList<>();
        for (QvAlarmConfig.Day day : dayList) {
            String week = fromSundayFirstWeek(day.getWeek());
            if (week == null) {
                continue;
            }
            List<GetDevicePIRConfigContent.ScheduleBean.TimeBean> times = new ArrayList<>();
            if (day.getScheduleList() != null) {
                for (QvAlarmConfig.Schedule schedule : day.getScheduleList()) {
                    times.add(toTimeBean(schedule));
                }
            }
            GetDevicePIRConfigContent.ScheduleBean scheduleBean = new GetDevicePIRConfigContent.ScheduleBean();
            scheduleBean.setWeek(week);
            scheduleBean.setTime(times);
            scheduleBeans.add(scheduleBean);
        }
        return scheduleBeans;
    }

    private static GetDevicePIRConfigContent.ScheduleBean.TimeBean toTimeBean(QvAlarmConfig.Schedule schedule) {
        GetDevicePIRConfigContent.ScheduleBean.TimeBean timeBean = new GetDevicePIRConfigContent.ScheduleBean.TimeBean();
        timeBean.setEnabled(schedule.isEnable() ? 1 : 0);
        timeBean.setStart(schedule.getStart());
        timeBean.setEnd(schedule.getEnd());
        return timeBean;
    }

    /**
     * Each datalist entry is one grid row, one digit a cell (for example "0110"), the form the
     * region screen draws and saves. Other characters read as 0. A missing datalist stays null.
     */
    private static int[][] toRegionData(List<GetAlarmConfigContent.ConfigBean.ChannelBean.RegionBean.DatalistBean> datalist) {
        if (datalist == null) {
            return null;
        }
        int[][] data = new int[datalist.size()][];
        for (int i = 0; i < datalist.size(); i++) {
            String row = datalist.get(i) == null ? null : datalist.get(i).getData();
            if (row == null) {
                data[i] = new int[0];
                continue;
            }
            data[i] = new int[row.length()];
            for (int j = 0; j < row.length(); j++) {
                int cell = Character.digit(row.charAt(j), 10);
                data[i][j] = cell < 0 ? 0 : cell;
            }
        }
        return data;
    }

    private static List<GetAlarmConfigContent.ConfigBean.ChannelBean.RegionBean.DatalistBean> toRegionDataList(int[][] data) {
        if (data == null) {
            return null;
        }
        List<GetAlarmConfigContent.ConfigBean.ChannelBean.RegionBean.DatalistBean> datalist = new ArrayList<>(data.length);
        for (int[] row : data) {
            StringBuilder sb = new StringBuilder();
            if (row != null) {
                for (int cell : row) {
                    sb.append(cell);
                }
            }
            datalist.add(new GetAlarmConfigContent.ConfigBean.ChannelBean.RegionBean.DatalistBean(sb.toString()));
        }
        return datalist;
    }
}
