// Stand-in for the cloud web API: the sign-in service's commands (register with verification code, sign-in by password, token or code, password reset and change, user info, device list, bind/unbind/rename, dynamic passwords, sub-devices and linked devices, friends, shares, transfers, unregister), each working on the store.
package com.taltalia.standin.server;

import com.taltalia.standin.server.AuthChannel.Call;
import com.taltalia.standin.server.AuthChannel.Reply;
import com.taltalia.standin.server.CloudStore.Account;
import com.taltalia.standin.server.CloudStore.Device;
import com.taltalia.standin.server.CloudStore.Invitation;
import com.taltalia.standin.server.CloudStore.Share;
import com.taltalia.standin.server.CloudStore.SubDevice;
import com.taltalia.standin.server.CloudStore.Transfer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One handler per command. XML requests name their fields as the app's request beans do
 * (user-name, password, device-id, ...); JSON requests as its JSON beans do. Result codes are the
 * service's (SDKStatus): 100100001 not signed in, 100100002 no such account, 100100003 wrong
 * password, 100101001 account not active, 100101100..100101102 name/email/mobile taken,
 * 100101107/100101108 code wrong or expired, 100152002 device bound to another account,
 * 100152003 wrong device auth code, 100152004 no such device, 100151000 unknown command.
 */
final class AuthCommands {

    static final int NOT_SIGNED_IN = 100100001;
    static final int NO_ACCOUNT = 100100002;
    static final int WRONG_PASSWORD = 100100003;
    static final int BAD_PARAM = 100100004;
    static final int NOT_ACTIVE = 100101001;
    static final int NEED_MFA = 100101004;
    static final int MFA_CLOSED = 100101005;
    static final int NAME_TAKEN = 100101100;
    static final int EMAIL_TAKEN = 100101101;
    static final int MOBILE_TAKEN = 100101102;
    static final int ACTIVE_CODE_BAD = 100101107;
    static final int CODE_BAD = 100101108;
    static final int TOKEN_EXPIRED = 100101143;
    static final int UNREGISTER_HAS_DEVICES = 100101146;
    static final int NOT_SUPPORTED = 100151000;
    static final int BAD_INVITATION = 100151007;
    static final int ALREADY_SHARED = 100151013;
    static final int SHARE_TO_SELF = 100151014;
    static final int DEVICE_BOUND = 100152002;
    static final int DEVICE_AUTH = 100152003;
    static final int NO_DEVICE = 100152004;
    static final int ILLEGAL_DEVICE = 100101136;

    /** Purposes of verification codes. */
    static final String AUTH = "auth";
    static final String RESET = "reset";
    static final String ACTIVATE = "activate";
    static final String UNREGISTER = "unregister";
    static final String MFA = "mfa";

    private interface Handler {
        Reply run(Call c, Account me);
    }

    private static final class Entry {
        final boolean needLogin;
        final Handler handler;

        Entry(boolean needLogin, Handler handler) {
            this.needLogin = needLogin;
            this.handler = handler;
        }
    }

    private final Map<String, Entry> table = new HashMap<>();
    private final CloudStore store;
    private final CloudServer server;
    private final AuthChannel channel;

    AuthCommands(CloudStore store, CloudServer server, AuthChannel channel) {
        this.store = store;
        this.server = server;
        this.channel = channel;
        // sign-in
        on(false, this::login, "user-login");
        on(false, this::tokenLogin, "authorize-token-login");
        on(false, this::codeLogin, "user-auth-by-phone", "auth-code-login", "user-login-by-code");
        on(true, this::logout, "user-logout", "logout");
        // accounts
        on(false, this::register, "user-register", "account-register", "register");
        on(false, this::sendCode, "send-auth-code", "send-login-msg-auth-code", "user-send-auth-code",
                "apply-auth-code", "get-auth-code");
        on(false, this::resetSend, "user-password-reset", "password-reset", "reset-password", "user-pwd-reset");
        on(false, this::resetByCode, "user-password-reset-by-code", "reset-password-by-code",
                "password-reset-by-phone", "reset-pwd-by-phone", "user-pwd-reset-by-phone");
        on(true, this::passwordModify, "user-password-modify", "password-modify", "modify-password");
        on(true, this::infoModify, "account-info-modify", "user-info-modify", "modify-account-info", "accountinfo-modify");
        on(true, this::userInfo, "get-user-info", "user-info", "get-account-info");
        on(false, this::sendUnregisterCode, "send-unregister-code");
        on(true, this::unregister, "account-unregister");
        // devices
        on(true, this::deviceList, "get-device-list", "get-dev-list", "device-list", "dev-list");
        on(true, this::bind, "bind-device", "device-bind", "dev-bind", "bind-hs-device");
        on(true, this::updateHs, "update-hs-device");
        on(true, this::unbind, "unbind-device", "device-unbind", "dev-unbind");
        on(false, this::bindingStatus, "query-device-binding-status", "get-device-binding-status",
                "dev-binding-status", "device-binding-status");
        on(true, this::modifyMemo, "device-modify-memo", "modify-device-memo");
        on(true, this::modifyChannel, "device-modify-channel", "modify-device-channel", "device-modify-name");
        on(true, this::dynamicPassword, "get-device-token");
        on(true, this::subDeviceList, "get-subdev-list");
        on(true, this::subDeviceVisibility, "set-subdev-visibility");
        on(true, this::linkList, "get-link-device-list");
        on(true, this::link, "link-device");
        // friends
        on(true, this::friendsList, "friends-list", "get-friends-list");
        on(true, this::friendsApplyList, "friends-apply-list", "get-new-friends-list", "new-friends-list");
        on(true, this::friendsAdd, "friends-add", "add-friend");
        on(true, this::friendsDel, "friends-del", "friends-delete", "delete-friend");
        on(true, this::friendsSearch, "friends-search", "search-friend");
        on(true, this::friendsMemo, "friends-memo-edit", "update-friend-memo");
        // shares
        on(true, this::shareDevicesToFriend, "friends-add-shared-devices", "share-devices");
        on(true, this::sharedDevicesOfFriend, "friends-get-shared-devices");
        on(true, this::cancelSharesToFriend, "friends-cancel-shared-devices");
        on(true, this::dropSharedDevices, "friends-delete-device", "friends-del-device");
        on(true, this::deviceShareList, "friends-device-shared-list", "friends-device-shared");
        on(true, this::shareDeviceToFriends, "friends-device-add-share");
        on(true, this::cancelDeviceShare, "friends-cancel-device-share");
        on(true, this::allShares, "get-all-device-share-to", "all-device-share-to");
        on(true, this::shareApply, "share-apply");
        on(true, this::shareApplyList, "get-share-apply-list");
        on(true, this::shareAudit, "share-audit");
        on(true, this::inviteSubDevices, "generate-subdevs-share-invitation");
        on(true, this::acceptInvitation, "accept-subdevs-share-invitation");
        on(true, this::shareSubDevices, "share-subdevs");
        on(true, this::friendsAuth, "friends-auth");
        on(true, this::sharePermission, "friends-share-permission-modify");
        on(true, this::shareTime, "friends-share-time-modify");
        on(true, this::defaultPermission, "friends-default-share-permission-modify");
        on(true, this::defaultTime, "friends-default-share-time-modify");
        on(true, this::defaults, "friends-get-default-share-permission-and-time");
        on(true, this::auditShare, "friends-device-audit-share");
        on(true, this::answerShare, "friends-device-share-audit");
        on(true, this::shareCode, "share-device-get-code", "share-device-get-invitation-code");
        on(true, this::acceptShareCode, "share-device-accept-invitation", "share-device-accept-invitation-code");
        // MFA (authenticator app)
        on(true, this::mfaState, "update-mfa");
        on(false, this::mfaCommit, "commit-mfa-data");
        on(false, this::mfaResetCode, "apply-reset-mfa-code");
        on(false, this::mfaReset, "reset-mfa");
        // no-login mode: an account made for the device
        on(false, this::freeRegister, "user-free-register", "free-register");
        on(false, this::noLoginShareAccept, "nologin-share-invitation-accept");
        // transfers
        on(true, this::transfer, "transference-device");
        on(true, this::transferList, "get-transference-list");
        on(true, this::transferAudit, "audit-transference-device");
        on(true, this::transferCancel, "cancel-transference-device");
        on(true, this::transferUsers, "get-transference-user-list");
        on(true, this::transferDevices, "get-transference-device-list");
    }

