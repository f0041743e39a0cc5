package com.taltalia.qvweb.device.entity

/**
 * The lists default to null, not empty, so callers must check them. Numeric fields default to 0.
 */
class QvAlarmQueryThirdPushInfo {
    var account: String = ""// 第三方绑定账号
    var areacode: String = ""// 区号
    var eventtype: ArrayList<Int>? = null// 生效类型
    var pushdevicename: String? = null// 推送设备名称
    var pushenable: Int = 0// 第三方推送开关
    var schedule: ArrayList<ScheduleInfo>? = null// 推送星期和计划时间表
    var supporteventtype: ArrayList<Int>? = null// 通道支持的生效类型
    var thirdpartytype: Int = 0// 第三方类型
    var uploadtype: Int = 0// 图片上传方式

    class ScheduleInfo(
        var week: String = "",// 星期
        var time: ArrayList<TimeInfo>? = null  // 每天的计划表信息
    )

    class TimeInfo(
        var section: String = "",// 时间段号
        var enabled: Int = 0,// 是否启动
        var start: String = "",// 开始时间
        var end: String = "" // 结束时间
    )
}
