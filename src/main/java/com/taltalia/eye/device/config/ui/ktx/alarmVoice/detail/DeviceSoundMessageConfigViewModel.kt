/*
 * Records 8 kHz mono 16-bit PCM from the microphone into a cache file and plays that file back
 * through an AudioTrack. It reports progress as status codes on statusState and a ticking time
 * string on notifyTimeState. recordStart starts the timer and then recordSwitch(true), whose
 * background RxJava loop writes microphone reads to the file until recordSwitch(false) clears
 * disposeRecord. recordPlay streams the file into the track on an IO thread and calls recordPause
 * once it has drained. init must run first to post the initial status and build the track;
 * onCleared stops and releases both devices.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import androidx.lifecycle.MutableLiveData
import com.taltalia.common.base.App
import com.taltalia.common.base.logE
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.publico.utils.LogUtil
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedOutputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeviceSoundMessageConfigViewModel : BaseDeviceViewModel() {
    /**
     * Status codes that setStatus posts to statusState.
     */
    companion object {
        const val STATUS_RECORD_INIT = 0 //初始状态
        const val STATUS_RECORDING = 1 //录音中
        const val STATUS_RECORD_COMPLETE = 2 //录音完成
        const val STATUS_RECORD_PLAYING = 3 //播放中
    }

    /**
     * Set by countDownTime and cleared by cancleTime; the timer coroutine exits on its first check
     * after it turns false.
     */
    internal var isTimerLoop = false
    /**
     * Written only by initTrack; play sizes its read buffer with it and treats any shorter chunk
     * as the end of the file.
     */
    private var bufferSize = 0
    /**
     * Lets recordSwitch ignore repeated start or stop calls.
     */
    private var isRecord = false
    private var audioPlayer: AudioTrack? = null

    private lateinit var file: File
    /**
     * Allocated inside the audioRecord initializer, so onCleared uses its isInitialized check to
     * tell whether the recorder was ever created.
     */
    private lateinit var recordData: ByteArray

    /**
     * Null until the first recording starts, and recordPlay does nothing while it is null.
     */
    internal var recordFile: File? = null
    internal val statusState = MutableLiveData<Int>()
    internal val notifyTimeState = MutableLiveData<String>()
    private val disposeRecord = CompositeDisposable()
    private val disposablePlay = CompositeDisposable()

    /**
     * Formats only the millisecond field: a stamp ending in 7 ms gives ":07", one ending in 456 ms
     * gives ":456".
     */
    @SuppressLint("SimpleDateFormat")
    private val simpleDateFormat =  SimpleDateFormat(":SS")

    /**
     * Built on first access, which is recordSwitch(true); a failed build shows up as a state other
     * than STATE_INITIALIZED.
     */
    @delegate:SuppressLint("MissingPermission")
    private val audioRecord: AudioRecord by lazy {
        // This local shadows the bufferSize field, so the recorder's size never affects the
        // playback buffer.
        val bufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT)
        recordData = ByteArray(bufferSize)
        AudioRecord(
            MediaRecorder.AudioSource.MIC, 8000,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, bufferSize
        )
    }


    override fun retry() {}

    private fun cancleTime(){
        isTimerLoop = false
    }

    /**
     * Every 10 ms it posts the millisecond field of the current wall clock, not the elapsed
     * recording time. The loop stops only when isTimerLoop is cleared.
     */
    private fun countDownTime(){
        isTimerLoop = true
        CoroutineScope(Dispatchers.IO).launch {
            while (isTimerLoop) {
                delay(10)
                notifyTimeState.postValue(stampToTime(System.currentTimeMillis()))
            }
        }
    }

    @Throws(Exception::class)
    fun stampToTime(stamp: Long): String? {
        val date = Date(stamp)
        return simpleDateFormat.format(date)
    }


    /**
     * Uses the same rate, channel and encoding as the recorder, so the raw file plays back at its
     * recorded speed.
     */
    private fun initTrack() {
        bufferSize =
            AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT)
        audioPlayer = AudioTrack(
            AudioManager.STREAM_MUSIC,
            8000,
            AudioFormat.CHANNEL_CONFIGURATION_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            bufferSize,
            AudioTrack.MODE_STREAM
        )
    }

    private fun play() {
        Observable.create<Int> { emitter ->
            val fis = FileInputStream(recordFile)
            val dis = DataInputStream(fis)
            // Rebuilds the track if it is missing or was released, for example by release().
            if (audioPlayer == null|| audioPlayer?.state != AudioTrack.STATE_INITIALIZED) initTrack()
            audioPlayer?.play()
            val buffer = ByteArray(bufferSize)
            try {
                var i = 0
                while (!emitter.isDisposed) {
                    try {
                        i = 0
                        // Fills the buffer one byte at a time until it is full or the stream
                        // reports no more bytes.
                        while (dis.available() > 0 && i < buffer.size) {
                            buffer[i] = dis.readByte()
                            i++
                        }
                        // Play the track
                        audioPlayer?.write(buffer, 0, i)
                        // For example, with a bufferSize of 640 and 100 bytes left, it writes
                        // those 100 bytes and then stops.
                        if (i != bufferSize) // finished reading
                            break
                    } catch (e: Exception) {
                        LogUtil.printStackTrace(e)
                        break
                    }
                }
            } finally {
                dis.close()
                fis.close()
            }
            // Once disposed, for example by reset, the pause callback is not sent.
            if (!emitter.isDisposed) {
                emitter.onNext(0)
                emitter.onComplete()
            }
        }.subscribeOn(Schedulers.io())
            .subscribe(object : Observer<Int> {
                override fun onSubscribe(d: Disposable) {
                    disposablePlay.add(d)
                }

                override fun onNext(o: Int) {
                    recordPause()
                }

                override fun onError(e: Throwable) {
                    e.logE()
                    // A failed playback returns the status to INIT instead of COMPLETE.
                    setStatus(STATUS_RECORD_INIT)
                }

                override fun onComplete() {}
            })
    }

    private fun recordSwitch(isRecord: Boolean) {
        if (this.isRecord == isRecord) return
        this.isRecord = isRecord
        run {
            if (isRecord) {
                setStatus(STATUS_RECORDING)
                // If the recorder did not initialize, it reports -10016 and undoes isRecord, the
                // timer and the status.
                if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
                    logE("audio record state error, current state: ${audioRecord.state}")
                    showResult(-10016)
                    cancleTime()
                    this.isRecord = false
                    setStatus(STATUS_RECORD_INIT)
                    return
                }
                recordFile?.run { if (exists()) delete() }
                audioRecord.startRecording()
                Observable.create<Int> { emitter ->
                        val file = File(App.instances.cacheDir.toString() + File.separator + "voiceRecordCache.pcm")
                        recordFile = file
                        file.run {
                            if (exists()) delete()
                            createNewFile()
                        }
                        val fos = FileOutputStream(file)
                        val bos = BufferedOutputStream(fos)
                        // This loop never emits. It ends only when disposeRecord.clear() disposes
                        // it, and then it flushes and closes the file.
                        while (!emitter.isDisposed) {
                            val read = audioRecord.read(recordData, 0, recordData.size)
                            if (read > 0)
                                bos.write(recordData, 0, read)
                        }
                        bos.flush()
                        bos.close()
                        fos.close()
                    }.subscribeOn(Schedulers.io())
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
                // Clearing disposes the writer, whose loop exits after its current read.
                disposeRecord.clear()
                if (audioRecord.state == AudioRecord.STATE_INITIALIZED)
                    audioRecord.stop()
                setStatus(STATUS_RECORD_COMPLETE)
            }
        }
    }

    /**
     * Must run before playback so that bufferSize and the track exist.
     */
    fun init(){
        setStatus(STATUS_RECORD_INIT)
        initTrack()
    }

    /**
     * postValue lets calls from the IO threads in play and recordSwitch set the status.
     */
    private fun setStatus(status: Int){
        statusState.postValue(status)
    }

    override fun onCleared() {
        super.onCleared()
        disposablePlay.clear()
        cancleTime()
        disposeRecord.clear()
        // Touching audioRecord would build it lazily, so it is released only if it was already
        // created.
        if (this::recordData.isInitialized) {
            if (audioRecord.state == AudioRecord.STATE_INITIALIZED) audioRecord.stop()
            audioRecord.release()
        }
        release()
    }

    fun recordPause(){
        setStatus(STATUS_RECORD_COMPLETE)
        if (audioPlayer?.state == AudioTrack.STATE_INITIALIZED) audioPlayer?.stop()
    }

    fun recordPlay(){
        recordFile?.let {
            setStatus(STATUS_RECORD_PLAYING)
            play()
        }
    }

    fun recordStart(){
        countDownTime()
        recordSwitch(true)
    }

    /**
     * The recording is kept only when chronographTime is at least 200. For example, 150 posts
     * COMPLETE from recordSwitch, then INIT, and returns false.
     */
    fun recordStop(chronographTime: Int):Boolean{
        recordSwitch(false)
        if (chronographTime >= 200) {
            return true
        }else{
            setStatus(STATUS_RECORD_INIT)
            cancleTime()
        }
        return false
    }

    /**
     * The track is stopped and released only when it is initialized; play rebuilds it on next use.
     */
    fun release(){
        if (audioPlayer?.state == AudioTrack.STATE_INITIALIZED) {
            audioPlayer?.stop()
            audioPlayer?.release()
        }
    }

    /**
     * Cancels playback before deleting the file; recordFile keeps its path, so recordPlay can
     * still be called afterward.
     */
    fun reset() {
        disposablePlay.clear()
        recordPause()
        setStatus(STATUS_RECORD_INIT)
        recordFile?.delete()
    }
}