    private void on(boolean needLogin, Handler h, String... names) {
        for (String n : names) table.put(n, new Entry(needLogin, h));
    }

    Reply run(Call c) {
        Entry e = table.get(c.command);
        if (e == null) return Reply.fail(NOT_SUPPORTED);
        synchronized (store) {
            Account me = store.account(c.session.accountId);
            if (e.needLogin && me == null) return Reply.fail(NOT_SIGNED_IN);
            return e.handler.run(c, me);
        }
    }

    // ================================================================ sign-in

    private Reply login(Call c, Account me) {
        String name = c.content.get("user-name", "account", "username", "email", "mobile");
        Account a = store.findAccount(name);
        if (a == null) return Reply.fail(NO_ACCOUNT);
        if (!samePassword(a, c.content.get("password", "pwd"))) return Reply.fail(WRONG_PASSWORD);
        if (!a.active) return Reply.fail(NOT_ACTIVE);
        if (a.mfaStatus == 1 && !Totp.check(a.mfaSecret, c.content.get("auth-code"))
                && a.mfaTrusted.getOrDefault(clientId(c), 0L) < System.currentTimeMillis()) {
            return new Reply(NEED_MFA, new Msg("content").add("mfa-status", 1).add("account-id", a.id));
        }
        return signIn(c, a);
    }

    private Reply tokenLogin(Call c, Account me) {
        Account a = store.findAccount(c.content.get("user-name", "account"));
        if (a == null) return Reply.fail(NO_ACCOUNT);
        String token = c.content.get("token");
        if (token == null || !token.equals(a.token)) return Reply.fail(WRONG_PASSWORD);
        if (a.tokenExpire < System.currentTimeMillis()) return Reply.fail(TOKEN_EXPIRED);
        return signIn(c, a);
    }

    private Reply codeLogin(Call c, Account me) {
        String target = c.content.get("mobile", "user-name", "account", "email");
        Account a = store.findAccount(target);
        if (a == null) return Reply.fail(NO_ACCOUNT);
        if (!store.useCode(target, AUTH, c.content.get("auth-code", "verify-code", "code"))) return Reply.fail(CODE_BAD);
        return signIn(c, a);
    }

    private Reply signIn(Call c, Account a) {
        c.session.accountId = a.id;
        store.issueToken(a);
        Msg content = new Msg("content")
                .add("is-guest", a.guest ? 1 : 0)
                .add("mfa-status", a.mfaStatus)
                .add("mfa-ttl", 0)
                .add("account-id", a.id)
                .add("nick", a.nick)
                .add("token", a.token)
                .add("expire", CloudStore.format(a.tokenExpire))
                .add("redirect-region-id", server.regionId())
                .add("email", a.email == null ? "" : a.email)
                .add("mobile", a.mobile == null ? "" : a.mobile);
        return Reply.ok(content);
    }

    private Reply logout(Call c, Account me) {
        c.session.accountId = null;
        me.token = null;
        return Reply.ok();
    }

    private static boolean samePassword(Account a, String sent) {
        if (sent == null || a.password == null) return false;
        return sent.equalsIgnoreCase(a.password) || Tokens.sha256(sent).equalsIgnoreCase(a.password);
    }

    // ================================================================ accounts

    private Reply register(Call c, Account me) {
        Msg m = c.content;
        String email = m.get("email");
        String mobile = m.get("mobile");
        String userName = m.get("user-name", "account");
        String password = m.get("password", "pwd");
        String way = m.get("active-way", "notice-way");
        String code = m.get("auth-code", "verify-code", "code");
        if (CloudStore.empty(password) || (CloudStore.empty(email) && CloudStore.empty(mobile) && CloudStore.empty(userName))) {
            return Reply.fail(BAD_PARAM);
        }
        if (CloudStore.empty(email) && CloudStore.empty(mobile) && userName != null) {
            if (userName.contains("@")) email = userName; else mobile = userName;
        }
        if (!CloudStore.empty(userName) && store.findAccount(userName) != null) return Reply.fail(NAME_TAKEN);
        if (!CloudStore.empty(email) && store.findAccount(email) != null) return Reply.fail(EMAIL_TAKEN);
        if (!CloudStore.empty(mobile) && store.findAccount(mobile) != null) return Reply.fail(MOBILE_TAKEN);
        boolean byCode = "auth-mobile".equals(way) || "auth-email".equals(way) || !CloudStore.empty(code);
        if (byCode) {
            String target = "auth-mobile".equals(way) || CloudStore.empty(email) ? mobile : email;
            if (!store.useCode(target, AUTH, code)) return Reply.fail(CODE_BAD);
        }
        Account a = store.createAccount(userName, email, mobile, password);
        if (!CloudStore.empty(m.get("nick"))) a.nick = m.get("nick");
        if (!CloudStore.empty(m.get("real-name"))) a.realName = m.get("real-name");
        if (!byCode) {
            // Activated by the link of the mail the service sends (see CloudServer.activate).
            a.active = false;
            store.newCode(a.email != null ? a.email : a.userName, ACTIVATE);
        }
        return Reply.ok();
    }

    private Reply sendCode(Call c, Account me) {
        String target = c.content.get("mobile", "email", "user-name", "account");
        if (CloudStore.empty(target)) return Reply.fail(BAD_PARAM);
        store.newCode(target, AUTH);
        return Reply.ok();
    }

