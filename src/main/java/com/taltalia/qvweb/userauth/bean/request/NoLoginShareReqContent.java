/*
 * Holds the optional elements of the <content> block for the share-without-sign-in requests,
 * written by the XML serializer. Each request starts from the empty constructor and chains the
 * setters it needs, every setter returning this. Unset fields stay null and are left out of the
 * XML, so the same class covers requests with different fields.
 */
package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Content of the share-without-sign-in requests (invitations to a device for people without an
 * account: create, accept, list, change, delete, unbind).
 */
@Root(name = "content", strict = false)
public class NoLoginShareReqContent {

    /**
     * id names one item and ids carries several in a single string; this class does not split or
     * join them, so the caller passes the finished string.
     */
    @Element(name = "id", required = false)
    private String id;

    @Element(name = "ids", required = false)
    private String ids;

    /**
     * Period goes out as the text the caller gives, with no format check here.
     */
    @Element(name = "period", required = false)
    private String period;

    @Element(name = "domain-id", required = false)
    private String domainId;

    @Element(name = "dev-id", required = false)
    private String devId;

    @Element(name = "dev-auth", required = false)
    private String devAuth;

    @Element(name = "invitation-code", required = false)
    private String invitationCode;

    @Element(name = "invitation-mobile", required = false)
    private String invitationMobile;

    /**
     * pcUser and pcUserId are separate elements; setting one does not fill the other.
     */
    @Element(name = "pc-user", required = false)
    private String pcUser;

    @Element(name = "pc-user-id", required = false)
    private String pcUserId;

    /**
     * The only Integer field; it is boxed so that an unset value is omitted rather than sent as 0.
     */
    @Element(name = "local-storage", required = false)
    private Integer localStorage;

    /**
     * Offset is a String, so a paging value must be turned into text by the caller before it is
     * set.
     */
    @Element(name = "offset", required = false)
    private String offset;

    @Element(name = "user-ids", required = false)
    private String userIds;

    /**
     * Every field starts null, so a request built from here writes an empty <content> until
     * setters are called.
     */
    public NoLoginShareReqContent() {
    }

    public String getId() {
        return id;
    }

    public String getIds() {
        return ids;
    }

    public String getPeriod() {
        return period;
    }

    public String getDomainId() {
        return domainId;
    }

    public String getDevId() {
        return devId;
    }

    public String getDevAuth() {
        return devAuth;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getInvitationMobile() {
        return invitationMobile;
    }

    public String getPcUser() {
        return pcUser;
    }

    public String getPcUserId() {
        return pcUserId;
    }

    public Integer getLocalStorage() {
        return localStorage;
    }

    public String getOffset() {
        return offset;
    }

    public String getUserIds() {
        return userIds;
    }

    /**
     * Each setter stores the value and returns this; for example, new
     * NoLoginShareReqContent().setDevId(d).setPeriod(p) writes only dev-id and period.
     */
    public NoLoginShareReqContent setId(String id) {
        this.id = id;
        return this;
    }

    public NoLoginShareReqContent setIds(String ids) {
        this.ids = ids;
        return this;
    }

    public NoLoginShareReqContent setPeriod(String period) {
        this.period = period;
        return this;
    }

    public NoLoginShareReqContent setDomainId(String domainId) {
        this.domainId = domainId;
        return this;
    }

    public NoLoginShareReqContent setDevId(String devId) {
        this.devId = devId;
        return this;
    }

    public NoLoginShareReqContent setDevAuth(String devAuth) {
        this.devAuth = devAuth;
        return this;
    }

    public NoLoginShareReqContent setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
        return this;
    }

    public NoLoginShareReqContent setInvitationMobile(String invitationMobile) {
        this.invitationMobile = invitationMobile;
        return this;
    }

    public NoLoginShareReqContent setPcUser(String pcUser) {
        this.pcUser = pcUser;
        return this;
    }

    public NoLoginShareReqContent setPcUserId(String pcUserId) {
        this.pcUserId = pcUserId;
        return this;
    }

    public NoLoginShareReqContent setLocalStorage(Integer localStorage) {
        this.localStorage = localStorage;
        return this;
    }

    public NoLoginShareReqContent setOffset(String offset) {
        this.offset = offset;
        return this;
    }

    public NoLoginShareReqContent setUserIds(String userIds) {
        this.userIds = userIds;
        return this;
    }
}
