package com.taltalia.eye.file.service

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.export.service.LocalFileManageService
import java.io.File

/**
 * Reached through "/lfm/manage". Plays a downloaded video file of the local file manager.
 */
@Route(path = "/lfm/manage")
class LocalFileManageServiceImpl : LocalFileManageService {
    override fun init(context: Context?) {
    }

    /**
     * Opens the file with a video player; nothing happens without a context or when no app can
     * play it. info describes the download and is not needed to play the file.
     */
    override fun playVideo(context: Context?, filePath: String, info: String) {
        if (context == null) return
        val file = File(filePath)
        if (!file.exists()) return
        val intent = Intent(Intent.ACTION_VIEW).apply {
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            setDataAndType(FileProvider.getUriForFile(context, "${context.packageName}.file_provider", file), "video/*")
        }
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }
}
