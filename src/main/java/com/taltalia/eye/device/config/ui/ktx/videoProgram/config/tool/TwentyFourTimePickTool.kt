/*
 * Edits a VideoPlanInfoOfPeriod's start and end times in a bottom dialog built from four
 * NumberPickers, where the end hour may reach 24 to mean end of day. showTimePickView parses the
 * period's strings into the singleton fields, and the picker listeners keep those fields in step
 * with the wheels. Confirm validates the fields and writes them back through notifyItemBean before
 * calling notifyBlock. The end-hour and end-minute listeners adjust each other so that hour 24 can
 * only be held with minute 0.
 */
package com.taltalia.eye.device.config.ui.ktx.videoProgram.config.tool

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.WindowManager
import android.widget.NumberPicker

import com.taltalia.core.R
import com.taltalia.core.databinding.DialogTime24hourBinding
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoOfPeriod
import com.taltalia.eye.publico.util.ToastUtils

object TwentyFourTimePickTool {
    private var startHour: Int = 0
    private var endHour: Int = 0
    private var startMinute: Int = 0
    private var endMinute: Int = 0
    private var startSeconds: String = ""
    private var endSeconds: Int = 0


    /**
     * Scratch values that notifyItemBean fills when it builds a three-part end time.
     */
    var showEndMinute: String = ""
    var showSeconds: String = ""
    /**
     * 设置item数据
     */
    private fun notifyItemBean(period: VideoPlanInfoOfPeriod) {
        period.run {
            if (this.startTime.split(":").size > 2) {
                this.startTime = "$startHour:$startMinute:$startSeconds"
            } else {
                this.startTime = "$startHour:$startMinute"
            }

            // Only an exact zero is padded, so end values 24, 0, 0 become "24:00:00" while 9, 5,
            // 30 become "9:5:30". A two-part end is written unpadded as "9:5".
            if (this.endTime.split(":").size > 2) {
                showEndMinute = "${endMinute}"
                showSeconds = "${endSeconds}"
                if (endMinute == 0) {
                    showEndMinute = "00"
                }
                if (endSeconds == 0) {
                    showSeconds = "00"
                }
                this.endTime = "$endHour:$showEndMinute:$showSeconds"
            } else {
                this.endTime = "$endHour:$endMinute"
            }
        }
    }

    private fun setDialogWidth(activity: Activity, dialog: Dialog) {
        val dm = activity.windowManager.defaultDisplay
        val lp: WindowManager.LayoutParams = dialog.window!!.attributes
        lp.width = dm.width // 设置宽度对话框的大小
        dialog.window!!.attributes = lp
    }

    fun showTimePickView(
        mConetxt: Activity,
        beanItem: VideoPlanInfoOfPeriod,
        notifyBlock: () -> Unit
    ) {
        val startTime = beanItem.startTime
        val endTime = beanItem.endTime
        val binding =
            DialogTime24hourBinding.inflate(mConetxt.layoutInflater, null, false)
        val dialog = Dialog(mConetxt, R.style.MyDialog)
        dialog.setContentView(binding.root)

        // Requires at least "H:M" with numeric parts, otherwise parsing throws before the dialog
        // shows. Seconds are kept only to be written back, and no picker shows them.
        val hourMinute = startTime.split(":")
        startHour = hourMinute[0].toInt()
        startMinute = hourMinute[1].toInt()
        if (hourMinute.size > 2) {
            startSeconds = hourMinute[2]
        }
        val endHourMinute = endTime.split(":")
        endHour = endHourMinute[0].toInt()
        endMinute = endHourMinute[1].toInt()

        if (endHourMinute.size > 2) {
            endSeconds = endTime.split(":")[2].toInt()
        }

        binding.startHour.run {
            minValue = 0
            maxValue = 23
        }
        binding.startMinute.run {
            minValue = 0
            maxValue = 59
        }
        binding.startHour.value = startHour
        binding.startMinute.value = startMinute
        // Pads single digits for display only, and the stored fields stay plain ints.
        binding.startHour.setFormatter(NumberPicker.Formatter { i ->
            if (i < 10) "0$i" else "$i"
        })
        binding.startHour.setOnValueChangedListener { picker, oldVal, newVal ->
            startHour = newVal
        }
        binding.startMinute.setFormatter(NumberPicker.Formatter { i ->
            if (i < 10) "0$i" else "$i"
        })
        binding.startMinute.setOnValueChangedListener { picker, oldVal, newVal ->
            startMinute = newVal
        }

        // The upper bound of 24 lets the end be midnight of the next day, whereas the start hour
        // stops at 23.
        binding.endHour.run {
            minValue = 0
            maxValue = 24
        }
        binding.endMinute.run {
            minValue = 0
            maxValue = 59
        }
        binding.endHour.value = endHour
        binding.endMinute.value = endMinute
        binding.endHour.setFormatter(NumberPicker.Formatter { i ->
            if (i < 10) "0$i" else "$i"
        })
        binding.endHour.setOnValueChangedListener { picker, oldVal, newVal ->
            endHour = newVal
            // Selecting 24 forces the end to exactly 24:00:00 by zeroing the minute wheel along
            // with the stored minute and seconds.
            if (endHour == 24) {
                binding.endMinute.value = 0
                endMinute = 0
                endSeconds = 0
            }
        }
        binding.endMinute.setFormatter(NumberPicker.Formatter { i ->
            if (i < 10) "0$i" else "$i"
        })
        binding.endMinute.setOnValueChangedListener { picker, oldVal, newVal ->
            endMinute = newVal
            // Keeps hour 24 from carrying minutes, so scrolling the minute to 15 while the hour
            // shows 24 turns the end into 0:15.
            if (endMinute > 0 && endHour == 24) {
                binding.endHour.value = 0
                endHour = 0
            }
        }

        binding.tvClear.setOnClickListener {
            // Start padding follows the original hour string, so "08" yields "00:00:00" and "8"
            // yields "0:0:0". The end becomes "24:00:00", which covers the whole day.
            if (hourMinute[0].length > 1) {
                beanItem.run {
                    this.startTime = "00:00:00"
                }
            } else {
                beanItem.run {
                    this.startTime = "0:0:0"
                }
            }
            beanItem.run {
                this.endTime = "24:00:00"
            }
            notifyBlock()
            dialog.dismiss()

        }
        binding.tvConfirm.setOnClickListener {
            // Rejects any end that is not strictly after the start by hour and minute. A range of
            // 10:30 to 10:30 shows the error, while 10:30 to 10:31 passes, and seconds are not
            // compared.
            if (endHour < startHour || (endHour == startHour && endMinute <= startMinute)) {
                ToastUtils.showS(R.string.key_disarm_time_error_tip)
            } else {
                notifyItemBean(beanItem)
                notifyBlock()
                dialog.dismiss()
            }
        }
        dialog.window!!.run {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BottomDialog_Animation)
        }
        dialog.show()
        setDialogWidth(mConetxt, dialog)
    }
}
