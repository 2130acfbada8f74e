/*
 * Share content kinds, each paired with a fixed integer code.
 */
package com.dorbetia.network.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
enum class ShareInfoTypeEnum(val value: Int) : Parcelable {
    AUDIO(3),
    ICON(2),
    POSTER(4),
    lINK(1);

    /**
     * The string form is the code rather than the name, e.g. POSTER gives "4".
     */
    override fun toString(): String {
        return value.toString()
    }
}
