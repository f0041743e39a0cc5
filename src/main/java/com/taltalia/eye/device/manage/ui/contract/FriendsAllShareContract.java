package com.taltalia.eye.device.manage.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

import java.util.List;

/**
 * Contract for the list of all device shares: in manager mode the shares this account gave to
 * others, otherwise the devices others shared with this account.
 */
public interface FriendsAllShareContract {
    interface View extends IView {
        void showShareList(List<ShareInfo> list);

        void showRefresh(boolean refreshing);

        void showOperateSharedDeviceDialog(ShareInfo info);

        void showRemarkModifySuccess();
    }

    interface Presenter extends IPresenter {
        void setMode(boolean isManager);

        void getShareList();

        void removeShare(ShareInfo shareInfo);

        void modifyRemark(User user, String remark);
    }

    interface Model extends IModel {
        void getShareList(boolean isManager, LoadListener<List<ShareInfo>> listener);

        void removeShare(boolean isManager, ShareInfo shareInfo, SimpleLoadListener listener);

        void modifyRemark(User user, String remark, SimpleLoadListener listener);
    }
}
