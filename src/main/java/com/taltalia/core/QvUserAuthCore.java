package com.taltalia.core;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvShareInviteInfo;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvDevBindResp;
import com.taltalia.qvweb.publico.entity.QvRespHeader;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.entity.QvUserFreeRegisterResp;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.qvweb.userauth.HttpUserAuthManager;
import com.taltalia.qvweb.userauth.QvAuthXmlParsing;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelDeviceShareReqContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsDeviceAddShareReqContent;
import com.taltalia.qvweb.userauth.bean.response.AllDeviceShareToResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsListResp;
import com.taltalia.qvweb.userauth.bean.response.ThirdJoinRegisterResp;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

import org.simpleframework.xml.core.Persister;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The first (1.0) account channel: requests go up through HttpUserAuthManager and their answers
 * come back, in order, on the down channel. Each request waits in a queue until its answer (or a
 * send failure) arrives; answers with header result 0 are successes. The signed-in user is kept
 * here. SDKConfig.AUTH_MANAGER_V2 switches the app to QvAuthManager instead.
 */
public class QvUserAuthCore {

    public interface CallBack {
        void onResult(int result);
    }

    public interface ResponseCallBack {
        void onResult(int result);

        void onFail(int error);
    }

    public interface LoginCallBack {
        void onSuccess(QvRespHeader header, QvUser user);

        void onFail(int errorCode);
    }

    public interface DevDynamicPwdGetCallBack {
        void onResult(QvDevice device);

        void onFail(int error);
    }

    public interface UserFreeRegisterCallBack {
        void onSuccess(QvUserFreeRegisterResp result);

        void onFail(int errorCode);
    }

    public interface DeviceBindCallBack {
        void onBindDevice(QvDevBindResp result);

        void onFail(int errorCode);
    }

    public interface DevUnbindCallBack {
        void onUnbindDevice(int result);

        void onFail(int errorCode);
    }

    public interface DevBindingStatusCallBack {
        void onQueryDevBindingStatus(int count);

        void onFail(int error);
    }

    /**
     * One request waiting for its answer on the down channel.
     */
    private interface Pending {
        void onResponse(String response, int result);

        void onFail(int code);
    }

    private static final QvUserAuthCore instance = new QvUserAuthCore();

    public static QvUserAuthCore getInstance() {
        return instance;
    }

    /**
     * True while the account is signed in on this channel (also set by the AWS login).
     */
    public volatile boolean islogined;

    private QvUser qvUser;
    private Context context;
    private DevDynamicPwdGetCallBack devDynamicPwdListener;
    private final LinkedList<Pending> pending = new LinkedList<>();
    private final Persister persister = new Persister();
    private final Gson gson = new Gson();

    private QvUserAuthCore() {
    }

    /**
     * Starts the down channel that carries this channel's answers.
     */
    public void initParams(Context context) {
        this.context = context.getApplicationContext();
        DownChannelManager.getInstance().init(this.context, new DownChannelManager.OnDownChannelListener() {
            @Override
            public void onCookieClear() {
                LogUtil.e("onCookieClear");
                islogined = false;
            }

            @Override
            public void onReceiveMessage(String response) {
                if (response != null) {
                    onResponse(response);
                }
            }
        });
    }

    public QvUser getQvUser() {
        return qvUser;
    }

    public void cleanQvUser() {
        qvUser = null;
        islogined = false;
        synchronized (pending) {
            pending.clear();
        }
    }

    public boolean isLoginSuccess() {
        return islogined && qvUser != null;
    }

    private void onResponse(String response) {
        Pending request;
        synchronized (pending) {
            request = pending.poll();
        }
        if (request == null) {
            LogUtil.i("down channel message without request");
            return;
        }
        int result;
        try {
            UserAuthComResp resp = QvAuthXmlParsing.getCommonResp(response);
            result = resp == null || resp.getHeader() == null ? -1 : resp.getHeader().getResult();
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            request.onFail(-1);
            return;
        }
        request.onResponse(response, result);
    }

