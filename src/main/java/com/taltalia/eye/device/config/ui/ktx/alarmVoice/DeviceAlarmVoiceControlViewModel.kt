/*
 * Loads a device channel's alarm-voice list, deletes or selects entries, and downloads and plays
 * individual clips. queryAlarmVoiceList fills alarmVoiceInfo and emptyState. setAlarmVoiceList
 * either deletes an entry (ctrl 3) or applies it. getAlarmVoiceFile decodes a base64 clip into a
 * file under mPath and hands it to a player. Files ending in .pcm are streamed as raw 8 kHz mono
 * 16-bit PCM through an AudioTrack on an io thread; other files go through a MediaPlayer. Both
 * paths report progress through playState using the STATUS_ constants, and the lifecycle callbacks
 * record state so a late download does not start playback after ON_STOP.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.MediaPlayer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.ConvertUtils
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlinx.coroutines.launch

class DeviceAlarmVoiceControlViewModel(
        private val repository: DeviceConfigVRepository
) : BaseDeviceViewModel(), LifecycleObserver {
    /**
     * Downloaded clips are stored here as uid followed by the clip name; the path already ends
     * with a separator.
     */
    val mPath: String = "${App.instances.filesDir}${File.separator}"
    var alarmVoiceInfo = MutableLiveData<QvDeviceAlarmVoiceInfo>()
    /**
     * Only ever set to ON_RESUME or ON_STOP; the download callbacks read it to skip playback while
     * stopped.
     */
    var state: Lifecycle.Event? = null
    val statusState = MutableLiveData<Boolean>()
    val notifySelectItem = MutableLiveData<String>()
    val playItem = MutableLiveData<String>()
    /**
     * Posted asynchronously and read after a successful delete to reload the list, whereas
     * channelNo1 is set synchronously and used by retry.
     */
    private val channelNumber = MutableLiveData<Int>()
    var channelNo1 = MutableLiveData<Int>()
    var isIotLiveData = MutableLiveData<Boolean>()
    /**
     * Minimum AudioTrack buffer for the 8 kHz format, also reused as the read chunk size in play.
     */
    private var bufferSize: Int=0
    private var audioPlayer: AudioTrack? = null
    internal val playState = MutableLiveData<Int>()
    internal val emptyState = MutableLiveData<Boolean>()
    /**
     * Replaced by a fresh instance whenever playback completes, because the completion listener
     * releases the old one.
     */
    var mediaPlayer =MediaPlayer()
    /**
     * Holds at most the current PCM stream; clearing it disposes the emitter, which ends the write
     * loop in play.
     */
    private val disposablePlay = CompositeDisposable()
    /**
     * A missing file is ignored and the result of delete is not checked.
     */
    private fun deleteVoiceFile(fileName: String) {
        val file = File(mPath + "/" + fileName)
        if (file.exists()) file.delete()
    }
    private fun initTrack() {
        // At 8000 samples per second, one channel and 2 bytes per sample, the track consumes 16000
        // bytes per second.
        bufferSize = AudioTrack.getMinBufferSize(
                8000,  // sample rate, 确定采样率
                AudioFormat.CHANNEL_CONFIGURATION_MONO,  // 单音，
                AudioFormat.ENCODING_PCM_16BIT // 一般情况是这种模式
        )
        audioPlayer = AudioTrack(
                AudioManager.STREAM_MUSIC,
                8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT,
                bufferSize, AudioTrack.MODE_STREAM
        )
    }
    /**
     * Clears any earlier stream first, so only one PCM playback writes to the track at a time.
     * When the end of the file is reached, 0 is emitted and recordPause marks the status complete
     * and stops the track. Any exception instead sets the status to complete.
     */
    private fun play(f :File) {
        disposablePlay.clear()
        setStatus(STATUS_PLAYING)
        val disposable = Observable.create<Int> {
            val inputStream = FileInputStream(f)
            val dataInputStream = DataInputStream(inputStream)
            try {
                // After release() the track is left non-null but uninitialized, so this check
                // rebuilds it before the next playback.
                if (audioPlayer == null || audioPlayer!!.state != AudioTrack.STATE_INITIALIZED) {
                    initTrack()
                }
                audioPlayer?.flush()
                audioPlayer?.play()
                val buffer = ByteArray(bufferSize)
                var len = 0
                // The last read can return fewer bytes than bufferSize, so only len bytes are
                // written. Checking isDisposed on every chunk lets stopAlarmVoice end playback
                // within one buffer.
                while (!it.isDisposed && dataInputStream.read(buffer).also { len = it } != -1) {
                    audioPlayer?.write(buffer, 0, len)
                }
                it.onNext(0)
                it.onComplete()
            } catch (e: Exception) {
                e.printStackTrace()
                it.onError(e)
            } finally {
                dataInputStream.close()
                inputStream.close()
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    recordPause()
                }) { e ->
                    setStatus(STATUS_COMPLETE)
                    LogUtil.e("audio", "Error playing audio: $e")
                }
        disposablePlay.add(disposable)
    }
    /**
     * setDataSource failures end with STATUS_COMPLETE. prepare() is the synchronous variant, so it
     * blocks the calling thread until the clip is ready.
     */
    private fun playVideo(path:String) {
        try {
            mediaPlayer.reset()
            mediaPlayer.setDataSource(path)
        } catch (ex: IOException) {
            ex.printStackTrace()
            setStatus(STATUS_COMPLETE)
            return
        }
        mediaPlayer.prepare()
        mediaPlayer.start()
        setStatus(STATUS_PLAYING)
        // The player is released here and replaced, so the next playVideo can call reset on a
        // usable instance.
        mediaPlayer.setOnCompletionListener {
            it.release()
            mediaPlayer = MediaPlayer()
            setStatus(STATUS_COMPLETE)
        }
    }
    /**
     * Releases the AudioTrack but only stops and resets the MediaPlayer; onCleared releases the
     * MediaPlayer afterwards.
     */
    private fun release(){
        setStatus(STATUS_COMPLETE)
        // 停止并释放 AudioTrack
        if (audioPlayer != null && audioPlayer!!.state == AudioTrack.STATE_INITIALIZED) {
            audioPlayer?.stop()
            audioPlayer?.release()
        }
        // 如果 MediaPlayer 正在播放，停止并重置
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
            mediaPlayer.reset()
        }

    }
    /**
     * postValue allows calls from any thread. Several posts made before the main thread runs
     * collapse into the last one.
     */
    private fun setStatus(status: Int) {   //0 is init , 1 is playComplete , 2 is playing , 3 is downLoading
        playState.postValue(status)
    }
    /**
     * playItem is posted before downloading so the callbacks can drop stale results. For example,
     * if clip A is tapped and then clip B, A's callback sees B in playItem and does not play.
     * Plain devices, and shared devices that are IPC, IoT or unattached fisheye, query by uid
     * only. Other shared devices add the first channel chosen with permission "15".
     */
    fun getAlarmVoiceFile(info: QvAlarmVoiceInfo) {
        playItem.postValue(info.name)
        setStatus(STATUS_DOWNLOAD)
        viewModelScope.launch {
            val result = if (!device.isShareDevice()) repository.getAlarmVoiceFile(uid, info)
            else {
                if (device.isIpcOrIotOrFishEyeNoAttachDevice()) repository.getAlarmVoiceFile(uid, info)
                else {
                    val channelNo = SharePermissionUtil.checkFirstChannel(device, device.channelList, "15").channelNo
                    repository.getAlarmVoiceFile(uid, channelNo, info)
                }
            }
            // A failed call or a missing result, channel or whistlelist all end in the
            // download-error message and STATUS_COMPLETE.
            if (result.retSuccess() && result.result != null
                    && result.result.body.content.channel != null
                    && result.result.body.content.channel.whistlelist != null) {
                val whistlelist = result.result.body.content.channel.whistlelist
                if (info.name.endsWith(".pcm")) {
                    // The file name is uid plus clip name, so uid X1 with a.pcm becomes X1a.pcm,
                    // the same name deleteVoiceFile removes.
                    ConvertUtils.base64ToPcmFile(whistlelist.whistle, "$uid${info.name}", mPath) { fileResult ->
                        if (state == Lifecycle.Event.ON_STOP) return@base64ToPcmFile
                        if (playItem.value != info.name) return@base64ToPcmFile
                        play(File(fileResult.result))
                    }
                } else {
                    ConvertUtils.base64ToFile(whistlelist.whistle, "$uid${info.name}", mPath) { fileResult ->
                        if (state == Lifecycle.Event.ON_STOP) return@base64ToFile
                        if (playItem.value != info.name) return@base64ToFile
                        playVideo(fileResult.result)
                    }
                }
            } else {
                setStatus(STATUS_COMPLETE)
                showMessage(R.string.key_download_audio_error)
            }
        }

    }
    /**
     * Sets the initial status and builds the track early; play() rebuilds the track anyway if it
     * is missing or uninitialized.
     */
    fun init()
    {
        setStatus(STATUS_INIT)
        initTrack()
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() = release()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        state = Lifecycle.Event.ON_RESUME
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        state = Lifecycle.Event.ON_STOP
    }
    /**
     * Disposing first ends any PCM write loop before the track is stopped and released.
     */
    override fun onCleared() {
        super.onCleared()
        disposablePlay.clear()
        release()
        mediaPlayer.release()
    }
    /**
     * The file extension alone picks the PCM stream or the MediaPlayer path.
     */
    fun playAlarmVoice(f:File)
    {
        if (f.name.endsWith(".pcm")) play(f)
        else playVideo(f.path)
    }


    /**
     * channelNo1 is set with value, so this must run on the main thread. A null list and an empty
     * list both show no-data and set emptyState to true. On a nonzero code, the SDK error is shown
     * only when isIotLiveData is exactly false, and the screen is closed either way.
     */
    fun queryAlarmVoiceList(number: Int) {
        channelNo1.value =  number
        channelNumber.postValue(number)
        launch {
            val result=  repository.queryAlarmVoiceInfo(uid, number)
            if (result.code == 0) {
                alarmVoiceInfo.postValue(result.result)
                if (result.result != null && result.result.fileList != null) {
                    if (result.result.fileList?.size == 0) {
                        showMessage(R.string.key_no_data)
                        emptyState.postValue(true)
                    } else {
                        emptyState.postValue(false)
                    }
                } else {
                    showMessage(R.string.key_no_data)
                    emptyState.postValue(true)
                }
            } else {
                if (isIotLiveData.value == false) {
                    showMessage(QvSdkErrorUtil.getSdkResult(result.code))
                }
                setFinishActivity()
            }
        }
    }

    /**
     * Stops without releasing, so the same track can be flushed and played again.
     */
    fun recordPause() {
        setStatus(STATUS_COMPLETE)
        if (audioPlayer != null && audioPlayer!!.state == AudioTrack.STATE_INITIALIZED) {
            audioPlayer?.stop()
        }
    }
    /**
     * Does nothing if no list has been queried yet.
     */
    override fun retry() {
        super.retry()
        //再请求一次
        channelNo1.value?.let { queryAlarmVoiceList(it) }
    }

    /**
     * ctrl 3 is the delete path. On success it reloads the list, shows a message and removes the
     * cached clip file. On failure it hides loading and shows a specific message for error -98.
     * Any other ctrl applies the entry: success posts its name to notifySelectItem and playItem,
     * and ctrl 5 picks the save wording over the setup wording.
     */
    fun setAlarmVoiceList(qvAlarmVoiceInfo: QvAlarmVoiceInfo) {
        if (qvAlarmVoiceInfo.ctrl == 3) {
            viewModelScope.launch {
                showOrHideLoading(true)
                val error = if (!device.isShareDevice()) repository.setAlarmVoiceInfo(uid, qvAlarmVoiceInfo)
                else {
                    if (device.isIpcOrIotOrFishEyeNoAttachDevice()) repository.setAlarmVoiceInfo(uid, qvAlarmVoiceInfo)
                    else {
                        val channelNo = SharePermissionUtil.checkFirstChannel(device, device.channelList, "15").channelNo
                       repository.setAlarmVoiceInfo(uid, channelNo, qvAlarmVoiceInfo)
                    }
                }
                if (error == 0) {
                    channelNumber.value?.let { queryAlarmVoiceList(it) }
                    showMessage(R.string.taltalia_key_deletesuccess)
                    deleteVoiceFile("${uid}${qvAlarmVoiceInfo.name}")
                } else {
                    showOrHideLoading(false)
                    if (error==-98) {
                        showMessage(R.string.K9168_AudioNote)
                    } else {
                        showMessage(R.string.key_delete_fail)
                    }
                }
            }
        } else {
            launch {
                val error = if (!device.isShareDevice()) repository.setAlarmVoiceInfo(uid, qvAlarmVoiceInfo)
                else {
                    if (device.isIpcOrIotOrFishEyeNoAttachDevice()) repository.setAlarmVoiceInfo(uid, qvAlarmVoiceInfo)
                    else {
                        val channelNo = SharePermissionUtil.checkFirstChannel(device, device.channelList, "15").channelNo
                        repository.setAlarmVoiceInfo(uid, channelNo, qvAlarmVoiceInfo)
                    }
                }
                if (error == 0) {
                    notifySelectItem.postValue(qvAlarmVoiceInfo.name)
                    statusState.postValue(true)
                    playItem.postValue(qvAlarmVoiceInfo.name)
                    if (qvAlarmVoiceInfo.ctrl == 5) {
                        showMessage(R.string.taltalia_key_savesuccessfully)
                    } else {
                        showMessage(R.string.general_setup_succeed)
                    }
                } else {
                    if (qvAlarmVoiceInfo.ctrl == 5) {
                        showMessage(R.string.taltalia_key_savefailed)
                    } else {
                        showMessage(R.string.taltalia_key_setfailed)
                    }
                }
            }
        }
    }
    /**
     * Stops both players without releasing them; the MediaPlayer is not reset here, but playVideo
     * resets it before reuse.
     */
    fun stopAlarmVoice() {
        disposablePlay.clear()
        setStatus(STATUS_COMPLETE)
        if (audioPlayer != null && audioPlayer!!.state == AudioTrack.STATE_INITIALIZED) {
            audioPlayer?.stop()
        }
        // 如果 MediaPlayer 正在播放，停止
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
    }
    /**
     * Values posted to playState.
     */
    companion object {
        const val STATUS_INIT = 0
        const val STATUS_COMPLETE = 1
        const val STATUS_PLAYING = 2
        const val STATUS_DOWNLOAD = 3
    }

}
