/*
 * Base activity that adds a helper to build an Intent, let the caller configure it, then launch
 * it.
 */
package com.velvelix.mvpart.ktx

import android.content.Intent
import com.velvelix.mvpart.base.QvActivity
import com.velvelix.mvpart.mvp.IPresenter
import com.velvelix.mvpart.mvp.IView

abstract class QvkActivity<P : IPresenter> : QvActivity<P>(), IView {

    fun startActivity(clazz: Class<*>, requestCode: Int? = null, block: Intent.() -> Unit = {}) {
        val intent = createIntent(clazz)
        block(intent)
        try {
            // A non-null requestCode selects startActivityForResult, otherwise plain
            // startActivity; launch exceptions are printed, not rethrown.
            requestCode?.let { startActivityForResult(intent, it) } ?: startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