    private HttpUserAuthManager.OnConnectListener send(Pending request) {
        synchronized (pending) {
            pending.add(request);
        }
        return code -> {
            synchronized (pending) {
                pending.remove(request);
            }
            request.onFail(code);
        };
    }

    private HttpUserAuthManager.OnConnectListener send(CallBack callBack) {
        return send(new Pending() {
            @Override
            public void onResponse(String response, int result) {
                callBack.onResult(result);
            }

            @Override
            public void onFail(int code) {
                callBack.onResult(code);
            }
        });
    }

    private HttpUserAuthManager.OnConnectListener send(ResponseCallBack callBack) {
        return send(new Pending() {
            @Override
            public void onResponse(String response, int result) {
                if (result == 0) {
                    callBack.onResult(result);
                } else {
                    callBack.onFail(result);
                }
            }

            @Override
            public void onFail(int code) {
                callBack.onFail(code);
            }
        });
    }

    /**
     * An Observable of the request's answer: the code 0, or an error with the failure code.
     */
    private Observable<Integer> code(RequestSender sender) {
        return Observable.<Integer>create(emitter -> sender.send(send(new Pending() {
            @Override
            public void onResponse(String response, int result) {
                if (result == 0) {
                    emitter.onNext(0);
                    emitter.onComplete();
                } else {
                    EmitterUtils.onError(emitter, result);
                }
            }

            @Override
            public void onFail(int code) {
                EmitterUtils.onError(emitter, code);
            }
        }))).observeOn(AndroidSchedulers.mainThread());
    }

    private interface RequestSender {
        void send(HttpUserAuthManager.OnConnectListener listener);
    }

    private interface Parser<T> {
        T parse(String response) throws Exception;
    }

    private <T> Observable<T> typed(RequestSender sender, Parser<T> parser) {
        return Observable.<T>create(emitter -> sender.send(send(new Pending() {
            @Override
            public void onResponse(String response, int result) {
                if (result != 0) {
                    EmitterUtils.onError(emitter, result);
                    return;
                }
                try {
                    emit(emitter, parser.parse(response));
                } catch (Exception e) {
                    LogUtil.printStackTrace(e);
                    EmitterUtils.onError(emitter, -1);
                }
            }

            @Override
            public void onFail(int code) {
                EmitterUtils.onError(emitter, code);
            }
        }))).observeOn(AndroidSchedulers.mainThread());
    }

    private static <T> void emit(ObservableEmitter<T> emitter, T value) {
        if (emitter.isDisposed()) return;
        emitter.onNext(value);
        emitter.onComplete();
    }

    /**
     * The JSON content of a JSON-channel answer.
     */
    private JsonElement jsonContent(String response) {
        JsonObject root = JsonParser.parseString(response).getAsJsonObject();
        if (root.has("Body") && root.getAsJsonObject("Body").has("Content")) {
            return root.getAsJsonObject("Body").get("Content");
        }
        return root.has("Content") ? root.get("Content") : root;
    }

    public void userLogin(QvUser user, LoginCallBack callBack) {
        HttpUserAuthManager.getInstance().userLogin(user, send(loginRequest(user, callBack)));
    }

    public void authorizeTokenLogin(QvUser user, LoginCallBack callBack) {
        HttpUserAuthManager.getInstance().authorizeTokenLogin(user, send(loginRequest(user, callBack)));
    }

    private Pending loginRequest(QvUser user, LoginCallBack callBack) {
        return new Pending() {
            @Override
            public void onResponse(String response, int result) {
                QvRespHeader header;
                try {
                    header = QvAuthXmlParsing.getCommonResp(response).getHeader();
                } catch (Exception e) {
                    callBack.onFail(-1);
                    return;
                }
                if (result == 0) {
                    qvUser = user;
                    islogined = true;
                }
                callBack.onSuccess(header, user);
            }

            @Override
            public void onFail(int code) {
                islogined = false;
                callBack.onFail(code);
            }
        };
    }

    /**
     * Signs in again with the cached user, when there is one.
     */
    public void reLogin() {
        QvUser user = qvUser;
        if (user == null) {
            LogUtil.i("no user to login again");
            return;
        }
        userLogin(user, new LoginCallBack() {
            @Override
            public void onSuccess(QvRespHeader header, QvUser u) {
                LogUtil.i("relogin result: " + header.getResult());
            }

            @Override
            public void onFail(int errorCode) {
                LogUtil.i("relogin fail: " + errorCode);
            }
        });
    }

