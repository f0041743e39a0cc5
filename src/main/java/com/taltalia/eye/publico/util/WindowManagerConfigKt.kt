/*
 * Reduces a window layout to a FoldState from its first folding feature; no feature, or any other
 * posture, counts as NORMAL_PHONE.
 */
package com.taltalia.eye.publico.util

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo

internal fun getCurrentFoldState(layoutInfo: WindowLayoutInfo): FoldState {
    val foldingFeature = layoutInfo.displayFeatures.filterIsInstance<FoldingFeature>().firstOrNull()

    return when (foldingFeature?.state) {
        FoldingFeature.State.HALF_OPENED -> FoldState.HALF_OPENED
        FoldingFeature.State.FLAT -> FoldState.FLAT
        else -> FoldState.NORMAL_PHONE
    }
}
