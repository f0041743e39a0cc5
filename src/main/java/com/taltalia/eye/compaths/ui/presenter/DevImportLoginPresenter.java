/*
 * Checks the HS credentials, asks the model for that account's device list, wraps each device as
 * an import entry and opens the selection screen with the entries and a flag saying whether any
 * can be imported. Empty input stops with a message before any request is made. Entries are marked
 * in list order, so a later entry whose UID was already seen becomes a repeat.
 */
package com.taltalia.eye.compaths.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.compaths.R;
import com.taltalia.eye.compaths.ui.contract.DevImportLoginContract;
import com.taltalia.eye.device.add.entity.ImportDeviceInfo;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.publico.entity.QvDevice;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Signs in to the HS account, then marks which of its devices can be imported: devices already
 * in this account and second entries of the same UID are disabled.
 */
public class DevImportLoginPresenter extends QvBasePresenter<DevImportLoginContract.Model, DevImportLoginContract.View>
        implements DevImportLoginContract.Presenter {

    public DevImportLoginPresenter(DevImportLoginContract.Model model, DevImportLoginContract.View view) {
        super(model, view);
    }

    @Override
    public void loginAndQueryHsDevList(String userName, String password) {
        // TextUtils.isEmpty is true for null as well as "", so both stop here before loading is
        // shown.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            getV().showMessage(R.string.key_input_empty);
            return;
        }
        getV().showLoading();
        getM().queryHsDevList(userName, password, getLoadListenerResult(deviceList -> {
            ArrayList<ImportDeviceInfo> importDevList = buildImportDevList(deviceList);
            // The flag turns true at the first importable entry, so [EXIST, importable] gives
            // true, and an empty list or one with only disabled entries gives false.
            boolean ableImport = false;
            for (ImportDeviceInfo info : importDevList) {
                if (info.isAbleImport()) {
                    ableImport = true;
                    break;
                }
            }
            getV().jumpToImportDevList(userName, ableImport, importDevList);
        }));
    }

    private ArrayList<ImportDeviceInfo> buildImportDevList(List<QvDevice> deviceList) {
        ArrayList<ImportDeviceInfo> importDevList = new ArrayList<>();
        // A null list gives an empty list, so the view still opens and gets the flag false.
        if (deviceList == null) {
            return importDevList;
        }
        Set<String> uIds = new HashSet<>();
        for (QvDevice device : deviceList) {
            ImportDeviceInfo info = new ImportDeviceInfo(device);
            // Entries already disabled by the constructor keep their reason.
            if (info.isAbleImport()) {
                // The account check comes first, so a UID that is both already owned and
                // duplicated is marked as existing, not as a repeat.
                if (DeviceManager.getDevice(info.getuId()) != null) {
                    info.setImportDevState(ImportDeviceInfo.IMPORT_DEV_STATE_DISABLE_EXIST);
                } else if (uIds.contains(info.getuId())) {
                    info.setImportDevState(ImportDeviceInfo.IMPORT_DEV_STATE_DISABLE_REPEAT);
                }
            }
            // Every UID is recorded, including those of entries already disabled, so any later
            // entry with that UID is a repeat. For example, UIDs A, A, B that this account does
            // not own give importable, repeat, importable.
            uIds.add(info.getuId());
            importDevList.add(info);
        }
        return importDevList;
    }
}