    private Reply resetSend(Call c, Account me) {
        // The same command with the code and the new password sets it.
        if (!CloudStore.empty(c.content.get("auth-code"))) return resetByCode(c, me);
        String name = c.content.get("user-name", "account", "email", "mobile");
        Account a = store.findAccount(name);
        if (a == null) return Reply.fail(NO_ACCOUNT);
        String way = c.content.get("notice-way", "reset-way", "active-way");
        if (way == null) way = name.contains("@") ? "auth-email" : "auth-mobile";
        store.newCode(name, RESET);
        return Reply.ok(new Msg("content").add("reset-way", way).add("err-string", "")
                .add("redirect-region-id", server.regionId()));
    }

    private Reply resetByCode(Call c, Account me) {
        String name = c.content.get("mobile", "user-name", "account", "email");
        Account a = store.findAccount(name);
        if (a == null) return Reply.fail(NO_ACCOUNT);
        String code = c.content.get("auth-code", "verify-code", "code");
        if (!store.useCode(name, RESET, code) && !store.useCode(name, AUTH, code)) return Reply.fail(CODE_BAD);
        String pwd = c.content.get("password", "new-password", "pwd");
        if (CloudStore.empty(pwd)) return Reply.fail(BAD_PARAM);
        a.password = pwd;
        a.token = null;
        return Reply.ok();
    }

    private Reply passwordModify(Call c, Account me) {
        String old = c.content.get("old-password", "password", "old-pwd");
        String now = c.content.get("new-password", "new-pwd");
        if (!samePassword(me, old)) return Reply.fail(WRONG_PASSWORD);
        if (CloudStore.empty(now)) return Reply.fail(BAD_PARAM);
        me.password = now;
        return Reply.ok();
    }

    private Reply infoModify(Call c, Account me) {
        String nick = c.content.get("nick", "pc-user", "nick-name", "name");
        if (nick == null) return Reply.fail(BAD_PARAM);
        me.nick = nick;
        return Reply.ok();
    }

    private Reply userInfo(Call c, Account me) {
        return Reply.ok(new Msg("content").add("account-id", me.id).add("user-name", me.userName)
                .add("nick", me.nick).add("email", me.email == null ? "" : me.email)
                .add("mobile", me.mobile == null ? "" : me.mobile).add("is-guest", me.guest ? 1 : 0));
    }

    private Reply sendUnregisterCode(Call c, Account me) {
        Account a = me != null ? me : store.findAccount(c.content.get("account"));
        if (a == null) return Reply.fail(NO_ACCOUNT);
        String target = c.content.get("account");
        store.newCode(CloudStore.empty(target) ? a.userName : target, UNREGISTER);
        return Reply.ok();
    }

    private Reply unregister(Call c, Account me) {
        String code = c.content.get("code");
        boolean ok = false;
        for (String t : new String[]{me.userName, me.email, me.mobile}) {
            if (t != null && store.useCode(t, UNREGISTER, code)) ok = true;
        }
        if (!ok) return Reply.fail(CODE_BAD);
        for (Device d : store.devices.values()) {
            if (me.id.equals(d.ownerId)) return Reply.fail(UNREGISTER_HAS_DEVICES);
        }
        store.deleteAccount(me);
        c.session.accountId = null;
        return Reply.ok();
    }

    // ================================================================ devices

    private Reply deviceList(Call c, Account me) {
        List<Device> list = store.devicesOf(me.id);
        int count = c.content.getInt("count", 0);
        int page = Math.max(c.content.getInt("page", 0), 0);
        int offset = count > 0 ? page * count : 0;
        int end = count > 0 ? Math.min(list.size(), offset + count) : list.size();
        Msg devices = new Msg("devices").add("count", Math.max(0, end - offset)).add("total", list.size());
        for (int i = offset; i < end; i++) devices.addItem(deviceItem(list.get(i), me));
        if (end <= offset) devices.addItem(new Msg("item"));
        return Reply.ok(new Msg("content").add(devices));
    }

    private Msg deviceItem(Device d, Account me) {
        boolean shared = !me.id.equals(d.ownerId);
        Share s = shared ? store.shareOf(d.id, me.id) : null;
        Account owner = store.account(d.ownerId);
        Msg item = new Msg("item")
                .add("device-id", d.id)
                .add("device-name", d.name)
                .add("channel-num", d.channelNum)
                .add("is-hs-device", d.hsDevice)
                .add("model", d.model)
                .add("type", d.type)
                .add("dynamic-password", d.password)
                .add("data-encode-key", d.dataEncodeKey)
                .add("password-expired", d.passwordExpired)
                .add("auth-code", d.authCode)
                .add("from-share", shared ? 1 : 0)
                .add("share-mode", s == null ? "" : s.permission)
                .add("share-state", s == null ? null : s.state)
                .add("powers", s == null ? "" : s.permission)
                .add("owner-id", d.ownerId)
                .add("owner-account", owner == null ? "" : owner.userName);
        Msg channels = new Msg("channels").add("count", d.channelNames.size());
        for (Map.Entry<Integer, String> ch : d.channelNames.entrySet()) {
            channels.addItem(new Msg("item").add("channel", ch.getKey()).add("channel-name", ch.getValue()));
        }
        item.add(channels);
        return item;
    }

    private Reply bind(Call c, Account me) {
        String id = c.content.get("device-id");
        if (CloudStore.empty(id)) return Reply.fail(BAD_PARAM);
        String authCode = c.content.get("auth-code");
        String known = store.knownDevices.get(id);
        if (!store.knownDevices.isEmpty() && known == null && store.device(id) == null) return Reply.fail(NO_DEVICE);
        if (known != null && authCode != null && !known.equals(authCode)) return Reply.fail(DEVICE_AUTH);
        Device d = store.device(id);
        if (d != null && !me.id.equals(d.ownerId)) return Reply.fail(DEVICE_BOUND);
        if (d == null) {
            d = new Device();
            d.id = id;
            d.ownerId = me.id;
            d.channelNum = Math.max(1, server.channelsOf(id));
            for (int i = 0; i < d.channelNum; i++) d.channelNames.put(i, "CH" + (i + 1));
            store.devices.put(id, d);
        }
        String name = c.content.get("device-name");
        d.name = CloudStore.empty(name) ? (d.name == null ? id : d.name) : name;
        d.authCode = authCode == null ? d.authCode : authCode;
        d.encWay = c.content.get("enc-way");
        d.hsDevice = c.content.getInt("is-hs-device", d.hsDevice);
        renewPassword(d);
        Msg content = new Msg("content");
        addCredentials(content, d);
        content.add("type", d.type).add("model", d.model).add("channel-num", d.channelNum);
        return Reply.ok(content);
    }

    private Reply updateHs(Call c, Account me) {
        Device d = store.device(c.content.get("device-id"));
        if (d == null) return Reply.fail(NO_DEVICE);
        if (!me.id.equals(d.ownerId)) return Reply.fail(ILLEGAL_DEVICE);
        String name = c.content.get("device-name");
        if (name != null) d.name = name;
        String auth = c.content.get("auth-code");
        if (auth != null) d.authCode = auth;
        return Reply.ok();
    }

