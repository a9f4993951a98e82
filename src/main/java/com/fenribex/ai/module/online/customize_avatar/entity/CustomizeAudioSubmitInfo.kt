/*
 * Carries one audio URI between Android components as a hand-written Parcelable. writeToParcel
 * writes the single string and the Parcel constructor reads it back, so the two must stay in step.
 */
package com.fenribex.ai.module.online.customize_avatar.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description: 克隆声音提交资料
 */
data class CustomizeAudioSubmitInfo(val audioUri: String) : Parcelable {
    /**
     * If the parcel yields a null string, audioUri becomes an empty string rather than null.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(audioUri)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomizeAudioSubmitInfo> {
        override fun createFromParcel(parcel: Parcel): CustomizeAudioSubmitInfo {
            return CustomizeAudioSubmitInfo(parcel)
        }

        override fun newArray(size: Int): Array<CustomizeAudioSubmitInfo?> {
            return arrayOfNulls(size)
        }
    }
}
