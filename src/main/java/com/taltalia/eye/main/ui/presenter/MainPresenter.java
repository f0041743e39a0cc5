/*
 * Runs the main screen's device logic for a view and model pair, plus a one-shot online-status
 * check. When a login has succeeded, the constructor registers mListener and then asks the P2P
 * manager to query the status of every device UID stored in the database. On its first callback
 * the listener unregisters itself. It then sorts the stored UIDs: online devices are rebuilt from
 * their database rows and added to the model, and offline ones with bind status 0 are marked 5.
 * The other methods refresh the device list, show pending shares and remove a device after a
 * share-status change.
 */
package com.taltalia.eye.main.ui.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.core.QvCore;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.main.ui.contract.MainContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.dbHelper.DeviceCardInfo;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceList;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.eye.share.entity.card.DeviceShareCard;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvplayer.jni.QvJniApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View>
        implements MainContract.Presenter {

    /**
     * Filled by addDeviceListStatusQuery and read by mListener; it stays null when the constructor
     * skips both because no login has succeeded.
     */
    private ArrayList<String> uIds = null;
    QvOnlineDeviceHelper.DeviceOnlineStatusListener mListener = new QvOnlineDeviceHelper.DeviceOnlineStatusListener() {
        @Override
        public void onChange(QvDeviceOnlineStatus qvDeviceOnlineStatus) {
            // The listener removes itself before doing any work, so only the first status change
            // runs this sweep over the stored UIDs.
            QvCore.getInstance().removeOnlineListener(mListener);
            for (int i = 0; i < uIds.size(); i++) {
                // A state above zero counts as online here; zero or negative takes the offline
                // branch.
                int state = QvJniApi.devStateQuery(uIds.get(i));
                // The database row for this UID feeds both branches: its fields build the card, or
                // its bind status decides the update.
                DeviceCardInfo info = DBManager.getInstance(QvBaseApp.getInstance()).queryForUid(uIds.get(i));
                if (state > 0) {
                    DeviceCard card = new DeviceCard();
                    card.setuId(uIds.get(i));
                    card.setDevName(info.getDevName());
                    card.setUsername(info.getUsername());
                    card.setStreamPort(info.getStreamPort());
                    card.setHttpPort(info.getHttpPort());
                    card.setHttpsPort(info.getHttpsPort());
                    card.setChannelNum(info.getChannelNum());
                    card.setOutAuthCode(info.getOutAuthCode());
                    card.setDeviceCategory(info.getDeviceCategory());
                    card.setCloudType(info.getCloudType());
                    getM().addDevice(card);
                } else {
                    // Only offline devices whose bind status is 0 are rewritten to 5; any other
                    // status is left as stored.
                    if (info.getDeviceBindStatus() == 0) {
                        DBManager.getInstance(QvBaseApp.getInstance()).updateDeviceBindState(5, uIds.get(i));
                    }
                }
            }
        }
    };

    public MainPresenter(MainContract.Model model, MainContract.View rootView) {
        super(model, rootView);
        if (AppVariate.isLoginSuccess()) {
            getM().addDeviceOnlineStatusListener(mListener);
            addDeviceListStatusQuery();
        }
    }

    /**
     * Registers a status query for every device stored in the database
     */
    private void addDeviceListStatusQuery() {
        // The list is rebuilt on each call from the database rows, one UID per row and in query
        // order.
        uIds = new ArrayList<>();
        List<DeviceCardInfo> list =DBManager.getInstance(QvBaseApp.getInstance()).query();
        for (int i = 0; i < list.size(); i++) {
            String uId = list.get(i).getUId();
            uIds.add(uId);
        }
        String[] uIdArray = new String[uIds.size()];
        String[] uIdsResult = uIds.toArray(uIdArray);
        // With no stored devices no query is sent, although mListener has already been registered
        // by the constructor.
        if (uIdsResult.length > 0) {
            SDKVariates.getP2PManager().addDeviceListStatusQuery(uIdsResult);
        }

    }

    @Override
    public void init() {

    }

    @Override
    public User getUser() {
        return getM().getUser();
    }

    @Override
    public void refreshDevListAndCheckNewShare() {
        if (!isViewAttached()) {
            return;
        }
        getV().showLoading();
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where the view is updated.
        SdkDeviceCoreHelper.getInstance().queryDeviceList(false,false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<AppComResult<List<Device>>>(MainPresenter.this) {
                    @Override
                    public void onCustomNext(AppComResult<List<Device>> result) {
                        super.onCustomNext(result);
                        // The view can detach while the request is in flight, so it is checked
                        // again before use.
                        if (!isViewAttached()) {
                            return;
                        }
                        getV().refresh();
                        getV().hideLoading();

                        if (DeviceManager.getWaitAcceptShareDevList().size() <= 0) {
                            return;
                        }

                        // Only the first device with share status 0 gets a dialog; for statuses
                        // [1, 0, 0] the second device is shown and the third waits for a later
                        // refresh.
                        for (Device device : DeviceManager.getWaitAcceptShareDevList()) {
                            if (device.getShareStatus() == 0) { // If it has not been processed yet
                                getV().showNewDeviceShareDialog(getContext(), new DeviceShareCard(device));
                                break;
                            }
                        }
                    }
                });

    }

    @Override
    public void setDeviceShareStatus(String cid, boolean needRefresh) {
        getV().showLoading();
        // The callback reports 0 on success; any other code is turned into a message through
        // QvSdkErrorUtil and nothing is removed.
        getM().setDeviceShareStatus(cid, needRefresh, code -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (code != 0) {
                String error = QvSdkErrorUtil.getSdkResult(code);
                getV().showMessage(error);
                return;
            }

            // On success the row is deleted from the database first, then the first matching
            // device is removed from the list, DeviceList.mList and the map keyed by cid.
            DBManager.getInstance(QvBaseApp.getInstance()).delete(cid);
            for (int j = 0; j < DeviceManager.getDeviceList().size(); j++) {
                Device device = DeviceManager.getDeviceList().get(j);
                if (device.getCid().equals(cid)) {
                    DeviceManager.getDeviceList().remove(device);
                    DeviceList.mList.remove(device);
                    DeviceManager.getDeviceMap().remove(cid);
                    // Stopping right after the removal avoids indexing further into a list that
                    // has just shrunk.
                    break;
                }
            }

            // Reloading here also gives a second pending share the chance to show its dialog.
            if (needRefresh) {
                refreshDevListAndCheckNewShare();
            }
        });
    }
}
