/*
 * Declares the view, presenter and model roles of the device info screen. The presenter takes each
 * edit, hands it to the model and answers through the view's dialog and show…Succeed methods.
 * Name, delete, address and port changes come back from the model as RxJava Observables of
 * AppComResult. Auth code, username and password changes report through load listeners instead.
 */
package com.taltalia.eye.device.manage.ui.contract;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;

import io.reactivex.Observable;

/**
 * MVP contract for the device info screen: it shows a device's details and changes its name,
 * credentials, address and ports, or deletes it.
 */
public interface DeviceInfoContract {
    interface View extends IView {
        void showDeviceInfoView();

        void showModifyDeviceNameDialog();

        void showModifyDeviceNameSucceed();

        void showModifyDevUsernameDialog();

        void showModifyDevUsernameSucceed(String username);

        void showModifyDevPasswordDialog();

        void showModifyHsDevPasswordSucceed(String password);

        void showModifyAuthCodeSucceed(String code);

        void showModifyDeviceIpSucceed(String uId, String name);

        /**
         * The port is already stored on the device, so the details are shown again.
         */
        default void showModifyDevicePortSucceed() {
            showDeviceInfoView();
        }

        /**
         * The CGI port case also only redraws the details, the same as the plain port case above.
         */
        default void showModifyDeviceCgiPortSucceed() {
            showDeviceInfoView();
        }

        void showDeleteDeviceDialog();

        void showDeleteDeviceSuccessView();
    }

    interface Presenter extends IPresenter {
        void modifyDeviceName(@NonNull String newDevName, @NonNull Device device);

        void modifyDevUsername(String uId, String newUsername);

        void modifyDevPassword(String uId, String newPassword);

        void modifyDevAuthCode(Device device, String authCode);

        void modifyDeviceIP(Device device, String ip);

        void modifyDevicePort(Device device, String portStr);

        /**
         * needModifyPort picks the HTTPS port (true) or the HTTP port (false).
         */
        void modifyDeviceCgiPort(Device device, boolean needModifyPort, String port);

        void deleteDevice(@NonNull Device device);
    }

    interface Model extends IModel {
        Observable<AppComResult> modifyDeviceName(@NonNull Device device, String name);

        Observable<AppComResult> deleteDevice(@NonNull Device device);

        /**
         * These three model calls use callbacks rather than Observables, so their results arrive
         * on the listener and not as a stream.
         */
        void modifyDevAuthCode(String deviceId, String code, SimpleLoadListener loadListener);

        /**
         * The password change is the only model call whose listener receives a QvDevice; the
         * others get a SimpleLoadListener or an Observable.
         */
        void modifyHsDevPassword(String deviceId, String password, LoadListener<QvDevice> listener);

        void modifyHsDevUsername(String deviceId, String username, SimpleLoadListener listener);

        Observable<AppComResult> modifyDeviceIP(Device device, String ip);

        Observable<AppComResult> modifyDevicePort(Device device, String port);

        Observable<AppComResult> modifyDeviceCgiPort(Device device, boolean isDefault, String port);
    }
}