    /**
     * The device's dynamic password (the one the device reported, else the auth code it was
     * bound with, else a new one), data key and their expiry, renewed on bind.
     */
    private void renewPassword(Device d) {
        String reported = server.reportedPassword(d.id);
        if (reported != null) {
            d.password = reported;
        } else if (d.authCode != null && !d.authCode.isEmpty()) {
            d.password = d.authCode;
        } else if (d.password == null) {
            d.password = store.hex(6);
        }
        if (d.dataEncodeKey == null) d.dataEncodeKey = store.hex(8);
        d.passwordExpired = CloudStore.format(System.currentTimeMillis() + CloudStore.TOKEN_TTL_MS);
    }

    private static void addCredentials(Msg m, Device d) {
        m.add("dynamic-password", d.password)
                .add("password-expired", d.passwordExpired)
                .add("data-encode-key", d.dataEncodeKey)
                .add("is-default-out-authcode", 0)
                .add("default-out-authcode", "")
                .add("transparent-basedata", d.ability)
                .add("auth-code", d.authCode == null ? "" : d.authCode);
    }

    private Reply unbind(Call c, Account me) {
        Device d = store.device(c.content.get("device-id"));
        if (d == null) return Reply.fail(NO_DEVICE);
        if (me.id.equals(d.ownerId)) {
            store.removeDevice(d);
            return Reply.ok();
        }
        Share s = store.shareOf(d.id, me.id);
        if (s == null) return Reply.fail(ILLEGAL_DEVICE);
        store.shares.remove(s);
        return Reply.ok();
    }

    private Reply bindingStatus(Call c, Account me) {
        Device d = store.device(c.content.get("device-id"));
        int count = d == null ? 0 : 1;
        // The header's result carries the bind count, as the app's binding status query reads it.
        return new Reply(count, new Msg("content").add("count", count).add("bind-count", count)
                .add("device-id", c.content.get("device-id"))
                .add("is-self", d != null && me != null && me.id.equals(d.ownerId) ? 1 : 0));
    }

    private Reply modifyMemo(Call c, Account me) {
        Device d = store.device(c.content.get("device-id"));
        if (d == null) return Reply.fail(NO_DEVICE);
        if (!me.id.equals(d.ownerId)) return Reply.fail(ILLEGAL_DEVICE);
        String name = c.content.get("memo-name", "device-name");
        if (name == null) return Reply.fail(BAD_PARAM);
        d.name = name;
        return Reply.ok();
    }

    private Reply modifyChannel(Call c, Account me) {
        Device d = store.device(c.content.get("device-id", "old-device-id"));
        if (d == null) return Reply.fail(NO_DEVICE);
        if (!me.id.equals(d.ownerId)) return Reply.fail(ILLEGAL_DEVICE);
        String name = c.content.get("channel-name", "memo-name", "device-name");
        if (name == null) return Reply.fail(BAD_PARAM);
        int ch = c.content.getInt("channel", -1);
        if (ch < 0) {
            d.name = name;
        } else {
            d.channelNames.put(ch, name);
            if (ch >= d.channelNum) d.channelNum = ch + 1;
        }
        return Reply.ok();
    }

    private Reply dynamicPassword(Call c, Account me) {
        Device d = store.device(c.content.get("device-id"));
        if (d == null || !store.canSee(me.id, d)) return Reply.fail(NO_DEVICE);
        renewPassword(d);
        Share s = store.shareOf(d.id, me.id);
        Msg content = new Msg("content").add("device-id", d.id);
        addCredentials(content, d);
        content.add("channel-num", d.channelNum);
        if (s != null) content.add("from-share", 1).add("share-mode", s.permission).add("powers", s.permission);
        return Reply.ok(content);
    }

    private Reply subDeviceList(Call c, Account me) {
        Msg content = new Msg("content");
        Device first = null;
        for (String id : c.content.texts("deviceid")) {
            Device d = store.device(id);
            if (d == null || !store.canSee(me.id, d)) continue;
            if (first == null) first = d;
            for (SubDevice s : d.subDevices) {
                content.addItem(new Msg("sub-devlist").add("dev-id", s.id).add("name", s.name).add("type", s.type)
                        .add("channel", s.channel).add("status", s.status).add("model", s.model)
                        .add("subcode", s.subcode).add("parentsubcode", s.parentSubcode).add("visible", s.visible)
                        .add("duid", d.id));
            }
        }
        if (content.kids.isEmpty()) content.addItem(new Msg("sub-devlist"));
        if (first != null) content.add(new Msg("profile").add("name", first.name).add("model", first.model).add("version", ""));
        return Reply.ok(content);
    }

    private Reply subDeviceVisibility(Call c, Account me) {
        Device d = store.device(c.content.get("duid"));
        if (d == null) return Reply.fail(NO_DEVICE);
        if (!me.id.equals(d.ownerId)) return Reply.fail(ILLEGAL_DEVICE);
        for (Msg item : c.content.all("items")) {
            String subcode = item.get("subcode");
            for (SubDevice s : d.subDevices) {
                if (subcode != null && (subcode.equals(s.subcode) || subcode.equals(s.id))) {
                    s.visible = item.getInt("visible", s.visible);
                }
            }
        }
        return Reply.ok();
    }

    private Reply linkList(Call c, Account me) {
        Msg content = new Msg("content");
        for (String id : c.content.texts("deviceid")) {
            Device d = store.device(id);
            if (d == null || !store.canSee(me.id, d)) continue;
            Msg item = new Msg("link-list").add("duid", d.id);
            for (String l : d.links) item.addItem(Msg.of("link-dev-list", l));
            if (d.links.isEmpty()) item.addItem(new Msg("link-dev-list"));
            content.addItem(item);
        }
        if (content.kids.isEmpty()) content.addItem(new Msg("link-list"));
        return Reply.ok(content);
    }

    private Reply link(Call c, Account me) {
        Device d = store.device(c.content.get("duid"));
        if (d == null) return Reply.fail(NO_DEVICE);
        if (!me.id.equals(d.ownerId)) return Reply.fail(ILLEGAL_DEVICE);
        d.links.clear();
        d.links.addAll(c.content.texts("link-dev-list"));
        return Reply.ok();
    }

    // ================================================================ friends

    private Msg friendItem(Account me, Account f) {
        return new Msg("item").add("account-id", f.id).add("account", f.userName)
                .add("memo-name", me.friends.getOrDefault(f.id, "")).add("nick", f.nick)
                .add("status", f.friends.containsKey(me.id) ? 1 : 0);
    }

    private Reply friendsList(Call c, Account me) {
        Msg friends = new Msg("friends");
        int n = 0;
        for (String id : me.friends.keySet()) {
            Account f = store.account(id);
            if (f == null) continue;
            friends.addItem(friendItem(me, f));
            n++;
        }
        friends.kids.add(0, Msg.of("count", n));
        friends.kids.add(1, Msg.of("unread-apply", applicants(me).size()));
        return Reply.ok(new Msg("content").add(friends));
    }

