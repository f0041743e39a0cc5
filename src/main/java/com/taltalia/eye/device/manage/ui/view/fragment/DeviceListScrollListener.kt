/*
 * Scroll listener that re-enables the pull-to-refresh view whenever the list has returned to its
 * top.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.manage.databinding.DmFragmentDevmanagementBinding

internal class DeviceListScrollListener constructor(private val binding: DmFragmentDevmanagementBinding) :
        RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // canScrollVertically(-1) is false only at the top; this listener only enables refreshing
        // and never turns it off.
        if (!binding.rvList.canScrollVertically(-1)) {
            binding.xrefreshview.isEnabled = true
        }
    }
}
