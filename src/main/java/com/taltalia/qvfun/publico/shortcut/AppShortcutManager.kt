/*
 * Wraps ShortcutManagerCompat to pin, push, update, enable and disable launcher shortcuts. Pinning
 * checks launcher support first and takes the launch Intent as a supplier, and the Class-based
 * overload turns a target class plus an extras block into that supplier. The bulk enable and
 * disable calls read the currently pinned shortcuts through App.instances, so they need no caller
 * context.
 */
package com.taltalia.qvfun.publico.shortcut

import android.content.Context
import android.content.Intent

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.taltalia.common.base.App
import com.taltalia.core.R
import com.taltalia.qvlib.util.LogUtil

object AppShortcutManager {
    fun isSupportPinShortcut() =
        ShortcutManagerCompat.isRequestPinShortcutSupported(App.instances)

    fun createPinShortcut(
        context: Context,
        id: String,
        shortLabel: String,
        longLabel: String,
        iconRes: Int,
        intent: () -> Intent
    ): Boolean {
        LogUtil.i("createPinShortcut")
        // Stays false when the launcher cannot pin, so callers get false rather than an exception.
        var resultSuceess = false
        // The intent supplier is only invoked inside this check, so no Intent is built when
        // pinning is unsupported.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            val shortInfo = ShortcutInfoCompat
                .Builder(context, id)
                .setShortLabel(shortLabel) // 快捷方式的简短名称
                .setLongLabel(longLabel)
                .setIcon(IconCompat.createWithResource(context, iconRes)) // 快捷方式的图标
                .setIntent(intent()) // 快捷方式的启动intent
                .build()
            val shortcutInfo = shortInfo
            // A true result means the launcher accepted the request; the user can still decline
            // pinning. The null callback means no IntentSender is notified on success.
            resultSuceess = ShortcutManagerCompat.requestPinShortcut(
                context,
                shortcutInfo,
                null
            )
        }
        return resultSuceess
    }

    /**
     * Pins a shortcut that opens targetClass; extrasBlock fills the launch intent.
     */
    fun createPinShortcut(
        context: Context,
        id: String,
        shortLabel: String,
        longLabel: String,
        iconRes: Int,
        targetClass: Class<*>?,
        extrasBlock: (Intent) -> Unit
    ): Boolean = createPinShortcut(context, id, shortLabel, longLabel, iconRes) {
        // With a null targetClass the Intent has no component, so extrasBlock alone decides where
        // the shortcut leads.
        val intent = if (targetClass != null) Intent(context, targetClass) else Intent()
        extrasBlock(intent)
        intent
    }

    fun createDynamicShortcut(
        context: Context,
        id: String,
        intent: () -> Intent
    ): Boolean {
        LogUtil.i("createDynamicShortcut")
        // Labels and icon are fixed here, so every shortcut from this method looks alike and only
        // id and intent differ; pushing an existing id updates that shortcut.
        val shortcutInfo = ShortcutInfoCompat
            .Builder(context, id)
            .setShortLabel("Website") // 快捷方式的简短名称
            .setLongLabel("Open the website")
            .setIcon(IconCompat.createWithResource(context, R.drawable.icon)) // 快捷方式的图标
            .setIntent(intent()) // 快捷方式的启动intent
            .build()
        return ShortcutManagerCompat.pushDynamicShortcut(context, shortcutInfo)
    }

    fun removeAllDynamicShortcuts(context: Context) {
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
    }

    fun removeDynamicShortcuts(context: Context, idList: List<String>) =
        ShortcutManagerCompat.removeDynamicShortcuts(context, idList)

    fun updateShortcuts(context: Context, shortcutInfoList: List<ShortcutInfoCompat>): Boolean =
        ShortcutManagerCompat.updateShortcuts(context, shortcutInfoList)


    fun disableShortcuts(
        context: Context,
        idList: List<String>,
        disableMessage: String
    ) = ShortcutManagerCompat.disableShortcuts(context, idList, disableMessage)

    fun enableShortcuts(
        context: Context,
        shortcutInfoList: List<ShortcutInfoCompat>
    ) = ShortcutManagerCompat.enableShortcuts(context, shortcutInfoList)

    fun getAllPinnedShortcuts(): List<ShortcutInfoCompat> =
            ShortcutManagerCompat.getShortcuts(App.instances, ShortcutManagerCompat.FLAG_MATCH_PINNED)

    fun disAbleAllShortcuts() {
        // Disables every pinned shortcut by id; the fixed message is what the launcher shows when
        // a disabled one is tapped.
        disableShortcuts(
            App.instances,
            getAllPinnedShortcuts().map {
                it.id
            },
            "不可用"
        )
    }


    fun enableAllShortcuts() {
        // Re-enables pinned shortcuts by passing their ShortcutInfoCompat objects straight back,
        // including any not disabled before.
        enableShortcuts(App.instances, getAllPinnedShortcuts())
    }


}
