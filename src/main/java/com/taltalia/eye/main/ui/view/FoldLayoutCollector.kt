/*
 * Reacts to window layout updates by checking whether the first folding feature puts the device in
 * tabletop or book posture. Either posture sets Constants.isFoldingHalfOpen and posts a
 * MessageFoldingScreen event on EventBus through RxJavaUtils.Wait. Any other state clears the flag
 * and may save the current screen side lengths as the expanded ones in SpUtil.
 */
package com.taltalia.eye.main.ui.view

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo

import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.event.MessageFoldingScreen
import com.taltalia.eye.publico.util.RxJavaUtils
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.Utils
import com.taltalia.qvlib.util.LogUtil

import kotlinx.coroutines.flow.FlowCollector

import org.greenrobot.eventbus.EventBus

internal class FoldLayoutCollector(
    private val activity: MainActivity
) : FlowCollector<WindowLayoutInfo> {

    override suspend fun emit(info: WindowLayoutInfo) {
        LogUtil.i(activity.javaClass.simpleName, "size:${info.displayFeatures.size}")
        val allFolds = info.displayFeatures.filterIsInstance<FoldingFeature>()
        // Only the first fold is examined; when there is none, null is passed to the posture
        // checks.
        val foldingFeature = allFolds.firstOrNull()

        if (Utils.isTableTopPosture(foldingFeature)) {
            Constants.isFoldingHalfOpen = true
            RxJavaUtils.Wait(100L) { EventBus.getDefault().post(MessageFoldingScreen()) }
        } else if (Utils.isBookPosture(foldingFeature)) {
            Constants.isFoldingHalfOpen = true
            RxJavaUtils.Wait(100L) { EventBus.getDefault().post(MessageFoldingScreen()) }
        } else {
            Constants.isFoldingHalfOpen = false
            // Saves the expanded lengths only while none is stored (0) and the current long side
            // differs from the folded one.
            if (SpUtil.getInstance().expandStraightScreenLong == 0 && SpUtil.getInstance().foldStraightScreenLong != SpUtil.getInstance().screenLongSideLength) {
                SpUtil.getInstance().expandStraightScreenLong =
                    SpUtil.getInstance().screenLongSideLength
                SpUtil.getInstance().setExpandStraightScreenShort(
                    SpUtil.getInstance().screenShortSideLength
                )
            }
        }
    }
}