    /**
     * activeWay 0 email, 1 mobile code, 2 email code.
     */
    public void accountRegister(QvUser user, int activeWay, CallBack callBack) {
        HttpUserAuthManager.getInstance().accountRegister(user, activeWay, send(callBack));
    }

    public void AccountInfoModify(String nickName, ResponseCallBack callBack) {
        HttpUserAuthManager.getInstance().AccountinfoModify(nickName, send(callBack));
    }

    public void passwordModify(String oldPwd, String newPwd, CallBack callBack) {
        HttpUserAuthManager.getInstance().passwordModify(oldPwd, newPwd, send(callBack));
    }

    public void sendAuthCodeToPhone(String accountId, String areaCode, CallBack callBack) {
        HttpUserAuthManager.getInstance().sendLoginMsgAuthCodeToPhone(accountId, "auth-mobile", send(callBack));
    }

    /**
     * noticeWay: "email", "auth-email" or "auth-mobile".
     */
    public void resetUserPwd(QvUser user, String noticeWay, CallBack callBack) {
        HttpUserAuthManager.getInstance().resetUserPwd(user, noticeWay, send(callBack));
    }

    public void resetUserPwdByPhone(String account, String authCode, String pwd, CallBack callBack) {
        HttpUserAuthManager.getInstance().resetUserPwdByPhone(account, authCode, pwd, send(callBack));
    }

    public void userFreeRegister(QvDevice device, String bindingCode, UserFreeRegisterCallBack callBack) {
        HttpUserAuthManager.getInstance().userFreeRegister(device, bindingCode,
                send(parsed(QvUserFreeRegisterResp.class, callBack::onSuccess, callBack::onFail)));
    }

    public void bindDevice(QvDevice device, DeviceBindCallBack callBack) {
        HttpUserAuthManager.getInstance().bindDevice(device,
                send(parsed(QvDevBindResp.class, callBack::onBindDevice, callBack::onFail)));
    }

    /**
     * An answer read into type on result 0; any other result, or an answer that can't be read
     * (-1), goes to onFail.
     */
    private <R> Pending parsed(Class<R> type, java.util.function.Consumer<R> onSuccess,
                               java.util.function.IntConsumer onFail) {
        return new Pending() {
            @Override
            public void onResponse(String response, int result) {
                if (result != 0) {
                    onFail.accept(result);
                    return;
                }
                try {
                    onSuccess.accept(persister.read(type, response, false));
                } catch (Exception e) {
                    LogUtil.printStackTrace(e);
                    onFail.accept(-1);
                }
            }

            @Override
            public void onFail(int code) {
                onFail.accept(code);
            }
        };
    }

    public void unbindDevice(QvDevice device, DevUnbindCallBack callBack) {
        HttpUserAuthManager.getInstance().unbindDevice(device, send(new Pending() {
            @Override
            public void onResponse(String response, int result) {
                callBack.onUnbindDevice(result);
            }

            @Override
            public void onFail(int code) {
                callBack.onFail(code);
            }
        }));
    }

    /**
     * The answer's result is the number of accounts the device is bound to.
     */
    public void queryDevBindingStatus(QvDevice device, DevBindingStatusCallBack callBack) {
        HttpUserAuthManager.getInstance().queryDevBindingStatus(device, send(new Pending() {
            @Override
            public void onResponse(String response, int result) {
                if (result < 0) {
                    callBack.onFail(result);
                } else {
                    callBack.onQueryDevBindingStatus(result);
                }
            }

            @Override
            public void onFail(int code) {
                callBack.onFail(code);
            }
        }));
    }

    /**
     * Asks for a fresh dynamic password of the device; the device comes back when it is issued.
     */
    public void getDevDynamicPwd(QvDevice device, DevDynamicPwdGetCallBack callBack) {
        HttpUserAuthManager.getInstance().getDevDynamicPwd(device, send(new Pending() {
            @Override
            public void onResponse(String response, int result) {
                if (result == 0) {
                    callBack.onResult(device);
                } else {
                    callBack.onFail(result);
                }
            }

            @Override
            public void onFail(int code) {
                callBack.onFail(code);
            }
        }));
    }

