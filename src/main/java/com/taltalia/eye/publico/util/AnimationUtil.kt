/*
 * Builds ready-to-run view animations. Scale and translate animations use pivots and offsets
 * measured as fractions of the view's own size, while the horizontal and vertical slides use
 * fractions of the parent's size. The In and Out objects are presets that call these builders with
 * fixed values. In moves a view from off-place, or from zero size, to its laid-out place, and Out
 * does the reverse. Each call returns a new Animation with only its duration set, so callers add
 * interpolators, fill behaviour or listeners themselves.
 */
package com.taltalia.eye.publico.util

import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

object AnimationUtil {

    /**
     * Default duration in milliseconds. It is converted to Long wherever a duration is set, and it
     * is the default timeMillis for the In and Out slides.
     */
    const val DEFAULT_TIME = 500

    /**
     * 缩放动画
     */
    fun createScaleAnimation(
        fromX: Float, toX: Float, fromY: Float, toY: Float,
        pivotXProportion: Float, pivotYProportion: Float
    ): Animation {
        // RELATIVE_TO_SELF makes the pivot values fractions of the view's size: 0 is the left or
        // top edge, 0.5 the centre and 1 the right or bottom edge. A scale of 1 leaves that axis
        // unchanged, and 0 collapses it.
        val scaleAnimation = ScaleAnimation(
            fromX, toX, fromY, toY,
            Animation.RELATIVE_TO_SELF,
            pivotXProportion,
            Animation.RELATIVE_TO_SELF,
            pivotYProportion
        ).apply {
            duration = DEFAULT_TIME.toLong()
        }
        return scaleAnimation
    }

    /**
     * 平移动画
     */
    fun createTranslateAnimation(
        fromXValue: Float, toXValue: Float, fromYValue: Float,
        toYValue: Float
    ): Animation {
        // With RELATIVE_TO_SELF each value is a multiple of the view's own width or height, so a
        // value of 1 shifts the view by its full width or height.
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, fromXValue,
            Animation.RELATIVE_TO_SELF, toXValue,
            Animation.RELATIVE_TO_SELF, fromYValue,
            Animation.RELATIVE_TO_SELF, toYValue
        ).apply {
            duration = DEFAULT_TIME.toLong()
        }
        return translateAnimation
    }

    /**
     * 水平平移动画
     */
    fun getHorizontalAnimation(fromValue: Float, toValue: Float, timeMillis: Int): Animation {
        // Y is fixed at 0, so only X moves. Values are fractions of the parent's width, so going
        // from -1 to 0 slides the view in from one full parent width to the left.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, fromValue,
            Animation.RELATIVE_TO_PARENT, toValue,
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0f
        )
        animation.duration = timeMillis.toLong()
        return animation
    }

    /**
     * 竖直平移动画
     */
    fun getTranslateVerticalAnimation(
        fromValue: Float,
        toValue: Float, timeMillis: Int
    ): Animation {
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, fromValue,
            Animation.RELATIVE_TO_PARENT, toValue
        )
        animation.duration = timeMillis.toLong()
        return animation
    }

    /**
     * 出现的动画
     */
    object In {
        @JvmOverloads
        fun TranslateFromTop(timeMillis: Int = DEFAULT_TIME): Animation {
            // Starts one parent height above its place (-1) and ends at its laid-out position (0).
            return getTranslateVerticalAnimation(-1f, 0f, timeMillis)
        }

        fun TranslateFromBottom(timeMillis: Int = DEFAULT_TIME): Animation {
            return getTranslateVerticalAnimation(1f, 0f, timeMillis)
        }

        fun TranslateFromLeft(timeMillis: Int = DEFAULT_TIME): Animation {
            return getHorizontalAnimation(-1f, 0f, timeMillis)
        }

        fun TranslateFromRight(timeMillis: Int = DEFAULT_TIME): Animation {
            return getHorizontalAnimation(1f, 0f, timeMillis)
        }

        /**
         * Height grows from 0 to full with the pivot at the bottom centre (0.5, 1.0), so the view
         * unfolds upward from its bottom edge. The scale presets always use DEFAULT_TIME.
         */
        fun ScaleInFormBottom(): Animation {
            return createScaleAnimation(1f, 1f, 0f, 1f, 0.5f, 1.0f)
        }

        fun ScaleInFormTop(): Animation {
            return createScaleAnimation(1f, 1f, 0f, 1f, 0.5f, 0f)
        }

        /**
         * Width grows from 0 with the pivot at the left middle (0, 0.5), so the view widens
         * rightward from its left edge.
         */
        fun ScaleInFormLeft(): Animation {
            return createScaleAnimation(0f, 1f, 1f, 1f, 0f, 0.5f)
        }

        fun ScaleInFormRight(): Animation {
            return createScaleAnimation(0f, 1f, 1f, 1f, 1.0f, 0.5f)
        }
    }

    /**
     * 消失的动画
     */
    object Out {
        @JvmOverloads
        fun TranslateFromTop(timeMillis: Int = DEFAULT_TIME): Animation {
            // The reverse of In: the view starts at its place (0) and ends one parent height above
            // it (-1).
            return getTranslateVerticalAnimation(0f, -1f, timeMillis)
        }

        fun TranslateFromBottom(timeMillis: Int = DEFAULT_TIME): Animation {
            return getTranslateVerticalAnimation(0f, 1f, timeMillis)
        }

        fun TranslateFromLeft(timeMillis: Int = DEFAULT_TIME): Animation {
            return getHorizontalAnimation(0f, -1f, timeMillis)
        }

        fun TranslateFromRight(timeMillis: Int = DEFAULT_TIME): Animation {
            return getHorizontalAnimation(0f, 1f, timeMillis)
        }

        /**
         * Height shrinks from full to 0 toward the bottom-centre pivot, so the view folds down
         * into its bottom edge.
         */
        fun ScaleOutFormBottom(): Animation {
            return createScaleAnimation(1f, 1f, 1f, 0f, 0.5f, 1f)
        }

        fun ScaleOutFormTop(): Animation {
            return createScaleAnimation(1f, 1f, 1f, 0f, 0.5f, 0f)
        }

        fun ScaleOutFormLeft(): Animation {
            return createScaleAnimation(1f, 0f, 1f, 1f, 0f, 0.5f)
        }

        fun ScaleOutFormRight(): Animation {
            return createScaleAnimation(1f, 0f, 1f, 1f, 1f, 0.5f)
        }
    }
}
