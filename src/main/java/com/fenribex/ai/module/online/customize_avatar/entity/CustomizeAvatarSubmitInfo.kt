/*
 * Bundles the data for a custom video avatar as a Parcelable: the video URI with start and end
 * times, an authorization video URI, a name, a mobile number and an optional audio URI.
 * writeToParcel writes the seven fields in a fixed order, and the Parcel constructor reads them
 * back in that same order. Adding, removing or reordering a field means changing both places
 * together.
 */
package com.fenribex.ai.module.online.customize_avatar.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description:定制视频人物资料
 */
data class CustomizeAvatarSubmitInfo(
    val videoUri: String,
    val startMs: Long,
    val endMs: Long,
    val authorizeVideoUri: String,
    val avatarName: String,
    val mobileNumber: String,
    val audioUri: String?,
) : Parcelable {
    /**
     * Null strings read from the parcel become empty strings, except audioUri, which is read as-is
     * and can stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoUri)
        parcel.writeLong(startMs)
        parcel.writeLong(endMs)
        parcel.writeString(authorizeVideoUri)
        parcel.writeString(avatarName)
        parcel.writeString(mobileNumber)
        parcel.writeString(audioUri)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomizeAvatarSubmitInfo> {
        override fun createFromParcel(parcel: Parcel): CustomizeAvatarSubmitInfo {
            return CustomizeAvatarSubmitInfo(parcel)
        }

        override fun newArray(size: Int): Array<CustomizeAvatarSubmitInfo?> {
            return arrayOfNulls(size)
        }
    }

}