    /**
     * Keeps the listener for devices whose password the server changes.
     */
    public void receiveDevDynamicPwd(DevDynamicPwdGetCallBack callBack) {
        this.devDynamicPwdListener = callBack;
    }

    public void friendDeleteDevice(List<QvDevice> devices, ResponseCallBack callBack) {
        HttpUserAuthManager.getInstance().friendDeleteDevice(devices, send(callBack));
    }

    public void FriendsDeleteDevice(List<String> items, ResponseCallBack callBack) {
        HttpUserAuthManager.getInstance().FriendsDeleteDevice(items, send(callBack));
    }

    public void deviceModifyName(String umid, String name, Integer cloudType, ResponseCallBack callBack) {
        HttpUserAuthManager.getInstance().deviceModifyName(umid, name, cloudType, send(callBack));
    }

    public Observable<Integer> deviceModifyMemo(String umid, Integer channel, String memo) {
        return code(listener -> HttpUserAuthManager.getInstance().deviceModifyMemo(umid, channel, memo, listener));
    }

    public Observable<Integer> noLoginShareUnbind(String userIds) {
        return code(listener -> HttpUserAuthManager.getInstance().noLoginShareUnbind(userIds, listener));
    }

    public Observable<Integer> setSubDeviceVisibility(String umid, List<QvDeviceAttachmentInfo.SubDevice> list) {
        return code(listener -> HttpUserAuthManager.getInstance().setSubDeviceVisibility(umid, list, listener));
    }

    public Observable<Integer> bindHsDevice(QvDevice device) {
        return code(listener -> HttpUserAuthManager.getInstance().bindHsDevice(device, listener));
    }

    public Observable<Integer> updateHsDevice(QvDevice device) {
        return code(listener -> HttpUserAuthManager.getInstance().updateHsDevice(device, listener));
    }

    /**
     * Creates an account for a third-party sign-in (thirdType "token") with the given password.
     */
    public Observable<ThirdJoinRegisterResp> thirdJoinRegister(String account, String token, String pwd) {
        return typed(listener -> HttpUserAuthManager.getInstance().thirdJoinRegister(account, token, pwd, listener),
                response -> persister.read(ThirdJoinRegisterResp.class, response, false));
    }

    public Observable<List<GetShareApplyDeviceListResp.Content.DataBean>> getShareApplyList() {
        return typed(listener -> HttpUserAuthManager.getInstance().getShareApplyList(listener), response -> {
            GetShareApplyDeviceListResp.Content content = gson.fromJson(jsonContent(response), GetShareApplyDeviceListResp.Content.class);
            return content == null || content.getData() == null ? new ArrayList<>() : content.getData();
        });
    }

    public Observable<List<QvDeviceAttachmentInfo>> getSubDeviceList(List<String> sns) {
        return typed(listener -> HttpUserAuthManager.getInstance().getSubDeviceList(sns, listener), response -> {
            List<QvDeviceAttachmentInfo> list = new ArrayList<>();
            JsonElement content = jsonContent(response);
            if (content.isJsonArray()) {
                for (JsonElement item : content.getAsJsonArray()) {
                    list.add(QvDeviceHelper.getInstance().getAttachmentInfo(gson.fromJson(item, GetSubDeviceListResp.ContentBean.class), false));
                }
            } else {
                list.add(QvDeviceHelper.getInstance().getAttachmentInfo(gson.fromJson(content, GetSubDeviceListResp.ContentBean.class), false));
            }
            return list;
        });
    }