    /** Accounts that added me as a friend that I have not added back. */
    private List<Account> applicants(Account me) {
        List<Account> out = new ArrayList<>();
        for (Account a : store.accounts.values()) {
            if (a.friends.containsKey(me.id) && !me.friends.containsKey(a.id)) out.add(a);
        }
        return out;
    }

    private Reply friendsApplyList(Call c, Account me) {
        List<Account> list = applicants(me);
        Msg friends = new Msg("friends").add("count", list.size()).add("unread-count", list.size());
        for (Account a : list) {
            friends.addItem(new Msg("item").add("is-read", 0).add("account-id", a.id).add("account", a.userName)
                    .add("memo-name", "").add("nick", a.nick).add("apply-message", "")
                    .add("status", 0).add("apply-id", a.id));
        }
        return Reply.ok(new Msg("content").add(friends));
    }

    private Account friendTarget(Msg m) {
        Account f = store.account(m.get("friend-account-id", "f-uid", "fuid", "to-uuid"));
        if (f == null) f = store.findAccount(m.get("friend-account", "account", "friend"));
        if (f == null) f = store.account(m.get("account-id"));
        return f;
    }

    private Reply friendsAdd(Call c, Account me) {
        Account f = friendTarget(c.content);
        if (f == null) return Reply.fail(NO_ACCOUNT);
        if (f == me) return Reply.fail(SHARE_TO_SELF);
        me.friends.put(f.id, orEmpty(c.content.get("memo-name", "memo")));
        return Reply.ok();
    }

    private Reply friendsDel(Call c, Account me) {
        Account f = friendTarget(c.content);
        if (f == null) return Reply.fail(NO_ACCOUNT);
        me.friends.remove(f.id);
        store.shares.removeIf(s -> me.id.equals(s.ownerId) && f.id.equals(s.toId));
        return Reply.ok();
    }

    private Reply friendsSearch(Call c, Account me) {
        Account f = store.findAccount(c.content.get("mobile", "account", "email", "user-name"));
        if (f == null) return Reply.fail(NO_ACCOUNT);
        Msg friends = new Msg("friends").add("count", 1).addItem(friendItem(me, f));
        return Reply.ok(new Msg("content").add(friends));
    }

    private Reply friendsMemo(Call c, Account me) {
        Account f = store.account(c.content.get("uuid", "account-id"));
        if (f == null) f = store.findAccount(c.content.get("account"));
        if (f == null) return Reply.fail(NO_ACCOUNT);
        me.friends.put(f.id, orEmpty(c.content.get("memo", "memo-name")));
        return Reply.ok();
    }

    // ================================================================ shares

    private Reply share(Account me, Account to, String deviceId, String permission, int channel) {
        Device d = store.device(deviceId);
        if (d == null) return Reply.fail(NO_DEVICE);
        if (!me.id.equals(d.ownerId)) return Reply.fail(ILLEGAL_DEVICE);
        if (to == me) return Reply.fail(SHARE_TO_SELF);
        Share s = store.shareOf(d.id, to.id);
        if (s == null) {
            s = new Share();
            s.deviceId = d.id;
            s.ownerId = me.id;
            s.toId = to.id;
            store.shares.add(s);
        }
        s.state = 1;
        s.mode = "whole";
        s.channel = channel;
        s.permission = permission == null ? me.defaultPermission : permission;
        if (!me.friends.containsKey(to.id)) me.friends.put(to.id, "");
        return Reply.ok();
    }

    private Reply shareDevicesToFriend(Call c, Account me) {
        Account to = friendTarget(c.content);
        if (to == null) return Reply.fail(NO_ACCOUNT);
        Msg devices = c.content.child("devices");
        if (devices == null) return Reply.fail(BAD_PARAM);
        for (Msg item : devices.all("item")) {
            Reply r = share(me, to, item.get("device-id"), item.get("powers"), -1);
            if (r.result != 0) return r;
        }
        return Reply.ok();
    }

    private Reply sharedDevicesOfFriend(Call c, Account me) {
        Account f = friendTarget(c.content);
        if (f == null) return Reply.fail(NO_ACCOUNT);
        Msg devices = new Msg("devices");
        int n = 0;
        for (Share s : store.shares) {
            if (me.id.equals(s.ownerId) && f.id.equals(s.toId)) {
                Device d = store.device(s.deviceId);
                devices.addItem(new Msg("item").add("device-id", s.deviceId).add("device-name", d == null ? "" : d.name)
                        .add("powers", s.permission).add("weekdays", "").add("periods", "")
                        .add("is-hs-device", d == null ? 0 : d.hsDevice));
                n++;
            }
        }
        devices.kids.add(0, Msg.of("count", n));
        return Reply.ok(new Msg("content").add("account-id", f.id).add("account", f.userName).add(devices));
    }

    private Reply cancelSharesToFriend(Call c, Account me) {
        Account f = friendTarget(c.content);
        if (f == null) return Reply.fail(NO_ACCOUNT);
        Msg devices = c.content.child("devices");
        List<String> ids = devices == null ? new ArrayList<>() : devices.texts("device-id");
        store.shares.removeIf(s -> me.id.equals(s.ownerId) && f.id.equals(s.toId)
                && (ids.isEmpty() || ids.contains(s.deviceId)));
        return Reply.ok();
    }

    /** The receiver drops devices shared with it. */
    private Reply dropSharedDevices(Call c, Account me) {
        List<String> ids = c.content.texts("device-id");
        if (ids.isEmpty()) ids = c.content.texts("item");
        List<String> drop = ids;
        store.shares.removeIf(s -> me.id.equals(s.toId) && drop.contains(s.deviceId));
        return Reply.ok();
    }

    private Reply deviceShareList(Call c, Account me) {
        String deviceId = c.content.get("device-id");
        Msg friends = new Msg("friends");
        int n = 0;
        for (Share s : store.shares) {
            if (!me.id.equals(s.ownerId) || (deviceId != null && !deviceId.equals(s.deviceId))) continue;
            Account f = store.account(s.toId);
            if (f == null) continue;
            friends.addItem(new Msg("item").add("account-id", f.id).add("account", f.userName)
                    .add("memo-name", me.friends.getOrDefault(f.id, "")).add("powers", s.permission)
                    .add("weekdays", "").add("periods", "").add("share-state", s.state));
            n++;
        }
        friends.kids.add(0, Msg.of("count", n));
        return Reply.ok(new Msg("content").add(friends));
    }

    private Reply shareDeviceToFriends(Call c, Account me) {
        String deviceId = c.content.get("device-id");
        Msg friends = c.content.child("friends");
        if (friends == null) return Reply.fail(BAD_PARAM);
        for (Msg item : friends.all("item")) {
            Account to = store.account(item.get("account-id"));
            if (to == null) to = store.findAccount(item.get("account"));
            if (to == null) return Reply.fail(NO_ACCOUNT);
            Reply r = share(me, to, deviceId, item.get("powers"), -1);
            if (r.result != 0) return r;
        }
        return Reply.ok();
    }

