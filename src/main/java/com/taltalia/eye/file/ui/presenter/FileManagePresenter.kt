/*
 * Drives the file manager screen. Each list request asks for storage permission first and queries
 * only after it is granted. The two permission flags tell the view what state the prompt is in.
 * Save and delete both return the screen to normal mode. After a delete the list is reloaded
 * through requestFileList with the view's current filters, so permission is checked again.
 */
package com.taltalia.eye.file.ui.presenter

import com.velvelix.mvpart.mvp.BasePresenter
import com.taltalia.eye.file.entity.MediaGridItem
import com.taltalia.eye.file.ui.contract.FileManageContract
import com.taltalia.eye.publico.base.CustomObserver
import com.taltalia.eye.publico.entity.Mode
import com.taltalia.qvlib.util.QvPermissionUtils

class FileManagePresenter(
    model: FileManageContract.Model,
    view: FileManageContract.View
) : BasePresenter<FileManageContract.Model, FileManageContract.View>(model, view),
    FileManageContract.Presenter {

    /**
     * Starts in normal mode; it changes only through switchPhotoViewMode.
     */
    private var photoViewMode = Mode.Normal

    /**
     * Set when the storage prompt was refused, so the resume that follows the prompt doesn't
     * ask again. The view clears it.
     */
    var isPermissionDeniedBack = false

    /**
     * True while the storage prompt is open.
     */
    var isPermissionGranting = false

    override fun requestFileList(deviceType: String, resourceType: String, time: String) {
        // Set before the prompt opens and cleared in each of the three callbacks.
        isPermissionGranting = true
        QvPermissionUtils.externalStorage(v.activity, object : QvPermissionUtils.RequestPermission {
            override fun onRequestPermissionSuccess() {
                isPermissionGranting = false
                // The query runs only after a grant. On refusal the grid keeps whatever it last
                // showed.
                queryFileList(deviceType, resourceType, time)
            }

            override fun onRequestPermissionFailure(denied: MutableList<String>?) {
                isPermissionGranting = false
                isPermissionDeniedBack = true
            }

            override fun onRequestPermissionFailureWithNeverAskAgain(denied: MutableList<String>?) {
                isPermissionGranting = false
                isPermissionDeniedBack = true
            }
        })
    }

    private fun queryFileList(deviceType: String, resourceType: String, time: String) {
        m.queryFileList(deviceType, resourceType, time)
            .subscribe(object : CustomObserver<List<MediaGridItem>>(this, false, false) {
                override fun onCustomNext(list: List<MediaGridItem>) {
                    v.showPhotoGridView(list)
                }
            })
    }

    override fun getPhotoViewMode(): Mode = photoViewMode

    override fun switchPhotoViewMode(mode: Mode) {
        photoViewMode = mode
        v.showPhotoViewMode(mode)
    }

    override fun saveFilesToLocal(filePathList: List<String>?) {
        // A null or empty list returns at once, without asking for permission or leaving edit
        // mode.
        if (filePathList.isNullOrEmpty()) return
        QvPermissionUtils.externalStorage(v.activity) {
            m.saveFilesToLocal(filePathList).subscribe(object : CustomObserver<Boolean>(this, false, true) {
                override fun onCustomNext(isSucceed: Boolean) {
                    // Normal mode is restored whether or not every file was saved; the result only
                    // picks the message.
                    switchPhotoViewMode(Mode.Normal)
                    v.showSaveFileResultView(isSucceed)
                }
            })
        }
    }

    override fun deleteFiles(filePathList: List<String>) {
        m.deleteFiles(filePathList).subscribe(object : CustomObserver<Boolean>(this, false, true) {
            override fun onCustomNext(isSucceed: Boolean) {
                switchPhotoViewMode(Mode.Normal)
                // The list is reloaded even if some files could not be deleted, so the grid shows
                // what remains.
                requestFileList(v.deviceType, v.resourceType, v.time)
            }
        })
    }
}
