/*
 * Debug screen for audio settings: on start it shows a target level and the state of the download
 * switch, both read from WebrtcAudio. Its three rows do three jobs. One turns saving of audio
 * files on or off. One edits the target level in a numeric dialog. One zips the saved audio folder
 * and shares it. The saving flag and the target level are kept in SpUtil next to the matching
 * WebrtcAudio calls. Export builds music_files.zip in the app files directory with addFilesToZip,
 * then sends it to a share chooser through a FileProvider URI.
 */
package com.taltalia.core.ui.ktx.custom.audio

import android.content.Intent
import android.os.Bundle
import androidx.core.content.FileProvider
import com.taltalia.common.base.App
import com.taltalia.core.R
import com.taltalia.core.databinding.DebugActivityCustomAudioBinding
import com.taltalia.eye.publico.ktx.mvvm.BaseVMActivity
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.QvPermissionUtils
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.webrtc.WebrtcAudio
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class CustomAudioActivity : BaseVMActivity<DebugActivityCustomAudioBinding>(), CustomAudioContract.View {

    override fun getViewBinding(): DebugActivityCustomAudioBinding {
        return DebugActivityCustomAudioBinding.inflate(layoutInflater)
    }

    override fun initData() {
        setTitlebar(getString(R.string.debug_custom_audio_change))
        binding.run {
            showAudioTargetLevelDbfs(WebrtcAudio.h())
            showIsSupportDownload(WebrtcAudio.k())
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            ovAudioDownload.setClickListener {
                // The stored flag, not the switch's current look, decides which way to toggle; the
                // switch is then set to the new state, !isSave.
                val isSave = SpUtil.getInstance().isSaveAudioFile
                if (!isSave) {
                    SpUtil.getInstance().isSaveAudioFile = true
                    // Enabling passes the audio folder with a trailing separator, the same folder
                    // that the export below zips.
                    WebrtcAudio.r(
                        true,
                        App.instances.filesDir.toString() + File.separator + "audio" + File.separator
                    )
                } else {
                    WebrtcAudio.s(false)
                    SpUtil.getInstance().isSaveAudioFile = false
                }
                binding.ovAudioDownload.setSwitchStatus(!isSave)
            }
            ovAudioTarget.setClickListener {
                showAudioTargetDialog()
            }
            ovAudioImport.setClickListener {
                // The export runs only inside the storage permission callback.
                QvPermissionUtils.externalStorage(mContext) {
                    val audioPath = App.instances.filesDir.toString() + File.separator + "audio"
                    val audioFile = File(audioPath)
                    val fileList = audioFile.listFiles()
                    val zipFile = File(App.instances.filesDir.toString() + File.separator + "music_files.zip")
                    // listFiles returns null when the folder is missing, so a missing folder and
                    // an empty one both show the no-audio message.
                    if (!fileList.isNullOrEmpty()) {
                        try {
                            val fos = FileOutputStream(zipFile)
                            // use closes the zip stream, and with it the wrapped file stream, even
                            // when writing throws.
                            ZipOutputStream(BufferedOutputStream(fos)).use { zos ->
                                addFilesToZip(audioFile, audioFile, zos)
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            // On failure nothing is shared; FileOutputStream truncates the zip
                            // again on the next attempt.
                            return@externalStorage
                        }
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "application/zip"
                        // getUriForFile throws IllegalArgumentException if no provider path under
                        // this authority covers zipFile.
                        val fileUri = FileProvider.getUriForFile(
                            mContext,
                            App.instances.applicationId + ".file_provider",
                            zipFile
                        )
                        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
                        // Lets the app picked in the chooser read the shared URI.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        startActivity(Intent.createChooser(shareIntent, "Audio export"))
                    } else {
                        showMessage(getString(R.string.debug_custom_audio_no))
                    }
                }
            }
        }
    }

    // Recursively writes the files under [file] into [zos], named relative to [sourceDirectory].
    @Throws(IOException::class)
    fun addFilesToZip(sourceDirectory: File, file: File, zos: ZipOutputStream) {
        if (file.isDirectory) {
            val fileList = file.listFiles()!!
            for (f in fileList) {
                addFilesToZip(sourceDirectory, f, zos)
            }
        } else {
            // Names are relative to sourceDirectory, so .../audio/sub/a.pcm becomes sub/a.pcm and
            // the audio folder itself has no entry.
            val zipEntryName = file.path.substring(sourceDirectory.path.length + 1)
            val zipEntry = ZipEntry(zipEntryName)
            zos.putNextEntry(zipEntry)
            val fis = FileInputStream(file)
            BufferedInputStream(fis).use { bis ->
                val buffer = ByteArray(1024)
                var byteRead: Int
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                while ((bis.read(buffer).also { byteRead = it }) >= 0) {
                    zos.write(buffer, 0, byteRead)
                }
            }
            // Closed after the input file is closed, ready for the next putNextEntry.
            zos.closeEntry()
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        return KtxBaseViewModel()
    }

    override fun showIsSupportDownload(isSupport: Boolean) {
        binding.ovAudioDownload.setSwitchStatus(isSupport)
    }

    override fun showAudioTargetDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setEditHintText(getString(R.string.debug_custom_audio_target))
        dialog.setEtMessage(WebrtcAudio.h().toString())
        dialog.setEditTrim(true)
        dialog.setEditNum(true)
        dialog.setPositiveClickListener(R.string.key_confirm) {
            // Input that is not a number returns early, so the dialog stays open and nothing
            // changes.
            val target = dialog.editText.toIntOrNull() ?: return@setPositiveClickListener
            dialog.dismiss()
            WebrtcAudio.t(target)
            binding.ovAudioTarget.setNameEnd(dialog.editText)
            // The stored value is parsed back from the label that was just set, so it equals
            // target.
            SpUtil.getInstance().setAudioTarget(binding.ovAudioTarget.nameEnd.toInt())
        }
        dialog.show()
    }

    override fun showAudioTargetLevelDbfs(levelDbfs: Int) {
        binding.ovAudioTarget.setNameEnd(levelDbfs.toString())
    }
}
