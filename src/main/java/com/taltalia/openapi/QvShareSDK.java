package com.taltalia.openapi;

import android.text.TextUtils;

import com.taltalia.core.QvAlarmCore;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvShareInviteInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * SDK entry point for friends and device sharing: finding a user, the friend list and remarks,
 * sharing a device (or some of its sub devices) with rights and times, answering a share, and
 * share invitations. Every call checks the signed-in user first (the device too, for calls on a
 * device), then sends the request on the user channel through QvUserAuthCore.
 */
public class QvShareSDK extends QvBaseSDK {

    private QvShareSDK() {
    }

    public static QvShareSDK getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Loads the friend list and keeps it in QvVariates.
     */
    public void getFriendsList(LoadListener<List<QvUser>> listener) {
        checkUser(listener, user -> QvOpenComHelper.doRxJavaFunction(listener,
                QvUserAuthCore.getInstance().getFriendsList().doOnNext(QvVariates::setFriendList)));
    }

    /**
     * The friend list is loaded again on the next getFriend, so it shows the new remark.
     */
    public void modifyFriendRemark(String friendId, String remark, SimpleLoadListener listener) {
        checkUser(listener, user -> QvOpenComHelper.doRxJavaFunction(listener,
                QvUserAuthCore.getInstance().friendsMemoEdit(friendId, remark)
                        .doOnNext(code -> QvVariates.setFriendListUpdateFlag())));
    }

    /**
     * Shares the device with a user. powers lists the rights, periods the times of day and weekdays
     * the days ("0,1,2" ...) the user may use it.
     */
    public void addDeviceShare(String cid, String friendId, String powers, String periods, String weekdays, SimpleLoadListener listener) {
        checkUserAndDevice(cid, listener, (device, user) -> QvOpenComHelper.doRxJavaFunction(listener,
                QvUserAuthCore.getInstance().addDeviceShare(device, friendId, powers, periods, weekdays)));
    }

    /**
     * Changes the rights and times of a device already shared with the user.
     */
    public void modifyDeviceShare(String cid, String friendId, String powers, String periods, String weekdays, SimpleLoadListener listener) {
        checkUserAndDevice(cid, listener, (device, user) -> QvOpenComHelper.doRxJavaFunction(listener,
                QvUserAuthCore.getInstance().modifyDeviceShare(device, friendId, powers, periods, weekdays)));
    }

    public void cancelDeviceShare(String cid, String friendId, SimpleLoadListener listener) {
        checkUserAndDevice(cid, listener, (device, user) -> QvOpenComHelper.doRxJavaFunction(listener,
                QvUserAuthCore.getInstance().cancelDeviceShare(device, friendId)));
    }

    /**
     * The users the devices are shared with, by device id: all of this user's devices when cid is
     * null, and only the shares to the user toAccount when that is not null.
     */
    public void getAllDeviceShareTo(String cid, String toAccount, LoadListener<Map<String, List<QvUser>>> listener) {
        checkUser(listener, user -> QvOpenComHelper.doRxJavaFunction(listener,
                QvUserAuthCore.getInstance().getAllDeviceShareTo(cid, toAccount)));
    }

    /**
     * Finds the user with this account (mobile, e-mail or name) to share with.
     */
    public void friendsSearch(String account, LoadListener<QvUser> listener) {
        checkUser(listener, user -> QvOpenComHelper.doRxJavaFunction(listener,
                QvUserAuthCore.getInstance().friendsSearch(account)));
    }

    /**
     * Shares only the given sub devices (channels) of the device with the friend.
     */
    public void setSubDevicesShare(String cid, String friendId, ArrayList<SubDevice> subDevices, SimpleLoadListener listener) {
        checkUserAndDevice(cid, listener, (device, user) -> QvOpenComHelper.doRxJavaFunction(listener,
                QvUserAuthCore.getInstance().shareSubDevices(device, friendId, toQvSubDevices(subDevices))));
    }

    /**
     * An invitation (code and share page) to the device, or to only the given sub devices when
     * subDevices is not null.
     */
    public void createShareInvitation(String cid, ArrayList<SubDevice> subDevices, LoadListener<QvShareInviteInfo> listener) {
        checkUserAndDevice(cid, listener, (device, user) -> QvOpenComHelper.doRxJavaFunction(listener,
                QvUserAuthCore.getInstance().createShareInvitation(device, user.getId(),
                        subDevices == null ? null : toQvSubDevices(subDevices))));
    }

    /**
     * Takes a share by its invitation code in no-login mode; the shared device comes back, for
     * the caller to keep under name. from (where the code came from) is not sent.
     */
    public void noLoginShareInvitationAccept(String uid, String code, String name, String from, LoadListener<QvDevice> listener) {
        checkUser(listener, user -> QvOpenComHelper.doRxJavaFunction(listener,
                QvUserAuthCore.getInstance().noLoginShareInvitationAccept(uid, code, name, user)));
    }

    private static List<QvDeviceAttachmentInfo.SubDevice> toQvSubDevices(List<SubDevice> subDevices) {
        List<QvDeviceAttachmentInfo.SubDevice> list = new ArrayList<>();
        for (SubDevice subDevice : subDevices) {
            list.add(subDevice.toQvSubDevice());
        }
        return list;
    }

    public void deviceAuditShare(String cid, String timestamp, int state, SimpleLoadListener listener) {
        deviceAuditShare(cid, timestamp, state, false, listener);
    }

    /**
     * Answers a device shared with this user: state 1 accepts, 2 declines. With autoClosePush an
     * accepted device starts with its alarm push off.
     */
    public void deviceAuditShare(String cid, String timestamp, int state, boolean autoClosePush, SimpleLoadListener listener) {
        checkUserAndDevice(cid, listener, (device, user) -> {
            Observable<Integer> audit = QvUserAuthCore.getInstance().deviceAuditShare(device, timestamp, state);
            if (autoClosePush && state == 1) {
                audit = audit.doOnNext(code -> QvAlarmCore.getInstance().setAlarmPush(cid, 0)
                        .subscribe(ret -> LogUtil.i("close push of shared device: " + ret), LogUtil::printStackTrace));
            }
            QvOpenComHelper.doRxJavaFunction(listener, audit);
        });
    }

    /**
     * Takes a share by its invitation code while signed in.
     */
    public void shareDeviceAcceptInvitationCode(String uid, int cloudType, String ownerId, String code, String from, SimpleLoadListener listener) {
        checkUser(listener, user -> QvOpenComHelper.doRxJavaFunction(listener,
                QvUserAuthCore.getInstance().shareDeviceAcceptInvitationCode(uid, cloudType, ownerId, code, from)));
    }

    private static class SingletonHolder {
        private static final QvShareSDK instance = new QvShareSDK();
    }
}
