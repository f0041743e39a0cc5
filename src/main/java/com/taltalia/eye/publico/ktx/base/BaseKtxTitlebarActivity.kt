package com.taltalia.eye.publico.ktx.base

import androidx.viewbinding.ViewBinding
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.velvelix.mvpart.mvp.IPresenter

/**
 * The base of the Kotlin screens that have the app's title bar and a presenter: the title bar
 * activity, with its presenter created by [createPresenter].
 */
abstract class BaseKtxTitlebarActivity<T : ViewBinding, P : IPresenter> : TitlebarBaseActivity<T, P>()
