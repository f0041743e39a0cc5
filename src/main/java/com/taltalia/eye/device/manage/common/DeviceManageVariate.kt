/*
 * Weakly holds the device-manage fragment so callers can reach it without keeping it alive.
 */
package com.taltalia.eye.device.manage.common

import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment

import java.lang.ref.WeakReference

object DeviceManageVariate {
    var deviceManageFragment: WeakReference<DeviceManageFragment>? = null
}
