/*
 * Loads a device's enabled channels and locks, then lets the user create, rename or delete an
 * unlock QR code. The private loader calls the model for attachment info, turns it into channel
 * beans that each hold their enabled locks, and passes the list to a callback. initData and
 * setData share that loader; setData also marks the locks an existing code already covers. Each
 * network call shows loading first, and each callback checks isViewAttached before it touches the
 * view, so a closed screen is left alone.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceAddUnlockQrCodeContract;
import com.taltalia.qvfun.device_setting.manage.model.bean.AddUnlockQrCodeChannelBean;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvDateUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceAddUnlockQrCodePresenter extends BaseDevicePresenter<DeviceAddUnlockQrCodeContract.Model, DeviceAddUnlockQrCodeContract.View>
        implements DeviceAddUnlockQrCodeContract.Presenter {

    public DeviceAddUnlockQrCodePresenter(DeviceAddUnlockQrCodeContract.Model m, DeviceAddUnlockQrCodeContract.View v) {
        super(m, v);
    }

    /**
     * Builds the list of selectable channels and hands it to l. On a connection failure,
     * checkConnectRet gets a retry that reruns this method with the same listener. If it reports
     * failure instead, only the result code is shown and l is never called, so callers get nothing
     * to act on. A null channel list gives l an empty list.
     */
    private void getAddUnlockQrCodeChannelBeans(LoadListener<List<AddUnlockQrCodeChannelBean>> l) {
        getV().showLoading();
        getM().getAttachmentInfo(result -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (!checkConnectRet(result.getCode(), ret -> getAddUnlockQrCodeChannelBeans(l))) {
                getV().showResult(result.getCode());
                return;
            }
            QvDeviceAttachmentInfo qvDeviceAttachmentInfo = result.getResult();
            LogUtil.i("update device channels info: " + qvDeviceAttachmentInfo.toString());
            List<AddUnlockQrCodeChannelBean> qrCodeChannelList = new ArrayList<>();
            if (qvDeviceAttachmentInfo.getChannelList() == null) {
                LogUtil.i("attachment info is null");
                l.onResult(new QvResult<>(qrCodeChannelList));
                return;
            }
            // each enabled channel offers up to three locks, numbered 1 to 3
            for (QvDeviceAttachmentInfo.Channel channel : qvDeviceAttachmentInfo.getChannelList()) {
                if (channel.isEnable()) {
                    // The bean is created lazily by whichever lock is enabled first, so a channel
                    // is listed only when it has at least one lock.
                    AddUnlockQrCodeChannelBean qrCodeChannel = null;
                    if (qvDeviceAttachmentInfo.isLockEnable(channel.getId(), 1)) {
                        qrCodeChannel = new AddUnlockQrCodeChannelBean();
                        qrCodeChannel.setChannelNum(channel.getId());
                        qrCodeChannel.setChannelName(channel.getName());
                        AddUnlockQrCodeChannelBean.Lock qrCodeLock = new AddUnlockQrCodeChannelBean.Lock();
                        qrCodeLock.setLockNum(1);
                        qrCodeLock.setLockName(qvDeviceAttachmentInfo.getLock(channel.getId(), 1).getName());
                        // Every lock starts unselected; setData or the user selects locks later.
                        qrCodeLock.setSelected(false);
                        qrCodeChannel.getLockList().add(qrCodeLock);
                    }
                    if (qvDeviceAttachmentInfo.isLockEnable(channel.getId(), 2)) {
                        if (qrCodeChannel == null) {
                            qrCodeChannel = new AddUnlockQrCodeChannelBean();
                            qrCodeChannel.setChannelNum(channel.getId());
                            qrCodeChannel.setChannelName(channel.getName());
                        }
                        AddUnlockQrCodeChannelBean.Lock qrCodeLock = new AddUnlockQrCodeChannelBean.Lock();
                        qrCodeLock.setLockNum(2);
                        qrCodeLock.setLockName(qvDeviceAttachmentInfo.getLock(channel.getId(), 2).getName());
                        qrCodeLock.setSelected(false);
                        qrCodeChannel.getLockList().add(qrCodeLock);
                    }
                    if (qvDeviceAttachmentInfo.isLockEnable(channel.getId(), 3)) {
                        if (qrCodeChannel == null) {
                            qrCodeChannel = new AddUnlockQrCodeChannelBean();
                            qrCodeChannel.setChannelNum(channel.getId());
                            qrCodeChannel.setChannelName(channel.getName());
                        }
                        AddUnlockQrCodeChannelBean.Lock qrCodeLock = new AddUnlockQrCodeChannelBean.Lock();
                        qrCodeLock.setLockNum(3);
                        qrCodeLock.setLockName(qvDeviceAttachmentInfo.getLock(channel.getId(), 3).getName());
                        qrCodeLock.setSelected(false);
                        qrCodeChannel.getLockList().add(qrCodeLock);
                    }
                    if (qrCodeChannel != null) qrCodeChannelList.add(qrCodeChannel);
                }
            }
            l.onResult(new QvResult<>(qrCodeChannelList));
        });
    }

    @Override
    public void initData() {
        // Shows data only when at least one channel has an enabled lock, so an empty list leaves
        // the view as it was.
        getAddUnlockQrCodeChannelBeans(result -> {
            if (result.getResult().size() > 0)
                getV().showData(result.getResult());
        });
    }

    @Override
    public void setData(QvDeviceUnlockQrCodeInfo.QrCode qrCode) {
        // Matches the code's channels to the loaded beans by channel number, then copies the
        // code's channel name, selected locks and lock descriptions onto them. A code channel with
        // no matching bean is ignored. The list is shown even if nothing matched.
        getAddUnlockQrCodeChannelBeans(result -> {
            List<AddUnlockQrCodeChannelBean> channelBeanList = result.getResult();
            for (QvDeviceUnlockQrCodeInfo.Channel channel : qrCode.getChannelList()) {
                for (AddUnlockQrCodeChannelBean channelBean : channelBeanList) {
                    if (channelBean.getChannelNum() == channel.getChannelNum()) {
                        channelBean.setChannelName(channel.getChannelName());
                        for (QvDeviceUnlockQrCodeInfo.Lock lock : channel.getLockList()) {
                            channelBean.setLockSelected(lock.getLockNum(), true);
                            channelBean.setLockName(lock.getLockNum(), lock.getLockDescribe());
                        }
                        // Channel numbers are compared one to one, so the search stops at the
                        // first bean with a matching number.
                        break;
                    }
                }
            }
            getV().showData(channelBeanList);
        });
    }

    @Override
    public void modifyUnlockQrCodeName(QvDeviceUnlockQrCodeInfo.QrCode qrCode, String newName) {
        getV().showLoading();
        String qrCodeInfo = qrCode.getQrCodeInfo();
        QvDeviceModifyUnlockQrCodeName result = new QvDeviceModifyUnlockQrCodeName();
        result.setQrCodeInfo(qrCodeInfo);
        result.setName(newName);
        getM().modifyUnlockQrCodeName(result, resultCode -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (resultCode == 0) {
                // The caller's qrCode object is renamed only on result code 0 and only while the
                // view is attached.
                qrCode.setQrCodeName(newName);
                getV().showModifySuccess();
            } else {
                getV().showResult(resultCode);
            }
        });
    }

    @Override
    public void deleteUnlockQrCode(String qrCodeInfo) {
        getV().showLoading();
        // The model takes a list, so the single code is wrapped in a one-element list.
        List<String> qrCodeInfos = new ArrayList<>();
        qrCodeInfos.add(qrCodeInfo);
        getM().deleteUnlockQrCode(qrCodeInfos, resultCode -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (resultCode == 0) {
                getV().showDeleteSuccess();
            } else {
                getV().showResult(resultCode);
            }
        });
    }

    @Override
    public void createQrCode(String qrCodeName, int useNum, int times, List<AddUnlockQrCodeChannelBean> qrCodeChannels) {
        getV().showLoading();
        List<QvDeviceCreateUnlockQrCodeInfo.Channel> channelList = new ArrayList<>();
        for (AddUnlockQrCodeChannelBean qrCodeChannel : qrCodeChannels) {
            List<QvDeviceCreateUnlockQrCodeInfo.Lock> lockList = new ArrayList<>();
            for (AddUnlockQrCodeChannelBean.Lock lock : qrCodeChannel.getLockList()) {
                if (lock.isSelected()) {
                    QvDeviceCreateUnlockQrCodeInfo.Lock qvLock = new QvDeviceCreateUnlockQrCodeInfo.Lock();
                    qvLock.setLockNum(lock.getLockNum());
                    qvLock.setName(lock.getLockName());
                    lockList.add(qvLock);
                }
            }
            if (lockList.size() > 0) {
                QvDeviceCreateUnlockQrCodeInfo.Channel channel = new QvDeviceCreateUnlockQrCodeInfo.Channel();
                channel.setChannelNum(qrCodeChannel.getChannelNum());
                channel.setChannelName(qrCodeChannel.getChannelName());
                channel.setLockList(lockList);
                channelList.add(channel);
            }
        }
        if (channelList.size() <= 0) {
            // Loading was already shown, so it is hidden before the selection prompt appears.
            getV().hideLoading();
            getV().showMessage(com.taltalia.qvfun.device_setting.R.string.key_select_lock);
            return;
        }

        QvDeviceCreateUnlockQrCodeInfo info = new QvDeviceCreateUnlockQrCodeInfo();
        info.setQrCodeName(qrCodeName);
        info.setChannelList(channelList);
        info.setTimes(times);
        // The validity window starts at the current UTC time; times and useNum are passed through
        // without checks.
        info.setStartTime(QvDateUtil.getCurrentUtcDate());
        info.setUseNum(useNum);
        getM().createQrCode(info, result -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (result.getCode() != 0) {
                getV().showResult(result.getCode());
                return;
            }
            // The code shown after success is rebuilt from the request sent, plus the qrCodeInfo
            // and URL the server returned.
            QvDeviceUnlockQrCodeInfo.QrCode qrCode = info.toQvDeviceUnlockQrCodeInfoQrCode();
            qrCode.setQrCodeInfo(result.getResult().getQrCodeInfo());
            getV().showCreateSuccess(qrCode, result.getResult().getUrl());
        });
    }

}