    /**
     * The user's friends, each as a QvUser with its id, account, remark, nick and status.
     */
    public Observable<List<QvUser>> getFriendsList() {
        return typed(listener -> HttpUserAuthManager.getInstance().getFriendsList(listener), response -> {
            List<QvUser> users = new ArrayList<>();
            FriendsListResp resp = persister.read(FriendsListResp.class, response, false);
            if (resp.getContent() == null || resp.getContent().getFriends() == null
                    || resp.getContent().getFriends().getFriendsList() == null) {
                return users;
            }
            for (FriendsListResp.Item item : resp.getContent().getFriends().getFriendsList()) {
                QvUser user = new QvUser();
                user.setId(item.getAccountId());
                user.setAccount(item.getAccount());
                user.setMemoName(item.getMemoName());
                user.setNick(item.getNick());
                user.setStatus(item.getStatus());
                users.add(user);
            }
            return users;
        });
    }

    /**
     * The users each of this user's devices is shared with, by device id; duid and toUuid narrow
     * it to one device and/or one friend when not null.
     */
    public Observable<Map<String, List<QvUser>>> getAllDeviceShareTo(String duid, String toUuid) {
        return typed(listener -> HttpUserAuthManager.getInstance().getAllDeviceShareTo(duid, toUuid, listener), response -> {
            Map<String, List<QvUser>> map = new LinkedHashMap<>();
            AllDeviceShareToResp resp = persister.read(AllDeviceShareToResp.class, response, false);
            if (resp.getContent() == null || resp.getContent().getDevices() == null
                    || resp.getContent().getDevices().getItems() == null) {
                return map;
            }
            for (AllDeviceShareToResp.Item item : resp.getContent().getDevices().getItems()) {
                QvUser user = new QvUser();
                user.setId(item.getAccountId());
                user.setAccount(item.getAccount());
                user.setMemoName(item.getMemoName());
                user.setPowers(item.getPowers());
                user.setWeekdays(item.getWeekdays());
                user.setPeriods(item.getPeriods());
                if (item.getShareState() != null) user.setShareState(item.getShareState());
                List<QvUser> users = map.get(item.getDeviceId());
                if (users == null) {
                    users = new ArrayList<>();
                    map.put(item.getDeviceId(), users);
                }
                users.add(user);
            }
            return map;
        });
    }

    /**
     * The user with this account (mobile, e-mail or name), as getFriendsList gives its users.
     */
    public Observable<QvUser> friendsSearch(String account) {
        return typed(listener -> HttpUserAuthManager.getInstance().FriendsSearch(account, listener), response -> {
            FriendsListResp resp = persister.read(FriendsListResp.class, response, false);
            if (resp.getContent() == null || resp.getContent().getFriends() == null
                    || resp.getContent().getFriends().getFriendsList() == null
                    || resp.getContent().getFriends().getFriendsList().isEmpty()) {
                throw new IllegalStateException("no user: " + account);
            }
            FriendsListResp.Item item = resp.getContent().getFriends().getFriendsList().get(0);
            QvUser user = new QvUser();
            user.setId(item.getAccountId());
            user.setAccount(item.getAccount());
            user.setMemoName(item.getMemoName());
            user.setNick(item.getNick());
            user.setStatus(item.getStatus());
            return user;
        });
    }

    /**
     * Shares only the given sub devices (channels) of the device with the friend, each with its
     * own powers and times.
     */
    public Observable<Integer> shareSubDevices(QvDevice device, String friendId, List<QvDeviceAttachmentInfo.SubDevice> subDevices) {
        QvUser friend = new QvUser();
        friend.setId(friendId);
        return code(listener -> HttpUserAuthManager.getInstance().shareSubDevices(device, friend, subDevices, listener));
    }

    /**
     * An invitation to the device, or to only the given sub devices when subDevices is not null:
     * its code, the device's share page and this user as owner.
     */
    public Observable<QvShareInviteInfo> createShareInvitation(QvDevice device, String ownerId, List<QvDeviceAttachmentInfo.SubDevice> subDevices) {
        if (subDevices == null) {
            return typed(listener -> HttpUserAuthManager.getInstance().shareDeviceGetInvisitationCode(device.getUmid(), hsFlag(device), listener),
                    response -> new QvShareInviteInfo(xmlText(response, "invitation-code", "code"), device.getInvitePage(), ownerId, null));
        }
        return typed(listener -> HttpUserAuthManager.getInstance().generateSubDevsShareInvite(device, subDevices, listener), response -> {
            JsonElement content = jsonContent(response);
            JsonObject object = content.isJsonObject() ? content.getAsJsonObject() : new JsonObject();
            String code = object.has("code") ? object.get("code").getAsString() : null;
            return new QvShareInviteInfo(code, device.getInvitePage(), ownerId, null);
        });
    }

