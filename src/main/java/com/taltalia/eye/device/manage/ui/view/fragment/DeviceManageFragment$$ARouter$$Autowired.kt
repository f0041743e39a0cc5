/*
 * Fills the four service fields of a DeviceManageFragment by looking each one up by its interface
 * through the ARouter instance. The target passed to inject must be that fragment. Those fields
 * stay null until inject has run.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.taltalia.core.export.service.DeviceAddService
import com.taltalia.core.export.service.DeviceConfigIotService
import com.taltalia.core.export.service.DeviceConfigService
import com.taltalia.core.export.service.MainService
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the services of [DeviceManageFragment]. */
class `DeviceManageFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The unchecked cast throws ClassCastException when target is any other type.
    val substitute = target as DeviceManageFragment
    // The four lookups are independent of each other, so their order has no effect.
    substitute.mainService = ARouter.getInstance().navigation(MainService::class.java)
    substitute.deviceAddService = ARouter.getInstance().navigation(DeviceAddService::class.java)
    substitute.deviceConfigService = ARouter.getInstance().navigation(DeviceConfigService::class.java)
    substitute.deviceConfigIotService = ARouter.getInstance().navigation(DeviceConfigIotService::class.java)
  }
}
