/*
 * Maps an XML reply that lists friends with their share settings, using the Simple XML framework:
 * envelope, header in the field inherited from UserAuthComResp, optional content, one friends
 * element and a flat run of item elements. Each Item records one friend's account details and the
 * share settings as sent: powers, weekdays, periods and share state. The nested types share names
 * with those in other reply classes but are distinct types, so outside code must qualify them, as
 * in FriendsDeviceSharedListResp.Item.
 */
package com.taltalia.qvweb.userauth.bean.response;

import com.taltalia.qvweb.Alarm.bean.response.RespHeader;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 请求好友发方分享的设备列表
 */
@Root(name = "envelope" , strict = false)
public class FriendsDeviceSharedListResp extends UserAuthComResp {
    /**
     * Optional; when the envelope has no content element this stays null, so check it before
     * reading friends.
     */
    @Element(name = "content",required = false)
    private FriendsRespContent content;

    public FriendsDeviceSharedListResp(RespHeader header,FriendsRespContent content){
        this.header = header;
        this.content = content;
    }

    public FriendsDeviceSharedListResp(){}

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
         * Required by default, so content without friends is rejected by the parser.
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
        @Element(name = "account-id",required = false)
        private String accountId;
        @Element(name = "account",required = false)
        private String account;
        @Element(name = "memo-name",required = false)
        private String memoName;
        /**
         * Powers, weekdays and periods are kept as the raw text of their elements; nothing here
         * splits or checks them, and each is null when its element is missing.
         */
        @Element(name = "powers", required = false)
        private String powers;
        @Element(name = "weekdays", required = false)
        private String weekdays;
        @Element(name = "periods",required = false)
        private String periods;
        /**
         * Boxed Integer, so an absent share-state element leaves null, unlike the int fields that
         * fall back to 0.
         */
        @Element(name = "share-state",required = false)
        private Integer shareState;

        /**
         * Sets every mapped field, so an Item built in code has the same shape as a parsed one.
         */
        public Item(String accountId,String account,String memoName,String powers,String weekdays,String periods,Integer shareState){
            this.accountId = accountId;
            this.account = account;
            this.memoName = memoName;
            this.powers = powers;
            this.weekdays = weekdays;
            this.periods = periods;
            this.shareState = shareState;
        }

        public Item(){}

        public String getAccount() {
            return account;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getMemoName() {
            return memoName;
        }

        public String getPeriods() {
            return periods;
        }

        public String getPowers() {
            return powers;
        }

        public Integer getShareState() {
            return shareState;
        }

        public String getWeekdays() {
            return weekdays;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setMemoName(String memoName) {
            this.memoName = memoName;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

        public void setPowers(String powers) {
            this.powers = powers;
        }

        public void setShareState(Integer shareState) {
            this.shareState = shareState;
        }

        public void setWeekdays(String weekdays) {
            this.weekdays = weekdays;
        }
    }

    @Root(name = "friends", strict = false)
    public static class Friends{
        /**
         * Taken from the count element as sent, 0 when missing, and not from the list size; this
         * friends element maps no unread count.
         */
        @Element(name = "count",required = false)
        private int count;

        /**
         * Inline: item elements sit straight under friends, each turned into one Item in order.
         * The list starts empty, so a Friends from the no-argument constructor has a non-null
         * list.
         */
        @ElementList(inline = true,name = "item", required = false)
        private List<Item> friendsList = new ArrayList<>();

        /**
         * Keeps the given list reference rather than copying it.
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
