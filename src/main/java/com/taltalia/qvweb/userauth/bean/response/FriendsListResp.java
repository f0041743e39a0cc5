/*
 * Maps the XML reply to a friend list request with the Simple XML framework: envelope, header in
 * the field inherited from UserAuthComResp, optional content, one friends element and a flat run
 * of item elements, one per friend. Friends also carries a friend count and an unread-apply count,
 * each read as sent. Parsing fills FriendsRespContent, then Friends, then each Item, skipping
 * unknown elements because every root is non-strict.
 */
package com.taltalia.qvweb.userauth.bean.response;

import com.taltalia.qvweb.Alarm.bean.response.RespHeader;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 请求好友列表应答
 */
@Root(name = "envelope",strict = false)
public class FriendsListResp extends UserAuthComResp {
    /**
     * Optional, so a reply without content leaves this null and callers must check it before
     * reading friends.
     */
    @Element(name = "content",required = false)
      private FriendsRespContent content;

    public FriendsListResp(RespHeader header,FriendsRespContent content){
        this.header = header;
        this.content = content;
    }

    public FriendsListResp(){}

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

    @Root(name = "content",strict = false)
    public static class FriendsRespContent{
        /**
         * Required by default: content without a friends child fails to parse.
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
        @Element(name = "nick",required = false)
        private String nick;
        /**
         * A primitive int, so a missing status element reads as 0, the same as a status actually
         * sent as 0.
         */
        @Element(name = "status",required = false)
        private int status;

        /**
         * Sets all five fields, for building an Item in code.
         */
        public Item(String accountId,String account,String memoName,String nick,int status){
            this.accountId = accountId;
            this.account = account;
            this.memoName = memoName;
            this.nick = nick;
            this.status = status;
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
         * count and unread-apply are copied from their elements, 0 when absent, and neither is
         * derived from friendsList.
         */
        @Element(name = "count",required = false)
        private int count;
        @Element(name = "unread-apply" , required = false)
        private int unreadApply;

        /**
         * Inline item elements sit right under friends, and each becomes one Item. The initial
         * empty ArrayList gives a no-argument Friends a non-null list.
         */
        @ElementList(inline = true,name = "item", required = false)
        private List<Item> friendsList = new ArrayList<>();

        /**
         * Sets the unread-apply value along with the count, and stores the list reference as given
         * rather than a copy.
         */
        public Friends(int count,int unreadApply,List<Item> friendsList){
            this.count = count;
            this.unreadApply = unreadApply;
            this.friendsList = friendsList;
        }

        public Friends(){}

        public int getCount() {
            return count;
        }

        public List<Item> getFriendsList() {
            return friendsList;
        }

        public int getUnreadApply() {
            return unreadApply;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setFriendsList(List<Item> friendsList) {
            this.friendsList = friendsList;
        }

        public void setUnreadApply(int unreadApply) {
            this.unreadApply = unreadApply;
        }
    }

}
