/*
 * Keeps the application Context in a companion property assigned in onCreate; reading it before
 * onCreate runs makes the notNull delegate throw IllegalStateException.
 */
package com.taltalia.qvmvvm.core.base

import android.app.Application
import android.content.Context

import kotlin.properties.Delegates

open class KtxBaseApp : Application() {

    companion object {
        var context by Delegates.notNull<Context>()
    }


    override fun onCreate() {
        super.onCreate()
        context = applicationContext
    }

}
