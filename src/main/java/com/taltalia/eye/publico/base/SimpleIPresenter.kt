/*
 * Singleton IPresenter whose start and destroy callbacks do nothing.
 */
package com.taltalia.eye.publico.base

import com.velvelix.mvpart.mvp.IPresenter

object SimpleIPresenter : IPresenter {
    override fun onStart() = Unit

    override fun onDestroy() = Unit
}
