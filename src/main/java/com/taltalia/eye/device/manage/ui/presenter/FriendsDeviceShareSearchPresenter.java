/*
 * Finds a user by name and then shares a device, or chosen sub-channels of it, with that user.
 * Config parameters are copied onto the User before it is handed to the view or the model. Both
 * default-config entry points build the same powers, periods and weekdays strings. Sub-channel
 * requests send only the checked rows of a Group and stop with result -4 when none are checked.
 * The callbacks written here return early if the view is gone; otherwise a success code leads to
 * the success view call and any other code to an error message.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.contract.FriendsDeviceShareSearchContract;
import com.taltalia.eye.publico.entity.Child;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.eye.share.entity.ShareConfigParam;

import java.util.ArrayList;
import java.util.List;

public class FriendsDeviceShareSearchPresenter
        extends QvBasePresenter<FriendsDeviceShareSearchContract.Model, FriendsDeviceShareSearchContract.View>
        implements FriendsDeviceShareSearchContract.Presenter {
    public FriendsDeviceShareSearchPresenter(FriendsDeviceShareSearchContract.Model model,
            FriendsDeviceShareSearchContract.View view) {
        super(model, view);
    }

    @Override
    public void queryUser(String queryName) {
        getV().showLoading();
        getM().queryUser(queryName, result -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            // Code 0 shows the found user, -10009 reports the typed name as not found, and any
            // other code shows the SDK error text.
            switch (result.getCode()) {
                case 0:
                    getV().showUserFind(result.getResult());
                    break;
                case -10009:
                    getV().showUserNotFind(queryName);
                    break;
                default:
                    String errorName = QvSdkErrorUtil.getSdkResult(result.getCode());
                    getV().showMessage(errorName);
                    break;
            }
        });
    }

    @Override
    public void addDeviceShare(String cid, final User user, ShareConfigParam configParam) {
        // The user is changed in place with the config values, and then the view is asked to open
        // the share configuration screen; no request is sent here.
        user.setPowers(configParam.getPowers());
        user.setPeriods(configParam.getPeriods());
        user.setWeekdays(configParam.getWeekdays());
        getV().jumpHSShareConfig(cid, user, configParam);
    }

    @Override
    public void addNewDeviceShare(String cid, final User user) {
        // These fixed strings are the same ones addHsDeviceShare(String, User) builds.
        ShareConfigParam configParam = new ShareConfigParam("0,1,2,3,4,5,9999", "00:00:00-23:59:59", "0,1,2,3,4,5,6");
        addDeviceShare(cid, user, configParam);
    }

    @Override
    public void deviceShowMore(String cid, final boolean isHsWay) {
        getV().showLoading();
        getM().deviceShareMore(cid, result -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (result.retSuccess()) {
                getV().showShareMode(result.getResult(), isHsWay);
            } else {
                String errorName = QvSdkErrorUtil.getSdkResult(result.getCode());
                getV().showMessage(errorName);
            }
        });
    }

    @Override
    public void addSubDeviceShare(String cid, final User user, final Group channelGroup) {
        final List<? extends SubDevice> channelList = getCheckedChannelList(channelGroup);
        // An empty selection, including a null group, stops here with result -4 before any loading
        // indicator is shown.
        if (channelList.size() <= 0) {
            getV().showResult(-4);
            return;
        }
        getV().showLoading();
        getM().addSubDeviceShare(cid, user, channelList, code -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (code == 0) {
                getV().showAddShareSuccess();
            } else {
                getV().showResult(code);
            }
        });
    }

    @Override
    public void subDeviceShowMore(String cid, Group channelGroup, String account, final boolean isHsWay) {
        final List<? extends SubDevice> channelList = getCheckedChannelList(channelGroup);
        if (channelList.size() <= 0) {
            getV().showResult(-4);
            return;
        }
        getV().showLoading();
        getM().subDeviceShareMore(cid, channelList, account, result -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (result.retSuccess()) {
                getV().showShareMode(result.getResult(), isHsWay);
            } else {
                String errorName = QvSdkErrorUtil.getSdkResult(result.getCode());
                getV().showMessage(errorName);
            }
        });
    }

    /**
     * A null group yields an empty list rather than throwing.
     */
    private List<? extends SubDevice> getCheckedChannelList(Group channelGroup) {
        List<SubDevice> channelList = new ArrayList<>();
        if (channelGroup != null) {
            for (Child child : channelGroup.getChildList()) {
                if (child.isChecked()) {
                    channelList.add(child.getSubChannel());
                }
            }
        }
        return channelList;
    }

    @Override
    public void addHsDeviceShare(String cid, final User user) {
        String powers = "0" + "," + "1" + "," + "2" + "," + "3" + "," + "4" + "," + "5" + "," + "9999";
        String defPeriods = "00:00:00-23:59:59";
        String defWeekDays = "0,1,2,3,4,5,6";
        ShareConfigParam configParam = new ShareConfigParam(powers, defPeriods, defWeekDays);
        addHsDeviceShare(cid, user, configParam);
    }

    @Override
    public void deviceShowMore(String cid, final boolean isHsWay, ShareConfigParam newParam) {
        getV().showLoading();
        // With no new param, a default ShareConfigParam supplies the powers.
        final ShareConfigParam configParam = newParam != null ? newParam : new ShareConfigParam();
        getM().deviceShareMore(cid, result -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (result.retSuccess()) {
                DeviceShareInfo shareInfo = result.getResult();
                // Only the powers of the returned info are replaced; its other fields stay as the
                // model returned them.
                shareInfo.setPowers(configParam.getPowers());
                getV().showShareMode(shareInfo, isHsWay);
            } else {
                String errorName = QvSdkErrorUtil.getSdkResult(result.getCode());
                getV().showMessage(errorName);
            }
        });
    }

    @Override
    public void addHsDeviceShare(String cid, final User user, ShareConfigParam configParam) {
        // The config is copied onto the user before the request, so the user object that is sent
        // carries it.
        user.setPowers(configParam.getPowers());
        user.setPeriods(configParam.getPeriods());
        user.setWeekdays(configParam.getWeekdays());
        getV().showLoading();
        getM().addDeviceShare(cid, user, getSimpleLoadListener(code -> {
            if (code == 0) {
                getV().showAddShareSuccess();
            } else {
                // The failure text is the share_fail string, a colon, and then the SDK error text
                // for the code.
                String tips = getContext().getString(R.string.share_fail) + ":" + QvSdkErrorUtil.getSdkResult(code);
                getV().showMessage(tips);
            }
        }));
    }
}
