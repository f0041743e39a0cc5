/*
 * Text watcher for the device filter field that reacts only in onTextChanged. It shows the clear
 * icon while text is present and hides it when the text is empty. It then passes the current text
 * as the filter to the fragment's main adapter and, when it exists, to its device adapter.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.taltalia.eye.device.manage.databinding.DmFragmentDevmanagementBinding

internal class DeviceFilterTextWatcher constructor(private val binding: DmFragmentDevmanagementBinding, private val deviceManageFragment: DeviceManageFragment) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        val content = charSequence.toString()
        if (TextUtils.isEmpty(content)) {
            // INVISIBLE keeps the icon's layout space, so the field does not shift when the icon
            // reappears.
            binding!!.ivClose!!.visibility = View.INVISIBLE
        } else {
            binding!!.ivClose!!.visibility = View.VISIBLE
        }
        // Every edit, including clearing the text, re-applies the filter, so an empty string is
        // passed on as well.
        deviceManageFragment.mAdapter.setFilterInfo(content)
        // mDeviceAdapter may be null, so only mAdapter is filtered on every edit.
        if (deviceManageFragment.mDeviceAdapter != null) {
            deviceManageFragment.mDeviceAdapter!!.setFilterInfo(content)
        }

    }

    override fun afterTextChanged(s: Editable?) {}

}
