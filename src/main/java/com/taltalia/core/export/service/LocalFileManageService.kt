package com.taltalia.core.export.service

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The local file module's service, reached through "/lfm/manage".
 */
interface LocalFileManageService : IProvider {

    /**
     * 用应用内播放器播放本地录像
     *
     * @param filePath the video file
     * @param info the download task's description of the recording
     */
    fun playVideo(context: Context?, filePath: String, info: String)
}