    private Reply cancelDeviceShare(Call c, Account me) {
        String deviceId = c.content.get("device-id");
        Msg friends = c.content.child("friends");
        List<String> ids = new ArrayList<>();
        if (friends != null) {
            for (Msg item : friends.all("item")) {
                Account f = store.account(item.get("account-id"));
                if (f == null) f = store.findAccount(item.get("account"));
                if (f != null) ids.add(f.id);
            }
        }
        store.shares.removeIf(s -> me.id.equals(s.ownerId) && s.deviceId.equals(deviceId)
                && (ids.isEmpty() || ids.contains(s.toId)));
        return Reply.ok();
    }

    private Reply allShares(Call c, Account me) {
        String deviceId = c.content.get("duid", "device-id");
        String toId = c.content.get("to-uuid");
        Msg devices = new Msg("devices");
        int n = 0;
        for (Share s : store.shares) {
            if (!me.id.equals(s.ownerId) || (deviceId != null && !deviceId.equals(s.deviceId))) continue;
            if (toId != null && !toId.equals(s.toId)) continue;
            Account f = store.account(s.toId);
            Device d = store.device(s.deviceId);
            devices.addItem(new Msg("item").add("device-id", s.deviceId).add("device-name", d == null ? "" : d.name)
                    .add("account-id", s.toId).add("account", f == null ? "" : f.userName)
                    .add("memo-name", me.friends.getOrDefault(s.toId, "")).add("powers", s.permission)
                    .add("share-state", s.state).add("share-mode", s.mode));
            n++;
        }
        devices.kids.add(0, Msg.of("count", n));
        return Reply.ok(new Msg("content").add(devices));
    }

    /** Asks a device's owner to share it (JSON share-apply: duid, uuid, way-from). */
    private Reply shareApply(Call c, Account me) {
        Device d = store.device(c.content.get("duid"));
        if (d == null) return Reply.fail(NO_DEVICE);
        if (me.id.equals(d.ownerId)) return Reply.fail(SHARE_TO_SELF);
        if (store.shareOf(d.id, me.id) != null) return Reply.fail(ALREADY_SHARED);
        Share s = new Share();
        s.deviceId = d.id;
        s.ownerId = d.ownerId;
        s.toId = me.id;
        s.state = 0;
        s.channel = c.content.getInt("channel", -1);
        store.shares.add(s);
        return Reply.ok();
    }

    private Reply shareApplyList(Call c, Account me) {
        Msg content = new Msg("content");
        for (Share s : store.shares) {
            if (s.state != 0 || !me.id.equals(s.ownerId)) continue;
            Account f = store.account(s.toId);
            Device d = store.device(s.deviceId);
            content.addItem(new Msg("data").add("duid", s.deviceId).add("uuid", s.toId)
                    .add("account", f == null ? "" : f.userName).add("devName", d == null ? "" : d.name)
                    .add("channel", Math.max(s.channel, 0)).add("applyTime", CloudStore.format(s.time)));
        }
        if (content.kids.isEmpty()) content.addItem(new Msg("data"));
        return Reply.ok(content);
    }

    /** The owner accepts (audit 1) or refuses the applications listed in items (duid, uuid). */
    private Reply shareAudit(Call c, Account me) {
        int audit = c.content.getInt("audit", 0);
        for (Msg item : c.content.all("items")) {
            String duid = item.get("duid");
            String uuid = item.get("uuid");
            store.shares.removeIf(s -> s.state == 0 && audit != 1 && me.id.equals(s.ownerId)
                    && s.deviceId.equals(duid) && s.toId.equals(uuid));
            for (Share s : store.shares) {
                if (s.state == 0 && audit == 1 && me.id.equals(s.ownerId) && s.deviceId.equals(duid) && s.toId.equals(uuid)) {
                    s.state = 1;
                }
            }
        }
        return Reply.ok();
    }

    private Reply inviteSubDevices(Call c, Account me) {
        Invitation inv = new Invitation();
        inv.code = String.valueOf(100000 + store.nextInt(900000));
        inv.ownerId = me.id;
        inv.expires = System.currentTimeMillis() + 24 * 3600 * 1000L;
        for (String id : c.content.texts("duid")) {
            Device d = store.device(id);
            if (d != null && me.id.equals(d.ownerId)) inv.deviceIds.add(id);
        }
        for (String id : c.content.texts("deviceid")) {
            Device d = store.device(id);
            if (d != null && me.id.equals(d.ownerId) && !inv.deviceIds.contains(id)) inv.deviceIds.add(id);
        }
        store.invitations.add(inv);
        String invId = store.hex(6);
        inv.code = inv.code + "";
        return Reply.ok(new Msg("content").add("inv-id", invId).add("invId", invId).add("code", Integer.parseInt(inv.code))
                .add("expire", CloudStore.format(inv.expires)).add("url", server.url() + "share"));
    }

    private Reply acceptInvitation(Call c, Account me) {
        String code = c.content.get("code");
        for (Invitation inv : store.invitations) {
            if (inv.code.equals(code) && inv.expires > System.currentTimeMillis()) {
                Account owner = store.account(inv.ownerId);
                if (owner == null) break;
                for (String id : inv.deviceIds) share(owner, me, id, inv.permission, -1);
                store.invitations.remove(inv);
                return Reply.ok();
            }
        }
        return Reply.fail(BAD_INVITATION);
    }

    private Reply shareSubDevices(Call c, Account me) {
        Account to = store.account(c.content.get("uuid", "to-uuid"));
        if (to == null) to = store.findAccount(c.content.get("account"));
        if (to == null) return Reply.fail(NO_ACCOUNT);
        String deviceId = c.content.get("duid", "deviceid");
        Reply r = share(me, to, deviceId, c.content.get("powers"), -1);
        if (r.result == 0) {
            Share s = store.shareOf(deviceId, to.id);
            s.mode = "subdev";
            s.subcodes = new ArrayList<>();
            for (Msg item : c.content.all("items")) s.subcodes.add(item.get("subcode") == null ? "" : item.get("subcode"));
        }
        return r;
    }

    private Share ownShare(Call c, Account me) {
        Account f = friendTarget(c.content);
        String deviceId = c.content.get("device-id", "devsn");
        if (f == null || deviceId == null) return null;
        Share s = store.shareOf(deviceId, f.id);
        return s != null && me.id.equals(s.ownerId) ? s : null;
    }

    /** Accepts (action 1) or refuses a friend application: the applicant becomes a friend back. */
    private Reply friendsAuth(Call c, Account me) {
        Account f = friendTarget(c.content);
        if (f == null) return Reply.fail(NO_ACCOUNT);
        int action = c.content.getInt("action-type", c.content.getInt("actiontype", 1));
        if (action == 1) me.friends.put(f.id, ""); else f.friends.remove(me.id);
        return Reply.ok();
    }

