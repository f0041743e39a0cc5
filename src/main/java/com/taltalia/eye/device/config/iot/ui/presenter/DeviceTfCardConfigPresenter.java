package com.taltalia.eye.device.config.iot.ui.presenter;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceTfCardConfigContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class DeviceTfCardConfigPresenter
        extends BaseDevicePresenter<DeviceTfCardConfigContract.Model, DeviceTfCardConfigContract.View>
        implements DeviceTfCardConfigContract.Presenter {
    public DeviceTfCardConfigPresenter(DeviceTfCardConfigContract.Model model, DeviceTfCardConfigContract.View view) {
        super(model, view);
    }

    @Override
    public void queryState() {
        String result = getDevice().getSdCardState();
        // The state is either the "used/total" text built in onSuccess below, which splits into
        // two parts, or a single message text that is shown as an error.
        String[] sdCardState = result.split("/");
        if (sdCardState.length == 2) {
            getV().showTfNormalState(sdCardState[0], sdCardState[1]);
        } else {
            getV().showTfErrorState(sdCardState[0]);
        }
    }

    @Override
    public void setTfCardFormat() {
        // The Device is captured before the call, so the success callback writes the refreshed
        // state to this object.
        Device device = getDevice();
        getV().showLoading();
        getM().setTfCardFormat(new QvProgressCallBack() {
            @Override
            public void onFail(int errCode) {
                LogUtil.i("onFail: " + errCode);
                if (!isViewAttached()) return;
                getV().hideLoading();
                // Error code -10017 gets its own error display. Any other code is appended in
                // parentheses to the generic failure text.
                if (errCode == -10017) {
                    getV().showTfFormatError();
                } else {
                    getV().showMessage(getString(R.string.key_device_manager_format_sd_card_fail) + " (" + errCode + ")");
                }
            }

            @Override
            public void onProgress(int current) {
                // Progress is only logged and never shown on screen.
                LogUtil.i("onProgress: " + current);
            }

            @Override
            public void onSuccess() {
                // After formatting succeeds, the card state is read back and turned into the
                // display string.
                getM().getSdCardState(result -> {
                    if (!isViewAttached()) return;

                    String value;
                    if (result.getTfCardInfoList() == null || result.getTfCardInfoList().size() == 0) {
                        LogUtil.i("no storage");
                        value = QvBaseApp.getInstance().getString(R.string.key_no_sd_card);
                    } else {
                        // Only the first card in the list is considered.
                        QvDeviceAllInfo.Info tfCard = result.getTfCardInfoList().get(0);
                        if (!tfCard.isExist()) {
                            value = QvBaseApp.getInstance().getString(R.string.key_no_sd_card);
                        } else {
                            // Status 1 gives the not-formatted text, status 4 gives the size text,
                            // and any other status gives the card-error text.
                            if (tfCard.getStatus() == 1) {// not formatted
                                value = QvBaseApp.getInstance().getString(R.string.key_device_manager_format_sd_not_format);
                            } else if (tfCard.getStatus() == 4) {// normal
                                device.setTfCardId(tfCard.getId());
                                DecimalFormat df = new DecimalFormat("#.##");
                                DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
                                // The decimal separator is fixed to '.' so the size text does not
                                // follow the default locale.
                                decimalFormatSymbols.setDecimalSeparator('.');
                                df.setDecimalFormatSymbols(decimalFormatSymbols);
                                // Sizes are divided by 1024 and labelled GB. For example, total
                                // 30720 and free 10240 give "20GB/30GB", and 1536 would format as
                                // "1.5".
                                double total = tfCard.getTotal() / 1024d;
                                double use = (tfCard.getTotal() - tfCard.getFree()) / 1024d;
                                value = df.format(use) + "GB" + "/" + df.format(total) + "GB";
                            } else {// abnormal
                                value = QvBaseApp.getInstance().getString(R.string.key_device_manager_format_sd_card_error);
                            }
                        }
                    }

                    // The new state is stored before queryState runs, so the redraw splits the
                    // fresh value.
                    device.setSdCardState(value);
                    getV().hideLoading();
                    getV().showMessage(R.string.key_device_manager_format_sd_card_success);
                    queryState();
                });
            }
        });
    }
}
