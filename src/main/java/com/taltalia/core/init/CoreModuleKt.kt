/*
 * Defines the Koin module that CoreApplication adds through VmHelper, with three view models and
 * two single repositories; the download and notice view models receive their repository through
 * get().
 */
package com.taltalia.core.init

import com.taltalia.core.ktx.download.model.FileDownloadRepository
import com.taltalia.core.ktx.download.ui.list.FileDownloadViewModel
import com.taltalia.core.ui.ktx.appnotice.AppNoticeViewModel
import com.taltalia.core.ui.ktx.appnotice.AppRepository
import com.taltalia.core.ui.ktx.custom.funcation.CustomFunctionViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * 核心模块的 ViewModel 与仓库注入定义
 */

val coreModule = module {
    viewModel { CustomFunctionViewModel() }
    viewModel { FileDownloadViewModel(get()) }
    viewModel { AppNoticeViewModel(get()) }
    single { FileDownloadRepository() }
    single { AppRepository() }
}
