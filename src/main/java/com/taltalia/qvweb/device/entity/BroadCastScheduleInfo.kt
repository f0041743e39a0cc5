/*
 * Models a weekly schedule as seven day objects, each holding six time slots, and every slot has
 * an enabled flag plus start and end times kept as strings. A new instance starts with all
 * forty-two slots disabled and covering the whole day. Every class here implements Serializable
 * because Java serialization of the outer object needs each nested field type to be serializable
 * too.
 */
package com.taltalia.qvweb.device.entity

import java.io.Serializable

class BroadCastScheduleInfo : Serializable {
    var friday = Friday()

    /**
     * All seven day classes repeat the same six slots, so changing the slot count means editing
     * each one.
     */
    class Friday : Serializable {
        var time1 = Time()
        var time2 = Time()
        var time3 = Time()
        var time4 = Time()
        var time5 = Time()
        var time6 = Time()
    }

    class Time : Serializable {
        /**
         * This is a string, not a Boolean, and defaults to "false".
         */
        var enabled = "false"
        var end = "23:59:59"
        var start = "00:00:00"
    }

    var monday = Monday()

    class Monday : Serializable {
        var time1 = Time()
        var time2 = Time()
        var time3 = Time()
        var time4 = Time()
        var time5 = Time()
        var time6 = Time()
    }

    var saturday = Saturday()

    class Saturday : Serializable {
        var time1 = Time()
        var time2 = Time()
        var time3 = Time()
        var time4 = Time()
        var time5 = Time()
        var time6 = Time()
    }

    var sunday = Sunday()

    class Sunday : Serializable {
        var time1 = Time()
        var time2 = Time()
        var time3 = Time()
        var time4 = Time()
        var time5 = Time()
        var time6 = Time()
    }

    var thursday = Thursday()

    class Thursday : Serializable {
        var time1 = Time()
        var time2 = Time()
        var time3 = Time()
        var time4 = Time()
        var time5 = Time()
        var time6 = Time()
    }

    var tuesday = Tuesday()

    class Tuesday : Serializable {
        var time1 = Time()
        var time2 = Time()
        var time3 = Time()
        var time4 = Time()
        var time5 = Time()
        var time6 = Time()
    }

    var wednesday = Wednesday()

    class Wednesday : Serializable {
        var time1 = Time()
        var time2 = Time()
        var time3 = Time()
        var time4 = Time()
        var time5 = Time()
        var time6 = Time()
    }
}
