/*
 * Parcelable request holding a blur strength and an optional SizeRequest; blur serves as the
 * radius, and integer half of it as the sigma.
 */
package com.dorbetia.image.request

import android.os.Parcel
import android.os.Parcelable

class BlurRequest(
    val blur: Int,
    val request: SizeRequest? = null,
) : Request, Parcelable {
    /**
     * Integer division rounds down: blur 5 gives sigma 2 and radius 5.
     */
    val sigma = blur / 2
    val radius = blur

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads in this same order, int then SizeRequest; sigma and radius are
        // recomputed, not written.
        dest.writeInt(blur)
        dest.writeParcelable(request, flags)
    }

    companion object CREATOR : Parcelable.Creator<BlurRequest> {
        override fun createFromParcel(parcel: Parcel): BlurRequest {
            return BlurRequest(
                parcel.readInt(),
                parcel.readParcelable<SizeRequest>(BlurRequest::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<BlurRequest?> {
            return arrayOfNulls(size)
        }
    }
}
