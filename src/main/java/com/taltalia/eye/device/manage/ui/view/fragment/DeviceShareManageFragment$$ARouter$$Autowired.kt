/*
 * Sets the mainService field of a DeviceShareManageFragment by looking it up by interface through
 * the ARouter instance. The target must be that fragment type, or the cast throws
 * ClassCastException.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.taltalia.core.export.service.MainService
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the services of [DeviceShareManageFragment]. */
class `DeviceShareManageFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as DeviceShareManageFragment
    substitute.mainService = ARouter.getInstance().navigation(MainService::class.java)
  }
}
