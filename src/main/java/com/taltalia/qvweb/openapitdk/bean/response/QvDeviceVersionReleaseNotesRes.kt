package com.taltalia.qvweb.openapitdk.bean.response

/**
 * upgradeForced is the only non-nullable field; every text field may be null.
 */
data class QvDeviceVersionReleaseNotesRes(
    var content:String?,   //当前版本发布的release notes
    var language:String?,  //content属于的语言
    var time:String?,      //发布时间
    var version:String?,  //发布版本（中间以点号分割）
    var upgradeForced:Int   //是否强制升级
)
