package com.taltalia.qvweb.device.entity

/**
 *  regex 支持多选 A-Z a-z 0-9,通过空格隔开
 *  如 A-Z | a-z | 0-9 | A-Z a-z | a-z,0-9 | A-Z a-z 0-9
 *  normal 只能单选 1 2 3 通过空格隔开
 *  1 表示不显示 2表示显示但不含*  3表示显示并含*
 *  special
 *  \#&'_ <间隔> ()-./[]:=?@{}~^!+,
 */
data class QvGetNameplateFilterInfo(
    var normal: String,
    var special: String,
    var regex: String
) {
    /**
     * REGEX_TYPE values name the ranges allowed in regex; NORMAL values are the single choice
     * allowed in normal.
     */
    companion object{
        const val REGEX_TYPE_1 = "A-Z"
        const val REGEX_TYPE_2 = "a-z"
        const val REGEX_TYPE_3 = "0-9"
        const val NORMAL_1 = "1"
        const val NORMAL_2 = "2"
        const val NORMAL_3 = "3"
    }
}
