/*
 * Maps menu names to drawable resource ids by comparing each name with entries 0 through 14 of
 * PlayIconManager's finalMenuFixedOrderList. The three lookups differ in what they read.
 * getDefaultImageRes uses the name alone, getHorizontalImageRes adds a caller-supplied integer
 * mode, and getImageRes combines SecondMenuInfo flags with state resolved through PlayIconManager.
 * Two predicates report whether a name falls outside a fixed subset of those entries. Each lookup
 * returns play_selector_playback_btn_talk for a name that matches none of the entries.
 */
package com.taltalia.eye.play.helper

import com.taltalia.eye.play.R
import com.taltalia.eye.play.common.PlayIconManager
import com.taltalia.eye.play.entity.SecondMenuInfo

/**
 * Holds no state of its own; every member lives in the companion object and is called as
 * MenuHelper.name.
 */
class MenuHelper {

    companion object {

        /**
         * Stateless lookup with one drawable per entry, which AdjustOrderMoreAdapter and
         * AdjustOrderUsedAdapter both use. The when compares entries in order and stops at the
         * first equal one. A name present twice in the list therefore gets the drawable of its
         * lower index, and an unmatched name is compared with all fifteen entries before the
         * fallback.
         */
        fun getDefaultImageRes(iconName: String): Int {
            with(PlayIconManager) {
                return when (iconName) {
                    finalMenuFixedOrderList[0] -> R.drawable.play_selector_playback_btn_talk
                    finalMenuFixedOrderList[1] -> R.drawable.selector_bottom_capture
                    finalMenuFixedOrderList[2] -> R.drawable.play_selector_playback_btn_record
                    finalMenuFixedOrderList[3] -> R.drawable.play_selector_lock
                    finalMenuFixedOrderList[4] -> R.drawable.play_selector_bottom_cloud
                    finalMenuFixedOrderList[5] -> R.drawable.play_selector_bottom_window_all_close
                    finalMenuFixedOrderList[6] -> R.drawable.play_selector_add_chanel
                    finalMenuFixedOrderList[7] -> R.drawable.play_selector_bottom_light_voice
                    finalMenuFixedOrderList[8] -> R.drawable.play_selector_bottom_fish_eye
                    finalMenuFixedOrderList[9] -> R.drawable.play_selector_bottom_corridormode
                    finalMenuFixedOrderList[10] -> R.drawable.play_selector_bottom_realtime
                    finalMenuFixedOrderList[11] -> R.drawable.play_selector_bottom_alarmoutput
                    finalMenuFixedOrderList[12] -> R.drawable.play_selector_bottom_light_close
                    finalMenuFixedOrderList[13] -> R.drawable.play_selector_bottom_privacy_mode
                    finalMenuFixedOrderList[14] -> R.drawable.play_selector_bottom_human_track
                    else -> R.drawable.play_selector_playback_btn_talk
                }
            }
        }

        /**
         * For most entries, mode 1 selects one drawable and any other value selects another.
         * Entries 1, 6, 7, 8 and 11 return the same drawable for every mode.
         */
        fun getHorizontalImageRes(
            iconName: String,
            mode: Int,
            isOneOneModel: Boolean = true,
        ): Int {
            with(PlayIconManager) {
                return when (iconName) {
                    finalMenuFixedOrderList[0] -> {
                        // Example: mode 1 gives live_btn_talk_pre, while mode 0 or 2 gives
                        // play_selector_playback_btn_talk.
                        if (mode == 1) R.drawable.live_btn_talk_pre
                        else R.drawable.play_selector_playback_btn_talk
                    }
                    finalMenuFixedOrderList[1] -> {
                        R.drawable.selector_bottom_capture
                    }
                    finalMenuFixedOrderList[2] -> {
                        if (mode == 1) R.drawable.live_btn_record_pre
                        else R.drawable.play_selector_playback_btn_record
                    }
                    finalMenuFixedOrderList[3] -> {
                        if (mode == 1) R.drawable.icon_lock_press
                        else R.drawable.play_selector_lock
                    }
                    finalMenuFixedOrderList[4] -> {
                        if (mode == 1) R.drawable.live_btn_zoom_pre
                        else R.drawable.play_selector_bottom_cloud
                    }
                    finalMenuFixedOrderList[5] -> {
                        // Mode 1 gives the all_close drawable and any other mode all_play, the
                        // same pair getImageRes picks between using closeAllStatus.
                        if (mode == 1) R.drawable.play_selector_bottom_window_all_close
                        else R.drawable.play_selector_bottom_window_all_play
                    }
                    finalMenuFixedOrderList[6] -> {
                        R.drawable.play_selector_add_chanel
                    }
                    finalMenuFixedOrderList[7] -> {
                        R.drawable.play_selector_bottom_light_voice
                    }
                    finalMenuFixedOrderList[8] -> {
                        R.drawable.play_selector_bottom_fish_eye
                    }
                    finalMenuFixedOrderList[9] -> {
                        if (mode == 1) R.drawable.play_selector_bottom_corridormode
                        else R.drawable.play_selector_bottom_tilemode
                    }
                    finalMenuFixedOrderList[10] -> {
                        if (mode == 1) R.drawable.play_selector_bottom_fluent
                        else R.drawable.play_selector_bottom_realtime
                    }
                    finalMenuFixedOrderList[11] -> {
                        R.drawable.play_selector_bottom_alarmoutput
                    }
                    finalMenuFixedOrderList[12] -> {
                        // This is the only three-way branch: mode 0 gives light_close, 1 gives
                        // light_manual, and every other value, such as 2 or -1, gives light_auto.
                        // getImageRes instead maps unknown smartLightType values to light_close.
                        when (mode) {
                            0 -> R.drawable.play_selector_bottom_light_close
                            1 -> R.drawable.play_selector_bottom_light_manual
                            else -> R.drawable.play_selector_bottom_light_auto
                        }
                    }
                    finalMenuFixedOrderList[13] -> {
                        if (mode == 1) R.drawable.preview_privacy_mode_pre
                        else R.drawable.play_selector_bottom_privacy_mode_h
                    }
                    finalMenuFixedOrderList[14] -> {
                        if (mode == 1) R.drawable.preview_human_track_pre
                        else R.drawable.play_selector_bottom_human_track_h
                    }
                    else -> R.drawable.play_selector_playback_btn_talk
                }
            }
        }

        /**
         * Chooses the drawable from the item's flags and from micOperate, closeAllStatus,
         * oneOneMode and strategyMode, which resolve through the with(PlayIconManager) scope. The
         * same item can yield a different drawable on a later call once that shared state changes,
         * so an icon set earlier goes stale unless it is fetched again.
         */
        fun getImageRes(
            iconName: String,
            item: SecondMenuInfo,
        ): Int {
            with(PlayIconManager) {
                return when (iconName) {
                    finalMenuFixedOrderList[0] -> {
                        // A false changeIconState wins, returning the disabled drawable even when
                        // micOperate is true; live_btn_talk_pre needs both flags true.
                        if (item.changeIconState) {
                            if (micOperate) {
                                R.drawable.live_btn_talk_pre
                            } else {
                                R.drawable.play_selector_playback_btn_talk
                            }
                        } else {
                            R.drawable.live_btn_talk_disable
                        }
                    }

                    finalMenuFixedOrderList[1] -> {
                        R.drawable.selector_bottom_capture
                    }

                    finalMenuFixedOrderList[2] -> {
                        if (item.changeIconState) {
                            R.drawable.live_btn_record_pre
                        } else {
                            R.drawable.play_selector_playback_btn_record
                        }
                    }

                    finalMenuFixedOrderList[3] -> {
                        // isSupportLock is checked first, so an unsupported lock shows
                        // icon_lock_disable whatever changeIconState holds.
                        if (item.isSupportLock) {
                            if (item.changeIconState) {
                                R.drawable.icon_lock_press
                            } else {
                                R.drawable.play_selector_lock
                            }
                        } else {
                            R.drawable.icon_lock_disable
                        }
                    }

                    finalMenuFixedOrderList[4] -> {
                        // Unlike entry 2, where a false changeIconState gives the plain selector,
                        // a false value here gives the disabled zoom drawable.
                        if (item.changeIconState) {
                            R.drawable.play_selector_bottom_cloud
                        } else {
                            R.drawable.live_btn_zoom_disable
                        }
                    }

                    finalMenuFixedOrderList[5] -> {
                        // Only closeAllStatus decides this entry, and only oneOneMode decides
                        // entry 9; neither reads the item.
                        if (closeAllStatus) {
                            R.drawable.play_selector_bottom_window_all_close
                        } else {
                            R.drawable.play_selector_bottom_window_all_play
                        }
                    }

                    finalMenuFixedOrderList[6] -> {
                        R.drawable.play_selector_add_chanel
                    }

                    finalMenuFixedOrderList[7] -> {
                        R.drawable.play_selector_bottom_light_voice
                    }

                    finalMenuFixedOrderList[8] -> {
                        R.drawable.play_selector_bottom_fish_eye
                    }

                    finalMenuFixedOrderList[9] -> {
                        if (oneOneMode) {
                            R.drawable.play_selector_bottom_corridormode
                        } else {
                            R.drawable.play_selector_bottom_tilemode
                        }
                    }

                    finalMenuFixedOrderList[10] -> {
                        // When strategyMode is false, strategyLiveType is not read and
                        // preview_icon_live_action_unpress is returned.
                        if (strategyMode) {
                            if (item.strategyLiveType) {
                                R.drawable.play_selector_bottom_fluent
                            } else {
                                R.drawable.play_selector_bottom_realtime
                            }
                        } else {
                            R.drawable.preview_icon_live_action_unpress
                        }
                    }

                    finalMenuFixedOrderList[11] -> {
                        if (item.changeIconState) {
                            R.drawable.play_selector_bottom_alarmoutput
                        } else {
                            R.drawable.btn_live_alarm_disable
                        }
                    }

                    finalMenuFixedOrderList[12] -> {
                        if (item.changeIconState) {
                            // smartLightType 0, 1 and 2 pick close, manual and auto; any other
                            // value, such as 3, falls back to close.
                            when (item.smartLightType) {
                                0 -> R.drawable.play_selector_bottom_light_close
                                1 -> R.drawable.play_selector_bottom_light_manual
                                2 -> R.drawable.play_selector_bottom_light_auto
                                else -> R.drawable.play_selector_bottom_light_close
                            }
                        } else {
                            R.drawable.live_btn_light_close_disable
                        }
                    }

                    finalMenuFixedOrderList[13] -> {
                        // privacyMode alone decides this entry; changeIconState is not read.
                        if (item.privacyMode) {
                            R.drawable.preview_privacy_mode_pre
                        } else {
                            R.drawable.play_selector_bottom_privacy_mode
                        }
                    }

                    finalMenuFixedOrderList[14] -> {
                        if (item.changeIconState) {
                            R.drawable.preview_human_track_pre
                        } else {
                            R.drawable.play_selector_bottom_human_track
                        }
                    }

                    else -> R.drawable.play_selector_playback_btn_talk
                }
            }
        }

        /**
         * Returns false only for names equal to entries 0, 2, 3, 4 or 14, and true for everything
         * else, including names not in the list. Example: the name at entry 1 gives true, and the
         * name at entry 3 gives false.
         */
        fun setDefaultIconState(menuName: String): Boolean {
            with(PlayIconManager) {
                return menuName != finalMenuFixedOrderList[0]
                    && menuName != finalMenuFixedOrderList[2]
                    && menuName != finalMenuFixedOrderList[3]
                    && menuName != finalMenuFixedOrderList[4]
                    && menuName != finalMenuFixedOrderList[14]
            }
        }

        /**
         * A narrower check than setDefaultIconState that returns false only for entries 2 and 3.
         * Example: the name at entry 0 gives false from setDefaultIconState but true here.
         */
        fun setDefaultIconStateOk(menuName: String): Boolean {
            with(PlayIconManager) {
                return menuName != finalMenuFixedOrderList[2]
                    && menuName != finalMenuFixedOrderList[3]
            }
        }
    }
}
