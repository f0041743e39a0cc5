package com.taltalia.eye.setting.ui.model

import com.taltalia.eye.publico.entity.FavoritesChannel

/**
 * One row of the start-up screen's pick list: a device (cId set, favoriteList null) or a
 * collection (cId "", favoriteList its channels).
 */
data class DeviceInfo(
    val deviceName: String,
    val cId: String,
    val favoriteList: List<FavoritesChannel>?
)
