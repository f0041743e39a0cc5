/*
 * Holds the body of a request that deletes alarm records. Simple XML writes it as a <content>
 * element with an optional <filter> and one <recordid> element for each id, placed directly inside
 * <content>.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class AlarmListDelReqContent {

    @Element(name = "filter",required = false)
    private AlarmListFilter alarmListFilter;
    /**
     * The list is inline, so no element wraps the ids. It is also required, so it must be non-null
     * when the object is written. An empty list writes no <recordid> elements.
     */
    @ElementList(entry = "recordid",inline = true)
    private List<String> list = new ArrayList<>();

    public AlarmListDelReqContent() {
    }

    /**
     *
     * @param recordList 警报单id 列表
     */
    public AlarmListDelReqContent(List<String> recordList) {
        // Keeps the caller's list as given and replaces the empty default, so a null argument
        // leaves the list null.
        this.list = recordList;
    }

    public AlarmListFilter getAlarmListFilter() {
        return alarmListFilter;
    }

    public List<String> getList() {
        return list;
    }

    public void setAlarmListFilter(AlarmListFilter alarmListFilter) {
        this.alarmListFilter = alarmListFilter;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
