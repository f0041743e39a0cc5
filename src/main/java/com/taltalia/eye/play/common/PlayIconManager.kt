/*
 * Holds process-wide menu state for the play screen. A lazily created list of fixed menu names is
 * filled by callers and then indexed into a name-to-position map by updateMenuFixedMap; the map
 * reflects the list only as of its last rebuild. Constant live and playback menu orders carry
 * their own index maps, and second-menu icon names are mapped to their positions in the list
 * passed in. The mode flags are plain mutable fields shared by every reader.
 */
package com.taltalia.eye.play.common

import com.taltalia.eye.play.entity.SecondMenuInfo
import java.util.LinkedList

object PlayIconManager {
    private var menuFixedOrderList: MutableList<String>? = null
    private var menuFixedOrderMap: HashMap<String, Int>? = null
    val variableMenuMap = HashMap<String, Int>()
    var strategyMode: Boolean = true //true：一对一模式，false：分时复用V2.0
    var oneOneMode: Boolean = false
    var closeAllStatus: Boolean = true //标记是关闭全部 与 关闭按钮， true：关闭全部，false：关闭按钮
    var micOperate: Boolean = false
    val finalMenuFixedOrderList : List<String> = listOf<String>(
        "TALK",
        "PHOTO",
        "VIDEO",
        "UNDEF1",
        "PTZ",
        "CLOSE",
        "SELECT_CHANNEL", //选择通道号
        "VOICE_LIGHT",
        "FISHEYE",
        "ONE_ONE",
        "STRATEGY_LIVE",
        "ALARM_OUT",
        "SMART_LIGHT",
        "UNDEF2",
        "UNDEF3",
    )
    /**
     * Maps each name to its index in the list above, so "PTZ" gives 4 and "CLOSE" gives 5.
     */
    val finalMenuFixedOrderMap: Map<String, Int> = finalMenuFixedOrderList.mapIndexed{ index, string -> string to index }.toMap()

    val finalMenuPlaybackList : List<String> = listOf<String>(
        "FAST_REWIND",
        "FAST_FORWARD",
        "PHOTO",
        "VIDEO",
        "CLOSE",
    )
    /**
     * Indexes differ from the live map for the same names: here "PHOTO" is 2 and "CLOSE" is 4.
     */
    val finalMenuPlaybackMap: Map<String, Int> = finalMenuPlaybackList.mapIndexed{ index, string -> string to index }.toMap()

    /**
     * Creates an empty list on the first call and returns that same instance afterwards, so
     * callers fill it directly.
     */
    fun getMenuFixedList(): MutableList<String> {
        var result = menuFixedOrderList
        if (result == null) {
            result = ArrayList<String>()
            menuFixedOrderList = result
        }
        return result
    }

    val menuFixedMap: HashMap<String, Int>
        get() {
            var result = menuFixedOrderMap
            if (result == null) {
                result = HashMap()
                menuFixedOrderMap = result
            }
            return result
        }

    //初始化底部图标按钮映射表
    fun updateMenuFixedMap() {
        // Does nothing until getMenuFixedList has created the list. The map is created here if
        // menuFixedMap has never been read.
        if (menuFixedOrderList != null) {
            val line:MutableList<String> = menuFixedOrderList!!
            // Clearing first drops names that left the list; if a name appears twice, its last
            // position wins.
            menuFixedMap.clear()
            val len = line.size
            for (i in 0..<len) {
                menuFixedMap.put(line[i], i)
            }
        }
    }

    // 初始化第二界面按钮映射表
    fun updateVariableMenuMap(variateList: LinkedList<SecondMenuInfo>) {
        variableMenuMap.clear()
        val len = variateList.size
        for (i in 0..<len) {
            // Null names are skipped but still use up an index, so the list [null, "A"] maps "A"
            // to 1.
            if (variateList[i].iconName != null) {
                variableMenuMap[variateList[i].iconName!!] = i
            }
        }
    }


}
