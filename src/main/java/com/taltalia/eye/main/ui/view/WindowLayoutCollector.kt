/*
 * Tracks fold state on each window layout update and keeps shared state in Constants and in the
 * activity in step. Each emission classifies the first display feature, records FOLD_OPEN or
 * FOLD_CLOSE, and stores that status in a two-slot map keyed by emission count. It then refreshes
 * the screen measurements, unless an add-button click asked to skip once. When the state number
 * changes on the preview or playback screen, it posts a MessageFoldingScreen event, unless a
 * rotate click is pending.
 */
package com.taltalia.eye.main.ui.view

import androidx.window.layout.WindowLayoutInfo

import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.event.MessageFoldingScreen
import com.taltalia.eye.publico.util.RxJavaUtils
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.Utils

import kotlinx.coroutines.flow.FlowCollector

import org.greenrobot.eventbus.EventBus

internal class WindowLayoutCollector(
    private val activity: MainActivity
) : FlowCollector<WindowLayoutInfo> {
    override suspend fun emit(info: WindowLayoutInfo) {
        // Counting emissions makes the index below alternate: foldNum 3 writes slot 1 and foldNum
        // 4 writes slot 0, so the map keeps the last two statuses.
        Constants.foldNum++
        //获取所有displayFeatures的信息
        if (info.displayFeatures.isNotEmpty()) {
            val foldingFeature = info.displayFeatures[0]
            //FlatMode 为平放,HalfOpened 状态为半合上
            if (foldingFeature.toString().contains("state=FLAT")) {
                Constants.foldingScreenState = 1
            } else if (foldingFeature.toString().contains("state=HALF_OPENED")) {
                Constants.foldingScreenState = 2
            }
            activity.foldStatus = "FOLD_OPEN"
            Constants.isFoldingScreen = true
        } else {
            Constants.foldingScreenState = 0
            Constants.isFoldingScreen = false
            activity.foldStatus = "FOLD_CLOSE"
        }
        activity.foldBuilder.append(activity.foldStatus).append(",")
        val index = Constants.foldNum % 2
        Constants.foldMap[index] = activity.foldStatus

        if (Constants.clickAddButton) {
            // One-shot flag: an add-button click skips measurement for exactly this update.
            Constants.clickAddButton = false
        } else {
            if (Constants.isFoldingScreen) {
                activity.binding!!.rlMainView.post {
                    activity.hideNavigationBar {
                        Utils.calculateScreenSideOpen(activity.binding!!.rlMainView)
                    }
                }
            } else {
                SpUtil.getInstance().screenLongSideLength = ScreenUtils.getScreenH(activity)
                SpUtil.getInstance().screenShortSideLength = ScreenUtils.getScreenW(activity)
            }
        }
        if (Constants.isLastFoldingScreenState != Constants.foldingScreenState) {
            Constants.isLastFoldingScreenState = Constants.foldingScreenState
            // && binds before ||, so the preview screen always qualifies, while playback needs the
            // last two statuses to differ.
            if (activity.mCurrentFragmentTag == activity.FRAGMENT_TAG_PREVIEW || activity.mCurrentFragmentTag == activity.FRAGMENT_TAG_PLAYBACK && Constants.foldMap[0] != Constants.foldMap[1]) {
                if (Constants.clickRotate) {
                    Constants.clickRotate = false
                } else {
                    RxJavaUtils.Wait(500L) { EventBus.getDefault().post(MessageFoldingScreen()) }
                }
            }
        }
    }
}
