package com.taltalia.qvweb.device.entity

/**
 * @property call List<Call>
 */
data class QvDeviceCallTimeInfo(
    val call:List<Call> = mutableListOf()
) {

    /**
     * Call
     * @property channel Int
     * @property name String
     * @property time Time
     */
    data class Call(
        val channel:Int,
        val name:String,
        val time:Time){

        /**
         * Time
         * @property max_level Int
         * @property min_level Int
         * @property level Int
         * @property step Int
         */
        data class Time(
            val max_level:Int,
            val min_level:Int,
            var level:Int,
            val step:Int
        )
    }
}
