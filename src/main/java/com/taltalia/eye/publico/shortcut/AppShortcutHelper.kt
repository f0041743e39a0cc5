/*
 * Disables pinned launcher shortcuts by the part of their id before the first separator. It either
 * keeps only those matching a current device cid or removes those matching one uid.
 */
package com.taltalia.eye.publico.shortcut

import androidx.core.content.pm.ShortcutInfoCompat

import com.taltalia.common.base.App
import com.taltalia.eye.publico.entity.Device
import com.taltalia.qvfun.publico.shortcut.AppShortcutManager

object AppShortcutHelper {
    /**
     * An id with no separator gives itself as the prefix: "abc_2" gives "abc", and so does "abc".
     */
    const val APP_SHORTCUT_ID_SEPARATOR = "_"
    const val APP_SHORTCUT_ID_SEPARATOR_LENGTH = 4

    fun updateDeviceShortcuts(list: List<Device>, disableMessage: String) {
        // An empty list matches nothing, so every pinned shortcut is disabled.
        val deviceCids = list.map { it.cid }
        // Disable every pinned shortcut whose id prefix no longer matches a known device
        val needDeleteLabels = AppShortcutManager.getAllPinnedShortcuts()
            .filterNot { shortcut: ShortcutInfoCompat ->
                shortcut.id.split(APP_SHORTCUT_ID_SEPARATOR)[0] in deviceCids
            }
            .map { it.id }
        AppShortcutManager.disableShortcuts(App.instances, needDeleteLabels, disableMessage)
    }

    fun deleteShortcutByUid(uid: String, disableMessage: String) {
        // Matches uid against the id prefix before the first separator.
        val needDeleteLabels = AppShortcutManager.getAllPinnedShortcuts()
            .filter { it.id.split(APP_SHORTCUT_ID_SEPARATOR)[0] == uid }
            .map { it.id }
        AppShortcutManager.disableShortcuts(App.instances, needDeleteLabels, disableMessage)
    }
}
