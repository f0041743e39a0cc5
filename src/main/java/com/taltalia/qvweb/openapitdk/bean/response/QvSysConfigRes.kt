/*
 * Wraps a single non-nullable integer setting named ustReportEnable.
 */
package com.taltalia.qvweb.openapitdk.bean.response

data class QvSysConfigRes(
    var ustReportEnable:Int
)
