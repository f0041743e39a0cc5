/*
 * Pairs a list of rings with one Info that holds the format values for the whole list; only Info
 * is Parcelable, so neither Ring nor the outer class can be parcelled as they stand.
 */
package com.taltalia.qvweb.device.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class QvUploadRingtoneListInfo(
    var rings: List<Ring>,
    var info: Info,
) {
    data class Ring(
        var order: Int? = null,
        var name: String,
        var ringid: String,
        var fileName: String,
    )

    @Parcelize
    data class Info(
        var sample: Int,
        var channel: Int,
        var bit: Int,
    ) : Parcelable {
        companion object {
            const val FORMAT_8BIT = 1
            const val FORMAT_16BIT = 2
        }
    }
}
