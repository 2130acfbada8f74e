/*
 * Default method autoRtl returns true unless an implementer overrides it.
 */
package com.dorbetia.live.base.fragment

interface RtlSupport {
    fun autoRtl() :Boolean{
        return true
    }

}
