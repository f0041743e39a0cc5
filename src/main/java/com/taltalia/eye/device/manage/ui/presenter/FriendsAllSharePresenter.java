/*
 * Presenter for the all-shares list. setMode stores which side the list shows, and every later
 * load and removal passes that flag to the model. If setMode is never called, isManager stays
 * false and the received-shares side is used.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import com.taltalia.eye.device.manage.ui.contract.FriendsAllShareContract;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.share.entity.ShareInfo;

/**
 * Loads the share list for the fragment's mode and removes shares or renames users in it. Each
 * successful change reloads the list.
 */
public class FriendsAllSharePresenter extends QvBasePresenter<FriendsAllShareContract.Model, FriendsAllShareContract.View>
        implements FriendsAllShareContract.Presenter {
    private boolean isManager = false;

    public FriendsAllSharePresenter(FriendsAllShareContract.Model model, FriendsAllShareContract.View view) {
        super(model, view);
    }

    @Override
    public void setMode(boolean isManager) {
        this.isManager = isManager;
    }

    @Override
    public void getShareList() {
        // The refresh indicator goes on before the request. It goes off in the callback only while
        // the view is still attached.
        getV().showRefresh(true);
        getM().getShareList(isManager, result -> {
            if (!isViewAttached()) return;
            getV().showRefresh(false);
            if (result.retSuccess()) {
                getV().showShareList(result.getResult());
            } else {
                getV().showResult(result.getCode());
            }
        });
    }

    @Override
    public void removeShare(ShareInfo shareInfo) {
        // On success the list is reloaded; what happens on failure is left to
        // getSuccessSimpleLoadListener.
        getM().removeShare(isManager, shareInfo, getSuccessSimpleLoadListener(getV(), ret -> getShareList()));
    }

    @Override
    public void modifyRemark(User user, String remark) {
        // The success message is shown first, and then the reload starts.
        getM().modifyRemark(user, remark, getSuccessSimpleLoadListener(getV(), ret -> {
            getV().showRemarkModifySuccess();
            getShareList();
        }));
    }
}
