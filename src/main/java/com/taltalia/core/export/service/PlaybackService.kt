/*
 * Declares one entry point that starts the playback screen from an Intent.
 */
package com.taltalia.core.export.service

import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

interface PlaybackService : IProvider {

    fun startPlaybackActivity(context: Context, intent: Intent)
}
