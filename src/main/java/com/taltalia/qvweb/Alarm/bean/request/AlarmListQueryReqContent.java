/*
 * Builds the <content> body of a paged alarm-list query: a maximum record id, a page number, a
 * page size and an optional AlarmListFilter. The two int fields are always written because
 * primitives cannot be null. maxId and the filter appear only when they are set.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class AlarmListQueryReqContent {

    /**
     * Has no Simple XML annotation, so it is never written into the XML and only travels with the
     * Java object.
     */
    public int seq;
    @Element(name = "maxid",required = false)
    private String maxId;
    /**
     * required = false only skips null values, so this field is still written, as 0 if never set.
     * For example, new AlarmListQueryReqContent(null, 1, 20) writes pageno 1 and pagelinenum 20,
     * with no maxid or filter element.
     */
    @Element(name = "pageno",required = false)
    private int pageNum;
    @Element(name = "pagelinenum",required = false)
    private int pageLineNum;
    @Element(name = "filter",required = false)
    private AlarmListFilter alarmListFilter;

    public AlarmListQueryReqContent() {
    }

    /**
     * 获取警报单列表请求消息体
     * @param maxId 服务器报警单的最大id
     * @param pageNum 当前请求的页数
     * @param pageLineNum 一页显示多少条
     */
    public AlarmListQueryReqContent(String maxId, int pageNum, int pageLineNum) {
        this.maxId = maxId;
        this.pageNum = pageNum;
        this.pageLineNum = pageLineNum;
    }

    /**
     * 获取警报单列表请求消息体
     * @param maxId 服务器报警单的最大id
     * @param pageNum 当前请求的页数
     * @param pageLineNum 一页显示多少条
     * @param alarmListFilter 过滤信息
     */
    public AlarmListQueryReqContent(String maxId, int pageNum, int pageLineNum,
                                    AlarmListFilter alarmListFilter) {
        this.maxId = maxId;
        this.pageNum = pageNum;
        this.pageLineNum = pageLineNum;
        this.alarmListFilter = alarmListFilter;
    }

    public AlarmListFilter getAlarmListFilter() {
        return alarmListFilter;
    }

    public String getMaxId() {
        return maxId;
    }

    public int getPageLineNum() {
        return pageLineNum;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setAlarmListFilter(AlarmListFilter alarmListFilter) {
        this.alarmListFilter = alarmListFilter;
    }

    public void setMaxId(String maxId) {
        this.maxId = maxId;
    }

    public void setPageLineNum(int pageLineNum) {
        this.pageLineNum = pageLineNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
