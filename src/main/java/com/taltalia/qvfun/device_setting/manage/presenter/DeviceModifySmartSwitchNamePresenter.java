/*
 * Turns an array of names into one smart-switch rename request and sends it through the model.
 * Element 0 becomes an entry of type 2 and each later element an entry of type 3. The result code
 * decides whether the view shows success or the error.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceModifySmartSwitchNameContract;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;

import java.util.Arrays;

public class DeviceModifySmartSwitchNamePresenter extends BaseDevicePresenter<DeviceModifySmartSwitchNameContract.Model, DeviceModifySmartSwitchNameContract.View> implements DeviceModifySmartSwitchNameContract.Presenter {

    public DeviceModifySmartSwitchNamePresenter(DeviceModifySmartSwitchNameContract.Model m, DeviceModifySmartSwitchNameContract.View v) {
        super(m, v);
    }

    @Override
    public void editName(int roomNumber,int type,String[] roomNameArray) {
        LogUtil.i(Arrays.toString(roomNameArray));
        getV().showLoading();
        QvDeviceModifySmartSwitchName modifySmartSwitchName = new QvDeviceModifySmartSwitchName();
        // The type parameter is stored as the switch number, and the channel is i - 1. Example:
        // roomNumber 5, type 1, ["Hall","Left","Right"] gives (2,5,1,-1,"Hall"), (3,5,1,0,"Left"),
        // (3,5,1,1,"Right").
        for (int i=0;i < roomNameArray.length;i++){
            QvDeviceModifySmartSwitchName.Rename rename = new QvDeviceModifySmartSwitchName.Rename();
            rename.setType( i == 0 ? 2 : 3);
            rename.setRoomNumber(roomNumber);
            rename.setSwitchNumber(type);
            rename.setSwitchChannelNumber(i - 1);
            rename.setName(roomNameArray[i]);
            modifySmartSwitchName.getRenameList().add(rename);
        }

        // This is reached only for an empty array; loading is hidden and no request is sent.
        if (modifySmartSwitchName.getRenameList().size() <= 0){
            getV().hideLoading();
            return;
        }

        getM().modifySwitchName(modifySmartSwitchName,ret -> {
            // Skip all view updates if the screen has already been detached.
            if (!isViewAttached()){
                return;
            }
            getV().hideLoading();
            if (ret != 0){
                getV().showResult(ret);
                return;
            }
            getV().showModifyNameSuccess();
        });

    }
}
