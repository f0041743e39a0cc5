/*
 * Only when rangeShow is true, rewrites edit-field input after each change: a lone "0" becomes "1"
 * and any number above 100 becomes "100". Each rewrite shows a short toast with the range message
 * formatted with 10 and 100.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import android.text.Editable
import android.text.TextWatcher

import com.taltalia.eye.device.config.R
import com.taltalia.eye.publico.util.ToastUtils

class RangeTextWatcher(
    private val rangeShow: Boolean,
    private val activity: DeviceVideoConfigurationActivity
): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        if (rangeShow) {
            if (editable.toString() == "0") {
                // Editing inside afterTextChanged fires this watcher again, but "1" matches
                // neither branch, so the second pass changes nothing.
                editable?.clear()
                editable?.append("1")
                ToastUtils.showS(
                    String.format(
                        activity.getString(R.string.key_alarm_input_number_between),
                        10, 100
                    )
                )
            } else if (editable.toString().isNotEmpty() && editable.toString().toInt() > 100) {
                ToastUtils.showS(
                    String.format(
                        activity.getString(R.string.key_alarm_input_number_between),
                        10, 100
                    )
                )
                editable?.clear()
                // As with "1", the rewritten "100" is not above 100, so the re-entered call stops
                // here.
                editable?.append("100")
            }
        }
    }
}
