package com.taltalia.eye.device.manage.ui.view.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.taltalia.core.export.service.MainService
import router.ServiceLocator

/**
 * Injects the services of [DeviceShareManageFragment]. */
class `DeviceShareManageFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  /**
   * Only mainService is injected here; the target must be a DeviceShareManageFragment or the cast
   * throws ClassCastException.
   */
  override fun inject(target: Any) {
    serializationService = ServiceLocator.getInstance().get(SerializationService::class.java)
    val substitute = target as DeviceShareManageFragment
    substitute.mainService = ServiceLocator.getInstance().get(MainService::class.java)
  }
}
