/*
 * Marker interface for image requests, with one shared empty none instance.
 */
package com.dorbetia.image.request

interface Request {
    companion object {
        @JvmField
        val none = object : Request {}
        @Suppress("unused")
        fun getNone() : Request {
            return none
        }
    }
}
