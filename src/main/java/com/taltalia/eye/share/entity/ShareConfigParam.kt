/*
 * Holds a share's permissions, valid time window and valid weekdays as three strings, and passes
 * them between Android components as a Parcelable. The secondary constructors copy these from a
 * SubDevice or a User, and fill a null source or any null field with the unrestricted defaults.
 * The Parcel constructor must read the fields in the same order that writeToParcel writes them:
 * powers, periods, weekdays.
 */
package com.taltalia.eye.share.entity

import android.os.Parcel
import android.os.Parcelable
import com.taltalia.eye.publico.entity.User
import com.taltalia.eye.publico.entity.subDevices.SubDevice

data class ShareConfigParam(
    var powers: String?,//分享的权限
    var periods: String?,//分享的有效期
    var weekdays: String?//分享的有效日期
) : Parcelable {
    //默认的不受限权限
    constructor(): this(
        powers = "0,1,2,3,4,5",
        periods = "00:00:00-23:59:59",
        weekdays = "0,1,2,3,4,5,6"
    )

    /**
     * Fields fall back one by one: a device with powers "0,1" and null periods gives "0,1"
     * together with "00:00:00-23:59:59".
     */
    constructor(device: SubDevice?) : this(
        device?.powers ?: "0,1,2,3,4,5",//默认给最大权限
        device?.periods ?: "00:00:00-23:59:59",//默认给最大权限
        device?.weekdays ?: "0,1,2,3,4,5,6"//默认给最大权限
    )

    constructor(user: User?) : this(
        user?.powers ?: "0,1,2,3,4,5",//默认给最大权限
        user?.periods ?: "00:00:00-23:59:59",//默认给最大权限
        user?.weekdays ?: "0,1,2,3,4,5,6"//默认给最大权限
    )

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(powers)
        parcel.writeString(periods)
        parcel.writeString(weekdays)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareConfigParam> {
        override fun createFromParcel(parcel: Parcel): ShareConfigParam {
            return ShareConfigParam(parcel)
        }

        override fun newArray(size: Int): Array<ShareConfigParam?> {
            return arrayOfNulls(size)
        }
    }

}
