/*
 * Retries a failed Glide load of an alarm's sub-resource image into a PhotoView and falls back to
 * a centered error picture. The retry count lives in a one-element IntArray owned by the caller.
 * Because each new request reuses this same listener, that count persists across attempts.
 * Successful loads are left to Glide to display.
 */
package com.taltalia.eye.alarm.ui.view.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.entity.AlarmInfo
import com.taltalia.eye.publico.widget.photoview.PhotoView

class BigPicRetryListener(
    private val retryCountImagePicture: IntArray,
    private val fragment: AlarmDeviceMsgInfoFragment,
    private val alarmInfo: AlarmInfo,
    private val options: RequestOptions,
    private val mIvPic: PhotoView?
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide put the loaded drawable into its target as usual.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // Retry loading up to three times before showing the error picture
        return if (retryCountImagePicture[0] < 3) {
            // Starting from 0, the first three failures raise the count to 1, 2 and 3 and each
            // starts a new load. The fourth failure finds 3 and shows the error picture.
            retryCountImagePicture[0]++
            try {
                Glide.with(fragment.requireActivity() as Context)
                    .load(alarmInfo.getSubResUrl())
                    .apply(options)
                    .listener(this)
                    .into(mIvPic!!)
            } catch (ex: Exception) {
                ex.printStackTrace()
                // If starting the retry throws, for example because requireActivity fails once the
                // fragment is detached, the error picture is shown at once but true is still
                // returned.
                mIvPic!!.scaleType = ImageView.ScaleType.CENTER
                mIvPic.setImageResource(R.drawable.alarm_error_pic)
            }
            // Returning true tells Glide the failure is handled, so it skips its own failure
            // handling for the target.
            true
        } else {
            mIvPic!!.scaleType = ImageView.ScaleType.CENTER
            mIvPic.setImageResource(R.drawable.alarm_error_pic)
            // Returning false hands the failure back to Glide's usual handling of the target.
            false
        }
    }
}
