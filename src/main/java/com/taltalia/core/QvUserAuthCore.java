package com.taltalia.core;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvShareInviteInfo;
import com.taltalia.publico.entity.QvTransferDeviceInfo;
import com.taltalia.publico.entity.QvTransferUserInfo;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvweb.Alarm.bean.response.RespHeader;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvIpsDeviceInfo;
import com.taltalia.qvweb.publico.entity.QvDevBindResp;
import com.taltalia.qvweb.publico.entity.QvRespHeader;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.entity.QvUserFreeRegisterResp;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.qvweb.userauth.HttpUserAuthManager;
import com.taltalia.qvweb.userauth.QvAuthXmlParsing;
import com.taltalia.qvweb.userauth.bean.json.request.LinkDeviceReqContent;
import com.taltalia.qvweb.userauth.bean.json.response.GetLinkDeviceListResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;
import com.taltalia.qvweb.userauth.bean.json.response.TransferenceListBeanResp;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelDeviceShareReqContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsDeviceAddShareReqContent;
import com.taltalia.qvweb.userauth.bean.response.FriendsListResp;
import com.taltalia.qvweb.userauth.bean.response.GetAllDeviceShareToResp;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareInvitationAcceptResp;
import com.taltalia.qvweb.userauth.bean.response.ThirdJoinRegisterResp;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

