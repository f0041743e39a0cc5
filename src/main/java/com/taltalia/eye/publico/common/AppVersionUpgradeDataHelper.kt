/*
 * Runs one-time data migrations when the stored data version differs from the constant, then
 * stores the constant so later calls return at the equality check.
 */
package com.taltalia.eye.publico.common

import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.push.PushHelper
import com.taltalia.publico.utils.LogUtil

/**
 * 管理APP版本升级后的数据更新
 */
object AppVersionUpgradeDataHelper {
    /**
     * 当前APP版本的数据版本
     */
    private const val APP_CURRENT_UPGRADE_VERSION_CODE = 1

    /**
     * 检查app是否有版本更新
     */
    fun checkUpgradeData() {
        val appUpgradeVersionCode = SpUtil.getInstance().appUpgradeVersionCode
        if (APP_CURRENT_UPGRADE_VERSION_CODE == appUpgradeVersionCode) {
            return
        }

        LogUtil.i("start AppVersionUpgradeData, oldVersion:$appUpgradeVersionCode  ,newVersion:$APP_CURRENT_UPGRADE_VERSION_CODE")
        upgradeData(appUpgradeVersionCode)

        // Written only after upgradeData returns, so if a migration throws, the next call retries
        // it.
        SpUtil.getInstance().appUpgradeVersionCode = APP_CURRENT_UPGRADE_VERSION_CODE
    }

    private fun upgradeData(oldVersion: Int) {
        // Each step is guarded by the old version, so a stored 0 runs upgradeFrom0to1 while 1 or
        // more skips it.
        if (oldVersion < 1) {
            upgradeFrom0to1()
        }
    }

    private fun upgradeFrom0to1() {
        PushHelper.deleteOldNotificationChannel()
    }
}
