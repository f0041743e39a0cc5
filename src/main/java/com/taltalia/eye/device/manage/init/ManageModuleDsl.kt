/*
 * Assembles the Koin module for this feature: three view model factories, each taking the
 * repository from the scope, plus one shared repository. The JvmName keeps the generated class
 * named ManageModuleKt.
 */
@file:JvmName("ManageModuleKt")

package com.taltalia.eye.device.manage.init

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

// Koin module: the share/favorite channel view models plus a single shared repository.
val manageModule = module(moduleDeclaration = ManageModuleDsl)

internal object ManageModuleDsl: Function1<Module, Unit> {
    override fun invoke(
        module: Module
    ) {
        module.viewModel(definition = ModifyShareChannelDefinition)
        module.viewModel(definition = SelectShareChannelDefinition)
        module.viewModel(definition = ModifyFavoriteChannelDefinition)

        // Koin resolves lazily, so declaring this after the view models is fine.
        module.single(definition = DeviceShareRepositoryDefinition)
    }
}
