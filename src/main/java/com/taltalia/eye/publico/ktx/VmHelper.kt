package com.taltalia.eye.publico.ktx

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.module.Module

/**
 * Koin for the view models. Modules registered before init (the app lifecycle callbacks run
 * first) are started with it; later ones are loaded into the running Koin.
 */
object VmHelper {

    private val modules = arrayListOf<Module>()

    @JvmStatic
    @Synchronized
    fun init(application: Application) {
        if (GlobalContext.getOrNull() != null) return
        startKoin {
            androidContext(application)
            modules(modules.toList())
        }
    }

    @JvmStatic
    @Synchronized
    fun addModule(module: Module) {
        modules.add(module)
        if (GlobalContext.getOrNull() != null) {
            loadKoinModules(module)
        }
    }
}
