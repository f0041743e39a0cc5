/*
 * Holds a user's transfer data: a friend id and memo, a type number and a list of transfer codes.
 * It copies this data to and from an Android Parcel. The nested TransferCode type is also
 * parcelable, so the list is written as typed entries. Reading and writing follow one fixed field
 * order, which differs from the order in which the properties are declared.
 */
package com.taltalia.publico.entity

import android.os.Parcel
import android.os.Parcelable

class QvTransferUserInfo() : Parcelable {
    var transferCode: MutableList<TransferCode>? = null
    var friendUuid: Int? = null
    var friendMemo: String? = null
    var type: Int = 0

    constructor(parcel: Parcel) : this() {
        // readValue pairs with writeValue so that a null friendUuid survives the round trip; the
        // as? cast gives null if the stored value is not an Int.
        friendUuid = parcel.readValue(Int::class.java.classLoader) as? Int
        friendMemo = parcel.readString()
        type = parcel.readInt()
        // Rebuilds each entry through TransferCode's CREATOR; a list written as null comes back as
        // null.
        transferCode = parcel.createTypedArrayList(TransferCode)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(friendUuid)
        parcel.writeString(friendMemo)
        parcel.writeInt(type)
        parcel.writeTypedList(transferCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    class TransferCode() : Parcelable {
        var code: String? = null
        var duidCount: Int = 0

        /**
         * Must read code and then duidCount, matching the order used by writeToParcel.
         */
        constructor(parcel: Parcel) : this() {
            code = parcel.readString()
            duidCount = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(code)
            parcel.writeInt(duidCount)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TransferCode> {
            override fun createFromParcel(parcel: Parcel): TransferCode {
                return TransferCode(parcel)
            }

            override fun newArray(size: Int): Array<TransferCode?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<QvTransferUserInfo> {
        override fun createFromParcel(parcel: Parcel): QvTransferUserInfo {
            return QvTransferUserInfo(parcel)
        }

        override fun newArray(size: Int): Array<QvTransferUserInfo?> {
            return arrayOfNulls(size)
        }
    }

}
