/*
 * Declares an interface whose autoRtl flag is true unless overridden.
 */
package com.lorrelix.social.base

interface RtlSupport {
    fun autoRtl() = true
}
