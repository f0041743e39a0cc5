/*
 * Maps the XML reply to a login request onto Java objects with the Simple XML library. The reply's
 * root element is "envelope", and its "content" child is read into the nested Content type. The
 * header field is inherited and assigned here only by the two-argument constructor. Because both
 * types are non-strict, elements the classes do not declare are ignored.
 */
package com.taltalia.qvweb.userauth.bean.response;

import com.taltalia.qvweb.Alarm.bean.response.RespHeader;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class UserLoginResp extends UserAuthComResp {
  /**
   * Optional, so a reply without a content element still parses and this field stays null; callers
   * must check for null before reading it.
   */
  @Element(name = "content", required = false)
  private Content content;

  public UserLoginResp() {
  }

  public UserLoginResp(RespHeader header, Content content) {
    this.header = header;
    this.content = content;
  }

  public Content getContent() {
    return content;
  }

  @Override
  public String toString() {
    // Content does not override toString, so the content part prints as the default
    // class-name-and-hash form, not as its field values.
    return "UserLoginResp{" +
            "header=" + header +
            ", content=" + content +
            '}';
  }

  public void setContent(Content content) {
    this.content = content;
  }

  /**
   * Every element is optional: a missing string element stays null and a missing numeric element
   * stays 0, so 0 is also what an absent is-guest, mfa-status or mfa-ttl reads as.
   */
  @Root(name = "content", strict = false)
  public static class Content{
    @Element(name = "is-guest", required = false)
    private int isGuest;
    @Element(name = "mfa-status", required = false)
    private int mfaStatus;

    @Element(name = "mfa-ttl", required = false)
    private int mfaTtl;
    @Element(name = "account-id", required = false)
    private String accountId;
    @Element(name = "nick", required = false)
    private String nick;
    @Element(name = "token", required = false)
    private String token;
    @Element(name = "expire", required = false)
    private String expire;
    /**
     * The Java name differs from the XML element: this field is filled from "redirect-region-id".
     */
    @Element(name = "redirect-region-id", required = false)
    private int ipRegionId;
    @Element(name = "email", required = false)
    private String email;
    @Element(name = "mobile", required = false)
    private String mobile;

    public Content() {
    }

    /**
     * Leaves isGuest, mfaStatus and mfaTtl at 0, so an object built here looks like a non-guest
     * login with every MFA value at 0.
     */
    public Content(String accountId, String nick, String token, String expire, int ipRegionId, String email, String mobile) {
      this.accountId = accountId;
      this.nick = nick;
      this.token = token;
      this.expire = expire;
      this.ipRegionId = ipRegionId;
      this.email = email;
      this.mobile = mobile;
    }

    public String getAccountId() {
      return accountId;
    }

    public String getEmail() {
      return email;
    }

    public String getExpire() {
      return expire;
    }

    public int getIpRegionId() {
      return ipRegionId;
    }

    public int getIsGuest() {
      return isGuest;
    }

    public int getMfaStatus() {
      return mfaStatus;
    }

    public int getMfaTtl() {
      return mfaTtl;
    }

    public String getMobile() {
      return mobile;
    }

    public String getNick() {
      return nick;
    }

    public String getToken() {
      return token;
    }

    public void setAccountId(String accountId) {
      this.accountId = accountId;
    }

    public void setEmail(String email) {
      this.email = email;
    }

    public void setExpire(String expire) {
      this.expire = expire;
    }

    public void setIpRegionId(int ipRegionId) {
      this.ipRegionId = ipRegionId;
    }

    public void setIsGuest(int isGuest) {
      this.isGuest = isGuest;
    }

    public void setMfaStatus(int mfaStatus) {
      this.mfaStatus = mfaStatus;
    }

    public void setMfaTtl(int mfaTtl) {
      this.mfaTtl = mfaTtl;
    }

    public void setMobile(String mobile) {
      this.mobile = mobile;
    }

    public void setNick(String nick) {
      this.nick = nick;
    }

    public void setToken(String token) {
      this.token = token;
    }
  }

}
