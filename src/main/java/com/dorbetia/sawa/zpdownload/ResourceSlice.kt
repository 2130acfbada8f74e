/*
 * Holds a serializable content range, start to end, whose download position counts from start.
 */
package com.dorbetia.sawa.zpdownload

import kotlinx.serialization.Serializable

@Serializable
data class ResourceSlice(
    val start: Long = 0,  // content slice start
    val end: Long = 0, // content slice end
    val position: Long = 0,
    val index: Int = 0
) {

    fun sliceLength() = end - start

    /**
     * For example, start 100, position 50 and end 150 is finished.
     */
    fun isFinish(): Boolean = positionInContent() == end

    fun positionInContent() = start + position
    fun sliceRemain(): Long {
        return sliceLength() - position
    }

}
