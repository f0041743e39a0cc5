/*
 * Handles one file from the pager. A save asks for storage access and then shows a success or
 * failure message. A delete tells the view only when the file is gone.
 */
package com.taltalia.eye.file.ui.presenter

import com.velvelix.mvpart.mvp.BasePresenter
import com.taltalia.eye.file.R
import com.taltalia.eye.file.ui.contract.PhotoPagerContract
import com.taltalia.eye.publico.base.CustomObserver
import com.taltalia.qvlib.util.QvPermissionUtils

class PhotoPagerPresenter(
    model: PhotoPagerContract.Model,
    view: PhotoPagerContract.View
) : BasePresenter<PhotoPagerContract.Model, PhotoPagerContract.View>(model, view),
    PhotoPagerContract.Presenter {

    override fun saveFileToLocal(path: String) {
        // Copying into the shared album needs storage access on older systems.
        QvPermissionUtils.externalStorage(v.activity) {
            m.saveFileToLocal(path).subscribe(object : CustomObserver<Boolean>(this, false, true) {
                override fun onCustomNext(isSucceed: Boolean) {
                    // Both outcomes show a message, so a failed copy is not silent.
                    v.showMessage(if (isSucceed) R.string.taltalia_key_savesuccessfully else R.string.taltalia_key_savefailed)
                }
            })
        }
    }

    override fun deleteFile(path: String) {
        m.deleteFile(path).subscribe(object : CustomObserver<Boolean>(this, false, true) {
            override fun onCustomNext(isSucceed: Boolean) {
                // A failed delete shows nothing, and the page stays in place.
                if (isSucceed) v.showDeleteSucceed()
            }
        })
    }
}
