/*
 * Maps the XML reply to a friend-application list request onto Java objects with the Simple XML
 * framework. An envelope holds a header, kept in the field inherited from UserAuthComResp, and an
 * optional content element. Content wraps one friends element, which carries a count, an unread
 * count and a flat run of item elements, one per application. Parsing fills FriendsRespContent,
 * then Friends, then each Item, and strict = false on every root lets the parser skip elements
 * that have no mapped field instead of rejecting the reply.
 */
package com.taltalia.qvweb.userauth.bean.response;

import com.taltalia.qvweb.Alarm.bean.response.RespHeader;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 请求好友申请列表应答
 */
@Root(name = "envelope",strict = false)
public class FriendsApplyListResp extends UserAuthComResp {
    /**
     * Optional, so a reply without a content element still parses and leaves this null; callers
     * must check getContent() before walking down to friends and items.
     */
    @Element(name = "content",required = false)
    private FriendsRespContent content;


    /**
     * Fills the inherited header field and this content directly, for building a reply in code
     * rather than parsing one.
     */
    public FriendsApplyListResp(RespHeader header,FriendsRespContent content){
        this.header = header;
        this.content = content;
    }

    /**
     * The no-argument constructor gives the parser an empty instance whose fields it then sets
     * from the XML.
     */
    public FriendsApplyListResp(){}

    public FriendsRespContent getContent() {
        return content;
    }

    @Override
    public RespHeader getHeader() {
        return header;
    }

    public void setContent(FriendsRespContent content) {
        this.content = content;
    }

    @Override
    public void setHeader(RespHeader header) {
        this.header = header;
    }

    @Root(name = "content", strict = false)
    public static class FriendsRespContent{
        /**
         * Required by default, so a content element with no friends child makes Simple reject the
         * whole reply rather than leave this null.
         */
        @Element(name = "friends")
        private Friends friends;

        public FriendsRespContent(){}

        public FriendsRespContent(Friends friends){
            this.friends = friends;
        }

        public Friends getFriends() {
            return friends;
        }

        public void setFriends(Friends friends) {
            this.friends = friends;
        }
    }

    @Root(strict = false)
    public static class Item{
        /**
         * Primitive ints marked optional keep the Java default of 0 when the element is absent, so
         * a missing is-read or status reads as 0, the same as a value actually sent as 0.
         */
        @Element(name = "is-read",required = false)
        private int isRead;
        @Element(name = "account-id",required = false)
        private String accountId;
        @Element(name = "account",required = false)
        private String account;
        @Element(name = "memo-name",required = false)
        private String memoName;
        @Element(name = "nick",required = false)
        private String nick;
        @Element(name = "apply-message",required = false)
        private String applyMessage;
        @Element(name = "status",required = false)
        private int status;
        @Element(name = "apply-id",required = false)
        private String applyId;

        /**
         * Takes no is-read value, so isRead stays 0 on an Item built this way.
         */
        public Item(String accountId,String account,String memoName,String nick,String applyMessage,int status,String applyId){
            this.accountId = accountId;
            this.account = account;
            this.memoName = memoName;
            this.nick = nick;
            this.applyMessage = applyMessage;
            this.status = status;
            this.applyId = applyId;
        }

        public Item(){}

        public String getAccount() {
            return account;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getApplyId() {
            return applyId;
        }

        public String getApplyMessage() {
            return applyMessage;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getMemoName() {
            return memoName;
        }

        public String getNick() {
            return nick;
        }

        public int getStatus() {
            return status;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public void setApplyMessage(String applyMessage) {
            this.applyMessage = applyMessage;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public void setMemoName(String memoName) {
            this.memoName = memoName;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    @Root(name = "friends", strict = false)
    public static class Friends{
        /**
         * Copied as sent in the count element and 0 when it is missing; it is not computed from
         * friendsList, so a reply with count 5 and three items keeps both values as they are.
         */
        @Element(name = "count",required = false)
        private int count;
        @Element(name = "unread-count",required = false)
        private int unreadCount;

        /**
         * Inline means the item elements sit directly inside friends with no wrapper element, and
         * each one becomes an Item in document order. The field starts as an empty ArrayList, so a
         * Friends made with the no-argument constructor has a non-null list.
         */
        @ElementList(inline = true,name = "item", required = false)
        private List<Item> friendsList = new ArrayList<>();

        /**
         * Stores the given list itself, not a copy, and leaves unreadCount at 0.
         */
        public Friends(int count,List<Item> friendsList){
            this.count = count;
            this.friendsList = friendsList;
        }

        public Friends(){}

        public int getCount() {
            return count;
        }

        public List<Item> getFriendsList() {
            return friendsList;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setFriendsList(List<Item> friendsList) {
            this.friendsList = friendsList;
        }
    }

}
