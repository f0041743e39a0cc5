package com.taltalia.qvweb.device.entity

/**
 * @param id 标识
 * @param name 名称
 * @param readOnly 是否只读
 * @param whistle 提示音
 */
class QvAlarmVoiceInfo {
    var id: Int = 0
    var name: String = ""
    var ctrl: Int = 0
    /**
     * readOnly and whistle stay null until set, unlike id, name and ctrl.
     */
    var readOnly: Boolean? = null
    var whistle: String? = null
}
