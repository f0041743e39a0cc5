package com.taltalia.eye.device.manage.ui.view.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.taltalia.core.export.service.MainService
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the services of [DeviceFavoriteFragment]: its menu button opens the main screen's menu
 * through mainService.
 */
class `DeviceFavoriteFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as DeviceFavoriteFragment
    substitute.mainService = ARouter.getInstance().navigation(MainService::class.java)
  }
}
