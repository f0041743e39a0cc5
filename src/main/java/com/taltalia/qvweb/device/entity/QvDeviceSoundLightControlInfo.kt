/*
 * Holds per-channel sound-and-light control settings as a Serializable object graph. Each
 * ChannelInfo carries an id and up to three optional blocks: one-key sound-and-light control,
 * warning light linkage, and the alarm-linked siren. Each secondary constructor sets the id and
 * exactly one block, leaving the other two null.
 */
package com.taltalia.qvweb.device.entity

import java.io.Serializable

class QvDeviceSoundLightControlInfo : Serializable {

    /**
     * Stays null until assigned, so readers must handle null as well as an empty list.
     */
    var channelList: List<ChannelInfo>? = null

    class ChannelInfo : Serializable {

        constructor(id: String) {
            this.id = id
        }

        constructor(id: String, SoundAndLightOneKeyCtrlInfo: SoundAndLightOneKeyCtrlInfo) {
            this.id = id
            this.SoundAndLightOneKeyCtrl = SoundAndLightOneKeyCtrlInfo
        }

        constructor(id: String, warningLightLinkState: WarningLightLinkState) {
            this.id = id
            this.warningLightLinkState = warningLightLinkState
        }

        constructor(id: String, alarmLinkageSiren: AlarmLinkageSiren) {
            this.id = id
            this.alarmLinkageSiren = alarmLinkageSiren
        }

        /**
         * Leaves id as an empty string and every block null.
         */
        constructor()

        var id = ""
        var SoundAndLightOneKeyCtrl: SoundAndLightOneKeyCtrlInfo? = null
        var warningLightLinkState: WarningLightLinkState? = null
        var alarmLinkageSiren: AlarmLinkageSiren? = null
    }

    class SoundAndLightOneKeyCtrlInfo(
        var CtrlState: Int,
        var CtrlPreview: Int
    ) : Serializable

    class WarningLightLinkState(
        var CtrlState: Int,
        var lightMode: LightMode
    ) : Serializable

    class AlarmLinkageSiren(
        var CtrlState: Int
    ) : Serializable

    class LightMode : Serializable {
        // 1：常亮,2:闪烁
        var selectMode: String? = null
        var supportMode: String? = null
    }
}
