/*
 * Mutable settings for one icon in the second menu. Constructor arguments are copied into matching
 * var properties, and the last three arguments have defaults.
 */
package com.taltalia.eye.play.entity

class SecondMenuInfo(iconName: String?, changeIconState: Boolean, smartLightType: Int, strategyLiveType: Boolean, redBlueLight: Boolean = true, privacyMode: Boolean = false, isSupportLock: Boolean = true) {

    var iconName: String? = iconName                    //图标名字
    var changeIconState: Boolean = changeIconState     //图标状态改变，如半双工转换手动
    var smartLightType: Int = smartLightType
    var strategyLiveType: Boolean = strategyLiveType    //true：一对一模式，false：V2.0分时复用策略
    var redBlueLight: Boolean = redBlueLight             //true：红蓝灯，false：白灯
    var privacyMode: Boolean = privacyMode
    var isSupportLock: Boolean = isSupportLock   //一次性资源是否可以打开
    /**
     * Not a constructor argument, so every new instance starts as true.
     */
    var isShowOnLine: Boolean = true
}
