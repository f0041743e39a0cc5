/*
 * Handles the result of saving the enlarged alarm picture. It hides the fragment's loading
 * indicator and reports success or failure. On success it swaps the download icon so that a
 * further tap closes the picture dialog.
 */
package com.taltalia.eye.alarm.ui.view.fragment

import android.widget.ImageView
import com.taltalia.eye.alarm.R
import com.taltalia.publico.common.SimpleLoadListener

class BigPicLoadListener(
    private val fragment: AlarmDeviceMsgInfoFragment,
    private val ivDownload: ImageView?
) : SimpleLoadListener{
    override fun onResult(method: Int) {
        fragment.hideLoading()
        // A result code of 0 means success, and any other value is reported as a failed save.
        if (method == 0) {
            fragment.showMessage(fragment.getString(R.string.K9154_DownloadNote))
            ivDownload!!.setImageResource(R.drawable.alarm_downloaded)
            ivDownload.setOnClickListener {
                fragment.bigPicDialog?.dismiss()
            }
        } else {
            fragment.showMessage(fragment.getString(R.string.taltalia_key_savefailed))
        }
    }
}
