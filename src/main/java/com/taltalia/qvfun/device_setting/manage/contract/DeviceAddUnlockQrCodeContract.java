/*
 * Splits unlock QR code management into three parts. A View receives results, a Model sends
 * requests and answers through listeners, and a Presenter takes the screen's actions.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvfun.device_setting.manage.model.bean.AddUnlockQrCodeChannelBean;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import java.util.List;

public interface DeviceAddUnlockQrCodeContract {
    interface View extends IDeviceView {
        /**
         * The success callback gets both the code's record and its content string.
         */
        void showCreateSuccess(QvDeviceUnlockQrCodeInfo.QrCode qrCode, String qrCodeContent);

        void showData(List<AddUnlockQrCodeChannelBean> list);

        void showDeleteSuccess();

        void showModifySuccess();
    }

    interface Model extends IDeviceModel {
        /**
         * The request goes in as one QvDeviceCreateUnlockQrCodeInfo object, and its outcome
         * arrives as a QvDeviceCreateUnlockQrCodeInfoResp through the listener.
         */
        void createQrCode(QvDeviceCreateUnlockQrCodeInfo createUnlockQrCodeInfo, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener);

        void getAttachmentInfo(LoadListener<QvDeviceAttachmentInfo> listener);

        void modifyUnlockQrCodeName(QvDeviceModifyUnlockQrCodeName unlockQrCodeName, SimpleLoadListener listener);

        /**
         * The model deletes a list of IDs in one request, while the presenter's deleteUnlockQrCode
         * takes a single string.
         */
        void deleteUnlockQrCode(List<String> qrCodeIdList, SimpleLoadListener listener);
    }

    interface Presenter extends IDevicePresenter {
        void initData();

        void setData(QvDeviceUnlockQrCodeInfo.QrCode qrCode);

        void modifyUnlockQrCodeName(QvDeviceUnlockQrCodeInfo.QrCode qrCode, String newName);

        void deleteUnlockQrCode(String qrCodeInfo);

        /**
         * The presenter takes the form's separate values and a channel list, while the model's
         * createQrCode takes one request object.
         */
        void createQrCode(String qrCodeName, int useNum, int times, List<AddUnlockQrCodeChannelBean> qrCodeChannels);
    }
}