    /**
     * The text of the first of the named elements found in an XML answer, or null.
     */
    private static String xmlText(String response, String... names) throws Exception {
        org.w3c.dom.Document document = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new org.xml.sax.InputSource(new java.io.StringReader(response)));
        for (String name : names) {
            org.w3c.dom.NodeList nodes = document.getElementsByTagName(name);
            if (nodes.getLength() > 0) return nodes.item(0).getTextContent().trim();
        }
        return null;
    }

    /**
     * Takes a share by its invitation code in no-login mode, for the app's own account; the device
     * shared comes back as uid under the given name.
     */
    public Observable<QvDevice> noLoginShareInvitationAccept(String uid, String code, String name, QvUser user) {
        return typed(listener -> HttpUserAuthManager.getInstance().noLoginShareInvitationAccept(code, null,
                user.getAccount(), user.getId(), 0, null, listener), response -> {
            QvDevice device = new QvDevice();
            device.setUmid(uid);
            device.setDevName(name);
            return device;
        });
    }

    public Observable<Integer> friendsMemoEdit(String friendId, String memo) {
        return code(listener -> HttpUserAuthManager.getInstance().FriendsMemoEdit(friendId, null, memo, listener));
    }

    /**
     * 1 for an HS device, else left out (the requests' is-hs-device).
     */
    private static Integer hsFlag(QvDevice device) {
        return device.isHsDevice() ? 1 : null;
    }

    /**
     * Shares the device with the user (who also becomes a friend) with these rights and times.
     */
    public Observable<Integer> addDeviceShare(QvDevice device, String friendId, String powers, String periods, String weekdays) {
        return deviceShare(device, true, friendId, powers, periods, weekdays);
    }

    /**
     * Sends the share of a device already shared with the user again, with the new rights and times.
     */
    public Observable<Integer> modifyDeviceShare(QvDevice device, String friendId, String powers, String periods, String weekdays) {
        return deviceShare(device, false, friendId, powers, periods, weekdays);
    }

    private Observable<Integer> deviceShare(QvDevice device, boolean beFriend, String friendId, String powers, String periods, String weekdays) {
        List<FriendsDeviceAddShareReqContent.Item> items = Collections.singletonList(
                new FriendsDeviceAddShareReqContent.Item(friendId, null, powers, weekdays, periods));
        return code(listener -> HttpUserAuthManager.getInstance().FriendsDeviceAddShare(device.getUmid(), beFriend,
                hsFlag(device), items, listener));
    }

    public Observable<Integer> cancelDeviceShare(QvDevice device, String friendId) {
        FriendsCancelDeviceShareReqContent.FriendsContent friends = new FriendsCancelDeviceShareReqContent.FriendsContent(1,
                Collections.singletonList(new FriendsCancelDeviceShareReqContent.Item(friendId, null)));
        return code(listener -> HttpUserAuthManager.getInstance().FriendsCancelDeviceShare(device.getUmid(), hsFlag(device),
                friends, listener));
    }

    /**
     * Accepts (state 1) or refuses the share of the device that timestamp names.
     */
    public Observable<Integer> deviceAuditShare(QvDevice device, String timestamp, int state) {
        return code(listener -> HttpUserAuthManager.getInstance().FriendsDeviceAuditShare(device.getUmid(), hsFlag(device),
                timestamp, state, listener));
    }

    /**
     * Takes the share of device uid by its invitation code; cloudType is sent as the HS flag, from
     * (where the invitation came from) as notice-ext and the owner's id as pc-user.
     */
    public Observable<Integer> shareDeviceAcceptInvitationCode(String uid, int cloudType, String ownerId, String code, String from) {
        return code(listener -> HttpUserAuthManager.getInstance().shareDeviceAcceptInvisitationCode(uid, cloudType, code,
                from, ownerId, listener));
    }
}
