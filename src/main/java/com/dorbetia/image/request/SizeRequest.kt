/*
 * Defines a closed set of fourteen singleton size requests, seven square and seven width-only,
 * each fixing its width and height once from ImageManager.percent when the object is first
 * touched. Width-only variants carry a height of 0. Every variant can travel through a Parcel: it
 * writes a single int, and its CREATOR reads that int back and hands out the same singleton, so
 * identity checks and exhaustive when branches still match after unparcelling.
 */
package com.dorbetia.image.request

import android.os.Parcel
import android.os.Parcelable
import com.dorbetia.image.ImageManager

/**
 * Sealed with every subclass nested here, so a when over SizeRequest can cover the fourteen
 * objects without an else branch. Width and height are plain vals and are never recomputed after
 * construction.
 */
sealed class SizeRequest(
    val width: Int,
    val height: Int
) : Request, Parcelable {
    /**
     * For SQUARE_ objects, both sides are getPercent of the same number. For WIDTH_ objects, whose
     * height is 0, this is true only if getPercent returned 0 for the width.
     */
    val isSquare: Boolean
        get() = width == height

    companion object {
        /**
         * Kept in the companion so the nested objects can call it in their superclass constructor
         * arguments. It only forwards to ImageManager.percent and adds no rounding or bounds of
         * its own.
         */
        fun getPercent(percent: Int): Int {
            return ImageManager.percent(percent)
        }
    }

    /**
     * Constructed on first access, like each nested object here, so ImageManager.percent runs at
     * that moment and its result is kept for the rest of the process. SQUARE_50_DP passes 50 for
     * both sides.
     */
    object SQUARE_50_DP : SizeRequest(
        width = getPercent(50),
        height = getPercent(50),
    ), Parcelable {
        /**
         * Returns 0 because nothing written to the parcel is a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Only a single int goes out. Width and height are not written because the reading side
         * rebuilds nothing and just returns the singleton.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SQUARE_50_DP> = object : Parcelable.Creator<SQUARE_50_DP> {
            override fun createFromParcel(parcel: Parcel): SQUARE_50_DP {
                // Consumes the int written by writeToParcel so the parcel position stays aligned
                // for whatever is read next. Its value is ignored.
                parcel.readInt()
                // Returning the existing object rather than a new instance keeps SQUARE_50_DP a
                // single instance after unparcelling, so == and is checks keep working.
                return SQUARE_50_DP
            }

            override fun newArray(size: Int): Array<SQUARE_50_DP?> {
                // Used when an array of this type is unparcelled. Slots start as null and are
                // filled by createFromParcel.
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Follows the same pattern as SQUARE_50_DP, with 100 on both sides. Any change to its
     * writeToParcel must be mirrored by the read in its CREATOR.
     */
    object SQUARE_100_DP : SizeRequest(
        width = getPercent(100),
        height = getPercent(100),
    ), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Must stay exactly one int to match the single readInt in createFromParcel below.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SQUARE_100_DP> = object : Parcelable.Creator<SQUARE_100_DP> {
            override fun createFromParcel(parcel: Parcel): SQUARE_100_DP {
                parcel.readInt()
                return SQUARE_100_DP
            }

            override fun newArray(size: Int): Array<SQUARE_100_DP?> {
                return arrayOfNulls(size)
            }
        }
    }

    object SQUARE_150_DP : SizeRequest(
        width = getPercent(150),
        height = getPercent(150),
    ), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SQUARE_150_DP> = object : Parcelable.Creator<SQUARE_150_DP> {
            override fun createFromParcel(parcel: Parcel): SQUARE_150_DP {
                parcel.readInt()
                return SQUARE_150_DP
            }

            override fun newArray(size: Int): Array<SQUARE_150_DP?> {
                return arrayOfNulls(size)
            }
        }
    }

    object SQUARE_200_DP : SizeRequest(
        width = getPercent(200),
        height = getPercent(200),
    ), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SQUARE_200_DP> = object : Parcelable.Creator<SQUARE_200_DP> {
            override fun createFromParcel(parcel: Parcel): SQUARE_200_DP {
                parcel.readInt()
                return SQUARE_200_DP
            }

            override fun newArray(size: Int): Array<SQUARE_200_DP?> {
                return arrayOfNulls(size)
            }
        }
    }

    object SQUARE_250_DP : SizeRequest(
        width = getPercent(250),
        height = getPercent(250),
    ), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SQUARE_250_DP> = object : Parcelable.Creator<SQUARE_250_DP> {
            override fun createFromParcel(parcel: Parcel): SQUARE_250_DP {
                parcel.readInt()
                return SQUARE_250_DP
            }

            override fun newArray(size: Int): Array<SQUARE_250_DP?> {
                return arrayOfNulls(size)
            }
        }
    }

    object SQUARE_300_DP : SizeRequest(
        width = getPercent(300),
        height = getPercent(300),
    ), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SQUARE_300_DP> = object : Parcelable.Creator<SQUARE_300_DP> {
            override fun createFromParcel(parcel: Parcel): SQUARE_300_DP {
                parcel.readInt()
                return SQUARE_300_DP
            }

            override fun newArray(size: Int): Array<SQUARE_300_DP?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The largest square variant, built from getPercent(360) for both sides.
     */
    object SQUARE_360_DP : SizeRequest(
        width = getPercent(360),
        height = getPercent(360),
    ), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SQUARE_360_DP> = object : Parcelable.Creator<SQUARE_360_DP> {
            override fun createFromParcel(parcel: Parcel): SQUARE_360_DP {
                parcel.readInt()
                return SQUARE_360_DP
            }

            override fun newArray(size: Int): Array<SQUARE_360_DP?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * First width-only variant. Its height is a literal 0 rather than a computed value, so
     * isSquare is false unless getPercent(100) is 0, and any code reading height gets 0 from every
     * WIDTH_ object.
     */
    object WIDTH_100_DP : SizeRequest(
        width = getPercent(100),
        height = 0,
    ), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<WIDTH_100_DP> = object : Parcelable.Creator<WIDTH_100_DP> {
            override fun createFromParcel(parcel: Parcel): WIDTH_100_DP {
                parcel.readInt()
                return WIDTH_100_DP
            }

            override fun newArray(size: Int): Array<WIDTH_100_DP?> {
                return arrayOfNulls(size)
            }
        }
    }

    object WIDTH_150_DP : SizeRequest(
        width = getPercent(150),
        height = 0,
    ), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<WIDTH_150_DP> = object : Parcelable.Creator<WIDTH_150_DP> {
            override fun createFromParcel(parcel: Parcel): WIDTH_150_DP {
                parcel.readInt()
                return WIDTH_150_DP
            }

            override fun newArray(size: Int): Array<WIDTH_150_DP?> {
                return arrayOfNulls(size)
            }
        }
    }

    object WIDTH_200_DP : SizeRequest(
        width = getPercent(200),
        height = 0
    ), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<WIDTH_200_DP> = object : Parcelable.Creator<WIDTH_200_DP> {
            override fun createFromParcel(parcel: Parcel): WIDTH_200_DP {
                parcel.readInt()
                return WIDTH_200_DP
            }

            override fun newArray(size: Int): Array<WIDTH_200_DP?> {
                return arrayOfNulls(size)
            }
        }
    }

    object WIDTH_250_DP : SizeRequest(
        width = getPercent(250),
        height = 0
    ), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<WIDTH_250_DP> = object : Parcelable.Creator<WIDTH_250_DP> {
            override fun createFromParcel(parcel: Parcel): WIDTH_250_DP {
                parcel.readInt()
                return WIDTH_250_DP
            }

            override fun newArray(size: Int): Array<WIDTH_250_DP?> {
                return arrayOfNulls(size)
            }
        }
    }

    object WIDTH_300_DP : SizeRequest(
        width = getPercent(300),
        height = 0,
    ), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<WIDTH_300_DP> = object : Parcelable.Creator<WIDTH_300_DP> {
            override fun createFromParcel(parcel: Parcel): WIDTH_300_DP {
                parcel.readInt()
                return WIDTH_300_DP
            }

            override fun newArray(size: Int): Array<WIDTH_300_DP?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The largest width-only variant, with width from getPercent(360) and height 0.
     */
    object WIDTH_360_DP : SizeRequest(
        width = getPercent(360),
        height = 0,
    ), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<WIDTH_360_DP> = object : Parcelable.Creator<WIDTH_360_DP> {
            override fun createFromParcel(parcel: Parcel): WIDTH_360_DP {
                parcel.readInt()
                return WIDTH_360_DP
            }

            override fun newArray(size: Int): Array<WIDTH_360_DP?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses 50, the smallest argument among the WIDTH_ objects, even though it is declared last.
     * Its height stays 0 like the others.
     */
    object WIDTH_50_DP : SizeRequest(
        width = getPercent(50),
        height = 0,
    ), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<WIDTH_50_DP> = object : Parcelable.Creator<WIDTH_50_DP> {
            override fun createFromParcel(parcel: Parcel): WIDTH_50_DP {
                parcel.readInt()
                return WIDTH_50_DP
            }

            override fun newArray(size: Int): Array<WIDTH_50_DP?> {
                return arrayOfNulls(size)
            }
        }
    }
}
