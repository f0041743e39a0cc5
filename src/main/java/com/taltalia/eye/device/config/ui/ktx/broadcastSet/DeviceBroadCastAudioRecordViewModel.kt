/*
 * Keeps the status of one cached voice clip, recorded and played back, and publishes it through
 * statusState using the four codes in the companion object. It also runs a clock that posts a
 * formatted time to notifyTimeState while isTimerLoop stays true. init sets the INIT status and
 * fixes mp3File in the app cache directory. recordStart starts the clock and switches recording
 * on. recordStop switches recording off and judges the clip's length. startPlay then plays mp3File
 * through mediaPlayer. onCleared stops the clock and releases the player.
 */
package com.taltalia.eye.device.config.ui.ktx.broadcastSet

import android.annotation.SuppressLint
import android.media.MediaPlayer

import androidx.lifecycle.MutableLiveData

import com.taltalia.common.base.App
import com.taltalia.common.base.logE
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvlib.util.LogUtil

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeviceBroadCastAudioRecordViewModel : BaseDeviceViewModel() {
    internal var recordFile: File? = null
    /**
     * Lets recordSwitch ignore a second start or stop in a row.
     */
    private var isRecord = false
    internal val statusState = MutableLiveData<Int>()
    internal val notifyTimeState = MutableLiveData<String>()
    /**
     * A background coroutine reads this flag, so clearing it ends the clock after at most one more
     * 10 ms tick.
     */
    internal var isTimerLoop = false

    private val disposeRecord = CompositeDisposable()
    var mp3File: File? = null
    /**
     * The ":SS" pattern prints only the millisecond field, padded to two digits, so 7 ms gives
     * ":07" and 345 ms gives ":345".
     */
    @SuppressLint("SimpleDateFormat")
    private val simpleDateFormat = SimpleDateFormat(":SS")
    var mediaPlayer = MediaPlayer()
    val mPath: String = App.instances.cacheDir.toString() + File.separator

    private fun cancleTime() {
        isTimerLoop = false
    }

    private fun countDownTime() {
        isTimerLoop = true
        // This scope is not tied to the view model, so the loop ends only when cancleTime clears
        // isTimerLoop.
        CoroutineScope(Dispatchers.Default).launch {
            while (isTimerLoop) {
                delay(10L)
                val format = stampToTime(System.currentTimeMillis())
                notifyTimeState.postValue(format)
            }
        }
    }

    private fun initTrack() {
        mp3File = File(App.instances.cacheDir.toString() + File.separator + "voiceRecordCache.mp3")
    }

    /**
     * 音频录制事件的发生
     *
     * @param r true=开始录制  false=结束录制并缓存
     */
    private fun recordSwitch(r: Boolean) {
        if (this.isRecord == r) return
        this.isRecord = r
        if (r) {
            setStatus(STATUS_RECORDING)
            // Removes the previous clip before a new one is recorded over it.
            recordFile?.let {
                if (it.exists())
                    it.delete()
            }
            // The emitter never emits or completes; it only runs startRecordMp3 on the io
            // scheduler, and the subscription is kept so that stopping can dispose it.
            Observable.create<Int> { startRecordMp3() }
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<Int> {
                    override fun onSubscribe(d: Disposable) {
                        disposeRecord.add(d)
                    }

                    override fun onNext(o: Int) {}

                    override fun onError(e: Throwable) {
                        e.logE()
                    }

                    override fun onComplete() {}
                })
        } else {
            cancleTime()
            // clear disposes the running subscription but leaves the composite usable for the next
            // recording.
            disposeRecord.clear()
            setStatus(STATUS_RECORD_COMPLETE)
            stopRecordMp3()
        }
    }

    private fun setStatus(i: Int) {
        statusState.postValue(i)
    }

    fun init() {
        setStatus(STATUS_RECORD_INIT)
        initTrack()
    }

    override fun onCleared() {
        super.onCleared()
        cancleTime()
        release()
    }

    override fun retry() {}

    fun recordStart() {
        countDownTime()
        recordSwitch(true)
    }

    fun recordStop(time: Int): Boolean {
        recordSwitch(false)
        // A clip shorter than 200 goes back to INIT and returns false, so 150 gives false and 200
        // gives true.
        return if (time < 200) {
            setStatus(STATUS_RECORD_INIT)
            cancleTime()
            false
        } else {
            true
        }
    }

    fun release() {
        mediaPlayer.release()
    }

    fun reset() {
        setStatus(STATUS_RECORD_INIT)

        recordFile?.let {
            it.delete()
        }
    }

    @Throws(Exception::class)
    fun stampToTime(time: Long): String {
        val date = Date(time)
        return simpleDateFormat.format(date)
    }

    fun startPlay() {
        // Playback needs recordFile to be set, and only startRecordMp3 sets it, although the
        // player reads from mp3File.
        recordFile?.let {
            setStatus(STATUS_RECORD_PLAYING)
            startPlayMp3()
        }
    }

    fun startPlayMp3() {
        try {
            // Resetting first lets the same player be prepared again for a repeat play.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(mp3File?.path)
            mediaPlayer.prepare()
        } catch (e: IOException) {
            e.printStackTrace()
            setStatus(STATUS_RECORD_COMPLETE)
            return
        }
        mediaPlayer.start()
        // The finished player is released and replaced, so later play, stop and release calls act
        // on a fresh instance.
        mediaPlayer.setOnCompletionListener { player ->
            player.release()
            mediaPlayer = MediaPlayer()
            setStatus(STATUS_RECORD_COMPLETE)
        }
    }

    fun startRecordMp3() {
        val file = File(mPath)
        if (!file.exists()) {
            LogUtil.e("mira", "========= 文件不存在,创建=========" + file.mkdirs())
        }
        // Points recordFile at the same file object as mp3File, which is what allows startPlay to
        // proceed.
        recordFile = mp3File
    }

    fun stopPlay() {
        setStatus(STATUS_RECORD_COMPLETE)
        stopPlayMp3()
    }

    fun stopPlayMp3() {
        try {
            mediaPlayer.stop()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun stopRecordMp3() {
    }

    companion object {
        const val STATUS_RECORD_INIT = 0
        const val STATUS_RECORDING = 1
        const val STATUS_RECORD_COMPLETE = 2
        const val STATUS_RECORD_PLAYING = 3
    }
}
