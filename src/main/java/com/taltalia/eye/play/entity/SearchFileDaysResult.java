/*
 * Turns a reply listing the days of one month that have matches into calendar marks. Most replies
 * arrive as comma-separated day numbers such as "3,12,27", and each number is combined with the
 * year and month taken from a SearchFileDaysParam. The string constructors and parse methods store
 * b_2 objects keyed by their toString. They either replace schemeCalendarMap or merge into a map
 * the caller supplies. The QvResult constructor instead fills schemeJdnSet with Julian Day
 * Numbers. retCode starts at RESULT_STATE_NOT_YET_SEARCH and changes only through that constructor
 * or the setter.
 */
package com.taltalia.eye.play.entity;

import android.text.TextUtils;

import com.haibin.calendarview.b_2;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;

import io.github.persiancalendar.calendar.CivilDate;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class SearchFileDaysResult {

    public static final int RESULT_STATE_NOT_YET_SEARCH = 0; // 未搜索
    public static final int RESULT_STATE_SEARCH_SUCCEED = 1; // 搜索成功
    public static final int RESULT_STATE_SEARCH_FAILED = 2; // 搜索失败
    public static final int RESULT_STATE_NO_SUPPORT_FAILED = 3; // 当前设备不支持的搜索

    @Deprecated
    private int devAbilityState;
    private int retCode = RESULT_STATE_NOT_YET_SEARCH;
    private byte[] resultData;
    /**
     * Keyed by b_2.toString, so a day repeated in a reply collapses to a single entry.
     */
    private Map<String, b_2> schemeCalendarMap = new HashMap<>();
    /**
     * Only the QvResult constructor fills this set within this class. It holds one Julian Day
     * Number per reported day, so a day can be looked up by a single long.
     */
    private HashSet<Long> schemeJdnSet = new HashSet<>();


    public SearchFileDaysResult() {
    }

    /**
     * Ignores its argument and leaves every field at its initial value, just like the no-argument
     * constructor.
     */
    public SearchFileDaysResult(int unused) {
    }

    public SearchFileDaysResult(SearchFileDaysParam param, String resultStr) {
        this();
        parseAndSaveSchemeCalendarMap(param, resultStr);
    }

    public SearchFileDaysResult(SearchFileDaysParam param, String resultStr, Map<String, b_2> map) {
        this();
        parseAndSaveSchemeCalendarMapThree(param, resultStr, map);
    }

    /**
     * month comes from the argument, while year comes from param. A nonzero code ends the
     * constructor here with the set left empty, and a null or empty result string does the same.
     * Each day goes through the persiancalendar library's CivilDate, its Gregorian date type, so
     * year 2024, month 3 and the reply "1,15" add the JDNs of 1 and 15 March 2024.
     */
    public SearchFileDaysResult(SearchFileDaysParam param, int month, QvResult<String> qvResult){
        retCode = qvResult.getCode();
        if(retCode != 0) return;
        String resultStr = qvResult.getResult();
        if (TextUtils.isEmpty(resultStr)) return;
        String[] days = resultStr.split(",");
        int year = param.getYear();
        getSchemeJdnSet().clear();
        for (String day : days) {
            // A token that is not an integer, such as " 5" or the empty piece in "3,,7", throws.
            // It is logged and the loop carries on with the remaining tokens.
            try {
                int d = Integer.parseInt(day);
                long jdn = new CivilDate(year, month, d).toJdn();
                getSchemeJdnSet().add(jdn);
            } catch (Exception e) {
                LogUtil.e("SearchFileDaysResult e = " + e.getMessage());
            }
        }
    }

    /**
     * Builds a new map and swaps it in only after the loop. The old map therefore stays in place
     * when param is null or the string is empty, and is replaced in full otherwise. Tokens that
     * fail to parse are logged and skipped.
     */
    public void parseAndSaveSchemeCalendarMap(SearchFileDaysParam param, String resultStr) {
        if (param == null || TextUtils.isEmpty(resultStr)) return;
        int year = param.getYear();
        int month = param.getMonth();
        String[] days = resultStr.split(",");
        Map<String, b_2> schemeMap = new HashMap<>();
        for (String day : days) {
            try {
                int dataDay = Integer.parseInt(day);
                b_2 schemeCalendar = createSchemeCalendar(year, month, dataDay);
                schemeMap.put(schemeCalendar.toString(), schemeCalendar);
            } catch (Exception e) {
                LogUtil.e("e = " + e.getMessage());
            }
        }
        schemeCalendarMap = schemeMap;
    }

    /**
     * Reads resultData as an int bitmask in which bit i marks day startDay + i, for i below
     * dayNum. With bits 0b101, startDay 1 and dayNum 31, days 1 and 3 are marked. Because << binds
     * tighter than &, the test is iRetData & (1 << i).
     */
    @Deprecated
    public void parseAndSaveSchemeCalendarMap(SearchFileDaysParam param) {
        if (resultData == null || param == null) return;
        int iRetData = ConvertUtils.bytes2int(resultData);
        LogUtil.d("iRetData = " + iRetData);
        int baseDay = 0x01;
        int year = param.getYear();
        int month = param.getMonth();
        int day = param.getStartDay();
        Map<String, b_2> schemeMap = new HashMap<>();
        for (int i = 0; i < param.getDayNum(); i++) {
            if ((iRetData & baseDay << i) != 0) {
                b_2 schemeCalendar = createSchemeCalendar(year, month, day);
                schemeMap.put(schemeCalendar.toString(), schemeCalendar);
            }
            // day advances on every bit, set or not, so it stays in step with i.
            day++;
        }
        schemeCalendarMap = schemeMap;
    }

    /**
     * Unlike the two-argument form, this adds into the caller's map and leaves schemeCalendarMap
     * untouched, so one map can gather days across several calls. An existing entry with the same
     * key is overwritten.
     */
    public void parseAndSaveSchemeCalendarMapThree(SearchFileDaysParam param, String resultStr, Map<String, b_2> map) {
        if (param == null || TextUtils.isEmpty(resultStr)) return;
        int year = param.getYear();
        int month = param.getMonth();
        String[] days = resultStr.split(",");
        for (String day : days) {
            try {
                int dataDay = Integer.parseInt(day);
                b_2 schemeCalendar = createSchemeCalendar(year, month, dataDay);
                map.put(schemeCalendar.toString(), schemeCalendar);
            } catch (Exception e) {
                LogUtil.e("e = " + e.getMessage());
            }
        }
    }

    /**
     * Sets only year, month and day. Nothing here checks the day against the length of the month.
     */
    private b_2 createSchemeCalendar(int year, int month, int day) {
        b_2 calendar = new b_2();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    public int getDevAbilityState() {
        return devAbilityState;
    }

    public byte[] getResultData() {
        return resultData;
    }

    public int getRetCode() {
        return retCode;
    }

    /**
     * Replaces a null passed to setSchemeCalendarMap with an empty map, so callers can iterate
     * without a null check.
     */
    public Map<String, b_2> getSchemeCalendarMap() {
        if (schemeCalendarMap == null) {
            schemeCalendarMap = new HashMap<>();
        }
        return schemeCalendarMap;
    }

    public HashSet<Long> getSchemeJdnSet() {
        return schemeJdnSet;
    }

    public void setDevAbilityState(int devAbilityState) {
        this.devAbilityState = devAbilityState;
    }

    public void setResultData(byte[] resultData) {
        this.resultData = resultData;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setSchemeCalendarMap(Map<String, b_2> schemeCalendarMap) {
        this.schemeCalendarMap = schemeCalendarMap;
    }

    public void setSchemeJdnSet(HashSet<Long> schemeJdnSet) {
        this.schemeJdnSet = schemeJdnSet;
    }
}
