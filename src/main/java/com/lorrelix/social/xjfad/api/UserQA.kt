/*
 * Question-and-answer record filled by Gson from JSON and passed between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must keep the same field order: id, then
 * question, answer, tips.
 */
package com.lorrelix.social.xjfad.api

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserQA(
    @SerializedName("id")
    val id: Int,
    @SerializedName("question")
    val question: String?,
    @SerializedName("answer")
    val answer: String?,
    @SerializedName("tips")
    val tips: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(question)
        dest.writeString(answer)
        dest.writeString(tips)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserQA> {
        override fun createFromParcel(parcel: Parcel): UserQA {
            // Reads in exactly the write order; reordering one method without the other shifts
            // every later value.
            return UserQA(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserQA?> {
            return arrayOfNulls(size)
        }
    }

}
