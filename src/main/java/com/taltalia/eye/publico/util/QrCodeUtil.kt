/*
 * Uses the HMS Scan Kit for two jobs: drawing a string as a QR code bitmap on the calling thread,
 * and decoding a QR code from an image Uri in the background. The decode path loads the image and
 * scans it on an RxJava IO thread. It then hands one QvResult to the caller's callback on the
 * Android main thread: the decoded text on success, or code -1 when nothing is found or anything
 * fails.
 */
package com.taltalia.eye.publico.util

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.huawei.hms.ml.scan.HmsScanBase
import com.taltalia.common.base.logE
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvlib.util.EmitterUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/*
 * Description：二维码识别创建工具类。
 *
 * 提供二维码图片生成和本地图片二维码识别能力。
 */
object QrCodeUtil {

    /**
     * 根据指定内容生成二维码图像。
     *
     * @param content 二维码内容
     * @param width 图像宽度
     * @param height 图像高度
     *
     * @return 生成的二维码位图，失败时返回 null
     */
    fun createQRImage(content: String?, width: Int, height: Int): Bitmap? {
        return try {
            // A null or empty content returns null before any HMS call. This return leaves the
            // function directly from inside the try.
            if (content == null || "" == content || content.isEmpty()) {
                return null
            }
            val options = HmsBuildBitmapOption.Creator()
                .setBitmapMargin(3)
                .create()
            ScanUtil.buildBitmap(content, HmsScanBase.QRCODE_SCAN_TYPE, width, height, options)
        } catch (e: Exception) {
            // Any exception from building the bitmap is logged and turned into a null result
            // instead of reaching the caller.
            e.logE()
            null
        }
    }

    /**
     * 识别本地图片中的二维码内容。
     *
     * @param activity 当前 Activity
     * @param filePath 图片 Uri
     * @param callback 识别结果回调
     */
    fun scanLocalPicture(activity: Activity, filePath: Uri, callback: (QvResult<String>) -> Unit) {
        Observable.create<String> {
            // Because of subscribeOn, loading the image runs on the IO thread. An exception thrown
            // here reaches onError below.
            val bitmap = MediaStore.Images.Media.getBitmap(activity.contentResolver, filePath)
            val options = HmsScanAnalyzerOptions.Creator()
                .setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE)
                .setPhotoMode(true)
                .create()
            val scanResults = ScanUtil.decodeWithBitmap(activity, bitmap, options)

            if (scanResults == null || scanResults.isEmpty()) {
                // An empty or null scan result takes the error path, so the callback receives
                // QvResult(-1).
                EmitterUtils.onError(it, -1)
            } else {
                // Only the first result is used. A null value becomes an empty string, which the
                // callback receives as a success.
                val temp = scanResults[0].originalValue
                it.onNext(temp ?: "")
                it.onComplete()
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: String) {
                    callback(QvResult(t))
                }

                override fun onError(e: Throwable) {
                    e.logE()
                    // Every failure, including an exception while loading the image, collapses to
                    // the same -1 code. The details appear only in the log.
                    callback(QvResult(-1))
                }

                override fun onComplete() {}
            })
    }
}
