/*
 * Fills SelectFavoriteChannelActivity's mainService field by looking up MainService through
 * ARouter navigation whenever inject is called.
 */
package com.taltalia.eye.play.ui.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.taltalia.core.export.service.MainService

class `SelectFavoriteChannelActivity$$ARouter$$Autowired` constructor() : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any object other than that activity fails this cast with ClassCastException.
        val substitute = `object` as SelectFavoriteChannelActivity
        substitute.mainService = ARouter.getInstance().navigation(MainService::class.java)
    }
}
