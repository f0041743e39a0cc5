/*
 * Keeps a copy of the import entries and toggles their selected state on a tap or on the
 * select-all control. After each change it pushes the list and the select-all state to the view.
 * An import run collects the selected entries and binds them through the model one at a time, with
 * each callback starting the next. It then reports the success and failure counts, which are
 * fields reset at the start of each run.
 */
package com.taltalia.eye.compaths.ui.presenter;

import com.taltalia.eye.compaths.R;
import com.taltalia.eye.compaths.ui.contract.SelectImportDeviceContract;
import com.taltalia.eye.device.add.entity.ImportDeviceInfo;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the selection of the devices to import and imports the selected ones one after another.
 */
public class SelectImportDevicePresenter extends QvBasePresenter<SelectImportDeviceContract.Model, SelectImportDeviceContract.View>
        implements SelectImportDeviceContract.Presenter {

    /**
     * Only the list is copied, and the entry objects are shared with the caller, so state changes
     * made here show in the caller's entries too.
     */
    private final List<ImportDeviceInfo> mImportDevList = new ArrayList<>();
    private int mSucceedCount;
    private int mFailedCount;

    public SelectImportDevicePresenter(SelectImportDeviceContract.Model model, SelectImportDeviceContract.View view) {
        super(model, view);
    }

    @Override
    public void setImportDevList(ArrayList<ImportDeviceInfo> importDevList) {
        mImportDevList.clear();
        if (importDevList != null) {
            mImportDevList.addAll(importDevList);
        }
        getV().showImportDevList(mImportDevList);
        getV().showAllSelectState(isAllSelected());
    }

    /**
     * Disabled entries ignore taps.
     */
    @Override
    public void switchSelectState(int position) {
        // A position outside the list is ignored without any view update.
        if (position < 0 || position >= mImportDevList.size()) return;
        ImportDeviceInfo info = mImportDevList.get(position);
        if (!info.isAbleImport()) return;
        // Only SELECTED flips to UNSELECT, and an importable entry in any other state becomes
        // SELECTED.
        info.setImportDevState(info.getImportDevState() == ImportDeviceInfo.IMPORT_DEV_STATE_SELECTED
                ? ImportDeviceInfo.IMPORT_DEV_STATE_UNSELECT : ImportDeviceInfo.IMPORT_DEV_STATE_SELECTED);
        getV().showImportDevList(mImportDevList);
        getV().showAllSelectState(isAllSelected());
    }

    /**
     * Selects every importable entry, or clears them all when all are already selected.
     */
    @Override
    public void switchAllSelectState() {
        // The target state is chosen once, before the loop. If every importable entry is selected,
        // all are cleared. If even one is unselected, all become selected.
        int newState = isAllSelected() ? ImportDeviceInfo.IMPORT_DEV_STATE_UNSELECT : ImportDeviceInfo.IMPORT_DEV_STATE_SELECTED;
        for (ImportDeviceInfo info : mImportDevList) {
            if (info.isAbleImport()) {
                info.setImportDevState(newState);
            }
        }
        getV().showImportDevList(mImportDevList);
        getV().showAllSelectState(isAllSelected());
    }

    @Override
    public void importDevList() {
        List<ImportDeviceInfo> selected = new ArrayList<>();
        for (ImportDeviceInfo info : mImportDevList) {
            if (info.getImportDevState() == ImportDeviceInfo.IMPORT_DEV_STATE_SELECTED) {
                selected.add(info);
            }
        }
        if (selected.isEmpty()) {
            getV().showMessage(R.string.key_select_device);
            return;
        }
        mSucceedCount = 0;
        mFailedCount = 0;
        getV().showLoading();
        importNext(selected, 0);
    }

    /**
     * Each call starts the next one from the bind callback, so at most one bind request is in
     * flight. If the view has detached, the chain stops and no result is reported.
     */
    private void importNext(List<ImportDeviceInfo> selected, int index) {
        if (!isViewAttached()) return;
        if (index >= selected.size()) {
            getV().hideLoading();
            // The result is "succeeded:failed", so 3 selected entries with one failed bind give
            // "2:1".
            getV().jumpToShowImportResult(mSucceedCount + ":" + mFailedCount);
            return;
        }
        getM().importDevice(selected.get(index), ret -> {
            if (ret == 0) {
                mSucceedCount++;
            } else {
                mFailedCount++;
            }
            importNext(selected, index + 1);
        });
    }

    /**
     * False when nothing can be imported.
     */
    private boolean isAllSelected() {
        // any stays false for an empty list or one with no importable entries, so the select-all
        // control then shows as not selected.
        boolean any = false;
        for (ImportDeviceInfo info : mImportDevList) {
            if (!info.isAbleImport()) continue;
            any = true;
            if (info.getImportDevState() != ImportDeviceInfo.IMPORT_DEV_STATE_SELECTED) {
                return false;
            }
        }
        return any;
    }
}
