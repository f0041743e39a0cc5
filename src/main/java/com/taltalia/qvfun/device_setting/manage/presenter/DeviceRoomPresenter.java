/*
 * Manages the rooms of a smart-switch device: adding, deleting and renaming rooms, and loading the
 * room list. Add and delete share the model's roomSetting call, told apart by a boolean; add sends
 * the name with room number 0, and delete sends "" with the room number. After an add,
 * getRoomsInfo reloads the list. A failed rename writes the old names back into the device's
 * in-memory smart-switch info. Every callback returns early if the view has detached.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceRoomContract;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;

import java.util.HashMap;
import java.util.Map;

public class DeviceRoomPresenter extends BaseDevicePresenter<DeviceRoomContract.Model, DeviceRoomContract.View> implements DeviceRoomContract.Presenter {

    /**
     * These name the boolean first argument of roomSetting.
     */
    private static final boolean ADD_ROOM = true;
    private static final boolean DELETE_ROOM = false;


    public DeviceRoomPresenter(DeviceRoomContract.Model m, DeviceRoomContract.View v) {
        super(m, v);
    }

    @Override
    public void addRoom(String roomName) {
        getV().showLoading();
        getM().roomSetting(ADD_ROOM , roomName,0,ret -> {
            if (!isViewAttached()){
                return;
            }
            getV().hideLoading();
            if (ret != 0){
                getV().showResult(ret);
                return;
            }
            getV().showMessage(R.string.key_add_success);
            // Reload so that the shown list and the device's smart-switch info include the new
            // room.
            getRoomsInfo();
        });
    }

    @Override
    public void deleteRoom(int roomNumber) {
        getV().showLoading();
        getM().roomSetting(DELETE_ROOM ,"" ,roomNumber,ret -> {
            if (!isViewAttached()){
                return;
            }
            getV().hideLoading();
            if (ret != 0){
                getV().showResult(ret);
                return;
            }
            getV().showDeleteSuccess(roomNumber);
        });
    }

    @Override
    public void modifyDeviceRoomName(QvDeviceModifySmartSwitchName modifySmartSwitchName,HashMap<Integer,String> oldValueName) {
        LogUtil.i(modifySmartSwitchName.toString());
        getV().showLoading();
        getM().modifyDeviceRoomName(modifySmartSwitchName,ret -> {
            if (!isViewAttached()){
                return;
            }
            getV().hideLoading();
            if (ret != 0){
                // Keys are room numbers passed to getRoom and values are the names to restore.
                // refreshData then redraws from the restored model before the error is shown.
                for (Map.Entry<Integer,String> entry : oldValueName.entrySet()){
                    LogUtil.i("key:" + entry.getKey() + " value:" + entry.getValue());
                    getDevice().getSmartSwitchInfo().getRoom(entry.getKey()).setName(entry.getValue());
                }
                getV().refreshData();
                getV().showResult(ret);
                return;
            }
            getV().showMessage(R.string.key_modify_name_success);
        });
    }

    @Override
    public void getRoomsInfo() {
        getV().showRefresh(true);
        getM().getRoomsInfo(result -> {
            if (!isViewAttached()){
                return;
            }
            getV().showRefresh(false);
            // Success here means a code of 0; any other code goes to showResult and leaves the
            // stored info unchanged.
            if (result.getCode() != 0){
                getV().showResult(result.getCode());
                return;
            }

            getV().showRooms(result.getResult());
            // The loaded info replaces the device's smart-switch info, which is what the rename
            // rollback later edits.
            getDevice().setSmartSwitchInfo(result.getResult());

        });
    }
}
