package com.dorbetia.live.home.sa

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.dorbetia.live.home.bean.HomeTab

class HomeBundleKV(
    val from: String,
    val startFrom: String,
    val startFromDetail: String,
    val bundleTab: HomeTab? = null,
    val subTabJson: String? = null,
    val bundle: Bundle,
) : Parcelable {
    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [.writeToParcel],
     * the return value of this method must include the
     * [.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order here must match the read order in createFromParcel exactly.
        dest.writeString(from)
        dest.writeString(startFrom)
        dest.writeString(startFromDetail)
        // A 0/1 flag comes before the optional tab name, so the reader knows whether a name
        // follows.
        bundleTab.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(it.name)
            }
        }
        // subTabJson may be null; readString returns null for it on the other side.
        dest.writeString(subTabJson)
        dest.writeBundle(bundle)
    }

    companion object {
        const val INTENT_KEY = "home_bundle_kv"

        @JvmField
        val CREATOR: Parcelable.Creator<HomeBundleKV> = HomeBundleKV.Creator()

        fun getOrNull(bundle: Bundle?): HomeBundleKV? {
            // Gives null when the bundle is null or has no value under INTENT_KEY.
            return bundle?.getParcelable(INTENT_KEY)
        }
    }

    class Creator : Parcelable.Creator<HomeBundleKV> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [Parcelable.writeToParcel].
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(source: Parcel): HomeBundleKV {
            return HomeBundleKV(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                if (source.readInt() == 0) null else HomeTab.valueOf(source.readString()!!),
                source.readString(),
                source.readBundle(HomeBundleKV::class.java.classLoader)!!
            )
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int): Array<HomeBundleKV?> {
            return arrayOfNulls(size)
        }
    }
}
