/*
 * Hosts a QR-code scanner: once the layout has run, it builds a RemoteView limited to the area of
 * targetView and fills frameLayout with it. The activity's lifecycle callbacks are forwarded to
 * that view. On the first non-empty decode it vibrates, pauses continuous scanning and passes the
 * text to the subclass through onDecode. Scanning stays paused until the subclass calls
 * restartPreviewAfterDelay. The torch is toggled through switchLightShow, and isLightShow combines
 * a local flag with the view's own light status.
 */
package com.taltalia.core.ui.activity

import android.graphics.Rect
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScanBase
import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.eye.publico.ktx.base.BaseKtxTitlebarActivity

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

abstract class BaseScanQrActivity<T : ViewBinding, P : IPresenter> : BaseKtxTitlebarActivity<T, P>() {

    private val vibrator: Vibrator by lazy { getSystemService(VIBRATOR_SERVICE) as Vibrator }

    /**
     * Null until the posted block in onCreate runs, so lifecycle calls made before then are
     * skipped by the safe calls; the block starts and resumes the view itself.
     */
    private var remoteView: RemoteView? = null
    private var isShowLight = false

    abstract val frameLayout: FrameLayout
    abstract val targetView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Posting defers the work until after layout, so targetView's left, top, right and bottom
        // hold real positions instead of zeros.
        frameLayout.post {
            val scanBoundingBox = Rect(
                targetView.left,
                targetView.top,
                targetView.right,
                targetView.bottom,
            )
            val build = RemoteView.Builder()
                .setContext(this)
                .setBoundingBox(scanBoundingBox)
                .setFormat(HmsScanBase.QRCODE_SCAN_TYPE)
                .build()

            remoteView = build
            build.onCreate(savedInstanceState)


            remoteView?.setOnResultCallback { objects ->
                if (objects != null && objects.size > 0 && objects[0] != null && !TextUtils.isEmpty(objects[0].originalValue)) {
                    vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
                    // Pausing stops repeated callbacks for the same code while onDecode handles
                    // it.
                    build.pauseContinuouslyScan()
                    onDecode(objects[0].originalValue ?: "")
                }
            }

            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
            frameLayout.addView(build, params)
            build.onStart()
            build.onResume()
        }
    }

    abstract fun onDecode(result: String)

    override fun onDestroy() {
        super.onDestroy()
        remoteView?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The flag is cleared on pause, so isLightShow reports off after returning until
        // switchLightShow is called again.
        isShowLight = false
        remoteView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        remoteView?.onResume()
    }

    override fun onStart() {
        super.onStart()
        remoteView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        remoteView?.onStop()
    }

    /**
     * 延迟后恢复连续扫描
     * @param delay 延迟时间
     */
    protected fun restartPreviewAfterDelay(delay: Long) {
        // Emits once after delay milliseconds and delivers on the main thread; scanning resumes
        // only if the view is still attached.
        Observable.timer(delay, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(aLong: Long) {
                    if (isViewAttached) {
                        remoteView?.resumeContinuouslyScan()
                    }
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }

    protected fun switchLightShow() {
        isShowLight = !isShowLight
        remoteView?.switchLight()
    }

    /**
     * True only when the local flag is set, the view exists and the view reports its light as on.
     */
    protected fun isLightShow(): Boolean = isShowLight && remoteView != null && remoteView!!.lightStatus

}
