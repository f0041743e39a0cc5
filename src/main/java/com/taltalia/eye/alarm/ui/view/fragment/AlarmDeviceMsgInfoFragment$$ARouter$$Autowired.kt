/*
 * Supplies an AlarmDeviceMsgInfoFragment's dependencies through ARouter's ISyringe hook. inject
 * looks up services by their interface and assigns the MainService instance into the fragment.
 */
package com.taltalia.eye.alarm.ui.view.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.taltalia.core.export.service.MainService
import com.alibaba.android.arouter.launcher.ARouter

class `AlarmDeviceMsgInfoFragment$$ARouter$$Autowired`: ISyringe {
  private var serializationService: SerializationService? = null
  
  override fun inject(target: Any) {
      serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
      // The cast throws ClassCastException if inject receives any other type.
      val substitute = target as AlarmDeviceMsgInfoFragment
      substitute.mainService = ARouter.getInstance().navigation(MainService::class.java)
  }
}