import org.simpleframework.xml.core.Persister;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.List;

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
    private final LinkedList<Map.Entry<RequestSender, Pending>> waiting = new LinkedList<>();
    /** The command of the request out, told as it goes up; null until then. */
    private String sentCommand;
    private final Persister persister = new Persister();
    private final Gson gson = new Gson();

    private QvUserAuthCore() {
        DownChannelManager.getInstance().setFirstChannelListener(downListener);
    }

    /**
     * Starts the down channel that carries this channel's answers.
     */
    public void initParams(Context context) {
        this.context = context.getApplicationContext();
        DownChannelManager.getInstance().init(this.context, downListener);
    }

    /**
     * Also set as the down channel's first-channel listener, so that the 1.0 requests that the 2.0
     * API hands on get their answers while QvAuthManager runs the channel.
     */
    private final DownChannelManager.OnDownChannelListener downListener = new DownChannelManager.OnDownChannelListener() {
        @Override
        public void onCookieClear() {
            LogUtil.e("onCookieClear");
            islogined = false;
        }

        @Override
        public void onReceiveMessage(String response) {
            if (response != null) {
                // Answers reach their callers on the main thread, as the up channel's failures do.
                AndroidSchedulers.mainThread().scheduleDirect(() -> onResponse(response));
            }
        }
    };

    public QvUser getQvUser() {
        return qvUser;
    }

    public void cleanQvUser() {
        qvUser = null;
        islogined = false;
        List<Pending> dropped;
        synchronized (pending) {
            // The request out and those not yet sent are failed, so that their callers don't wait
            // for ever; an answer of the one out that still comes is no one's (onResponse).
            dropped = new ArrayList<>(pending);
            for (Map.Entry<RequestSender, Pending> entry : waiting) {
                dropped.add(entry.getValue());
            }
            pending.clear();
            waiting.clear();
            sentCommand = null;
        }
        for (Pending request : dropped) {
            request.onFail(-1);
        }
    }

    public boolean isLoginSuccess() {
        return islogined && qvUser != null;
    }

    private void onResponse(String response) {
        Pending request;
        RespHeader header = headerOf(response);
        String command = header == null ? null : header.getCommand();
        synchronized (pending) {
            // An answer for another command than the request out's, or before it went up, is that
            // of a request failed at sign-out (cleanQvUser), come late.
            boolean ours = sentCommand != null && (command == null || sentCommand.isEmpty() || command.equals(sentCommand));
            request = ours ? pending.poll() : null;
            if (ours) {
                sentCommand = null;
            }
        }
        if (request == null) {
            LogUtil.i("down channel message without request: " + command);
            return;
        }
        try {
            if (header == null) {
                request.onFail(-1);
            } else {
                request.onResponse(response, header.getResult());
            }
        } finally {
            next();
        }
    }

    /**
     * The answer's header: its result (-1 when the answer has none) and the command it names (the
     * request's, or null); null when the answer can't be read.
     */
    private static RespHeader headerOf(String response) {
        RespHeader read = new RespHeader();
        read.setResult(-1);
        try {
            if (response.trim().startsWith("{")) {
                // An answer of the JSON channel.
                JsonObject header = JsonParser.parseString(response).getAsJsonObject().getAsJsonObject("header");
                JsonElement result = header == null ? null : header.get("result");
                JsonElement command = header == null ? null : header.get("command");
                if (result != null) read.setResult(result.getAsInt());
                if (command != null && !command.isJsonNull()) read.setCommand(command.getAsString());
                return read;
            }
            UserAuthComResp resp = QvAuthXmlParsing.getCommonResp(response);
            return resp == null || resp.getHeader() == null ? read : resp.getHeader();
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return null;
        }
    }

    /**
     * Answers come back on the down channel in the order the server took the requests, with
     * nothing but the command that ties an answer to its request; so one request is out at a time,
     * and the next one goes when the answer (or the failure) of the one before has come.
     */
    private void send(RequestSender sender, Pending request) {
        synchronized (pending) {
            waiting.add(new AbstractMap.SimpleEntry<>(sender, request));
        }
        next();
    }

    /** Sends the first waiting request when none is out. */
    private void next() {
        Map.Entry<RequestSender, Pending> go;
        synchronized (pending) {
            if (!pending.isEmpty() || waiting.isEmpty()) {
                return;
            }
            go = waiting.poll();
            pending.add(go.getValue());
        }
        // The answer comes on the down channel, which a logout stops: it is started as the 2.0
        // manager starts it before it sends.
        DownChannelManager.getInstance().checkConnect(false, null).subscribe(ok -> {
        }, LogUtil::printStackTrace);
        go.getKey().send(new HttpUserAuthManager.OnConnectListener() {
            @Override
            public void onSend(String command) {
                synchronized (pending) {
                    if (pending.contains(go.getValue())) {
                        sentCommand = command == null ? "" : command;
                    }
                }
            }

            @Override
            public void onFail(int code) {
                synchronized (pending) {
                    if (pending.remove(go.getValue())) {
                        sentCommand = null;
                    }
                }
                try {
                    go.getValue().onFail(code);
                } finally {
                    next();
                }
            }
        });
    }

    private void send(RequestSender sender, CallBack callBack) {
        send(sender, new Pending() {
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

    private void send(RequestSender sender, ResponseCallBack callBack) {
        send(sender, new Pending() {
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
        return Observable.<Integer>create(emitter -> send(sender, new Pending() {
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
        })).observeOn(AndroidSchedulers.mainThread());
    }

    private interface RequestSender {
        void send(HttpUserAuthManager.OnConnectListener listener);
    }

    private interface Parser<T> {
        T parse(String response) throws Exception;
    }

    private <T> Observable<T> typed(RequestSender sender, Parser<T> parser) {
        return Observable.<T>create(emitter -> send(sender, new Pending() {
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
        })).observeOn(AndroidSchedulers.mainThread());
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
        if (root.has("content")) {
            return root.get("content");
        }
        return root.has("Content") ? root.get("Content") : root;
    }

    public void userLogin(QvUser user, LoginCallBack callBack) {
        send(listener -> HttpUserAuthManager.getInstance().userLogin(user, listener), loginRequest(user, callBack));
    }

    public void authorizeTokenLogin(QvUser user, LoginCallBack callBack) {
        send(listener -> HttpUserAuthManager.getInstance().authorizeTokenLogin(user, listener), loginRequest(user, callBack));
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
        send(listener -> HttpUserAuthManager.getInstance().accountRegister(user, activeWay, listener), callBack);
    }

    public void AccountInfoModify(String nickName, ResponseCallBack callBack) {
        send(listener -> HttpUserAuthManager.getInstance().AccountinfoModify(nickName, listener), callBack);
    }

    public void passwordModify(String oldPwd, String newPwd, CallBack callBack) {
        send(listener -> HttpUserAuthManager.getInstance().passwordModify(oldPwd, newPwd, listener), callBack);
    }

    public void sendAuthCodeToPhone(String accountId, String noticeWay, CallBack callBack) {
        send(listener -> HttpUserAuthManager.getInstance().sendLoginMsgAuthCodeToPhone(accountId, noticeWay, listener), callBack);
    }

    /**
     * noticeWay: "email", "auth-email" or "auth-mobile".
     */
    public void resetUserPwd(QvUser user, String noticeWay, CallBack callBack) {
        send(listener -> HttpUserAuthManager.getInstance().resetUserPwd(user, noticeWay, listener), callBack);
    }

    public void resetUserPwdByPhone(String account, String authCode, String pwd, CallBack callBack) {
        send(listener -> HttpUserAuthManager.getInstance().resetUserPwdByPhone(account, authCode, pwd, listener), callBack);
    }

    public void userFreeRegister(QvDevice device, String bindingCode, UserFreeRegisterCallBack callBack) {
        send(listener -> HttpUserAuthManager.getInstance().userFreeRegister(device, bindingCode, listener), parsed(QvUserFreeRegisterResp.class, callBack::onSuccess, callBack::onFail));
    }

    public void bindDevice(QvDevice device, DeviceBindCallBack callBack) {
        send(listener -> HttpUserAuthManager.getInstance().bindDevice(device, listener), parsed(QvDevBindResp.class, callBack::onBindDevice, callBack::onFail));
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
        send(listener -> HttpUserAuthManager.getInstance().unbindDevice(device, listener), new Pending() {
            @Override
            public void onResponse(String response, int result) {
                callBack.onUnbindDevice(result);
            }

            @Override
            public void onFail(int code) {
                callBack.onFail(code);
            }
        });
    }

    /**
     * The answer's result is the number of accounts the device is bound to.
     */
    public void queryDevBindingStatus(QvDevice device, DevBindingStatusCallBack callBack) {
        send(listener -> HttpUserAuthManager.getInstance().queryDevBindingStatus(device, listener), new Pending() {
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
        });
    }

    /**
     * Asks for a fresh dynamic password of the device; the device comes back when it is issued.
     */
    public void getDevDynamicPwd(QvDevice device, DevDynamicPwdGetCallBack callBack) {
        send(listener -> HttpUserAuthManager.getInstance().getDevDynamicPwd(device, listener), new Pending() {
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
        });
    }

    /**
     * Keeps the listener for devices whose password the server changes.
     */
    public void receiveDevDynamicPwd(DevDynamicPwdGetCallBack callBack) {
        this.devDynamicPwdListener = callBack;
    }

    public void friendDeleteDevice(List<QvDevice> devices, ResponseCallBack callBack) {
        send(listener -> HttpUserAuthManager.getInstance().friendDeleteDevice(devices, listener), callBack);
    }

    public void FriendsDeleteDevice(List<String> items, ResponseCallBack callBack) {
        send(listener -> HttpUserAuthManager.getInstance().FriendsDeleteDevice(items, listener), callBack);
    }

    public void deviceModifyName(String umid, String name, Integer cloudType, ResponseCallBack callBack) {
        send(listener -> HttpUserAuthManager.getInstance().deviceModifyName(umid, name, cloudType, listener), callBack);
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
                    list.add(cloudAttachmentInfo(gson.fromJson(item, GetSubDeviceListResp.ContentBean.class), list.size() < sns.size() ? sns.get(list.size()) : null));
                }
            } else {
                list.add(cloudAttachmentInfo(gson.fromJson(content, GetSubDeviceListResp.ContentBean.class), sns.isEmpty() ? null : sns.get(0)));
            }
            return list;
        });
    }

    /** The cloud's sub device list of device sn: from the service, under the sn, which is each sub device's parent. */
    private static QvDeviceAttachmentInfo cloudAttachmentInfo(GetSubDeviceListResp.ContentBean content, String sn) {
        QvDeviceAttachmentInfo info = QvDeviceHelper.getInstance().getAttachmentInfo(content, true);
        info.setUid(sn);
        for (QvDeviceAttachmentInfo.SubDevice subDevice : info.getAllSubDevice()) {
            if (subDevice.getParentCode() != null) continue;
            // A sub device without its own id is coded by its parent and channel.
            if (subDevice.getCode() != null && subDevice.getCode().startsWith("null_")) subDevice.setCode(sn + subDevice.getCode().substring(4));
            subDevice.setParentCode(sn);
        }
        return info;
    }

    /** The devices linked to each IPS device (its duid), as the cloud lists them. */
    public Observable<List<QvIpsDeviceInfo>> getIpsDeviceList(List<String> sns) {
        return typed(listener -> HttpUserAuthManager.getInstance().getIpsDeviceList(sns, listener), response -> {
            List<QvIpsDeviceInfo> list = new ArrayList<>();
            GetLinkDeviceListResp.ContentBean content = gson.fromJson(jsonContent(response), GetLinkDeviceListResp.ContentBean.class);
            if (content == null || content.getLinkDeviceLists() == null) return list;
            for (GetLinkDeviceListResp.LinkDeviceList item : content.getLinkDeviceLists()) {
                QvIpsDeviceInfo info = new QvIpsDeviceInfo();
                info.setUid(item.getDuid());
                info.setLinkChannels(item.getLinkDeviceList() == null ? new ArrayList<>() : item.getLinkDeviceList());
                list.add(info);
            }
            return list;
        });
    }

    public Observable<Integer> linkIpsDevice(LinkDeviceReqContent content) {
        return code(listener -> HttpUserAuthManager.getInstance().linkIpsDevice(content, listener));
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
                users.add(toUser(item));
            }
            return users;
        });
    }

    private static QvUser toUser(FriendsListResp.Item item) {
        QvUser user = new QvUser();
        user.setId(item.getAccountId());
        user.setAccount(item.getAccount());
        user.setMemoName(item.getMemoName());
        user.setNick(item.getNick());
        user.setStatus(item.getStatus());
        return user;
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

    /**
     * The transfers the user sent (role 1) or received (role 2); isCierce and isRead are the
     * indexes the sent and the received lists go on from.
     */
    public Observable<TransferenceListBeanResp> getTransferenceList(int role, int isCierce, int isRead) {
        return typed(listener -> HttpUserAuthManager.getInstance().getTransferenceList(role, isCierce, isRead, listener), response -> {
            TransferenceListBeanResp resp = new TransferenceListBeanResp();
            resp.content = gson.fromJson(jsonContent(response), TransferenceListBeanResp.ContentBean.class);
            return resp;
        });
    }

    public Observable<List<QvTransferUserInfo>> getTransferenceUserList() {
        return typed(listener -> HttpUserAuthManager.getInstance().getTransferenceUserList(listener),
                response -> listOf(jsonContent(response), QvTransferUserInfo.class));
    }

    /**
     * The devices of a transfer: the arguments are sent as the friend's uuid, the list mode and
     * the transfer code.
     */
    public Observable<List<QvTransferDeviceInfo>> getTransferenceDeviceList(int friendUuid, int mode, String code) {
        return typed(listener -> HttpUserAuthManager.getInstance().getTransferenceDeviceList(friendUuid, mode, code, listener),
                response -> listOf(jsonContent(response), QvTransferDeviceInfo.class));
    }

    /** Sends the devices to the user with this uuid and account. */
    public Observable<Integer> submitTransferenceDevice(int uuid, String account, List<String> deviceIds) {
        return code(listener -> HttpUserAuthManager.getInstance().submitTransferenceDevice(uuid, account, deviceIds, listener));
    }

    /** audit is "accept" or "reject"; fromUuid is the sender of the transfer. */
    public Observable<Integer> auditTransferenceDevice(String audit, String code, int fromUuid) {
        return code(listener -> HttpUserAuthManager.getInstance().auditTransferenceDevice(audit, code, fromUuid, listener));
    }

    /** Takes back a transfer sent to the user targetUuid. */
    public Observable<Integer> cancelTransferenceDevice(int targetUuid, String code) {
        return code(listener -> HttpUserAuthManager.getInstance().cancelTransferenceDevice(targetUuid, code, listener));
    }

    /** The items of the first list in a JSON content (the content itself when it is an array). */
    private <T> List<T> listOf(JsonElement content, Class<T> type) {
        List<T> list = new ArrayList<>();
        JsonElement items = content;
        if (content != null && content.isJsonObject()) {
            items = null;
            for (java.util.Map.Entry<String, JsonElement> entry : content.getAsJsonObject().entrySet()) {
                if (entry.getValue().isJsonArray()) {
                    items = entry.getValue();
                    break;
                }
            }
        }
        if (items != null && items.isJsonArray()) {
            for (JsonElement item : items.getAsJsonArray()) {
                list.add(gson.fromJson(item, type));
            }
        }
        return list;
    }

    /**
     * The user with this account (mobile, mail or name), as a friend item: id, account, remark,
     * nick and status. An unknown account fails with the service's code.
     */
    public Observable<QvUser> friendsSearch(String account) {
        return typed(listener -> HttpUserAuthManager.getInstance().FriendsSearch(account, listener), response -> {
            FriendsListResp resp = persister.read(FriendsListResp.class, response, false);
            if (resp.getContent() == null || resp.getContent().getFriends() == null
                    || resp.getContent().getFriends().getFriendsList() == null
                    || resp.getContent().getFriends().getFriendsList().isEmpty()) {
                throw new IllegalStateException("no user in the answer");
            }
            return toUser(resp.getContent().getFriends().getFriendsList().get(0));
        });
    }

    /**
     * The users each of the owner's devices is shared with, by device id; only device cid and only
     * the user with this account when they are given.
     */
    public Observable<Map<String, List<QvUser>>> getAllDeviceShareTo(String cid, String account) {
        return typed(listener -> HttpUserAuthManager.getInstance().getAllDeviceShareTo(listener), response -> {
            Map<String, List<QvUser>> map = new LinkedHashMap<>();
            GetAllDeviceShareToResp resp = persister.read(GetAllDeviceShareToResp.class, response, false);
            if (resp.getContent() == null || resp.getContent().getDevices() == null
                    || resp.getContent().getDevices().getItems() == null) {
                return map;
            }
            for (GetAllDeviceShareToResp.Item item : resp.getContent().getDevices().getItems()) {
                if (item.getDeviceId() == null || (cid != null && !cid.equals(item.getDeviceId()))
                        || (account != null && !account.equals(item.getAccount()))) {
                    continue;
                }
                QvUser user = new QvUser();
                user.setId(item.getAccountId());
                user.setAccount(item.getAccount());
                user.setMemoName(item.getMemoName());
                user.setPowers(item.getPowers());
                user.setShareState(item.getShareState());
                user.setShareMode(item.getShareMode());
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

    /** Shares these sub devices (channels) of the device with the user, each with its rights. */
    public Observable<Integer> shareSubDevices(QvDevice device, String userId, List<QvDeviceAttachmentInfo.SubDevice> subDevices) {
        QvUser user = new QvUser();
        user.setId(userId);
        return code(listener -> HttpUserAuthManager.getInstance().shareSubDevices(device, user, subDevices, listener));
    }

    /**
     * An invitation to the device (only these sub devices when given): its code, the owner and how
     * long it lasts.
     */
    public Observable<QvShareInviteInfo> createShareInvitation(QvDevice device, List<QvDeviceAttachmentInfo.SubDevice> subDevices) {
        List<QvDeviceAttachmentInfo.SubDevice> list = subDevices == null ? new ArrayList<>() : subDevices;
        return typed(listener -> HttpUserAuthManager.getInstance().generateSubDevsShareInvite(device, list, listener), response -> {
            JsonObject content = jsonContent(response).getAsJsonObject();
            String code = content.has("code") ? content.get("code").getAsString() : null;
            String page = content.has("url") ? content.get("url").getAsString() : null;
            String expire = content.has("expire") ? content.get("expire").getAsString() : null;
            // The signed-in user, whichever manager signed in (this core's own user stays empty under the v2 one).
            QvUser owner = com.taltalia.openapi.QvVariates.getUser();
            return new QvShareInviteInfo(code, page, owner == null ? null : owner.getId(), expire);
        });
    }

    /**
     * No-login mode: takes the share of device uid by its invitation code and gives the device with
     * the credentials the answer carries; name is the device's name when the answer has none.
     */
    public Observable<QvDevice> noLoginShareInvitationAccept(String uid, String code, String name, String from) {
        return typed(listener -> HttpUserAuthManager.getInstance().noLoginShareInvitationAccept(code, null, from, null, 0, null, listener),
                response -> {
                    NoLoginShareInvitationAcceptResp resp = persister.read(NoLoginShareInvitationAcceptResp.class, response, false);
                    NoLoginShareInvitationAcceptResp.Content content = resp.getContent();
                    QvDevice device = new QvDevice();
                    device.setUmid(content == null || content.getDeviceId() == null ? uid : content.getDeviceId());
                    device.setDevName(content == null || content.getDeviceName() == null ? name : content.getDeviceName());
                    if (content != null) {
                        device.setPassword(content.getDynamicPassword());
                        device.setPwdExpiredTime(content.getPasswordExpired());
                    }
                    return device;
                });
    }

    /** The user's devices, own and shared, as the cloud lists them. */
    public Observable<List<QvDevice>> getDeviceList() {
        return typed(listener -> HttpUserAuthManager.getInstance().getDevList(0, listener),
                response -> persister.read(com.taltalia.qvweb.publico.entity.QvDevListResp.class, response, false).getDevices());
    }
}