    private Reply sharePermission(Call c, Account me) {
        Share s = ownShare(c, me);
        if (s == null) return Reply.fail(ILLEGAL_DEVICE);
        s.permission = orEmpty(c.content.get("powers", "enable-res", "enableres"));
        return Reply.ok();
    }

    private Reply shareTime(Call c, Account me) {
        Share s = ownShare(c, me);
        if (s == null) return Reply.fail(ILLEGAL_DEVICE);
        s.weekdays = orEmpty(c.content.get("weekdays"));
        s.periods = orEmpty(c.content.get("periods"));
        s.beginTime = orEmpty(c.content.get("begin-time", "begintime"));
        s.endTime = orEmpty(c.content.get("end-time", "endtime"));
        return Reply.ok();
    }

    private Reply defaultPermission(Call c, Account me) {
        me.defaultPermission = orEmpty(c.content.get("powers", "enable-res", "enableres"));
        return Reply.ok();
    }

    private Reply defaultTime(Call c, Account me) {
        me.defaultWeekdays = orEmpty(c.content.get("weekdays"));
        me.defaultPeriods = orEmpty(c.content.get("periods"));
        return Reply.ok();
    }

    private Reply defaults(Call c, Account me) {
        return Reply.ok(new Msg("content").add("device-id", orEmpty(c.content.get("device-id")))
                .add("powers", me.defaultPermission).add("weekdays", me.defaultWeekdays).add("periods", me.defaultPeriods));
    }

    /** The owner audits an application for a device (share-audit 1 accepts). */
    private Reply auditShare(Call c, Account me) {
        String deviceId = c.content.get("device-id");
        int audit = c.content.getInt("share-audit", c.content.getInt("state", 0));
        Account f = friendTarget(c.content);
        boolean found = false;
        for (Share s : new ArrayList<>(store.shares)) {
            if (s.state != 0 || !me.id.equals(s.ownerId) || (deviceId != null && !deviceId.equals(s.deviceId))) continue;
            if (f != null && !f.id.equals(s.toId)) continue;
            found = true;
            if (audit == 1) s.state = 1; else store.shares.remove(s);
        }
        return found ? Reply.ok() : Reply.fail(BAD_INVITATION);
    }

    /** An invitation code for all the owner's devices (the friend types it in to get them). */
    private Reply shareCode(Call c, Account me) {
        Invitation inv = new Invitation();
        inv.code = String.valueOf(100000 + store.nextInt(900000));
        inv.ownerId = me.id;
        inv.expires = System.currentTimeMillis() + 24 * 3600 * 1000L;
        inv.permission = me.defaultPermission;
        for (Device d : store.devices.values()) if (me.id.equals(d.ownerId)) inv.deviceIds.add(d.id);
        store.invitations.add(inv);
        return Reply.ok(new Msg("content").add("code", inv.code).add("invitation-code", inv.code)
                .add("expire", CloudStore.format(inv.expires)));
    }

    private Reply acceptShareCode(Call c, Account me) {
        String code = c.content.get("code", "invitation-code", "invite-code");
        for (Invitation inv : store.invitations) {
            if (inv.code.equals(code) && inv.expires > System.currentTimeMillis()) {
                Account owner = store.account(inv.ownerId);
                if (owner == null || owner == me) break;
                for (String id : inv.deviceIds) share(owner, me, id, inv.permission, -1);
                if (!me.friends.containsKey(owner.id)) me.friends.put(owner.id, orEmpty(c.content.get("memo-name", "pc-user")));
                store.invitations.remove(inv);
                return Reply.ok();
            }
        }
        return Reply.fail(BAD_INVITATION);
    }

    // ================================================================ MFA

    /** enable-mfa-totp 1 starts the set-up (a new secret for the authenticator app), 0 turns MFA off. */
    private Reply mfaState(Call c, Account me) {
        int on = c.content.getInt("enable-mfa-totp", 0);
        if (on == 1) {
            me.mfaSecret = Totp.newSecret(store);
            String uri = "otpauth://totp/standin:" + me.userName + "?secret=" + me.mfaSecret + "&issuer=standin";
            return Reply.ok(new Msg("content").add("mfa-totp-key", me.mfaSecret).add("mfa-totp-url", uri)
                    .add("enable-mfa-totp", me.mfaStatus));
        }
        if (me.mfaStatus != 1) return Reply.fail(MFA_CLOSED);
        me.mfaStatus = 0;
        me.mfaSecret = null;
        return Reply.ok(new Msg("content").add("enable-mfa-totp", 0));
    }

    /** The first code from the authenticator app turns MFA on (only-verify 1 just checks it). */
    private Reply mfaCommit(Call c, Account me) {
        Account named = store.findAccount(c.content.get("account"));
        if (me == null || (named != null && named != me && named.mfaStatus == 1)) {
            // The check at log-in: the account the log-in named, whose check is on (the session
            // may still be an earlier user's).
            me = named;
            if (me == null || me.mfaStatus != 1) return Reply.fail(NOT_SIGNED_IN);
        }
        if (!Totp.check(me.mfaSecret, c.content.get("mfa-totp-code"))) return Reply.fail(CODE_BAD);
        if (c.content.getInt("only-verify", 0) != 1) me.mfaStatus = 1;
        // The client that gave the code needs none again for the validity time (s).
        me.mfaTrusted.put(clientId(c), System.currentTimeMillis() + c.content.getInt("mfa-totp-validity-time", 0) * 1000L);
        return Reply.ok();
    }

    private static String clientId(Call c) {
        Msg client = c.header.child("client");
        return client == null ? "" : String.valueOf(client.get("id"));
    }

    private Reply mfaResetCode(Call c, Account me) {
        Account a = store.findAccount(c.content.get("account"));
        if (a == null) return Reply.fail(NO_ACCOUNT);
        if (a.mfaStatus != 1) return Reply.fail(MFA_CLOSED);
        store.newCode(c.content.get("account"), MFA);
        return Reply.ok();
    }

    private Reply mfaReset(Call c, Account me) {
        String name = c.content.get("account");
        Account a = store.findAccount(name);
        if (a == null) return Reply.fail(NO_ACCOUNT);
        if (!store.useCode(name, MFA, c.content.get("auth-code"))) return Reply.fail(CODE_BAD);
        // A new secret, whose key the app shows so that the authenticator is set up again.
        a.mfaSecret = Totp.newSecret(store);
        return Reply.ok(new Msg("content").add("account", name).add("mfa-totp-key", a.mfaSecret));
    }

    // ================================================================ no-login mode

