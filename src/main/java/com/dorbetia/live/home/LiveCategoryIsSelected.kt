/*
 * Zero-argument function that returns false on every call.
 */
package com.dorbetia.live.home

internal object LiveCategoryIsSelected : Function0<Boolean> {
    override fun invoke(): Boolean {
        return false
    }
}
