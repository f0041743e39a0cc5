/*
 * Records microphone audio as raw mono 16-bit PCM at 8000 Hz into one cache file, and plays that
 * file back in one piece. startRecord launches an IO coroutine that keeps reading from the
 * AudioRecord into the file while isRecording stays true. pauseRecord and stopRecord clear that
 * flag from the caller's side to end the loop. playRecord loads the whole file into memory and
 * hands it to a newly built AudioTrack. The recorder is built only when an Activity is supplied,
 * and destory releases both the recorder and the player.
 */
package com.taltalia.eye.publico.util

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.taltalia.common.base.App
import com.taltalia.publico.entity.QvObservable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioRecordUtil {
    private var audioTrack: AudioTrack? = null
    private var audioRecord: AudioRecord? = null
    private var recordBufsize = 0
    private var qvObservable: QvObservable? = null                  // 被订阅的对象
    private var isRecording = false
    /**
     * Shared by startRecord and playRecord; each new recording replaces the previous file.
     */
    private val fileName = App.instances.cacheDir.toString() + "/testVoiceRecord.pcm"
    private var mContext: Activity? = null
    constructor() {

    }

    constructor(mContext: Activity) : this() {
        this.mContext = mContext
        createAudioRecord()
    }

    private fun createAudioRecord() {
        // This block dereferences mContext!!. With the no-argument constructor, the resulting
        // exception is caught and audioRecord stays null.
        try {
            //判断是否已经赋予权限
            if (ContextCompat.checkSelfPermission(
                    mContext!!,
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // requestPermissions only shows the system dialog and returns at once. The
                // recorder below is therefore built in the same call, whatever the user later
                // answers.
                ActivityCompat.requestPermissions(
                    mContext!!, arrayOf(Manifest.permission.RECORD_AUDIO),
                    1000
                )
            }
            //获取缓冲区字节大小
            recordBufsize = AudioRecord.getMinBufferSize(
                8000,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT
            ) //一次存入缓冲区的字节数
            //实例化AudioRecord
            audioRecord = AudioRecord(
                MediaRecorder.AudioSource.MIC,  //输入源为麦克风
                8000,  //设置采样频率
                AudioFormat.CHANNEL_IN_MONO,  //设置输入声道为单声道
                AudioFormat.ENCODING_PCM_16BIT,  //设置采样精度
                recordBufsize
            ) //缓冲区字节大小
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun createAudioAudioTrack(bufferSize: Int) {
        // The previous track is released first, so only one native player is held at a time.
        audioTrack?.release()
        audioTrack = AudioTrack(
            AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_CONFIGURATION_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            bufferSize, AudioTrack.MODE_STREAM
        )
    }

    fun destory() {
        stopRecord()
        stopTrack()
    }

    //暂时停止录制
    fun pauseRecord() {
        isRecording = false
        if (null != audioRecord) {
            audioRecord!!.stop()
        }
    }

    //播放录音
    fun playRecord() {
        try {
            //获取播放的ByteArray
            val inputStream = FileInputStream(File(fileName))
            val bos = ByteArrayOutputStream()
            val buffer = ByteArray(4096)
            var len = 0
            inputStream.use {
                while (inputStream.read(buffer).also { len = it } > 0) {
                    bos.write(buffer, 0, len)
                }
            }
            // The track's buffer size is set to the clip length, so one write holds the whole
            // clip. An empty file gives size 0, which AudioTrack rejects with an exception that
            // the catch below handles.
            val byteArr = bos.toByteArray()

            //创建AudioTrack
            createAudioAudioTrack(byteArr.size)

            //播放录音
            if (audioTrack != null) {
                audioTrack!!.write(byteArr, 0, byteArr.size)
            }
            if (audioTrack != null) {
                audioTrack!!.play()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //开始录制
    fun startRecord(recordBlock: (Boolean) -> Unit) {
        // Prevents a second read loop from writing the same file.
        if (isRecording) {
            return
        }

        isRecording = true

        if (null == audioRecord) {
            createAudioRecord()
        }
        if (audioRecord != null) {
            try {
                // startRecording throws IllegalStateException on an uninitialized recorder, for
                // example one created without permission. The recorder is then dropped so the next
                // call rebuilds it, and recordBlock(false) runs on the caller's thread.
                audioRecord!!.startRecording()
            } catch (e: IllegalStateException) {
                isRecording = false
                audioRecord!!.release()
                audioRecord = null
                recordBlock(false)
                e.printStackTrace()
                return
            }
        }
        Log.i("audioRecordTest", "开始录音")
        //获取缓冲区
        val bytes_pkg = ByteArray(recordBufsize)
        // recordBlock is called from this IO thread, not the caller's, once the loop ends or
        // fails.
        CoroutineScope(Dispatchers.IO).launch {
            //指定文件保存路径
            var fos: FileOutputStream? = null
            val file = File(fileName)
            //重置文件
            try {
                // Deleting and recreating the file makes each recording start empty, so calling
                // startRecord after a pause drops what was recorded before.
                if (file.exists()) {
                    file.delete()
                }
                if (!file.exists()) {
                    file.parent
                    val folder: File =
                        File(file.parent)
                    if (!folder.exists()) {
                        folder.mkdirs()
                    }
                    file.createNewFile()
                    Log.i("audioRecordTest", "创建录音文件->$fileName")
                }
                //在录制的时候同时写文件
                fos = FileOutputStream(file)
            } catch (e: Exception) {
                recordBlock(false)
                e.printStackTrace()
            }
            try {
                if (null != fos) {
                    var readsize = 0
                    while (isRecording == true) {
                        //循环录制
                        readsize = audioRecord!!.read(
                            bytes_pkg, 0,
                            recordBufsize
                        ) //一次从AudioRecord中读recordBufsize个字节的，大于0即正确读到了数据
                        // read returns 0 or a negative error code when no data is delivered; only
                        // positive counts are written.
                        if (readsize > 0) {
                            fos.write(bytes_pkg, 0, readsize)
                            Log.i("audioRecordTest", "写录音数据->$readsize")
                        }
                    }
                }
                //关闭文件
                fos!!.close()
                recordBlock(true)
            } catch (e: Exception) {
                try { fos?.close() } catch (ignored: Exception) { }
                recordBlock(false)
                e.printStackTrace()
            }
        }
    }

    //停止录制
    fun stopRecord() {
        isRecording = false
        if (null != audioRecord) {
            // Clearing isRecording first lets the coroutine's loop finish and close the file.
            audioRecord!!.stop()
        }
        Log.i("audioRecordTest", "停止录音")
        if (audioRecord != null) {
            audioRecord!!.release()
            audioRecord = null
        }
    }

    //停止播放
    fun stopTrack() {
        if (null != audioTrack) {
            // Releasing frees the native player; playRecord creates a new one each time.
            audioTrack!!.stop()
        }
        if (audioTrack != null) {
            audioTrack!!.release()
            audioTrack = null
        }
    }
}