    /**
     * No-login mode: the device's binding code makes (or finds) the account of this device; the
     * answer names it and gives the device's credentials, and the session is signed in as it.
     */
    private Reply freeRegister(Call c, Account me) {
        String deviceId = c.content.get("device-id");
        String binding = c.content.get("binding-code", "password", "auth-code");
        if (CloudStore.empty(deviceId)) return Reply.fail(BAD_PARAM);
        Device d = store.device(deviceId);
        Account a;
        if (d != null) {
            a = store.account(d.ownerId);
            if (a == null || !a.guest) return Reply.fail(DEVICE_BOUND);
            if (binding != null && d.authCode != null && !binding.equals(d.authCode)) return Reply.fail(DEVICE_AUTH);
        } else {
            a = store.createAccount("guest_" + store.hex(6), null, null, store.hex(16));
            a.guest = true;
            d = new Device();
            d.id = deviceId;
            d.ownerId = a.id;
            d.name = deviceId;
            d.authCode = binding;
            d.channelNum = Math.max(1, server.channelsOf(deviceId));
            for (int i = 0; i < d.channelNum; i++) d.channelNames.put(i, "CH" + (i + 1));
            store.devices.put(deviceId, d);
        }
        renewPassword(d);
        c.session.accountId = a.id;
        Msg content = new Msg("content").add("account-name", a.userName).add("password", a.password);
        addCredentials(content, d);
        content.add("channel-num", d.channelNum);
        return Reply.ok(content);
    }

    /**
     * No-login mode: a valid invitation code gives its (first) device with the credentials to reach
     * it; the invitation is used up.
     */
    private Reply noLoginShareAccept(Call c, Account me) {
        String code = c.content.get("invitation-code", "code");
        for (Invitation inv : store.invitations) {
            if (inv.code.equals(code) && inv.expires > System.currentTimeMillis() && !inv.deviceIds.isEmpty()) {
                Device d = store.device(inv.deviceIds.get(0));
                if (d == null) break;
                store.invitations.remove(inv);
                renewPassword(d);
                Msg content = new Msg("content").add("device-id", d.id).add("device-name", d.name);
                addCredentials(content, d);
                content.add("channel-num", d.channelNum);
                return Reply.ok(content);
            }
        }
        return Reply.fail(BAD_INVITATION);
    }

    // ================================================================ transfers

    private Reply transfer(Call c, Account me) {
        Account to = store.account(c.content.get("targetUuid"));
        if (to == null) to = store.findAccount(c.content.get("targetAccount"));
        if (to == null) return Reply.fail(NO_ACCOUNT);
        if (to == me) return Reply.fail(SHARE_TO_SELF);
        List<String> ids = c.content.texts("duids");
        for (String id : ids) {
            Device d = store.device(id);
            if (d == null || !me.id.equals(d.ownerId)) return Reply.fail(ILLEGAL_DEVICE);
        }
        String code = store.hex(6);
        for (String id : ids) {
            Transfer t = new Transfer();
            t.id = code;
            t.deviceId = id;
            t.fromId = me.id;
            t.toId = to.id;
            store.transfers.add(t);
        }
        return Reply.ok(new Msg("content").add("transferenceCode", code));
    }

    /**
     * The transfers the account sent (list-mode 1, type 1) or received (list-mode 2, type 2), one
     * record per transfer code with the other user and the devices; index is the record's place,
     * and transfer-index / reception-index say where the list goes on from.
     */
    private Reply transferList(Call c, Account me) {
        int mode = c.content.getInt("list-mode", 1);
        int from = mode == 2 ? c.content.getInt("reception-index", 0) : c.content.getInt("transfer-index", 0);
        Map<String, Msg> records = new LinkedHashMap<>();
        int index = 0;
        for (Transfer t : store.transfers) {
            boolean mine = mode == 2 ? me.id.equals(t.toId) : me.id.equals(t.fromId);
            if (!mine || t.state != 0) continue;
            Msg record = records.get(t.id);
            if (record == null) {
                index++;
                Account other = store.account(mode == 2 ? t.fromId : t.toId);
                String memo = other == null ? "" : me.friends.getOrDefault(other.id, "");
                if (memo == null || memo.isEmpty()) memo = other == null ? "" : other.userName;
                record = new Msg("transferenceList").add("type", mode == 2 ? 2 : 1).add("index", index).add("code", t.id)
                        .add(new Msg("userInfo").add("friendUuid", other == null ? 0 : Integer.parseInt(other.id))
                                .add("friendMemo", memo));
                if (index > from) records.put(t.id, record);
                else continue;
            }
            Device d = store.device(t.deviceId);
            record.addItem(new Msg("devInfoArray").add("duid", t.deviceId).add("name", d == null ? "" : d.name)
                    .add("devType", d == null ? "" : d.type).add("onlineStatus", 0));
        }
        Msg content = new Msg("content");
        for (Msg record : records.values()) content.addItem(record);
        return Reply.ok(content);
    }

    private Reply transferAudit(Call c, Account me) {
        String code = c.content.get("transferenceCode");
        boolean accept = "1".equals(c.content.get("audit")) || "accept".equalsIgnoreCase(c.content.get("audit"));
        boolean found = false;
        for (Transfer t : store.transfers) {
            if (t.id.equals(code) && me.id.equals(t.toId) && t.state == 0) {
                found = true;
                t.state = accept ? 1 : 2;
                Device d = store.device(t.deviceId);
                if (accept && d != null && t.fromId.equals(d.ownerId)) {
                    d.ownerId = me.id;
                    store.shares.removeIf(s -> s.deviceId.equals(d.id));
                }
            }
        }
        return found ? Reply.ok() : Reply.fail(BAD_INVITATION);
    }

    private Reply transferCancel(Call c, Account me) {
        String code = c.content.get("transferenceCode");
        boolean found = false;
        for (Transfer t : store.transfers) {
            if (t.id.equals(code) && me.id.equals(t.fromId) && t.state == 0) {
                t.state = 3;
                found = true;
            }
        }
        return found ? Reply.ok() : Reply.fail(BAD_INVITATION);
    }

    private Reply transferUsers(Call c, Account me) {
        Msg content = new Msg("content");
        for (String id : me.friends.keySet()) {
            Account f = store.account(id);
            if (f != null) content.addItem(new Msg("list").add("friendUuid", Integer.parseInt(f.id)).add("account", f.userName)
                    .add("friendMemo", me.friends.get(id)));
        }
        if (content.kids.isEmpty()) content.addItem(new Msg("list"));
        return Reply.ok(content);
    }

    private Reply transferDevices(Call c, Account me) {
        Msg content = new Msg("content");
        for (Device d : store.devices.values()) {
            if (me.id.equals(d.ownerId)) content.addItem(new Msg("list").add("duid", d.id).add("name", d.name));
        }
        if (content.kids.isEmpty()) content.addItem(new Msg("list"));
        return Reply.ok(content);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /** The receiver of a device's share answers it (share-audit 1 accepts, any other declines: the share goes). */
    private Reply answerShare(Call c, Account me) {
        String deviceId = c.content.get("device-id");
        int audit = c.content.getInt("share-audit", 0);
        Share s = deviceId == null ? null : store.shareOf(deviceId, me.id);
        if (s == null) return Reply.fail(BAD_INVITATION);
        if (audit == 1) s.state = 1; else store.shares.remove(s);
        return Reply.ok();
    }
}
